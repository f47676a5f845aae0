package videodownloader.download.allhd.video.app

import android.app.Application
import com.shulin.tools.utils.ActivityUtils
import videodownloader.download.allhd.video.app.helper.InitHelper
import videodownloader.download.allhd.video.mvi.view.utils.LauncherIconUtils

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // The tools library needs the application before any string is read.
        ActivityUtils.init(this)
        InitHelper.initAll(this)
        LauncherIconUtils.launcherRes()
    }
}
