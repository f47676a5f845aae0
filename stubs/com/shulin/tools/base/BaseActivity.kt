// Stand-in for the com.shulin.tools utility library (not served by any registry): only the members this app calls.
package com.shulin.tools.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.shulin.tools.event.BaseEvent
import com.shulin.tools.utils.DataStoreUtils.dataStore
import com.shulin.tools.utils.DataStoreUtils.sync

/** Inflates [inflate], sets it as content, then runs [init] and [setListeners]. */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), View.OnClickListener {
    abstract val inflate: (LayoutInflater) -> VB
    lateinit var binding: VB
    val activity get() = this
    val dataStoreSync get() = dataStore.sync

    abstract fun init()

    abstract fun setListeners()

    open fun onEvent(event: BaseEvent<Any>) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        init()
        setListeners()
    }
}
