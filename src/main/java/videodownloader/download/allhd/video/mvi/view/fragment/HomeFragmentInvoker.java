/*
 * When invoked, runs one of three static HomeFragment methods on the stored fragment and returns
 * that method's result.
 */
package videodownloader.download.allhd.video.mvi.view.fragment;

import kotlin.jvm.functions.Function0;

public final class HomeFragmentInvoker implements Function0 {
   public final int kind;
   public final HomeFragment fragment;

   public HomeFragmentInvoker(HomeFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // Kind 0 calls notifyAdapterAfterShow and kind 1 calls notifyAdapterAfterClose; any other
      // value, such as 2, calls createAdapter.
      switch(this.kind) {
      case 0:
         return HomeFragment.notifyAdapterAfterShow(this.fragment);
      case 1:
         return HomeFragment.notifyAdapterAfterClose(this.fragment);
      default:
         return HomeFragment.createAdapter(this.fragment);
      }
   }
}
