// Stand-in for the com.shulin.tools utility library (not served by any registry): only the members this app calls.
package com.shulin.tools.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/** A dialog showing one binding, with its window settings applied when it starts. */
class FastDialogFragment<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) : DialogFragment() {
    private var gravity = Gravity.CENTER
    private var windowAnimations = 0
    private var canceledOnTouchOutside = true

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setWindowAnimations(resId: Int) {
        windowAnimations = resId
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        canceledOnTouchOutside = cancel
    }

    fun setDialogCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    fun showNow(manager: FragmentManager) = showNow(manager, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflate(inflater).root

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog?.window?.setGravity(gravity)
        dialog?.window?.setWindowAnimations(windowAnimations)
    }
}

fun <VB : ViewBinding> dialog(inflate: (LayoutInflater) -> VB) = FastDialogFragment(inflate)
