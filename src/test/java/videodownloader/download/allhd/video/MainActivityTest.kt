/*
 * Drives MainActivity through Robolectric and checks what the home list shows and stores, and when
 * the bottom navigation appears. It also covers tab switching, the double-back exit, the idle-time
 * rewarded ad and the interstitial shown on return from the background. The stored task and game
 * lists and IsFinishAllKey are read straight from the DataStore through storeSync. Ad timing is
 * checked against the main looper's simulated clock, and shown ads are counted from the log.
 */
package videodownloader.download.allhd.video

import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.AppLog
import com.google.gson.Gson
import com.shulin.tools.event.BaseEvent
import com.shulin.tools.utils.getPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import videodownloader.download.allhd.video.mvi.view.activity.MainActivity
import videodownloader.download.allhd.video.mvi.view.bean.HomeList
import videodownloader.download.allhd.video.mvi.view.bean.ItemData
import videodownloader.download.allhd.video.mvi.view.fragment.HomeFragment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * setup() runs create, start, resume and visible; idle() then runs posted work so the lists
     * are bound before the texts are read.
     */
    private fun start(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    /**
     * Fragment 0 is home; texts keeps only visible TextViews, in layout order.
     */
    private fun homeTexts(activity: MainActivity) = texts(activity.supportFragmentManager.fragments[0].requireView())

    private fun storedTasks() = Gson().fromJson(storeSync.get("TaskJsonKey"), HomeList::class.java)

    /**
     * Storing IsFinishAllKey makes the activity start with the bottom navigation shown.
     */
    private fun finishAll() = storeSync.set("IsFinishAllKey".getPreferences().getBoolean(), true)

    @Test
    fun firstStartShowsAndStoresTheBundledLists() {
        val texts = homeTexts(start().get())
        // The task header comes first, then the first task row's title and subtitle.
        assertEquals(listOf("Daily tasks", "Watch a video", "Watch a short video"), texts.subList(0, 3))
        assertTrue(texts.containsAll(listOf("Open a gift", "Collect a star", "Hot games", "Block Builder")))
        // On first start the bundled lists are written back to the store: three tasks, and the
        // game list titled home_game.
        assertEquals(3, storedTasks().list!!.size)
        assertEquals("home_game", Gson().fromJson(storeSync.get("GameJsonKey"), HomeList::class.java).title)
    }

    @Test
    fun storedListWinsOverTheBundledOne() {
        // A stored one-task list replaces the bundled tasks completely.
        val stored = HomeList("home_task", "task", listOf(ItemData("icon_task_gift", "Stored task", "task_gift_sub", "", 0)))
        storeSync.set("TaskJsonKey".getPreferences().any(), stored)
        val texts = homeTexts(start().get())
        assertTrue(texts.contains("Stored task"))
        assertFalse(texts.contains("Watch a video"))
    }

    @Test
    fun brokenStoredListFallsBackToTheBundledOne() {
        // Unparseable JSON is written straight to the store; the screen falls back to the bundled
        // tasks and rewrites the stored list with three.
        store.edit().putString("TaskJsonKey", "{broken").commit()
        assertTrue(homeTexts(start().get()).contains("Watch a video"))
        assertEquals(3, storedTasks().list!!.size)
    }

    @Test
    fun navigationShowsAfterEvent999AndStaysAfterARestart() {
        val activity = start().get()
        assertEquals(View.GONE, activity.binding.cbn.visibility)
        // Event 999 carrying true shows the navigation and stores IsFinishAllKey, so a fresh start
        // also shows it.
        activity.onEvent(BaseEvent(999, true))
        assertEquals(View.VISIBLE, activity.binding.cbn.visibility)
        assertEquals(true, storeSync.get("IsFinishAllKey".getPreferences().getBoolean()))
        assertEquals(View.VISIBLE, start().get().binding.cbn.visibility)
    }

    @Test
    fun tabsAndMoreLinksSwitchTheShownFragment() {
        finishAll()
        val activity = start().get()
        val (home, game, app) = activity.supportFragmentManager.fragments
        // Child 2 is the app tab; the last AppLog event's parameters record the click type and the
        // navigation visibility.
        activity.binding.cbn.getChildAt(2).performClick()
        idle()
        assertTrue(home.isHidden && game.isHidden && !app.isHidden)
        assertEquals("{\"clickType\":\"appPage\",\"navigationVisibility\":\"true\"}", AppLog.events.last().second.toString())
        activity.binding.cbn.getChildAt(0).performClick()
        // Going back to home and waiting 2 s shows one ad with the given unit id.
        idle(2_000)
        assertEquals(listOf("45E03FEB3E29D028CC494BD5AA1EED2E"), shownAds())
        val rv = home.requireView() as RecyclerView
        // Finds the home row whose first visible text is the "Hot games" header; its tv_more link
        // switches to the game tab.
        val gameTitle = (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).firstOrNull() == "Hot games" }
        gameTitle.findViewById<View>(R.id.tv_more)!!.performClick()
        idle()
        assertTrue(home.isHidden && !game.isHidden && app.isHidden)
        activity.binding.cbn.getChildAt(0).performClick()
        idle(2_000)
        // A second return to home shows another ad, two in all.
        assertEquals(2, shownAds().size)
    }

    @Test
    fun backTwiceWithinHalfASecondLeaves() {
        val activity = start().get()
        // Each press is a down event followed by an up event, sent through dispatchKeyEvent.
        val back = { action: Int -> activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK)) }
        back(KeyEvent.ACTION_DOWN)
        back(KeyEvent.ACTION_UP)
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // The second press comes 300 ms later, inside the half-second window, so the activity
        // finishes.
        idle(300)
        back(KeyEvent.ACTION_DOWN)
        back(KeyEvent.ACTION_UP)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun idleForThirtyOneSecondsShowsARewardedAdAndATouchDelaysIt() {
        val activity = start().get()
        idle(20_000)
        val now = SystemClock.uptimeMillis()
        // A touch at 20 s restarts the idle count, so at 35 s only 15 s have passed since it and
        // no ad has shown.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        idle(15_000)
        assertEquals(emptyList<String>(), shownAds())
        idle(20_000)
        // Twenty more seconds make 35 s since the touch, past the 31 s limit, so one rewarded ad
        // shows; another 35 s brings a second one.
        assertEquals(listOf("YOUR_REWARDED_AD_UNIT_ID"), shownAds())
        idle(35_000)
        assertEquals(2, shownAds().size)
    }

    @Test
    fun returningFromTheBackgroundShowsAnInterstitialUnlessItsOwnAdWasShown() {
        val controller = start()
        (controller.get().supportFragmentManager.fragments[0] as HomeFragment).openInstallListener!!(true)
        // After the home fragment's openInstallListener is called with true, a
        // background-and-return cycle shows one interstitial within 2 s.
        controller.pause().stop().restart().start().resume()
        idle(2_000)
        assertEquals(listOf("YOUR_INTERSTITIAL_AD_UNIT_ID"), shownAds())
        controller.pause().stop().restart().start().resume()
        idle(2_000)
        // A second cycle adds no ad, so the count stays at one.
        assertEquals(1, shownAds().size)
    }
}
