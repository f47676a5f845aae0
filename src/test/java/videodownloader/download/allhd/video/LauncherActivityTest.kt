/*
 * Runs LauncherActivity for a set span of simulated time. Each case checks that the activity
 * finishes, which activity it starts and which ads it shows, in order. A no-fill run and an ad SDK
 * that never started must both still reach MainActivity. The stored downloaded-origin flag decides
 * which launcher alias component ends up enabled. A GTA5-Mobile origin leads to SplashActivity,
 * and the back key is swallowed. TradPlusSdk.noFill and Const.launcherResBean are shared static
 * state, so each test puts them back.
 */
package videodownloader.download.allhd.video

import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.KeyEvent
import com.shulin.tools.utils.ActivityUtils
import com.shulin.tools.utils.getPreferences
import com.tradplus.ads.open.TradPlusSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import videodownloader.download.allhd.video.app.constent.Const
import videodownloader.download.allhd.video.app.helper.InitHelper
import videodownloader.download.allhd.video.mvi.view.activity.LauncherActivity
import videodownloader.download.allhd.video.mvi.view.activity.MainActivity
import videodownloader.download.allhd.video.mvi.view.activity.SplashActivity

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    /**
     * noFill is global on TradPlusSdk, so it is cleared after every test to keep a no-fill case
     * from leaking into the next one.
     */
    @After
    fun fill() {
        TradPlusSdk.noFill = false
    }

    /** Runs the launcher for [seconds] and returns the activity it opened. */
    private fun launch(seconds: Long): String? {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Moves the main looper's clock forward by the given seconds; each case picks a span long
        // enough to finish its chain before the assertions.
        idle(seconds * 1000)
        assertTrue(activity.isFinishing)
        // Null when the launcher started no activity.
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    private fun aliasState(name: String): Int {
        val app = ActivityUtils.application
        // The alias name is resolved in the activity package; the result is one of the
        // PackageManager COMPONENT_ENABLED_STATE values.
        return app.packageManager.getComponentEnabledSetting(ComponentName(app, "videodownloader.download.allhd.video.mvi.view.activity.$name"))
    }

    @Test
    fun adChainShowsRewardedThenInterstitialThenSplashAndOpensMain() {
        assertEquals(MainActivity::class.java.name, launch(10))
        // Order matters: the rewarded unit, then the interstitial, then the splash unit.
        assertEquals(listOf("YOUR_REWARD_AD_UNIT_ID", "YOUR_INTERSTITIAL_AD_UNIT_ID", "YOUR_SPLASH_AD_UNIT_ID"), shownAds())
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState("DefaultAliasActivity"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState("Alias1Activity"))
    }

    @Test
    fun withNoFillTheChainStillOpensMain() {
        TradPlusSdk.noFill = true
        // With no fill the run gets 15 s instead of 10, and no ad may show.
        assertEquals(MainActivity::class.java.name, launch(15))
        assertEquals(emptyList<String>(), shownAds())
    }

    @Test
    fun withAnAdSdkThatNeverStartsTheLauncherStillOpensMain() {
        // With the init flag cleared, 5 s must be enough for the launcher to move on to
        // MainActivity.
        InitHelper.tradPlusIsInit = false
        assertEquals(MainActivity::class.java.name, launch(5))
    }

    @Test
    fun downloadedOriginSwitchesToTheAppsOwnAlias() {
        // With the downloaded-origin flag stored, the aliases flip compared with the first test:
        // Alias1Activity on, the default alias off.
        storeSync.set(getPreferences("OriginIsDownLoadedKey").getBoolean(), true)
        launch(10)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState("Alias1Activity"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState("DefaultAliasActivity"))
    }

    @Test
    fun gta5OriginOpensTheSplashScreen() {
        val bean = Const.launcherResBean!!
        // Only originName changes, on a copy; the finally block puts back the shared bean for
        // other tests.
        Const.launcherResBean = bean.copy(originName = "GTA5-Mobile")
        try {
            assertEquals(SplashActivity::class.java.name, launch(10))
        } finally {
            Const.launcherResBean = bean
        }
    }

    @Test
    fun backIsSwallowed() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // A true return from onKeyDown means the key was consumed, and the activity must not begin
        // finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(activity.isFinishing)
    }
}
