/*
 * Wraps a plain String as an ItemTaskFinishAllBinding row; HomeFragment passes a download URL as
 * that data. The bind block comes from the constructor, else from the adapter's binders under the
 * binding and String class names, else TaskFinishAllDefaultBlock. The binding itself is made by
 * reflective calls to the generated inflate and bind.
 */
package videodownloader.download.allhd.video.mvi.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.shulin.tools.base.BaseMultipleModel
import videodownloader.download.allhd.video.databinding.ItemTaskFinishAllBinding

class TaskFinishAllModel(
    data: String,
    tag: String? = null,
    private val onBindBlock: ((BaseMultipleModel<ItemTaskFinishAllBinding, String>) -> Unit)? = null
) : BaseMultipleModel<ItemTaskFinishAllBinding, String>(data, tag) {
    /**
     * Set as a literal rather than hashed from the binders key like the title and top rows.
     */
    override val viewType: Int = 56684782
    override fun onBind() {
        val key = ItemTaskFinishAllBinding::class.java.name + "&" + String::class.java.name
        @Suppress("UNCHECKED_CAST")
        val binderBlock = adapter.binders[key]?.block as ((BaseMultipleModel<ItemTaskFinishAllBinding, String>) -> Unit)?
        val block = onBindBlock ?: binderBlock ?: TaskFinishAllDefaultBlock
        block.invoke(this)
    }
    override fun onBindViewBinding(view: View): ItemTaskFinishAllBinding {
        return ItemTaskFinishAllBinding::class.java.getDeclaredMethod("bind", View::class.java)
            .invoke(null, view) as ItemTaskFinishAllBinding
    }

    override fun onInflateViewBinding(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup
    ): ItemTaskFinishAllBinding {
        return ItemTaskFinishAllBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, layoutInflater, viewGroup, false) as ItemTaskFinishAllBinding
    }
}
