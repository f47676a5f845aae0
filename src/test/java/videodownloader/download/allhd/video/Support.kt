package videodownloader.download.allhd.video

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.shulin.tools.utils.ActivityUtils
import com.shulin.tools.utils.DataStoreUtils.dataStore
import com.shulin.tools.utils.DataStoreUtils.sync
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Idles the main looper until [done], giving background threads real time. */
fun waitFor(done: () -> Boolean) {
    repeat(200) {
        idle()
        if (done()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}

val store get() = ActivityUtils.application.dataStore

val storeSync get() = store.sync

/** The unit ids the ad stand-in has shown, in order. */
fun shownAds() = ShadowLog.getLogsForTag("TPStandIn").map { it.msg }.filter { it.startsWith("show ") }.map { it.removePrefix("show ") }

/** Every shown text under [view], in layout order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
