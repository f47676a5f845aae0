// Plain stand-in for the TradPlus ad SDK (an ad service is not rebuilt): loads answer later on the main thread, shows draw nothing.
package com.tradplus.ads.open

import android.os.Handler
import android.os.Looper
import android.util.Log

interface TPAdListener {
    fun onAdLoaded() {}
    fun onAdFailed(error: String) {}
    fun onAdImpression() {}
    fun onAdReward() {}
    fun onAdClosed() {}
    fun onAdVideoError(error: String) {}
}

/** Each event is logged under the tag "TPStandIn" and handed to the listener on the main thread. */
open class TPBaseAd(private val unitId: String) {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: TPAdListener? = null
    var isReady = false
        private set

    fun setAdListener(listener: TPAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        handler.postDelayed({
            isReady = !TradPlusSdk.noFill
            Log.i("TPStandIn", "load $unitId ready=$isReady")
            if (isReady) listener?.onAdLoaded() else listener?.onAdFailed("no fill")
        }, 500)
    }

    protected fun show(rewarded: Boolean) {
        if (!isReady) return
        isReady = false
        Log.i("TPStandIn", "show $unitId")
        listener?.onAdImpression()
        handler.postDelayed({
            if (rewarded) listener?.onAdReward()
            listener?.onAdClosed()
        }, 500)
    }

    fun onDestroy() {
        listener = null
        handler.removeCallbacksAndMessages(null)
    }
}
