// Plain stand-in for the TradPlus ad SDK (an ad service is not rebuilt): a rewarded video that shows nothing.
package com.tradplus.ads.open.reward

import android.app.Activity
import android.content.Context
import com.tradplus.ads.open.TPBaseAd

class TPReward(context: Context, unitId: String) : TPBaseAd(unitId) {
    fun showAd(activity: Activity?, sceneId: String?) = show(true)
}
