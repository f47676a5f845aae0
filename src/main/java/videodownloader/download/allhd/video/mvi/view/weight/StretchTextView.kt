/*
 * Shows text cut to max lines, ending the last kept line with an ellipsis and either a colored
 * suffix word or a small image. setContent shows the raw text in full. When the layout then has
 * more lines than max, a pre-draw listener rebuilds the text so that the last kept line fits the
 * width with that ending. After a cut, the first click calls onMoreClick and a second click
 * restores the cut text.
 */
package videodownloader.download.allhd.video.mvi.view.weight

import android.content.Context
import android.graphics.Paint
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.shulin.tools.base.BaseExtension.string

import videodownloader.download.allhd.video.R

class StretchTextView : AppCompatTextView, View.OnClickListener {

    //最大行数
    var max = 3
    //后缀文字
    var suffix: String? = null

    // 后缀插图
    var suffixImage = 0

    //后缀颜色
    var suffixColor = R.color._24D5D1


   /**
    * Runs when a click on a cut view switches it to the stretched state; the click leaves the text
    * unchanged.
    */
   var onMoreClick : (()->Unit)?=null

    private var spannableText: SpannableString? = null
    private var paint: Paint? = null
    private var rawText: String? = null
    /**
     * isPreDraw turns true once a cut has been applied; while isStretch is true, the pre-draw
     * listener does not cut again.
     */
    private var isPreDraw = false
    private var isStretch = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }



    /**
     * Drops one trailing character per call until the paint measures no wider than etWidth, or
     * nothing is left when etWidth is negative.
     */
    private fun cut(str: String, etWidth: Float): String {
        return if (str.isNotEmpty() && (paint?.measureText(str) ?: 0f) > etWidth) {
            cut(str.substring(0, str.length - 1), etWidth)
        } else {
            str
        }
    }

    private fun init() {
        max = 3
        suffix = R.string.more.string
        suffixColor = R.color._24D5D1
        paint = Paint().apply {
            textSize = this@StretchTextView.textSize
        }
        viewTreeObserver.addOnPreDrawListener(::stretchOnPreDraw)
        setOnClickListener(this)
    }

    private fun stretchOnPreDraw(): Boolean {
        if (!isStretch) {
            if (lineCount > max) {
                // Start of the last line allowed to stay, for example line index 2 when max is 3.
                val startIndex = layout.getLineStart(max - 1)
                val endIndex =
                    layout.getLineEnd(max - 1).run { if (this> rawText?.length?:0) rawText?.length?:0 else this }
                val s = rawText?.substring(startIndex, endIndex)?.replace("\n", "").toString()

                val etWidth = width - paddingStart - paddingEnd
                if(suffixImage == 0) {
                    val suffixText = "..." + suffix
                    // The extra space in the measured string leaves some slack, so the ending
                    // still fits on the same line.
                    val cutStr = cut(s, etWidth - (paint?.measureText("$suffixText ") ?: 0f))
                    val text = "${rawText?.substring(0, startIndex)}$cutStr$suffixText"
                    spannableText = SpannableString(text)

                    // lastIndexOf picks the appended suffix even when the same word already occurs
                    // earlier in the text.
                    val suffixIndex = text.lastIndexOf(suffix.toString())
                    spannableText?.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, suffixColor)),
                        suffixIndex, suffixIndex + (suffix?.length ?: 0),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                else {
                    val cutStr = cut(s, etWidth - (paint?.measureText("...\u3000 ") ?: 0f))
                    // The trailing U+3000 ideographic space is the placeholder that the ImageSpan
                    // below draws over.
                    val text = "${rawText?.substring(0, startIndex)}$cutStr...\u3000"
                    spannableText = SpannableString(text)

                    val drawable = resources.getDrawable(suffixImage)
                    // 按文字大小等比缩放插图
                    if(drawable.minimumWidth > drawable.minimumHeight) {
                        // Scales the longer side to the text size; for example, a 60 by 30
                        // drawable at textSize 30 gives factor 2 and bounds of 30 by 15.
                        val factor = drawable.minimumWidth / textSize
                        drawable.setBounds(0,0,textSize.toInt(),(drawable.minimumHeight / factor).toInt())
                    }
                    else {
                        val factor = drawable.minimumHeight / textSize
                        drawable.setBounds(0,0,(drawable.minimumWidth / factor).toInt(),textSize.toInt())
                    }
                    spannableText?.setSpan(
                        ImageSpan(drawable),
                        text.length - 1,
                        text.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                setText(spannableText)
                isPreDraw = true
            }
        }
        return true
    }

    override fun onClick(v: View) {
        if (isPreDraw) {
            if (isStretch) {
                isStretch = false
                setText(spannableText)
            } else {
                isStretch = true
                onMoreClick?.invoke()
            }
        }
    }

    fun setContent(s: String) {
        // Repeating the same text keeps the current state, while new text resets isStretch so that
        // the listener cuts it again.
        if (rawText == null || rawText != s) {
            rawText = s
            isStretch = false
            setText(s)
        }
    }
}
