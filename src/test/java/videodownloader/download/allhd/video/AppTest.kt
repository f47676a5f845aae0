/*
 * Checks that running the Application's onCreate sets the ad-SDK init flag and fills
 * Const.launcherResBean with the House Chores name, launcher icon and banner icon.
 */
package videodownloader.download.allhd.video

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import videodownloader.download.allhd.video.app.constent.Const
import videodownloader.download.allhd.video.app.helper.InitHelper

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startingTheAppInitialisesTheSdksAndTheLauncherResources() {
        // Robolectric has already run onCreate before the test, so both values are cleared first;
        // otherwise the assertions could pass on leftover state.
        InitHelper.tradPlusIsInit = false
        Const.launcherResBean = null
        RuntimeEnvironment.getApplication().onCreate()
        assertTrue(InitHelper.tradPlusIsInit)
        val bean = Const.launcherResBean!!
        assertEquals("House Chores", bean.originName)
        assertEquals(R.mipmap.icon_launcher_house_chores, bean.logoIcon)
        assertEquals(R.mipmap.icon_banner_house_chores, bean.bannerIcon)
    }
}
