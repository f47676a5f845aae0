// Stand-in for the com.shulin.tools utility library (not served by any registry): only the members this app calls.
package com.shulin.tools.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Adds each fragment to the container once, then shows the chosen one and hides the rest. */
class FragmentUtils(private val fm: FragmentManager, private val fragments: List<Fragment>, private val containerId: Int) {
    fun switchFragment(index: Int) {
        val transaction = fm.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (!fragment.isAdded) transaction.add(containerId, fragment)
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNow()
    }
}
