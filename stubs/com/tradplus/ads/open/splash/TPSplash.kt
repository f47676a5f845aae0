// Plain stand-in for the TradPlus ad SDK (an ad service is not rebuilt): a splash ad that shows nothing in its container.
package com.tradplus.ads.open.splash

import android.content.Context
import android.view.ViewGroup
import com.tradplus.ads.open.TPBaseAd

class TPSplash(context: Context, unitId: String) : TPBaseAd(unitId) {
    fun loadAd(container: ViewGroup) = loadAd()

    fun showAd() = show(false)
}
