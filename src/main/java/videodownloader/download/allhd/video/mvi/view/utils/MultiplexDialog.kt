/*
 * Builds a centered loading dialog with no window animation that ignores taps outside and is set
 * non-cancelable, so the calling code must close it.
 */
package videodownloader.download.allhd.video.mvi.view.utils

import android.view.Gravity

import com.shulin.tools.base.FastDialogFragment
import com.shulin.tools.base.dialog

import videodownloader.download.allhd.video.R
import videodownloader.download.allhd.video.databinding.DialogLoadingBinding

object MultiplexDialog {

    fun loadingDialog(): FastDialogFragment<DialogLoadingBinding> = dialog(DialogLoadingBinding::inflate).apply {
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_null)
        setCanceledOnTouchOutside(false)
        setDialogCancelable(false)
    }

}
