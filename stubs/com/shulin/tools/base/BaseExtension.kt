// Stand-in for the com.shulin.tools utility library (not served by any registry): only the members this app calls.
package com.shulin.tools.base

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.shulin.tools.utils.ActivityUtils

object BaseExtension {
    fun getString(id: Int): String = ActivityUtils.application.getString(id)

    fun getColor(id: Int) = ContextCompat.getColor(ActivityUtils.application, id)

    val Int.string: String
        @JvmName("intString") get() = getString(this)

    /** Ends the running item animations, so the next change is drawn at once. */
    fun RecyclerView.cancelNextAnimation() {
        itemAnimator?.endAnimations()
    }

    fun Any.asJson(): String = Gson().toJson(this)
}
