/*
 * Starts three third-party SDKs through initAll: the AppLog analytics client, the TradPlus ad SDK
 * and the Bugly crash reporter. Only the TradPlus step reports when it is done, by setting
 * tradPlusIsInit from its init listener. Other code polls that flag and does not assume ads are
 * ready when initAll returns.
 */
package videodownloader.download.allhd.video.app.helper

import android.content.Context
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.shulin.tools.base.BaseExtension
import com.shulin.tools.utils.SystemUtils
import com.shulin.tools.utils.log
import com.tencent.bugly.crashreport.CrashReport
import com.tradplus.ads.open.TradPlusSdk
import videodownloader.download.allhd.video.R

object InitHelper {

    /**
     * Set to true from the TradPlus init listener and read by LauncherActivity's polling loop;
     * nothing here sets it back to false.
     */
    var tradPlusIsInit =
        false

    private fun initBugly(context: Context) {
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false)
    }

    private fun initDF(context: Context) {
        SystemUtils.getChannel(context)
        // The display name given to AppLog comes from the app_name_1 string resource.
        val config = InitConfig("YOUR_APPLOG_APP_ID", BaseExtension.getString(R.string.app_name_1))

        config.setUriConfig(0)
        config.setAutoStart(true)

        //automatic event tracking off
        config.setAutoTrackEnabled(false)

        //A/B testing off
        config.setAbEnable(false)

        //do not collect MAC, IMEI or OAID
        config.setMacEnable(false)
        config.setImeiEnable(false)
        config.setOaidEnabled(false)

        config.setTrackCrashType(1)

        //SDK logging on
        config.setLogEnable(true)

        //set up a logger
        config.setLogger { p0, _ -> log("AppLog", "$p0 ") }

        //encrypt and compress the reported data
        AppLog.setEncryptAndCompress(true)
        AppLog.init(context, config)
    }

    private fun initTradPlus(context: Context) {
        // Registered before initSdk, with its arguments ignored, so any call of this listener
        // marks the ad SDK as ready.
        TradPlusSdk.setTradPlusInitListener { tradPlusIsInit = true }
        TradPlusSdk.initSdk(context, "YOUR_TRADPLUS_APP_ID")
    }

    fun initAll(context: Context) {
        initDF(context)
        initTradPlus(context)
        initBugly(context)
    }

}
