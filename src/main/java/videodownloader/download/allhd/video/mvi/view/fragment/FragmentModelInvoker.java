/*
 * Binds one list model by passing the stored fragment and the invoke argument to
 * AppFragment.bindAppModel or GameFragment.bindGameModel, chosen by kind.
 */
package videodownloader.download.allhd.video.mvi.view.fragment;

import com.shulin.tools.base.BaseFragment;
import com.shulin.tools.base.BaseMultipleModel;

import kotlin.jvm.functions.Function1;

public final class FragmentModelInvoker implements Function1 {
   public final int kind;
   public final BaseFragment fragment;

   public FragmentModelInvoker(BaseFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object arg) {
      // Kind 0 needs an AppFragment and every other kind a GameFragment; a wrong fragment class,
      // or an argument that is not a BaseMultipleModel, throws ClassCastException.
      switch(this.kind) {
      case 0:
         return AppFragment.bindAppModel((AppFragment)this.fragment, (BaseMultipleModel)arg);
      default:
         return GameFragment.bindGameModel((GameFragment)this.fragment, (BaseMultipleModel)arg);
      }
   }
}
