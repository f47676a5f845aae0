// Plain stand-in for the TradPlus ad SDK (an ad service is not rebuilt): init succeeds, ads fill unless a test sets noFill.
package com.tradplus.ads.open

import android.content.Context

object TradPlusSdk {
    /** Set by a test so that every load reports no fill. */
    @JvmStatic
    var noFill = false
    private var initListener: InitListener? = null

    fun setTradPlusInitListener(listener: InitListener) {
        initListener = listener
    }

    fun initSdk(context: Context, appId: String) {
        initListener?.onInitSuccess()
    }

    fun interface InitListener {
        fun onInitSuccess()
    }
}
