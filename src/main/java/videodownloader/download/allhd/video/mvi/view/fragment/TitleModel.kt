/*
 * Section header row that holds its text as a String in ItemTitleBinding. Its onBind runs the
 * block given at construction, or failing that the adapter's binder stored under the
 * ItemTitleBinding and String class names, or else nothing. HomeFragment builds one per section,
 * with a block that sets the text and the more link.
 */
package videodownloader.download.allhd.video.mvi.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.shulin.tools.base.BaseMultipleModel
import videodownloader.download.allhd.video.databinding.ItemTitleBinding

class TitleModel(
    data: String,
    tag: String? = null,
    private val onBindBlock: ((BaseMultipleModel<ItemTitleBinding, String>) -> Unit)? = null
) : BaseMultipleModel<ItemTitleBinding, String>(data, tag) {
    // View type derived from the binding and data class names
    override val viewType: Int = (ItemTitleBinding::class.java.name + "&" + String::class.java.name).hashCode()
    override fun onBind() {
        // The lookup key is the same joined name pair whose hash serves as viewType, so one
        // registration covers every header.
        val key = ItemTitleBinding::class.java.name + "&" + String::class.java.name
        @Suppress("UNCHECKED_CAST")
        val binderBlock = adapter.binders[key]?.block as ((BaseMultipleModel<ItemTitleBinding, String>) -> Unit)?
        val block: (BaseMultipleModel<ItemTitleBinding, String>) -> Unit = onBindBlock ?: binderBlock ?: {}
        block.invoke(this)
    }
    override fun onBindViewBinding(view: View): ItemTitleBinding {
        return ItemTitleBinding::class.java.getDeclaredMethod("bind", View::class.java)
            .invoke(null, view) as ItemTitleBinding
    }

    override fun onInflateViewBinding(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup
    ): ItemTitleBinding {
        return ItemTitleBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, layoutInflater, viewGroup, false) as ItemTitleBinding
    }
}
