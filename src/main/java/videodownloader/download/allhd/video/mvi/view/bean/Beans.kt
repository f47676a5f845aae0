package videodownloader.download.allhd.video.mvi.view.bean

import com.shulin.tools.utils.ActivityUtils
import videodownloader.download.allhd.video.mvi.view.utils.AssetUtils

/**
 * The bundled lists, read from assets/Data.json.
 */
object Data {
    val json: String
        get() = AssetUtils.file2String(ActivityUtils.application, "Data.json")
}

data class DataJson(val taskList: HomeList?, val gameList: HomeList?, val recommendList: HomeList?)

/**
 * [title] is the name of a string resource.
 */
data class HomeList(val title: String?, val type: String?, val list: List<ItemData>?)

/**
 * [icon] is the name of a mipmap; [taskStatus] is 0 while open and 1 once done.
 */
data class ItemData(
    val icon: String?,
    val title: String?,
    val subTitle: String?,
    val desc: String?,
    var taskStatus: Int = 0
)

data class NavigationBean(val defaultResIds: Int, val defaultSelectIds: Int, val defaultText: String)

data class LauncherResBean(val bannerIcon: Int, val originApkDownUrl: String, val originName: String, val logoIcon: Int)
