// Plain stand-in for the AppLog analytics SDK (no analytics service here): keeps each event and hands it to the logger.
package com.bytedance.applog

import android.content.Context
import org.json.JSONObject

object AppLog {
    private var config: InitConfig? = null
    val events = mutableListOf<Pair<String, JSONObject>>()

    fun setEncryptAndCompress(enable: Boolean) {}

    fun init(context: Context, config: InitConfig) {
        this.config = config
    }

    fun onEvent(name: String, params: JSONObject) {
        events += name to params
        config?.takeIf { it.logEnable }?.logger?.log("$name $params", null)
    }
}

fun interface ILogger {
    fun log(msg: String, throwable: Throwable?)
}

/** Only the logging settings take effect in this stand-in. */
class InitConfig(val appId: String, val channel: String) {
    internal var logEnable = false
    internal var logger: ILogger? = null

    fun setUriConfig(config: Int) {}
    fun setAutoStart(autoStart: Boolean) {}
    fun setAutoTrackEnabled(enabled: Boolean) {}
    fun setAbEnable(enabled: Boolean) {}
    fun setMacEnable(enabled: Boolean) {}
    fun setImeiEnable(enabled: Boolean) {}
    fun setOaidEnabled(enabled: Boolean) {}
    fun setTrackCrashType(type: Int) {}

    fun setLogEnable(enabled: Boolean) {
        logEnable = enabled
    }

    fun setLogger(logger: ILogger) {
        this.logger = logger
    }
}
