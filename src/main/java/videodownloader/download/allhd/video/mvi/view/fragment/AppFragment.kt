package videodownloader.download.allhd.video.mvi.view.fragment

import android.view.LayoutInflater
import android.view.View
import com.shulin.tools.base.BaseFragment
import com.shulin.tools.base.BaseMultipleModel
import com.shulin.tools.base.MultipleAdapter
import com.shulin.tools.base.adapter
import videodownloader.download.allhd.video.databinding.FragmentHomeBinding
import videodownloader.download.allhd.video.databinding.ItemRecommendChildBinding
import videodownloader.download.allhd.video.mvi.view.bean.HomeList
import videodownloader.download.allhd.video.mvi.view.bean.ItemData
import videodownloader.download.allhd.video.mvi.view.utils.VolcanoUtils

/**
 * The app tab: every recommended app, in the rows of the home page.
 */
class AppFragment : BaseFragment<FragmentHomeBinding>() {
    override val inflate: (LayoutInflater) -> FragmentHomeBinding = FragmentHomeBinding::inflate

    @Suppress("UNCHECKED_CAST")
    private val adapter by lazy(FragmentInvoker(this, 0) as () -> MultipleAdapter)
    private var recommendList: HomeList? = null
    private var navigationVisibility = "false"

    fun setRecommendList(recommendList: HomeList) {
        this.recommendList = recommendList
    }

    fun setNavShow(navShow: String) {
        navigationVisibility = navShow
    }

    override fun init() {
        binding.rv.adapter = adapter
    }

    override fun setListeners() {
        adapter.set(recommendList?.list.orEmpty().map {
            @Suppress("UNCHECKED_CAST")
            RecommendModel(it, null, FragmentModelInvoker(this, 0) as (BaseMultipleModel<ItemRecommendChildBinding, ItemData>) -> Unit)
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            VolcanoUtils.pageShow(mapOf("showType" to "appPage", "navigationVisibility" to navigationVisibility))
        }
    }

    override fun onClick(v: View?) {
    }

    companion object {

        @JvmStatic
        fun createAdapter(fragment: AppFragment): Any = adapter(fragment.requireContext) {}

        /**
         * A home page recommendation row, whose click goes through this tab.
         */
        @JvmStatic
        fun bindAppModel(fragment: AppFragment, recommendModel: BaseMultipleModel<ItemRecommendChildBinding, ItemData>): Any {
            HomeFragment.bindRecommendModel(fragment, recommendModel)
            recommendModel.binding.cl.setOnClickListener(FragmentClickListener(recommendModel, 0))
            return Unit
        }

        @JvmStatic
        fun onAppClick(recommendModel: BaseMultipleModel<ItemRecommendChildBinding, ItemData>, view: View) =
            HomeFragment.onRecommendClick(recommendModel, view)
    }
}
