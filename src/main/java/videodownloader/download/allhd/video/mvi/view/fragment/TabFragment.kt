package videodownloader.download.allhd.video.mvi.view.fragment

import android.view.LayoutInflater
import android.view.View
import com.shulin.tools.base.BaseFragment
import com.shulin.tools.base.BaseMultipleModel
import com.shulin.tools.base.MultipleAdapter
import videodownloader.download.allhd.video.databinding.FragmentHomeBinding
import videodownloader.download.allhd.video.mvi.view.utils.VolcanoUtils

/**
 * A bottom navigation tab listing a whole list in the rows of the home page.
 */
abstract class TabFragment(private val showType: String) : BaseFragment<FragmentHomeBinding>() {
    override val inflate: (LayoutInflater) -> FragmentHomeBinding = FragmentHomeBinding::inflate
    abstract val adapter: MultipleAdapter
    private var navigationVisibility = "false"

    abstract fun models(): List<BaseMultipleModel<*, *>>

    fun setNavShow(navShow: String) {
        navigationVisibility = navShow
    }

    override fun init() {
        binding.rv.adapter = adapter
    }

    override fun setListeners() {
        adapter.set(models())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            VolcanoUtils.pageShow(mapOf("showType" to showType, "navigationVisibility" to navigationVisibility))
        }
    }

    override fun onClick(v: View?) {
    }
}
