/*
 * Builds the home screen list: it reads three HomeList JSON strings (tasks, games,
 * recommendations) from the current activity's data store, parses them with Gson and rebuilds
 * multipleModels in a fixed order (banner, task section, game section, recommendation section)
 * before handing them to the adapter. Tapping a pending task starts a rewarded video: loadVideoAd
 * requests the ad behind a loading dialog, and showVideo polls videoAdStatus every 200 ms for up
 * to 25 tries before completing the task through TaskUtils. Interstitials follow the same
 * load-then-poll pattern through interstitialAdStatus when the fragment is shown again. The
 * companion object holds the bind and click bodies that the invoker and listener objects call
 * into.
 */
package videodownloader.download.allhd.video.mvi.view.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import coil.load
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.shulin.tools.base.BaseActivity
import com.shulin.tools.base.BaseExtension
import com.shulin.tools.base.BaseFragment
import com.shulin.tools.base.BaseMultipleModel
import com.shulin.tools.utils.ActivityUtils
import com.shulin.tools.utils.DataStoreUtils
import com.shulin.tools.utils.ViewUtils
import com.shulin.tools.utils.getPreferences
import com.shulin.tools.utils.log
import com.shulin.tools.utils.toast
import com.tradplus.ads.open.interstitial.TPInterstitial
import com.tradplus.ads.open.reward.TPReward
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import videodownloader.download.allhd.video.R
import videodownloader.download.allhd.video.app.constent.Const
import videodownloader.download.allhd.video.databinding.FragmentHomeBinding
import videodownloader.download.allhd.video.databinding.ItemGameChildBinding
import videodownloader.download.allhd.video.databinding.ItemRecommendChildBinding
import videodownloader.download.allhd.video.databinding.ItemTaskChildBinding
import videodownloader.download.allhd.video.databinding.ItemTaskFinishAllBinding
import videodownloader.download.allhd.video.mvi.ad.AdObject
import videodownloader.download.allhd.video.mvi.ad.listener.AdCallBack
import videodownloader.download.allhd.video.mvi.ad.manager.AdManager
import videodownloader.download.allhd.video.mvi.view.HomeAdapter
import videodownloader.download.allhd.video.mvi.view.bean.HomeList
import videodownloader.download.allhd.video.mvi.view.bean.ItemData
import videodownloader.download.allhd.video.mvi.view.utils.LanguageUtils
import videodownloader.download.allhd.video.mvi.view.utils.MultiplexDialog
import videodownloader.download.allhd.video.mvi.view.utils.SkipUtils
import videodownloader.download.allhd.video.mvi.view.utils.TaskUtils
import videodownloader.download.allhd.video.mvi.view.utils.VolcanoUtils

