// Stand-in for the com.shulin.tools utility library (not served by any registry): only the members this app calls.
package com.shulin.tools.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** One row of a [MultipleAdapter]: rows of one [viewType] share a layout. */
abstract class BaseMultipleModel<VB : ViewBinding, T>(val data: T, val tag: String? = null) {
    abstract val viewType: Int
    lateinit var adapter: MultipleAdapter
    lateinit var binding: VB
    lateinit var context: Context
    var position = 0
    var isChecked = false

    abstract fun onBind()

    abstract fun onBindViewBinding(view: View): VB

    abstract fun onInflateViewBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup): VB

    internal fun bind(adapter: MultipleAdapter, view: View, position: Int, isChecked: Boolean) {
        this.adapter = adapter
        binding = onBindViewBinding(view)
        context = view.context
        this.position = position
        this.isChecked = isChecked
        onBind()
    }
}

/** A row whose binding is inflated through VB's generated static inflate and bound by [block]. */
inline fun <reified VB : ViewBinding, reified T : Any> adapterModel(
    data: T,
    noinline block: BaseMultipleModel<VB, T>.() -> Unit
): BaseMultipleModel<VB, T> = object : BaseMultipleModel<VB, T>(data) {
    override val viewType = (VB::class.java.name + "&" + T::class.java.name).hashCode()

    override fun onBind() = block()

    override fun onBindViewBinding(view: View) =
        VB::class.java.getDeclaredMethod("bind", View::class.java).invoke(null, view) as VB

    override fun onInflateViewBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup) =
        VB::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, layoutInflater, viewGroup, false) as VB
}
