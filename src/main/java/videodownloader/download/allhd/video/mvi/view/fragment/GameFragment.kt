package videodownloader.download.allhd.video.mvi.view.fragment

import android.view.LayoutInflater
import android.view.View
import com.shulin.tools.base.BaseFragment
import com.shulin.tools.base.BaseMultipleModel
import com.shulin.tools.base.MultipleAdapter
import com.shulin.tools.base.adapter
import videodownloader.download.allhd.video.databinding.FragmentHomeBinding
import videodownloader.download.allhd.video.databinding.ItemGameChildBinding
import videodownloader.download.allhd.video.mvi.view.bean.HomeList
import videodownloader.download.allhd.video.mvi.view.bean.ItemData
import videodownloader.download.allhd.video.mvi.view.utils.VolcanoUtils

/**
 * The game tab: every game, in the rows of the home page.
 */
class GameFragment : BaseFragment<FragmentHomeBinding>() {
    override val inflate: (LayoutInflater) -> FragmentHomeBinding = FragmentHomeBinding::inflate

    @Suppress("UNCHECKED_CAST")
    private val adapter by lazy(FragmentInvoker(this, 1) as () -> MultipleAdapter)
    private var gameList: HomeList? = null
    private var navigationVisibility = "false"

    fun setGameList(gameList: HomeList) {
        this.gameList = gameList
    }

    fun setNavShow(navShow: String) {
        navigationVisibility = navShow
    }

    override fun init() {
        binding.rv.adapter = adapter
    }

    override fun setListeners() {
        adapter.set(gameList?.list.orEmpty().map {
            @Suppress("UNCHECKED_CAST")
            GameModel(it, null, FragmentModelInvoker(this, 1) as (BaseMultipleModel<ItemGameChildBinding, ItemData>) -> Unit)
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            VolcanoUtils.pageShow(mapOf("showType" to "gamePage", "navigationVisibility" to navigationVisibility))
        }
    }

    override fun onClick(v: View?) {
    }

    companion object {

        @JvmStatic
        fun createAdapter(fragment: GameFragment): Any = adapter(fragment.requireContext) {}

        /**
         * A home page game row, whose click goes through this tab.
         */
        @JvmStatic
        fun bindGameModel(fragment: GameFragment, gameModel: BaseMultipleModel<ItemGameChildBinding, ItemData>): Any {
            HomeFragment.bindGameModel(fragment, gameModel)
            gameModel.binding.cl.setOnClickListener(FragmentClickListener(gameModel, 1))
            return Unit
        }

        @JvmStatic
        fun onGameClick(gameModel: BaseMultipleModel<ItemGameChildBinding, ItemData>, view: View) =
            HomeFragment.onGameClick(gameModel, view)
    }
}
