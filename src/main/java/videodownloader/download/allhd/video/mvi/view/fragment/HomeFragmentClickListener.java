/*
 * Handles a click on a home item by passing the stored model, the owning HomeFragment and the
 * clicked view to one of two static HomeFragment handlers.
 */
package videodownloader.download.allhd.video.mvi.view.fragment;

import android.view.View;

import com.shulin.tools.base.BaseMultipleModel;

public final class HomeFragmentClickListener implements View.OnClickListener {
   public final int kind;
   public final BaseMultipleModel model;
   public final HomeFragment fragment;

   public HomeFragmentClickListener(HomeFragment fragment, int kind, BaseMultipleModel model) {
      this.kind = kind;
      this.model = model;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Only kind 0 reaches onTaskDownloadClick; any other value, such as 1 or 7, reaches
      // onTaskClick.
      switch(this.kind) {
      case 0:
         HomeFragment.onTaskDownloadClick(this.model, this.fragment, view);
         return;
      default:
         HomeFragment.onTaskClick(this.model, this.fragment, view);
      }
   }
}
