// Stand-in for the com.shulin.tools utility library (not served by any registry): only the members this app calls.
package com.shulin.tools.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.widget.Toast

fun log(msg: String) = log("shulin", msg)

fun log(tag: String, msg: String) {
    Log.d(tag, msg)
}

fun toast(text: String) = Toast.makeText(ActivityUtils.application, text, Toast.LENGTH_SHORT).show()

@JvmName("toastString")
fun String.toast() = toast(this)

object StatusBarUtils {
    /** Dark status bar icons on a light bar when [light]. */
    fun setStatusBarLight(activity: Activity, light: Boolean) {
        activity.window.decorView.systemUiVisibility = if (light) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }
}

object ViewUtils {
    /** Blocks a second tap on this view for half a second. */
    fun View.delay() {
        isEnabled = false
        postDelayed({ isEnabled = true }, 500)
    }
}

object SystemUtils {
    /** The "CHANNEL" meta-data of the application, or "official". */
    fun getChannel(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: "official"
}
