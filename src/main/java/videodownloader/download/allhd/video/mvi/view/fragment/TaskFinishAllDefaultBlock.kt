/*
 * No-op bind block that TaskFinishAllModel runs when it has neither a constructor block nor an
 * adapter binder.
 */
package videodownloader.download.allhd.video.mvi.view.fragment

import com.shulin.tools.base.BaseMultipleModel
import videodownloader.download.allhd.video.databinding.ItemTaskFinishAllBinding

val TaskFinishAllDefaultBlock = object : Function1<BaseMultipleModel<ItemTaskFinishAllBinding, String>, Unit> {
    override fun invoke(model: BaseMultipleModel<ItemTaskFinishAllBinding, String>) {
    }
}
