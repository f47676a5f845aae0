/*
 * Wraps one task ItemData as an ItemTaskChildBinding row. onBind uses the constructor block when
 * given, else the adapter's binders entry keyed by the binding and ItemData class names, else the
 * shared TaskChildDefaultBlock. The binding is created or attached through the generated static
 * inflate and bind methods, called by reflection.
 */
package videodownloader.download.allhd.video.mvi.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.shulin.tools.base.BaseMultipleModel
import videodownloader.download.allhd.video.databinding.ItemTaskChildBinding
import videodownloader.download.allhd.video.mvi.view.bean.ItemData

class TaskChildModel(
    data: ItemData,
    tag: String? = null,
    private val onBindBlock: ((BaseMultipleModel<ItemTaskChildBinding, ItemData>) -> Unit)? = null
) : BaseMultipleModel<ItemTaskChildBinding, ItemData>(data, tag) {
    /**
     * A fixed literal here, while the title, top, game and recommendation rows compute theirs from
     * a hash of their class-name key.
     */
    override val viewType: Int = -1954391136
    override fun onBind() {
        val key = ItemTaskChildBinding::class.java.name + "&" + ItemData::class.java.name
        @Suppress("UNCHECKED_CAST")
        val binderBlock = adapter.binders[key]?.block as ((BaseMultipleModel<ItemTaskChildBinding, ItemData>) -> Unit)?
        val block = onBindBlock ?: binderBlock ?: TaskChildDefaultBlock
        block.invoke(this)
    }
    override fun onBindViewBinding(view: View): ItemTaskChildBinding {
        return ItemTaskChildBinding::class.java.getDeclaredMethod("bind", View::class.java)
            .invoke(null, view) as ItemTaskChildBinding
    }

    override fun onInflateViewBinding(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup
    ): ItemTaskChildBinding {
        return ItemTaskChildBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, layoutInflater, viewGroup, false) as ItemTaskChildBinding
    }
}
