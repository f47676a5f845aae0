/*
 * Routes a view click to one of four static handlers, chosen by an integer kind fixed at
 * construction; each handler gets the stored model and the clicked view.
 */
package videodownloader.download.allhd.video.mvi.view.fragment;

import android.view.View;

import com.shulin.tools.base.BaseMultipleModel;

public final class FragmentClickListener implements View.OnClickListener {
   public final int kind;
   public final BaseMultipleModel model;

   public FragmentClickListener(BaseMultipleModel model, int kind) {
      this.kind = kind;
      this.model = model;
   }

   @Override
   public final void onClick(View view) {
      // Only kinds 0 to 2 have their own cases; any other value, such as 3 or -1, goes to
      // HomeFragment.onRecommendClick.
      switch(this.kind) {
      case 0:
         AppFragment.onAppClick(this.model, view);
         return;
      case 1:
         GameFragment.onGameClick(this.model, view);
         return;
      case 2:
         HomeFragment.onGameClick(this.model, view);
         return;
      default:
         HomeFragment.onRecommendClick(this.model, view);
      }
   }
}
