/*
 * Builds an adapter on demand by calling the static createAdapter of AppFragment or GameFragment
 * with the stored fragment, picked by kind.
 */
package videodownloader.download.allhd.video.mvi.view.fragment;

import com.shulin.tools.base.BaseFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentInvoker implements Function0 {
   public final int kind;
   public final BaseFragment fragment;

   public FragmentInvoker(BaseFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // Any kind but 0 casts the fragment to GameFragment, so a mismatched fragment throws
      // ClassCastException.
      switch(this.kind) {
      case 0:
         return AppFragment.createAdapter((AppFragment)this.fragment);
      default:
         return GameFragment.createAdapter((GameFragment)this.fragment);
      }
   }
}
