/*
 * Records page-show and page-click events in AppLog, turning each string map into the JSONObject
 * sent with the event.
 */
package videodownloader.download.allhd.video.mvi.view.utils

import com.bytedance.applog.AppLog
import org.json.JSONObject

/**
 * Records page shows and clicks through AppLog.
 */
object VolcanoUtils {

    fun pageShow(key: String, value: String) = pageShow(mapOf(key to value))

    fun pageShow(map: Map<String, String>) = AppLog.onEvent("pageShow", JSONObject(map))

    fun pageClick(map: Map<String, String>) = AppLog.onEvent("pageClick", JSONObject(map))
}
