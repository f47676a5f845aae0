package videodownloader.download.allhd.video.mvi.view.fragment

import android.view.View
import com.shulin.tools.base.BaseMultipleModel
import com.shulin.tools.base.MultipleAdapter
import com.shulin.tools.base.adapter
import videodownloader.download.allhd.video.databinding.ItemRecommendChildBinding
import videodownloader.download.allhd.video.mvi.view.bean.HomeList
import videodownloader.download.allhd.video.mvi.view.bean.ItemData

/**
 * The app tab: every recommended app.
 */
class AppFragment : TabFragment("appPage") {

    @Suppress("UNCHECKED_CAST")
    override val adapter by lazy(FragmentInvoker(this, 0) as () -> MultipleAdapter)
    private var recommendList: HomeList? = null

    fun setRecommendList(recommendList: HomeList) {
        this.recommendList = recommendList
    }

    @Suppress("UNCHECKED_CAST")
    override fun models() = recommendList?.list.orEmpty().map {
        RecommendModel(it, null, FragmentModelInvoker(this, 0) as (BaseMultipleModel<ItemRecommendChildBinding, ItemData>) -> Unit)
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
