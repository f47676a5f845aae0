/*
 * Launch screen that shows the app icon, waits for the TradPlus ad SDK, then runs a chain of ads
 * before leaving for the next screen. Once InitHelper.tradPlusIsInit is set, init starts loading a
 * rewarded ad, an interstitial and a splash ad together. Each ad has a status field written by its
 * callbacks (0 pending, 1 loaded, 2 failed, 3 closed), which coroutine loops poll every 200 ms.
 * The rewarded ad's outcome leads to showInterstitial. A closed or missing interstitial leads to
 * showSplash. A closed, unready or timed-out splash leads to skipMain, which starts the next
 * activity and finishes this one.
 */
package videodownloader.download.allhd.video.mvi.view.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import com.shulin.tools.base.BaseActivity
import com.shulin.tools.utils.ActivityUtils
import com.shulin.tools.utils.getPreferences
import com.shulin.tools.utils.log
import com.tradplus.ads.open.interstitial.TPInterstitial
import com.tradplus.ads.open.reward.TPReward
import com.tradplus.ads.open.splash.TPSplash
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import videodownloader.download.allhd.video.R
import videodownloader.download.allhd.video.app.constent.Const
import videodownloader.download.allhd.video.app.helper.InitHelper
import videodownloader.download.allhd.video.databinding.ActivityLauncherBinding
import videodownloader.download.allhd.video.mvi.ad.AdObject
import videodownloader.download.allhd.video.mvi.ad.listener.AdCallBack
import videodownloader.download.allhd.video.mvi.ad.manager.AdManager
import videodownloader.download.allhd.video.mvi.view.utils.LauncherIconUtils
import videodownloader.download.allhd.video.mvi.view.utils.VolcanoUtils

class LauncherActivity : BaseActivity<ActivityLauncherBinding>() {

    override val inflate: (LayoutInflater) -> ActivityLauncherBinding
        get() = ActivityLauncherBinding::inflate


    /**
     * Kept so onDestroy can release them; each stays null until its load callback succeeds.
     */
    private var splashAd: TPSplash? = null
    private var interstitialAd: TPInterstitial? = null
    private var videoAd: TPReward? = null

    /**
     * showSplash treats any value above 0 as final: it shows the ad if ready and otherwise leaves
     * for the next screen.
     */
    private var splashStatus = 0

    /**
     * showInterstitial stops waiting as soon as this is above 0, a failure included, and then
     * falls through to showSplash.
     */
    private var interstitialAdStatus = 0
    private var videoAdStatus = 0

    private fun getSplashAdAndShow() {
        // binding.cl is the container handed over for the splash ad. A successful load only stores
        // the ad, and showSplash decides when to show it.
        AdManager.splashAd(activity, binding.cl, object : AdCallBack<TPSplash> {
            override fun onAdLoadSuccess(ad: AdObject<TPSplash>?) {
                log("AdLoadUtil splashAd onAdLoadSuccess")
                splashStatus = 1
                splashAd = ad?.adObject;
            }

            override fun onAdLoadFailed(error: String?) {
                log("AdLoadUtil splashAd onAdLoadFailed $error")
                splashStatus = 2
            }

            override fun onAdClose() {
                log("AdLoadUtil splashAd onAdClose")
                splashStatus = 3
                // Closing the splash ad is the normal way out of the ad chain.
                skipMain()
            }

        })
    }


    private fun initIcon() {
        // The stored flag picks the icon. When true, the bundled launcher icon is loaded and
        // setAlias gets true. Otherwise the image comes from Const.launcherResBean's logoIcon and
        // setAlias gets false.
        val isDownloaded = dataStoreSync.get(getPreferences("OriginIsDownLoadedKey").getBoolean())
        if (isDownloaded == true) {
            val iv = binding.iv
            Coil.imageLoader(iv.context)
                .enqueue(ImageRequest.Builder(iv.context).data(R.mipmap.icon_launcher).target(iv).build())
            LauncherIconUtils.setAlias(this , true)
        } else {
            val iv = binding.iv
            Coil.imageLoader(iv.context)
                .enqueue(ImageRequest.Builder(iv.context).data(Const.launcherResBean?.logoIcon).target(iv).build())
            LauncherIconUtils.setAlias(this , false)
        }
    }


    override fun init() {
        VolcanoUtils.pageShow("showType", "LauncherActivity")

        initIcon()

        // Polls the flag up to 11 times, 200 ms apart, so about 2.2 s in all.
        lifecycleScope.launch {
            var i = 0
            while (i <= 10) {
                log("AdLoadUtil init ${InitHelper.tradPlusIsInit}")
                if (InitHelper.tradPlusIsInit) {

                    // All three loads start here in this order. The rewarded ad's callbacks drive
                    // the steps that follow.
                    loadVideo()

                    loadInterstitial()

                    getSplashAdAndShow()
                    // This value plus the increment below gives 12. That ends the loop and skips
                    // the fallback exit, so the ad callbacks decide when to move on.
                    i = 11
                }
                i++
                delay(200)
            }
            // Still 11 only when the SDK never finished its init: no ad can load, so go on.
            if (i == 11) {
                skipMain()
            }
        }
        // Runs right after the coroutine is launched, before its first poll, so it logs the flag
        // as it stood at that moment.
        log("AdLoadUtil init ${InitHelper.tradPlusIsInit}")
    }

    override fun onDestroy() {
        // Releases each ad that loaded; null ones are skipped.
        splashAd?.onDestroy()
        interstitialAd?.onDestroy()
        videoAd?.onDestroy()
        log("AdLoadUtil  ****** onDestroy")
        super.onDestroy()
    }


