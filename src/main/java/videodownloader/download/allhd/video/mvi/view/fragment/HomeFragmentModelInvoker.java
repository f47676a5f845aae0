/*
 * Sends the single invoke argument, together with the stored fragment, to one of five static
 * HomeFragment methods; four take a BaseMultipleModel and one takes a Boolean.
 */
package videodownloader.download.allhd.video.mvi.view.fragment;

import com.shulin.tools.base.BaseMultipleModel;

import kotlin.jvm.functions.Function1;

public final class HomeFragmentModelInvoker implements Function1 {
   public final int kind;
   public final HomeFragment fragment;

   public HomeFragmentModelInvoker(HomeFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object arg) {
      // Kinds 0 to 2 bind task, finished-task and game models; kind 4 or any other unlisted value
      // binds a recommend model.
      switch(this.kind) {
      case 0:
         return HomeFragment.bindTaskModel(this.fragment, (BaseMultipleModel)arg);
      case 1:
         return HomeFragment.bindTaskFinishModel(this.fragment, (BaseMultipleModel)arg);
      case 2:
         return HomeFragment.bindGameModel(this.fragment, (BaseMultipleModel)arg);
      case 3:
         // Unboxing to boolean means a null argument throws NullPointerException and a non-Boolean
         // argument throws ClassCastException.
         boolean enabled = (Boolean)arg;
         return HomeFragment.onOpenInstallChanged(this.fragment, enabled);
      default:
         return HomeFragment.bindRecommendModel(this.fragment, (BaseMultipleModel)arg);
      }
   }
}
