package videodownloader.download.allhd.video.mvi.view.fragment

import android.view.View
import com.shulin.tools.base.BaseMultipleModel
import com.shulin.tools.base.MultipleAdapter
import com.shulin.tools.base.adapter
import videodownloader.download.allhd.video.databinding.ItemGameChildBinding
import videodownloader.download.allhd.video.mvi.view.bean.HomeList
import videodownloader.download.allhd.video.mvi.view.bean.ItemData

/**
 * The game tab: every game.
 */
class GameFragment : TabFragment("gamePage") {

    @Suppress("UNCHECKED_CAST")
    override val adapter by lazy(FragmentInvoker(this, 1) as () -> MultipleAdapter)
    private var gameList: HomeList? = null

    fun setGameList(gameList: HomeList) {
        this.gameList = gameList
    }

    @Suppress("UNCHECKED_CAST")
    override fun models() = gameList?.list.orEmpty().map {
        GameModel(it, null, FragmentModelInvoker(this, 1) as (BaseMultipleModel<ItemGameChildBinding, ItemData>) -> Unit)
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
