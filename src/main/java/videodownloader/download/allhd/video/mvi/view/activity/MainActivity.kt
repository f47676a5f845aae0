/*
 * Hosts three tabbed fragments behind a bottom navigation bar and runs a timed ad cycle on top of
 * them. At start it loads three HomeList feeds, preferring stored copies over bundled data, writes
 * them back, and hands them to the lazily built fragments. Bar visibility comes from a stored
 * flag, is changed by event 999, and is pushed to every fragment and analytics event as the string
 * isShow. While resumed, a coroutine counts untouched seconds; at 31 it loads a rewarded ad and
 * polls for its result, and every ad outcome starts the count again, while a restart or an install
 * return shows an interstitial first.
 */
package videodownloader.download.allhd.video.mvi.view.activity

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.shulin.tools.base.BaseActivity
import com.shulin.tools.base.BaseExtension
import com.shulin.tools.base.adapter
import com.shulin.tools.base.adapterModel
import com.shulin.tools.event.BaseEvent
import com.shulin.tools.utils.FragmentUtils
import com.shulin.tools.utils.StatusBarUtils
import com.shulin.tools.utils.ViewUtils
import com.shulin.tools.utils.getPreferences
import com.shulin.tools.utils.log
import com.shulin.tools.utils.toast
import com.tradplus.ads.open.interstitial.TPInterstitial
import com.tradplus.ads.open.reward.TPReward
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import videodownloader.download.allhd.video.R
import videodownloader.download.allhd.video.app.constent.Const
import videodownloader.download.allhd.video.databinding.ActivityMainBinding
import videodownloader.download.allhd.video.databinding.ItemBottomNavigationBinding
import videodownloader.download.allhd.video.mvi.ad.AdObject
import videodownloader.download.allhd.video.mvi.ad.listener.AdCallBack
import videodownloader.download.allhd.video.mvi.ad.manager.AdManager
import videodownloader.download.allhd.video.mvi.view.bean.Data
import videodownloader.download.allhd.video.mvi.view.bean.DataJson
import videodownloader.download.allhd.video.mvi.view.bean.HomeList
import videodownloader.download.allhd.video.mvi.view.bean.NavigationBean
import videodownloader.download.allhd.video.mvi.view.fragment.AppFragment
import videodownloader.download.allhd.video.mvi.view.fragment.GameFragment
import videodownloader.download.allhd.video.mvi.view.fragment.HomeFragment
import videodownloader.download.allhd.video.mvi.view.utils.VolcanoUtils

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * The order of adding fixes the index used by switchFragment and must match the three
     * navigation items: 0 home, 1 game, 2 app.
     */
    private val fragments = mutableListOf<Fragment>()
    override val inflate: (LayoutInflater) -> ActivityMainBinding
        get() = ActivityMainBinding::inflate
    /**
     * Time of the last back press that was consumed with the exit toast; it starts at 0, so the
     * first press always counts as more than 500 ms later.
     */
    private var oldTime = 0L

    /**
     * Lazy because binding is only usable after the layout is inflated; it shares the fragments
     * list, so the fragments are added before the first switch.
     */
    private val fragmentUtils by lazy {
        FragmentUtils(supportFragmentManager, fragments, binding.fl.id)
    }

    /**
     * Set through HomeFragment's openInstallListener; onResume reads it together with isPause to
     * choose the interstitial, and onResume and onRestart clear it.
     */
    private var isOpenInstall = false

    /**
     * 任务json
     */
    private lateinit var taskJson: HomeList

    /**
     * 游戏json
     */
    private lateinit var gameJson: HomeList

    /**
     * 推荐json
     */
    private lateinit var recommendJson: HomeList

    /**
     * Bundled fallback parsed once from Data.json on first access; any parse exception is printed
     * and gives null, so saveData falls through to an empty HomeList.
     */
    private val dataJson: DataJson? by lazy {
        try {
            Gson().fromJson<DataJson>(Data.json, object : TypeToken<DataJson>() {}.type) as DataJson
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Kept as the strings "true" or "false" because it is sent as is to the fragments and in the
     * analytics maps.
     */
    private var isShow = "false"

    /**
     * The three fragments read the lateinit feeds when first built, so none of them may be touched
     * before saveData has run, or the access throws UninitializedPropertyAccessException.
     */
    private val homeFragment by lazy {
        HomeFragment().apply {
            taskList = this@MainActivity.taskJson
            gameList = this@MainActivity.gameJson
            recommendList = this@MainActivity.recommendJson
        }
    }

    private val gameFragment by lazy {
        GameFragment().apply {
            setGameList(this@MainActivity.gameJson)
        }
    }

    private val appFragment by lazy {
        AppFragment().apply {
            setRecommendList(this@MainActivity.recommendJson)
        }
    }

    /**
     * Current countdown coroutine; at most one is kept, as videoCountDown cancels the old one
     * before launching.
     */
    private var job: Job? = null

    /**
     * Only ticks that happen while this is true count toward the 31-second threshold.
     */
    private var isResume = false

    private val navAdapter by lazy { adapter(activity) {} }

    private var videoAd: TPReward? = null

    /**
     * Set just before an ad is shown; the next onRestart then skips its interstitial and clears
     * it.
     */
    private var isAdRestart: Boolean = false

    /**
     * Written by the rewarded ad callbacks and read by showVideo's polling loop; loadVideoAd and
     * the polling timeout reset it to 0.
     */
    private var videoAdStatus: Int = 0

    /**
     * True between onPause and the next onResume, so onResume can tell a return from the
     * background from a first start.
     */
    private var isPause = false

    /**
     * Seconds counted by the current countdown; touches and destroyCountDown reset it.
     */
    private var count = 0

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        log("******* dispatchTouchEvent ${ev?.x}  ${ev?.y}")
        // Any touch restarts the count, so the rewarded ad needs 31 resumed seconds without a
        // touch; for example, a touch at second 20 means 31 more seconds.
        count = 0
        return super.dispatchTouchEvent(ev)
    }

    override fun init() {
        // Weak so the shared holder does not keep the activity from being garbage-collected.
        Const.mainActivity = WeakReference(this)
        VolcanoUtils.pageShow("showType", "MainActivity")

        StatusBarUtils.setStatusBarLight(this, true)
        // The stored flag may be missing; null is treated as false, so the bar stays hidden until
        // a 999 event turns it on.
        val finishAll = dataStoreSync.get("IsFinishAllKey".getPreferences().getBoolean())
        Const.finishAll = finishAll ?: false
        binding.cbn.visibility = if (finishAll != true) View.GONE else View.VISIBLE

        // Must run before the fragments are added, since adding builds the lazy fragments from the
        // feeds.
        saveData()

        fragments.apply {
            add(homeFragment)
            add(gameFragment)
            add(appFragment)
        }

        // Also selects tab 0, which needs the fragments list already filled.
        initNavigationBar()
    }

    /**
     * For each feed the order is: stored JSON, then the bundled dataJson entry, then an empty
     * HomeList. For example, on a first launch there is no stored task string, so taskJson comes
     * from dataJson.taskList; a stored string that fails to parse also falls back.
     */
    private fun saveData() {
        val homeList = HomeList("", "", emptyList())
        val taskKey = "TaskJsonKey".getPreferences().any()
        val gameKey = "GameJsonKey".getPreferences().any()
        val recommendKey = "RecommendJsonKey".getPreferences().any()

        val taskString = dataStoreSync.get(taskKey.key)
        val savedTask: HomeList? = if (taskString != null) {
            try {
                Gson().fromJson<HomeList>(taskString, object : TypeToken<HomeList>() {}.type) as HomeList
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        taskJson = savedTask ?: dataJson?.taskList ?: homeList

        val gameString = dataStoreSync.get(gameKey.key)
        val savedGame: HomeList? = if (gameString != null) {
            try {
                Gson().fromJson<HomeList>(gameString, object : TypeToken<HomeList>() {}.type) as HomeList
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        gameJson = savedGame ?: dataJson?.gameList ?: homeList

        val recommendString = dataStoreSync.get(recommendKey.key)
        val savedRecommend: HomeList? = if (recommendString != null) {
            try {
                Gson().fromJson<HomeList>(recommendString, object : TypeToken<HomeList>() {}.type) as HomeList
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        recommendJson = savedRecommend ?: dataJson?.recommendList ?: homeList

        // Writing back seeds storage on the first launch, so later launches read the stored copy
        // even if the bundled data differs; a malformed stored value is overwritten by the
        // fallback.
        dataStoreSync.set(taskKey, taskJson)
        dataStoreSync.set(gameKey, gameJson)
        dataStoreSync.set(recommendKey, recommendJson)
    }

    override fun setListeners() {
        // HomeFragment's more action switches tabs without the analytics event, since isUp stays
        // false.
        homeFragment.moreClick = {
            selectPosition(it)
        }

        homeFragment.openInstallListener = {
            isOpenInstall = it
            log("******** MainActivity openInstallListener isOpenInstall = " + isOpenInstall)
        }
    }

    private fun initNavigationBar() {
        binding.cbn.adapter = navAdapter
        // The three lists are read by the same index, so they must have equal length and follow
        // the fragment order; the small icons set the item count.
        val listImageSmall = mutableListOf(
            R.mipmap.icon_nav_home_normal,
            R.mipmap.icon_nav_game_normal,
            R.mipmap.icon_nav_app_normal
        )

        val listImageLarge = mutableListOf(
            R.mipmap.icon_nav_home,
            R.mipmap.icon_nav_game,
            R.mipmap.icon_nav_app
        )

        val listTitle = mutableListOf(
            BaseExtension.getString(R.string.nav_home),
            BaseExtension.getString(R.string.nav_game),
            BaseExtension.getString(R.string.nav_app),
        )

        navAdapter.set(
            listImageSmall.mapIndexed { index, _ ->
                adapterModel<ItemBottomNavigationBinding, NavigationBean>(
                    NavigationBean(
                        listImageSmall[index],
                        listImageLarge[index],
                        listTitle[index]
                    )
                ) {
                    val iv = binding.iv
                    // Checked items use the large set and others the small set; for example, after
                    // check(1) the game item shows icon_nav_game.
                    val image = if (isChecked) data.defaultSelectIds else data.defaultResIds
                    Coil.imageLoader(iv.context)
                        .enqueue(ImageRequest.Builder(iv.context).data(image).target(iv).build())
                    binding.tv.setTextColor(
                        BaseExtension.getColor(if (isChecked) R.color._24D5D1 else R.color._83868E)
                    )
                    binding.tv.text = data.defaultText
                    val cl = binding.cl
                    cl.setOnClickListener {
                        with(ViewUtils) { cl.delay() }
                        // Only clicks from the bar pass isUp, so only they send the pageClick
                        // event.
                        selectPosition(position, true)
                    }
                }
            }
        )
        // Pushes the current visibility to the fragments before the first tab is shown.
        refreshCbn()
        selectPosition(0)
    }

    private fun refreshCbn() {
        setShow(
            if (binding.cbn.visibility != View.VISIBLE) {
                "false"
            } else {
                "true"
            }
        )
    }

    /**
     * navAdapter.check updates the highlighted item, then the container shows the fragment at the
     * same index.
     */
    private fun selectPosition(position: Int, isUp: Boolean? = false) {
        navAdapter.check(position)
        with(BaseExtension) { binding.cbn.cancelNextAnimation() }
        fragmentUtils.switchFragment(position)

        log("************ visibility  Gone = ${View.GONE} v = ${View.VISIBLE} $isShow")

        if (isUp == true) {
            upEvent(position)
        }
    }

    /**
     * Code 999 carries a Boolean; any other data type fails the cast with ClassCastException. The
     * value is stored so init restores it on the next start.
     */
    override fun onEvent(event: BaseEvent<Any>) {
        if (event.code == 999) {
            val b = event.data as Boolean
            binding.cbn.visibility = if (b) View.VISIBLE else View.GONE
            Const.finishAll = b
            dataStoreSync.set("IsFinishAllKey".getPreferences().getBoolean(), b)
            refreshCbn()
        }
    }

    override fun onResume() {
        isResume = true
        // Only a return from pause after the install listener fired shows an interstitial here;
        // otherwise the countdown restarts from 0.
        if (isOpenInstall && isPause) {
            interstitial()
        } else {
            videoCountDown("onResume")
        }
        log("******** MainActivity onResume isOpenInstall = $isOpenInstall isPause = $isPause")
        isOpenInstall = false
        isPause = false
        super.onResume()
    }

    override fun onPause() {
        // The countdown stops while paused, so time in the background never adds to count.
        super.onPause()
        isPause = true
        isResume = false
        destroyCountDown("onPause")
    }

    /**
     * Android calls onRestart before onResume, so this runs first when the activity comes back
     * from being stopped.
     */
    override fun onRestart() {
        super.onRestart()
        log("******** MainActivity onRestart isAdRestart" + isAdRestart)
        if (!isAdRestart) {
            interstitial()
            // The onResume that follows must not request a second one for an install return.
            isOpenInstall = false
        }
        isAdRestart = false
    }

    private fun destroyCountDown(from: String) {
        log("************* destroyCountDown $from")
        count = 0
        job?.cancel()
        job = null
    }

    /**
     * Each call starts from 0: destroyCountDown resets count and cancels any running job first.
     */
    private fun videoCountDown(from: String) {
        destroyCountDown("init")
        job = lifecycleScope.launch {
            // The loop ends once count reaches 31, that is, after at least 31 resumed seconds,
            // since ticks while not resumed add nothing.
            while (count < 31) {
                log("*************** videoCountDown $count $from")
                //这里会做一个计时
                delay(1000)
                if (isResume) {
                    count++
                }
            }
            // The countdown job ends here; a failed load, a closed ad, a video error, an ad that is
            // not ready or no result in 10 s calls videoCountDown again to start a new cycle.
            loadVideoAd()
            // loadVideoAd cancels job, which is this coroutine, but nothing after it suspends, so
            // showVideo still runs; its polling is its own launch and is not held in job.
            showVideo()
        }
    }

    private fun interstitial() {
        // The countdown is stopped while the interstitial loads; load failure, an ad that is not
        // ready or close starts it again.
        destroyCountDown("interstitial")
        AdManager.getInterstitialAd(
            activity,
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            object : AdCallBack<TPInterstitial> {
                override fun onAdLoadSuccess(ad: AdObject<TPInterstitial>?) {
                    super.onAdLoadSuccess(ad)
                    // A null ad object skips both branches, so no ad is shown and no countdown
                    // restarts.
                    ad?.adObject?.let {
                        if (it.isReady) {
                            // Marks the coming restart as caused by the ad, so onRestart does not
                            // chain a second interstitial.
                            isAdRestart = true
                            it.showAd(activity, null)
                        } else {
                            videoCountDown("interstitial not ready")
                        }
                    }
                }

                override fun onAdLoadFailed(error: String) {
                    super.onAdLoadFailed(error)
                    videoCountDown("interstitial onAdLoadFailed")
                }

                override fun onAdShow() {
                    super.onAdShow()
                }

                override fun onAdClose() {
                    super.onAdClose()
                    videoCountDown("interstitial onAdClose")
                }
            }
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A back press more than 500 ms after the last consumed one is swallowed with a toast; a
        // second press within 500 ms goes to the default handling. For example, with presses at t
        // and t+300 ms, the first shows the toast and the second passes through.
        return if (keyCode == KeyEvent.KEYCODE_BACK && System.currentTimeMillis() - oldTime > 500) {
            oldTime = System.currentTimeMillis()
            BaseExtension.getString(R.string.press_again_exit).toast()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Polls every 400 ms up to 25 times instead of acting in the callbacks, so it ends either on
     * the first non-zero status or after 10 s.
     */
    private fun showVideo() {
        lifecycleScope.launch {
            (0..<25).forEach { // 10s
                // Any non-zero status means this load finished (1 loaded, 2 failed, 3 closed);
                // polling stops then, and the ad is shown only if it is ready.
                if (videoAdStatus > 0) {
                    if (videoAd?.isReady == true) {
                        log("AdLoadUtil  ****** videoAd show")
                        isAdRestart = true
                        // Cleared before showing so a later poll or cycle does not read this
                        // result again.
                        videoAdStatus = 0
                        videoAd?.showAd(activity, null)
                    } else if (videoAdStatus == 1) {
                        // A loaded ad that is not ready gets no callback, so the next cycle starts here.
                        videoCountDown("showVideo not ready")
                    }
                    return@launch
                }
                delay(400)
            }
            // After 25 polls of 400 ms (10 s) with no load result, the status is cleared so a late
            // result is not taken as current, and the next cycle starts.
            videoAdStatus = 0
            videoCountDown("showVideo timeout")
        }
    }

    private fun loadVideoAd() {
        // Stops the countdown whose loop just ended, so no second cycle runs while the ad loads.
        destroyCountDown("videoAd")
        // A status left from the last cycle would end showVideo's polling before this load reports.
        videoAdStatus = 0
        AdManager.getVideoAd(
            activity,
            "YOUR_REWARDED_AD_UNIT_ID",
            object : AdCallBack<TPReward> {

                override fun onAdLoadSuccess(ad: AdObject<TPReward>?) {
                    super.onAdLoadSuccess(ad)
                    videoAdStatus = 1
                    // Kept for showVideo, which checks isReady before showing it.
                    videoAd = ad?.adObject
                }

                override fun onAdLoadFailed(error: String) {
                    super.onAdLoadFailed(error)
                    videoAdStatus = 2
                    log("*************** videoCountDown onAdLoadFailed $count")
                    // On failure showVideo sees status 2 and returns without restarting, so this
                    // call is the one that starts the next cycle.
                    videoCountDown("videoAd onAdLoadFailed")
                }

                override fun onAdClose() {
                    super.onAdClose()
                    videoAdStatus = 3
                    videoCountDown("videoAd onAdClose")
                }

                // Leaves videoAdStatus unchanged, so any running poll continues until another
                // status arrives or its 10 s timeout.
                override fun onVideoError(error: String) {
                    super.onVideoError(error)
                    videoCountDown("videoAd onVideoError")
                }
            }
        )
    }

    /**
     * Positions outside 0 to 2 send nothing.
     */
    private fun upEvent(position: Int) {
        when (position) {
            0 -> VolcanoUtils.pageClick(
                mapOf(
                    "clickType" to "homePage",
                    "navigationVisibility" to isShow
                )
            )

            1 -> VolcanoUtils.pageClick(
                mapOf(
                    "clickType" to "gamePage",
                    "navigationVisibility" to isShow
                )
            )

            2 -> VolcanoUtils.pageClick(
                mapOf(
                    "clickType" to "appPage",
                    "navigationVisibility" to isShow
                )
            )
        }
    }

    /**
     * Calls the lazy fragment getters, so it also needs saveData to have run.
     */
    private fun setShow(status: String) {
        isShow = status
        homeFragment.navShow = isShow
        gameFragment.setNavShow(isShow)
        appFragment.setNavShow(isShow)
    }

    override fun onClick(v: View?) {}

}
