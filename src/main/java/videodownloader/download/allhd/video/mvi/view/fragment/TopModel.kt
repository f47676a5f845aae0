/*
 * Banner row on ItemTopBinding with a String as data. onBind prefers the constructor block, then
 * the adapter binder registered under the ItemTopBinding and String class names, then an empty
 * lambda; HomeFragment supplies a block that loads the banner image. The binding is produced by
 * reflectively invoking its static inflate or bind.
 */
package videodownloader.download.allhd.video.mvi.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.shulin.tools.base.BaseMultipleModel
import videodownloader.download.allhd.video.databinding.ItemTopBinding

class TopModel(
    data: String,
    tag: String? = null,
    private val onBindBlock: ((BaseMultipleModel<ItemTopBinding, String>) -> Unit)? = null
) : BaseMultipleModel<ItemTopBinding, String>(data, tag) {
    // View type derived from the binding and data class names
    override val viewType: Int = (ItemTopBinding::class.java.name + "&" + String::class.java.name).hashCode()
    override fun onBind() {
        // Kept identical to the string hashed for viewType, so binder lookup and view type refer
        // to the same row kind.
        val key = ItemTopBinding::class.java.name + "&" + String::class.java.name
        @Suppress("UNCHECKED_CAST")
        val binderBlock = adapter.binders[key]?.block as ((BaseMultipleModel<ItemTopBinding, String>) -> Unit)?
        val block: (BaseMultipleModel<ItemTopBinding, String>) -> Unit = onBindBlock ?: binderBlock ?: {}
        block.invoke(this)
    }
    override fun onBindViewBinding(view: View): ItemTopBinding {
        return ItemTopBinding::class.java.getDeclaredMethod("bind", View::class.java)
            .invoke(null, view) as ItemTopBinding
    }

    override fun onInflateViewBinding(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup
    ): ItemTopBinding {
        return ItemTopBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, layoutInflater, viewGroup, false) as ItemTopBinding
    }
}
