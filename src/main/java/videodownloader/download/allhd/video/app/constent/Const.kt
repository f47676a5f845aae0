package videodownloader.download.allhd.video.app.constent

import java.lang.ref.WeakReference
import videodownloader.download.allhd.video.mvi.view.activity.MainActivity
import videodownloader.download.allhd.video.mvi.view.bean.LauncherResBean

object Const {

    /**
     * Set by LauncherIconUtils.launcherRes when the application starts.
     */
    @JvmField
    var launcherResBean: LauncherResBean? = null

    /**
     * True once every task is finished; MainActivity reads it from the store on start.
     */
    @JvmField
    var finishAll = false

    var mainActivity: WeakReference<MainActivity>? = null

    fun getLauncherResBean() = launcherResBean

    fun isFinishAll() = finishAll
}
