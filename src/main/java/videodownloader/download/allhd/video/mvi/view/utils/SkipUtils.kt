package videodownloader.download.allhd.video.mvi.view.utils

import android.content.Intent
import com.shulin.tools.utils.ActivityUtils
import videodownloader.download.allhd.video.mvi.view.activity.DetailActivity

object SkipUtils {

    /**
     * Opens the detail screen of one ItemData, handed over as JSON.
     */
    fun skipDetailActivity(itemJson: String) {
        ActivityUtils.getCurrentActivity()?.let {
            it.startActivity(Intent(it, DetailActivity::class.java).putExtra(DetailActivity.ITEM, itemJson))
        }
    }
}
