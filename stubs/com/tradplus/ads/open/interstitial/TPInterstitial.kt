// Plain stand-in for the TradPlus ad SDK (an ad service is not rebuilt): an interstitial that shows nothing.
package com.tradplus.ads.open.interstitial

import android.app.Activity
import android.content.Context
import com.tradplus.ads.open.TPBaseAd

class TPInterstitial(context: Context, unitId: String) : TPBaseAd(unitId) {
    fun showAd(activity: Activity?, sceneId: String?) = show(false)
}
