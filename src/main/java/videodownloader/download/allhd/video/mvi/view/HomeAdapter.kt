package videodownloader.download.allhd.video.mvi.view

import android.content.Context
import com.shulin.tools.base.MultipleAdapter

class HomeAdapter(context: Context) : MultipleAdapter(context)