class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    @Suppress("UNCHECKED_CAST")
    private val adapter: HomeAdapter by lazy(HomeFragmentInvoker(this, 2) as () -> HomeAdapter)
    /**
     * Rebuilt by initPage, which clears it first so repeated refreshes never duplicate rows.
     */
    private val multipleModels = mutableListOf<BaseMultipleModel<*, *>>()
    /**
     * Receives the section type of the tapped more link: 0 for tasks, 1 for games, 2 for
     * recommendations.
     */
    var moreClick: ((Int) -> Unit)? = null
    /**
     * Called by onOpenInstallChanged with the new value, after isOpenInstall has been updated.
     */
    var openInstallListener: ((Boolean) -> Unit)? = null
    private var isOpenInstall = false

    /**
     * Set in refresh(); stays null when the stored JSON is missing or fails to parse, which leaves
     * that section without child rows.
     */
    var taskList: HomeList? = null
    var gameList: HomeList? = null
    var recommendList: HomeList? = null

    /**
     * Sent unchanged as the navigationVisibility field of every homePage page-show event.
     */
    var navShow = "false"

    /**
     * One banner row reused across rebuilds; the image URL is read from Const each time the row
     * binds, so a changed launcher bean shows on the next bind.
     */
    private val topModel = TopModel("") { model ->
        model.binding.ivTop.load(Const.getLauncherResBean()?.bannerIcon)
    }

    /**
     * Factory for section headers; type is passed to moreClick and mapped to the model name of the
     * click event.
     */
    private val titleModel = { data: String, type: Int ->
        TitleModel(data) { model ->
            model.binding.tv.text = model.data
            // The more link appears only while Const.isFinishAll() holds at bind time.
            model.binding.tvMore.visibility = if (Const.isFinishAll()) View.VISIBLE else View.GONE
            model.binding.tvMore.setOnClickListener {
                moreClick?.invoke(type)
                // Type 0 (tasks) falls to the else branch, so the event carries an empty model
                // name.
                val value = when (type) {
                    1 -> "gameModel"
                    2 -> "appModel"
                    else -> ""
                }
                VolcanoUtils.pageClick(
                    mapOf(
                        "clickType" to "moreRec",
                        "model" to value
                    )
                )
            }
        }
    }

    private var interstitialAd: TPInterstitial? = null
    /**
     * 0 while a load is pending, 1 after success, 2 after failure or close; showInterstitial stops
     * waiting once it is above 0.
     */
    private var interstitialAdStatus: Int = 0

    private fun loadInterstitial(adId: String) {
        // A status left from an earlier ad would end showInterstitial's polling before this load reports.
        interstitialAdStatus = 0
        // Success stores the ad object, which showInterstitial then checks with isReady before
        // showing it.
        AdManager.getInterstitialAd(requireActivity, adId, object : AdCallBack<TPInterstitial> {
            override fun onAdLoadSuccess(ad: AdObject<TPInterstitial>?) {
                interstitialAdStatus = 1
                interstitialAd = ad?.adObject
            }

            override fun onAdLoadFailed(error: String?) {
                interstitialAdStatus = 2
            }

            override fun onAdClose() {
                interstitialAdStatus = 2
            }
        })
    }

    /**
     * Waits at most 25 × 200 ms, about 5 seconds, for the load to settle; if no callback arrives
     * in that time nothing is shown.
     */
    private fun showInterstitial() {
        // Runs in lifecycleScope, so the wait is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            for (i in 0 until 25) {
                if (interstitialAdStatus > 0) {
                    // A settled status alone is not enough: the ad is shown only when the stored
                    // object reports isReady.
                    if (interstitialAd?.isReady == true) {
                        log("AdLoadUtil  ****** interstitialAd show")
                        interstitialAd?.showAd(activity, null)
                    }
                    break
                } else {
                    delay(200L)
                }
            }
        }
    }

    private var videoAd: TPReward? = null
    /**
     * 0 pending, 1 loaded, 2 load failed, 3 ad closed; showVideo reads it once it leaves 0 and
     * then resets it to 0.
     */
    private var videoAdStatus: Int = 0

    /**
     * Called on a task click right before showVideo. It also starts an interstitial load, which is
     * only loaded here and not shown. A loaded rewarded ad already cached, for example by
     * preloadAd, is used with no new request and no dialog; otherwise a loading dialog appears and
     * a new rewarded ad is requested.
     */
    private fun loadVideoAd() {
        loadInterstitial("ECD99D1F7F11315872EAAD8BC0459200")
        if (videoAd != null && videoAdStatus == 1) {
            return
        } else {
            // A status left from an earlier ad (closed or failed) would settle this click at once.
            videoAdStatus = 0
            val fastDialogFragment =
                MultiplexDialog.loadingDialog()
            fastDialogFragment.showNow(requireActivity.supportFragmentManager)
            // Dismiss the loading dialog after 30 seconds at the latest
            lifecycleScope.launch(Dispatchers.IO) {
                println("Start delay task")

                delay(30000)

                // dismiss must run on the main thread, hence the switch back from the IO
                // dispatcher.
                withContext(Dispatchers.Main) {
                    fastDialogFragment.dismiss()
                }
            }

            // The dialog closes as soon as a result arrives; a failure toasts task_fail and sets
            // status 2, which showVideo treats as nothing to do.
            AdManager.getVideoAd(requireActivity, "A3F6FA2E689696227F621C00A2A7197C", object : AdCallBack<TPReward> {
                override fun onAdLoadSuccess(ad: AdObject<TPReward>?) {
                    videoAdStatus = 1
                    fastDialogFragment.dismiss()
                    videoAd = ad?.adObject
                }

                override fun onAdLoadFailed(error: String?) {
                    fastDialogFragment.dismiss()
                    videoAdStatus = 2
                    toast(getString(R.string.task_fail))
                }

                // Close sets 3 and toasts task_over; a later click then sees a status other than 1
                // and requests a fresh ad.
                override fun onAdClose() {
                    videoAdStatus = 3
                    toast(getString(R.string.task_over))
                }
            })
        }
    }

    private fun preloadAd() {
        if (videoAd != null && videoAdStatus == 1) {
            return
        } else {
            AdManager.getVideoAd(requireActivity, "A3F6FA2E689696227F621C00A2A7197C", object : AdCallBack<TPReward> {
                override fun onAdLoadSuccess(ad: AdObject<TPReward>?) {
                    videoAdStatus = 1
                    videoAd = ad?.adObject
                    log("******** task video ad cache success")
                }

                override fun onAdLoadFailed(error: String?) {
                    videoAdStatus = 2
                    log("******** task video ad cache fail")
                }

                override fun onAdClose() {
                    videoAdStatus = 3
                    log("******** task video ad cache close")
                }
            })
        }
    }

    /**
     * Polls every 200 ms, at most 25 times, until videoAdStatus leaves 0, then acts once. With
     * status 1 and a ready ad it completes the task through TaskUtils, calls preloadAd and shows
     * the ad; with status 2 it only resets.
     */
    private fun showVideo(itemData: ItemData, position: Int) {
        lifecycleScope.launch {
            for (i in 0 until 25) {
                if (videoAdStatus != 0) {
                    if (videoAdStatus == 1) {
                        if (videoAd?.isReady == true) {
                            log("AdLoadUtil  ****** videoAd show")
                            TaskUtils.finishTask(itemData, HomeFragmentInvoker(this@HomeFragment, 0))
                            preloadAd()
                            videoAd?.showAd(activity, null)
                        }
                    } else if (videoAdStatus != 2) {
                        println("=11111111==========$videoAdStatus")
                        TaskUtils.finishTask(itemData, HomeFragmentInvoker(this@HomeFragment, 1))
                    }
                    // Reset so the next click waits for a new result instead of reusing this one.
                    videoAdStatus = 0
                    break
                } else {
                    delay(200L)
                }
            }
        }
    }

    override val inflate: (LayoutInflater) -> FragmentHomeBinding = FragmentHomeBinding::inflate

    /**
     * Runs on hide and show transitions. Each time the fragment becomes visible again it logs a
     * homePage event, then loads and waits for an interstitial.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            VolcanoUtils.pageShow(
                mapOf(
                    "showType" to "homePage",
                    "navigationVisibility" to navShow
                )
            )
            loadInterstitial("45E03FEB3E29D028CC494BD5AA1EED2E")
            // Started right after the load, whose status reset to 0 makes the poll wait for this
            // request's result.
            showInterstitial()
        }
        log("******** HomeFragment hidden = $hidden")
    }

    /**
     * Logs the first homePage event and attaches the adapter; the rows themselves come from
     * initPage.
     */
    override fun init() {
        VolcanoUtils.pageShow(
            mapOf(
                "showType" to "homePage",
                "navigationVisibility" to navShow
            )
        )
        binding.rv.adapter = adapter
    }

    override fun setListeners() {
        // Before refresh has run, the lists are null, so this gives only the banner (when shown)
        // and the section headers.
        initPage()
    }

    override fun onClick(v: View?) {
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the data store on every resume, so values saved elsewhere while the
        // fragment was paused appear.
        refresh()
    }

    /**
     * Reads the three stored JSON strings synchronously; with no current activity nothing is read
     * and the page is not rebuilt.
     */
    private fun refresh() {
        val taskKey = getPreferences("TaskJsonKey").any()
        val gameKey = getPreferences("GameJsonKey").any()
        val recommendKey = getPreferences("RecommendJsonKey").any()
        ActivityUtils.getCurrentActivity()?.let { activity ->
            with(DataStoreUtils) {
                val sync = activity.dataStore.sync
                taskList = parseHomeList(sync.get(taskKey.key))
                gameList = parseHomeList(sync.get(gameKey.key))
                recommendList = parseHomeList(sync.get(recommendKey.key))
            }
            initPage()
        }
    }

    /**
     * Null input or any Gson failure yields null, so a broken stored value empties that section
     * instead of crashing the page. JSON that parses to null also fails the cast below and is
     * caught, giving null.
     */
    private fun parseHomeList(json: String?): HomeList? {
        if (json == null) {
            return null
        }
        return try {
            val result: Any? = Gson().fromJson(json, object : TypeToken<HomeList>() {}.type)
            result as HomeList
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The order of the adds sets the on-screen order. The banner and a rewarded-ad preload happen
     * only while Const.isFinishAll() is false.
     */
    private fun initPage() {
        multipleModels.clear()
        if (!Const.isFinishAll()) {
            multipleModels.add(topModel)
            preloadAd()
        }

        initTask()
        initGame()
        initRecommend()
        with(BaseExtension) {
            binding.rv.cancelNextAnimation()
        }
        adapter.set(multipleModels)
    }

    /**
     * Does nothing without a loaded task list. Otherwise it first saves Const.isFinishAll() under
     * IsFinishAllKey, then adds the header and one TaskChildModel per task only while tasks
     * remain, and in every case ends with the finish-all card.
     */
    private fun initTask() {
        if (taskList?.list == null) {
            return
        }
        ActivityUtils.getCurrentActivity()?.let { activity ->
            with(DataStoreUtils) {
                activity.dataStore.sync.set(
                    getPreferences("IsFinishAllKey").boolean, Const.isFinishAll()
                )
            }
        }

        if (!Const.isFinishAll()) {
            // The title goes through string2ResId and then toString(), so a missing title yields
            // the text "null".
            val model = titleModel(taskList?.title?.let { LanguageUtils.string2ResId(it) }.toString(), 0)
            val list = taskList?.list.orEmpty().map {
                @Suppress("UNCHECKED_CAST")
                TaskChildModel(it, null, HomeFragmentModelInvoker(this, 0) as (BaseMultipleModel<ItemTaskChildBinding, ItemData>) -> Unit)
            }
            multipleModels.add(model)
            multipleModels.addAll(list)
        }

        @Suppress("UNCHECKED_CAST")
        val taskFinishAll = TaskFinishAllModel(
            Const.getLauncherResBean()?.originApkDownUrl.toString(),
            null,
            HomeFragmentModelInvoker(this, 1) as (BaseMultipleModel<ItemTaskFinishAllBinding, String>) -> Unit
        )
        multipleModels.add(taskFinishAll)
    }


    private fun initRecommend() {
        // Section type 2 ties this header's more link to recommendations.
        val model = titleModel(recommendList?.title?.let { LanguageUtils.string2ResId(it) }.toString(), 2)

        // Takes the first 3 items when all tasks are finished, otherwise 2; the stored list must
        // hold at least that many, or subList throws IndexOutOfBoundsException.
        val list = (recommendList?.list?.subList(0, if (Const.isFinishAll()) 3 else 2) ?: emptyList()).map {
            @Suppress("UNCHECKED_CAST")
            RecommendModel(it, null, HomeFragmentModelInvoker(this, 4) as (BaseMultipleModel<ItemRecommendChildBinding, ItemData>) -> Unit)
        }
        multipleModels.add(model)
        multipleModels.addAll(list)
    }

    /**
     * Built like initRecommend, with section type 1 and GameModel rows; it runs before
     * initRecommend, so games come first.
     */
    private fun initGame() {
        val model = titleModel(gameList?.title?.let { LanguageUtils.string2ResId(it) }.toString(), 1)

        val list = (gameList?.list?.subList(0, if (Const.isFinishAll()) 3 else 2) ?: emptyList()).map {
            @Suppress("UNCHECKED_CAST")
            GameModel(it, null, HomeFragmentModelInvoker(this, 2) as (BaseMultipleModel<ItemGameChildBinding, ItemData>) -> Unit)
        }
        multipleModels.add(model)
        multipleModels.addAll(list)
    }

    /**
     * The bodies behind the Java invokers and click listeners of this package.
     */
    companion object {

        @JvmStatic
        fun createAdapter(fragment: HomeFragment): Any = HomeAdapter(fragment.requireContext)

        @JvmStatic
        fun notifyAdapterAfterShow(fragment: HomeFragment): Any = fragment.adapter.notifyDataSetChanged()

        @JvmStatic
        fun notifyAdapterAfterClose(fragment: HomeFragment): Any = fragment.adapter.notifyDataSetChanged()

        /**
         * A task with taskStatus 0 shows iv and ivPlay, an icon found by name among the mipmap
         * resources and its localized subtitle; any other status hides both and shows task_finish.
         * The title and click listener are set in both branches, so a recycled row keeps nothing
         * from an earlier task.
         */
        @JvmStatic
        fun bindTaskModel(fragment: HomeFragment, taskModel: BaseMultipleModel<ItemTaskChildBinding, ItemData>): Any =
            with(fragment) {
                if (taskModel.data.taskStatus == 0) {
                    taskModel.binding.iv.visibility = View.VISIBLE
                    taskModel.binding.ivPlay.visibility = View.VISIBLE
                    // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws,
                    // so icon must name an existing mipmap.
                    val identifier = resources.getIdentifier(
                        taskModel.data.icon, "mipmap", taskModel.context.packageName
                    )
                    val drawable = resources.getDrawable(identifier)
                    taskModel.binding.iv.load(drawable)
                    taskModel.binding.tvSubTitle.text =
                        taskModel.data.subTitle?.let { subTitle -> LanguageUtils.string2ResId(subTitle) }
                } else {
                    taskModel.binding.iv.visibility = View.GONE
                    taskModel.binding.ivPlay.visibility = View.GONE
                    taskModel.binding.tvSubTitle.text = BaseExtension.getString(R.string.task_finish)
                }
                taskModel.binding.tvTitle.text = taskModel.data.title
                taskModel.binding.cl.setOnClickListener(HomeFragmentClickListener(fragment, 1, taskModel))
            }

        /**
         * loadVideoAd must run before showVideo so that a status reset to 0 makes the poll wait
         * for this request; a task with any status other than 0 only gets a toast.
         */
        @JvmStatic
        fun onTaskClick(taskModel: BaseMultipleModel<ItemTaskChildBinding, ItemData>, fragment: HomeFragment, view: View) =
            with(fragment) {
                with(ViewUtils) {
                    taskModel.binding.cl.delay()
                }
                if (taskModel.data.taskStatus == 0) {
                    loadVideoAd()
                    showVideo(taskModel.data, taskModel.position)
                } else {
                    toast(BaseExtension.getString(R.string.task_finish))
                }
            }

        /**
         * The card's data is the download URL. It reads isFinishAll again at bind time.
         */
        @JvmStatic
        fun bindTaskFinishModel(fragment: HomeFragment, model: BaseMultipleModel<ItemTaskFinishAllBinding, String>): Any {
            // When finished, rlFinish is shown and tvDownload hidden; otherwise the reverse, and
            // tvDownload then only toasts task_not_finish.
            if (Const.isFinishAll()) {
                model.binding.rlFinish.visibility = View.VISIBLE
                model.binding.tvDownload.visibility = View.GONE
            } else {
                model.binding.rlFinish.visibility = View.GONE
                model.binding.tvDownload.visibility = View.VISIBLE
            }
            model.binding.tvBt.setOnClickListener(HomeFragmentClickListener(fragment, 0, model))
            model.binding.tvDownload.setOnClickListener {
                toast(BaseExtension.getString(R.string.task_not_finish))
            }
            return Unit
        }

        /**
         * Logs a download click, then passes Const's originName (the text "null" when absent) and
         * the card's URL to TaskUtils.download along with model invoker 3.
         */
        @JvmStatic
        fun onTaskDownloadClick(model: BaseMultipleModel<ItemTaskFinishAllBinding, String>, fragment: HomeFragment, view: View) {
            with(ViewUtils) {
                model.binding.tvBt.delay()
            }
            VolcanoUtils.pageClick(
                mapOf(
                    "clickType" to "download",
                )
            )
            TaskUtils.download(
                Const.getLauncherResBean()?.originName.toString(),
                model.data,
                HomeFragmentModelInvoker(fragment, 3)
            )
        }

        /**
         * Updates the field, notifies the listener, then saves the value under
         * OriginIsDownLoadedKey; requireActivity must be a BaseActivity or the cast throws
         * ClassCastException.
         */
        @JvmStatic
        fun onOpenInstallChanged(fragment: HomeFragment, openInstall: Boolean): Any = with(fragment) {
            isOpenInstall = openInstall
            openInstallListener?.invoke(openInstall)
            val activity = requireActivity as BaseActivity<*>
            val key = getPreferences("OriginIsDownLoadedKey").boolean
            activity.dataStoreSync.set(key, openInstall)
            log("************ OriginIsDownLoadedKey = $openInstall")
        }

        /**
         * Fills a recommendation row: the icon is resolved by mipmap name and must exist, as in
         * bindTaskModel, and the texts are copied straight from the item.
         */
        @JvmStatic
        fun bindRecommendModel(fragment: Fragment, recommendModel: BaseMultipleModel<ItemRecommendChildBinding, ItemData>): Any =
            with(fragment) {
                recommendModel.binding.rl.visibility = View.VISIBLE
                val identifier = resources.getIdentifier(
                    recommendModel.data.icon, "mipmap", recommendModel.context.packageName
                )
                val drawable = resources.getDrawable(identifier)
                recommendModel.binding.iv.load(drawable)
                recommendModel.binding.tvTitle.text = recommendModel.data.title
                recommendModel.binding.tvSubTitle.text = recommendModel.data.subTitle
                recommendModel.binding.tvDesc.text = recommendModel.data.desc
                recommendModel.binding.cl.setOnClickListener(FragmentClickListener(recommendModel, 3))
            }

        /**
         * Turns the item into JSON with asJson and opens the detail screen with that string.
         */
        @JvmStatic
        fun onRecommendClick(recommendModel: BaseMultipleModel<ItemRecommendChildBinding, ItemData>, view: View) {
            with(ViewUtils) {
                recommendModel.binding.cl.delay()
            }
            SkipUtils.skipDetailActivity(with(BaseExtension) { recommendModel.data.asJson() })
        }

        /**
         * Same steps as bindRecommendModel for a game row, with FragmentClickListener index 2.
         */
        @JvmStatic
        fun bindGameModel(fragment: Fragment, gameModel: BaseMultipleModel<ItemGameChildBinding, ItemData>): Any =
            with(fragment) {
                gameModel.binding.rl.visibility = View.VISIBLE
                val identifier = resources.getIdentifier(
                    gameModel.data.icon, "mipmap", gameModel.context.packageName
                )
                val drawable = resources.getDrawable(identifier)
                gameModel.binding.iv.load(drawable)
                gameModel.binding.tvTitle.text = gameModel.data.title
                gameModel.binding.tvSubTitle.text = gameModel.data.subTitle
                gameModel.binding.tvDesc.text = gameModel.data.desc
                gameModel.binding.cl.setOnClickListener(FragmentClickListener(gameModel, 2))
            }

        /**
         * Passes the game item to the detail screen as JSON, like onRecommendClick.
         */
        @JvmStatic
        fun onGameClick(gameModel: BaseMultipleModel<ItemGameChildBinding, ItemData>, view: View) {
            with(ViewUtils) {
                gameModel.binding.cl.delay()
            }
            SkipUtils.skipDetailActivity(with(BaseExtension) { gameModel.data.asJson() })
        }
    }

}
