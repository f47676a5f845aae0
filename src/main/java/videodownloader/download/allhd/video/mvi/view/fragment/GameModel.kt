/*
 * Turns one ItemData into a game row for the multi-type list, backed by ItemGameChildBinding.
 * onBind chooses a bind block in priority order: the block given to the constructor, then the
 * block the adapter keeps in binders under "binding class name&data class name", then an empty
 * lambda, and runs it on this model. Both ViewBinding hooks reach the generated static bind and
 * inflate methods by reflection.
 */
package videodownloader.download.allhd.video.mvi.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.shulin.tools.base.BaseMultipleModel
import videodownloader.download.allhd.video.databinding.ItemGameChildBinding
import videodownloader.download.allhd.video.mvi.view.bean.ItemData

class GameModel(
    data: ItemData,
    tag: String? = null,
    private val onBindBlock: ((BaseMultipleModel<ItemGameChildBinding, ItemData>) -> Unit)? = null
) : BaseMultipleModel<ItemGameChildBinding, ItemData>(data, tag) {
    // View type derived from the binding and data class names
    override val viewType: Int = (ItemGameChildBinding::class.java.name + "&" + ItemData::class.java.name).hashCode()
    override fun onBind() {
        // Same string the viewType hash is taken from, so binder lookup and view type stay tied to
        // one name pair.
        val key = ItemGameChildBinding::class.java.name + "&" + ItemData::class.java.name
        @Suppress("UNCHECKED_CAST")
        val binderBlock = adapter.binders[key]?.block as ((BaseMultipleModel<ItemGameChildBinding, ItemData>) -> Unit)?
        val block: (BaseMultipleModel<ItemGameChildBinding, ItemData>) -> Unit = onBindBlock ?: binderBlock ?: {}
        block.invoke(this)
    }
    override fun onBindViewBinding(view: View): ItemGameChildBinding {
        return ItemGameChildBinding::class.java.getDeclaredMethod("bind", View::class.java)
            .invoke(null, view) as ItemGameChildBinding
    }

    override fun onInflateViewBinding(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup
    ): ItemGameChildBinding {
        return ItemGameChildBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, layoutInflater, viewGroup, false) as ItemGameChildBinding
    }
}
