package videodownloader.download.allhd.video.mvi.view.utils

import com.shulin.tools.utils.ActivityUtils

object LanguageUtils {

    /**
     * The string resource named [name], or the name itself when there is none.
     */
    fun string2ResId(name: String): String {
        val context = ActivityUtils.application
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) name else context.getString(id)
    }
}