    /**
     * ============= 视频激励 ==========
     */
    private fun loadVideo() {
        AdManager.getVideoAd(activity, "YOUR_REWARD_AD_UNIT_ID", object : AdCallBack<TPReward> {
            override fun onAdLoadSuccess(ad: AdObject<TPReward>?) {
                log("AdLoadUtil loadVideo onAdLoadSuccess")
                this@LauncherActivity.videoAdStatus = 1
                videoAd = ad?.adObject

                // The rewarded ad is shown as soon as it loads and reports ready, without any user
                // action. One that is not ready moves the chain on to the interstitial step.
                if (videoAd?.isReady == true) {
                    videoAd?.showAd(activity, null)
                } else {
                    showInterstitial()
                }
            }

            override fun onAdLoadFailed(error: String?) {
                log("AdLoadUtil loadVideo onAdLoadFailed $error")
                this@LauncherActivity.videoAdStatus = 2
                showInterstitial()
            }

            // Closing the rewarded ad moves on to the interstitial step.
            override fun onAdClose() {
                log("AdLoadUtil loadVideo onAdClose")
                this@LauncherActivity.videoAdStatus = 3
                showInterstitial()
            }

            // A playback error is recorded like a load failure, as status 2, and also moves on to
            // the interstitial step.
            override fun onVideoError(error: String?) {
                log("AdLoadUtil loadVideo onVideoError $error")
                this@LauncherActivity.videoAdStatus = 2
                showInterstitial()
            }


        })
    }

    /**
     * ============= 插页 ==========
     */
    private fun loadInterstitial() {
        AdManager.getInterstitialAd(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", object : AdCallBack<TPInterstitial> {
            // A successful load only stores the ad. It is shown later from showInterstitial, once
            // the rewarded step is over.
            override fun onAdLoadSuccess(ad: AdObject<TPInterstitial>?) {
                log("AdLoadUtil loadInterstitial onAdLoadSuccess")
                this@LauncherActivity.interstitialAd = ad?.adObject
                this@LauncherActivity.interstitialAdStatus = 1
            }

            override fun onAdLoadFailed(error: String?) {
                log("AdLoadUtil loadInterstitial onAdLoadFailed $error")
                this@LauncherActivity.interstitialAdStatus = 2
            }

            override fun onAdClose() {
                log("AdLoadUtil loadInterstitial onAdClose")
                this@LauncherActivity.interstitialAdStatus = 3
                // Closing the interstitial moves the chain on to the splash step.
                showSplash()
            }

        })
    }

    private fun showInterstitial() {
        // Waits up to 26 polls of 200 ms, about 5.2 s, for any interstitial result. A result whose
        // ad is not ready, or no result at all, leads straight to showSplash.
        lifecycleScope.launch {
            var i = 0
            var interstitialShow = false
            while (i <= 25) {
                log("AdLoadUtil showInterstitial interstitialAdStatus = $interstitialAdStatus splashStatus $splashStatus interstitialAdStatus = $interstitialAdStatus")
                if (interstitialAdStatus > 0) {
                    if (interstitialAd?.isReady == true) {
                        log("AdLoadUtil  ****** interstitialAd show")
                        interstitialAd?.showAd(activity, null)
                        interstitialShow = true
                    }
                    delay(200)
                    break
                }
                i++
                delay(200)
            }
            // Skipped when the ad was shown, because its onAdClose calls showSplash itself.
            // Calling it here too would start two splash waits.
            if (!interstitialShow) {
                showSplash()
            }
        }
    }

    private fun showSplash() {
        // The loop ends once a splash result has been handled, or when the count passes 25 with no
        // result. Example: after 26 passes of 200 ms, about 5.2 s, skipMain runs.
        lifecycleScope.launch {
            var i = 0
            var waiting = true
            while (waiting) {
                log("AdLoadUtil showInterstitial interstitialAdStatus = $interstitialAdStatus splashStatus $splashStatus interstitialAdStatus = $interstitialAdStatus")
                if (splashStatus > 0) {
                    if (splashAd?.isReady == true) {
                        log("AdLoadUtil  ****** interstitialAd show")
                        // When this ad is closed, its onAdClose in getSplashAdAndShow calls
                        // skipMain.
                        splashAd?.showAd()
                    } else {
                        skipMain()
                    }
                    waiting = false
                }
                delay(200)
                i++

                // give up waiting for the splash ad after about five seconds. A status that came in
                // during the last wait is handled by the check above on the next pass.
                if (i > 25 && splashStatus == 0) {
                    skipMain()
                    waiting = false
                }
            }
        }
    }

    private fun skipMain() {
        // One specific originName value opens SplashActivity; any other value, or a null
        // launcherResBean, opens MainActivity.
        if (Const.launcherResBean?.originName == "GTA5-Mobile") {
            // The intent starts from whichever activity ActivityUtils reports as current. If that
            // is null, no new screen opens, but this activity still finishes.
            val currentActivity = ActivityUtils.getCurrentActivity()
            currentActivity?.startActivity(Intent(currentActivity, SplashActivity::class.java))
        } else {
            val currentActivity = ActivityUtils.getCurrentActivity()
            currentActivity?.startActivity(Intent(currentActivity, MainActivity::class.java))
        }
        finish() // 结束 LauncherActivity
        log("AdLoadUtil  ****** skipMain")
    }

    override fun onClick(view: View?) {
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only key events with repeatCount 0 are consumed; repeated events from a held back key go
        // to the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            // 禁用返回键
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }


    override fun setListeners() {
    }


}
