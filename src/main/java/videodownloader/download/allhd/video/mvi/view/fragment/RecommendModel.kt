/*
 * Recommendation counterpart of the game row: it wraps an ItemData in ItemRecommendChildBinding
 * and resolves its bind block as constructor block, then the adapter's binders entry for the
 * binding and ItemData class names, then a no-op. Layout creation and rebinding to an existing
 * view both go through the binding class's static inflate and bind methods, found by reflection on
 * each call.
 */
package videodownloader.download.allhd.video.mvi.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.shulin.tools.base.BaseMultipleModel
import videodownloader.download.allhd.video.databinding.ItemRecommendChildBinding
import videodownloader.download.allhd.video.mvi.view.bean.ItemData

class RecommendModel(
    data: ItemData,
    tag: String? = null,
    private val onBindBlock: ((BaseMultipleModel<ItemRecommendChildBinding, ItemData>) -> Unit)? = null
) : BaseMultipleModel<ItemRecommendChildBinding, ItemData>(data, tag) {
    // View type derived from the binding and data class names
    override val viewType: Int = (ItemRecommendChildBinding::class.java.name + "&" + ItemData::class.java.name).hashCode()
    override fun onBind() {
        val key = ItemRecommendChildBinding::class.java.name + "&" + ItemData::class.java.name
        @Suppress("UNCHECKED_CAST")
        val binderBlock = adapter.binders[key]?.block as ((BaseMultipleModel<ItemRecommendChildBinding, ItemData>) -> Unit)?
        val block: (BaseMultipleModel<ItemRecommendChildBinding, ItemData>) -> Unit = onBindBlock ?: binderBlock ?: {}
        block.invoke(this)
    }
    override fun onBindViewBinding(view: View): ItemRecommendChildBinding {
        return ItemRecommendChildBinding::class.java.getDeclaredMethod("bind", View::class.java)
            .invoke(null, view) as ItemRecommendChildBinding
    }

    override fun onInflateViewBinding(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup
    ): ItemRecommendChildBinding {
        // The third argument false keeps inflate from attaching the row to viewGroup; attaching is
        // left to the caller.
        return ItemRecommendChildBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, layoutInflater, viewGroup, false) as ItemRecommendChildBinding
    }
}
