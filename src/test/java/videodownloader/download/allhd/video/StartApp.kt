/*
 * Walks the app screen by screen from the launcher entry, using the clock and threads as the app
 * would. The loop keeps the next intent and the class to build. Each step builds the activity,
 * lets background image work settle, draws its window to a PNG and advances simulated time. It
 * then reads the next started intent, and stops when there is none. A fixed 360x640 dp, xhdpi
 * configuration keeps the screenshots the same size.
 */
package videodownloader.download.allhd.video

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): launches the app as the launcher does, follows every activity it opens,
 * prints each one's name and saves its screen to target/screens/. The normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() throws unless exactly one activity answers the launcher intent.
        val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        var intent: Intent? = launcher.setClassName(app, info.name)
        // For an activity-alias entry, targetActivity names the real class to build; otherwise the
        // entry's own name is used.
        var target = info.targetActivity ?: info.name
        while (intent != null) {
            val activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
            println("started ${activity.javaClass.name}")
            settle()
            screenshot(activity)
            // Fifteen simulated seconds let timed screens start their next activity before it is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
            intent = shadowOf(activity).nextStartedActivity
            // orEmpty keeps target a String; when no intent follows, the loop ends before target
            // is used.
            target = intent?.component?.className.orEmpty()
        }
    }

    /** Lets images decoded on background threads reach the screen. */
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep is real time, not looper time, so decoding threads can run; 40 rounds of 50 ms
        // give them about two seconds.
        Thread.sleep(50)
    }

    /**
     * Draws the decor view at its laid-out size into an ARGB bitmap and writes it as a PNG named
     * after the activity's simple class name, so a later run replaces the earlier file.
     */
    private fun screenshot(activity: Activity) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${activity.javaClass.simpleName}.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen ${file.path}")
    }
}
