package videodownloader.download.allhd.video.mvi.view.activity

import android.view.LayoutInflater
import android.view.View
import coil.load
import com.google.gson.Gson
import com.shulin.tools.base.BaseActivity
import videodownloader.download.allhd.video.databinding.ActivityDetailBinding
import videodownloader.download.allhd.video.mvi.view.bean.ItemData
import videodownloader.download.allhd.video.mvi.view.utils.VolcanoUtils

/**
 * Shows one game or app: icon, title, subtitle and its description, collapsed when long; a tap on
 * the collapsed text shows it whole, a second tap collapses it again.
 */
class DetailActivity : BaseActivity<ActivityDetailBinding>() {

    override val inflate: (LayoutInflater) -> ActivityDetailBinding
        get() = ActivityDetailBinding::inflate

    override fun init() {
        VolcanoUtils.pageShow("showType", "DetailActivity")
        val item = Gson().fromJson(intent.getStringExtra(ITEM), ItemData::class.java)
        binding.iv.load(resources.getIdentifier(item.icon, "mipmap", packageName))
        binding.tvTitle.text = item.title
        binding.tvSubTitle.text = item.subTitle
        binding.tvDesc.setContent(item.desc.orEmpty())
        binding.tvDesc.onMoreClick = { binding.tvDesc.text = item.desc }
    }

    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }

    companion object {
        const val ITEM = "item"
    }
}
