/*
 * Empty bind block used by TaskChildModel as its last fallback, so a row with no other block still
 * binds without effect.
 */
package videodownloader.download.allhd.video.mvi.view.fragment

import com.shulin.tools.base.BaseMultipleModel
import videodownloader.download.allhd.video.databinding.ItemTaskChildBinding
import videodownloader.download.allhd.video.mvi.view.bean.ItemData

val TaskChildDefaultBlock = object : Function1<BaseMultipleModel<ItemTaskChildBinding, ItemData>, Unit> {
    override fun invoke(model: BaseMultipleModel<ItemTaskChildBinding, ItemData>) {
    }
}
