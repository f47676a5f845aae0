/*
 * Checks the game and app tabs and the detail screen, with native graphics so text is really
 * measured and wrapped. A click on the first game row must start DetailActivity with the item as
 * JSON. The description there first shows three lines ending in "...more", opens to the whole text
 * on a click and folds back on the next click. It must still fold to three lines when the view is
 * too narrow for the cut text.
 */
package videodownloader.download.allhd.video

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.shulin.tools.utils.getPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import videodownloader.download.allhd.video.mvi.view.activity.DetailActivity
import videodownloader.download.allhd.video.mvi.view.activity.MainActivity
import videodownloader.download.allhd.video.mvi.view.bean.ItemData

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailTest {

    @Test
    fun tabsListEveryItemAndARowOpensItsDetail() {
        // With IsFinishAllKey stored, the bottom navigation is shown at start, so the tab click
        // below can land.
        storeSync.set("IsFinishAllKey".getPreferences().getBoolean(), true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first three fragments, in the order they were added: home, game, app.
        val (_, game, app) = activity.supportFragmentManager.fragments
        activity.binding.cbn.getChildAt(1).performClick()
        idle()
        val games = game.requireView() as RecyclerView
        assertEquals(4, games.childCount)
        // The app tab is still hidden and has laid out no rows, so only its adapter's item count
        // is checked.
        assertEquals(3, (app.requireView() as RecyclerView).adapter!!.itemCount)
        games.getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)

        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        idle()
        assertEquals("Block Builder", detail.binding.tvTitle.text.toString())
        assertEquals("Puzzle", detail.binding.tvSubTitle.text.toString())
        val desc = detail.binding.tvDesc
        assertTrue(desc.text.endsWith("...more"))
        assertEquals(3, desc.lineCount)

        desc.performClick()
        idle()
        // The expected full text is decoded from the ItemData JSON that the intent carries under
        // DetailActivity.ITEM.
        val whole = Gson().fromJson(intent.getStringExtra(DetailActivity.ITEM), ItemData::class.java).desc
        assertEquals(whole, desc.text.toString())
        assertTrue(desc.lineCount > 3)
        desc.performClick()
        idle()
        assertTrue(desc.text.endsWith("...more"))
        assertEquals(3, desc.lineCount)

        // Narrower than "...more " but wide enough for "...more": no room is left for the cut text.
        val more = desc.paint.measureText("...more")
        // The width is the average of the two measured widths, e.g. 70 px and 74 px give 72 px;
        // setting layoutParams again starts a new layout pass.
        desc.layoutParams = desc.layoutParams.apply { width = ((more + desc.paint.measureText("...more ")) / 2).toInt() }
        idle()
        assertTrue(desc.text.endsWith("...more"))
        assertEquals(3, desc.lineCount)
    }
}
