package videodownloader.download.allhd.video.mvi.ad.manager

import android.app.Activity
import android.view.ViewGroup
import com.tradplus.ads.open.TPAdListener
import com.tradplus.ads.open.interstitial.TPInterstitial
import com.tradplus.ads.open.reward.TPReward
import com.tradplus.ads.open.splash.TPSplash
import videodownloader.download.allhd.video.mvi.ad.AdObject
import videodownloader.download.allhd.video.mvi.ad.listener.AdCallBack

/**
 * Creates and loads each ad, reporting its events through [AdCallBack].
 */
object AdManager {

    fun splashAd(activity: Activity, container: ViewGroup, callBack: AdCallBack<TPSplash>) {
        val ad = TPSplash(activity, "YOUR_SPLASH_AD_UNIT_ID")
        ad.setAdListener(listener(ad, callBack))
        ad.loadAd(container)
    }

    fun getVideoAd(activity: Activity, unitId: String, callBack: AdCallBack<TPReward>) {
        val ad = TPReward(activity, unitId)
        ad.setAdListener(listener(ad, callBack))
        ad.loadAd()
    }

    fun getInterstitialAd(activity: Activity, unitId: String, callBack: AdCallBack<TPInterstitial>) {
        val ad = TPInterstitial(activity, unitId)
        ad.setAdListener(listener(ad, callBack))
        ad.loadAd()
    }

    private fun <T> listener(ad: T, callBack: AdCallBack<T>) = object : TPAdListener {
        override fun onAdLoaded() = callBack.onAdLoadSuccess(AdObject(ad))

        override fun onAdFailed(error: String) = callBack.onAdLoadFailed(error)

        override fun onAdImpression() = callBack.onAdShow()

        override fun onAdClosed() = callBack.onAdClose()

        override fun onAdVideoError(error: String) = callBack.onVideoError(error)
    }
}
