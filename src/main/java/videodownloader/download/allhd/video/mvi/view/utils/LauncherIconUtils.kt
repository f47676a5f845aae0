/*
 * Holds launcher-related settings: one call fills the shared Const.launcherResBean with a banner
 * image, a download address, an app name and a launcher icon, and the other changes which launcher
 * entry component the package manager keeps enabled. setAlias works on two fixed component names,
 * DefaultAliasActivity and Alias1Activity, and each branch enables one of them and disables the
 * other.
 */
package videodownloader.download.allhd.video.mvi.view.utils

import android.content.ComponentName
import android.content.pm.PackageManager

import com.shulin.tools.base.BaseActivity
import com.shulin.tools.base.BaseExtension.string

import videodownloader.download.allhd.video.R
import videodownloader.download.allhd.video.app.constent.Const
import videodownloader.download.allhd.video.mvi.view.bean.LauncherResBean

object LauncherIconUtils {


    /**
     * Stores the launcher resources (banner, apk url, app name, launcher icon) in [Const]
     */
    fun launcherRes() {
        // Replaces whatever bean was stored before, so code reading Const.launcherResBean gets
        // these values only after this has run.
        Const.launcherResBean = LauncherResBean(
            R.mipmap.icon_banner_house_chores,
            "https://files.apktodo.com/House%20Chores%20-%20Beta%200.18.1a.apk",
            R.string.app_name_1.string,
            R.mipmap.icon_launcher_house_chores
        )
    }


    /**
     * Switch the launcher alias between the default one and the first alias
     */
    fun setAlias(activity: BaseActivity<*>, isInstall: Boolean) {
        // True moves the launcher entry to Alias1Activity and false moves it back to
        // DefaultAliasActivity; calling twice with the same flag applies the same states again
        // with no further change.
        if (isInstall) {
            //DISABLE_ALIAS
            val changeAliasDefault = ComponentName(
                activity,
                "videodownloader.download.allhd.video.mvi.view.activity.DefaultAliasActivity"
            )
            // DONT_KILL_APP keeps the running process alive while the component state changes; the
            // default entry is disabled before the alias is enabled.
            activity.packageManager.setComponentEnabledSetting(
                changeAliasDefault,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            //ENABLE FIRST_ALIAS
            val activityAlias1 = ComponentName(
                activity,
                "videodownloader.download.allhd.video.mvi.view.activity.Alias1Activity"
            )
            activity.packageManager.setComponentEnabledSetting(
                activityAlias1,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        } else {
            //ENABLE DEFAULT_ALIAS
            val changeAliasDefault = ComponentName(
                activity,
                "videodownloader.download.allhd.video.mvi.view.activity.DefaultAliasActivity"
            )
            activity.packageManager.setComponentEnabledSetting(
                changeAliasDefault,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
            //DISABLE FIRST_ALIAS
            val activityAlias1 = ComponentName(
                activity,
                "videodownloader.download.allhd.video.mvi.view.activity.Alias1Activity"
            )
            activity.packageManager.setComponentEnabledSetting(
                activityAlias1,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }
}
