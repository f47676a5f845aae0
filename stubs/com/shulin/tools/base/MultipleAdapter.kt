// Stand-in for the com.shulin.tools utility library (not served by any registry): only the members this app calls.
package com.shulin.tools.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Bind blocks registered by "binding class&data class" key; models read them when they have none. */
class Binder(val block: Any)

/** A RecyclerView adapter for rows of several [BaseMultipleModel] types, with one checked position. */
open class MultipleAdapter(val context: Context) : RecyclerView.Adapter<MultipleAdapter.Holder>() {
    val binders = HashMap<String, Binder>()
    private val models = mutableListOf<BaseMultipleModel<*, *>>()
    private var checked = -1

    fun set(list: List<BaseMultipleModel<*, *>>) {
        models.clear()
        models.addAll(list)
        notifyDataSetChanged()
    }

    fun check(position: Int) {
        checked = position
        notifyDataSetChanged()
    }

    override fun getItemCount() = models.size

    override fun getItemViewType(position: Int) = models[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(models.first { it.viewType == viewType }.onInflateViewBinding(LayoutInflater.from(context), parent).root)

    override fun onBindViewHolder(holder: Holder, position: Int) =
        models[position].bind(this, holder.itemView, position, position == checked)

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}

fun adapter(context: Context, block: MultipleAdapter.() -> Unit) = MultipleAdapter(context).apply(block)
