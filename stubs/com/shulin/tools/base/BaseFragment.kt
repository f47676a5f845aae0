// Stand-in for the com.shulin.tools utility library (not served by any registry): only the members this app calls.
package com.shulin.tools.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

/** Inflates [inflate] as the fragment's view, then runs [init] and [setListeners]. */
abstract class BaseFragment<VB : ViewBinding> : Fragment(), View.OnClickListener {
    abstract val inflate: (LayoutInflater) -> VB
    lateinit var binding: VB
    val requireContext: Context get() = requireContext()
    val requireActivity: FragmentActivity get() = requireActivity()

    abstract fun init()

    abstract fun setListeners()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setListeners()
    }
}
