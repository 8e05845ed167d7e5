/*
 * Title view that shows a status tag overlapping the start of a text line. The text gets a
 * first-line indent equal to an estimated tag width, so the words begin right after the tag. Each
 * status method first sets up the tag and then posts the indented text onto the tag view's queue.
 * noStatusTag hides the tag and shows the text with no indent.
 */
package com.baidu.searchbox.live.qacard.view

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.widget.LiveTagView

/**
 * 标题文字组件
 */
class LiveTagTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var liveTagView: LiveTagView?=null
    private var content: TextView?=null

    init {
        LayoutInflater.from(context).inflate(R.layout.liveshow_livetag_textview, this)
        liveTagView = findViewById(R.id.playbackView)
        content = findViewById(R.id.liveshow_livetag_content)
    }

    /**
     * A null liveTag leaves both tag and text untouched. A null contentStr yields no span, so the
     * old text stays.
     */
    fun livingStatusTextView(liveTag: String?, contentStr: String?) {
        liveTag?.let {
            liveTagView?.setLivingInfoNoBg(liveTag)
            liveTagView?.visibility = VISIBLE
            liveTagView?.post {
                appandText(contentStr, measureTagWidth(liveTag))?.run {
                    content?.text = this
                }
            }
        }
    }

    /**
     * setLines makes the text exactly this many lines tall, not just at least this many.
     */
    fun setMinLine(minLine: Int) {
        content?.setLines(minLine)
    }

    fun livingStatusTextViewNoBg(liveTag: String?, contentStr: String?) {
        liveTag?.let {
            liveTagView?.setLivingInfoNoBg(liveTag)
            liveTagView?.visibility = VISIBLE
            liveTagView?.post {
                appandText(contentStr, measureTagWidth(liveTag))?.run {
                    content?.text = this
                }
            }
        }
    }

    fun normalStatusTextView(normalTag: String?, contentStr: String?) {
        normalTag?.let {
            liveTagView?.setReplayInfo(normalTag)
            liveTagView?.visibility = VISIBLE
            liveTagView?.post {
                appandText(contentStr, measureTagWidth(normalTag))?.run {
                    content?.text = this
                }
            }
        }
    }

    /**
     * Hides only the icon and leaves the tag's visibility as it was, so a tag that noStatusTag hid
     * stays hidden.
     */
    fun normalStatusNoIcon(normalTag: String?, contentStr: String?) {
        normalTag?.let {
            liveTagView?.setReplayInfo(normalTag)
            liveTagView?.hideIcon()
            liveTagView?.post {
                appandText(contentStr, measureTagWidth(normalTag))?.run {
                    content?.text = this
                }
            }
        }
    }

    /**
     * Plain text with no leading margin. A null contentStr clears the text.
     */
    fun noStatusTag(contentStr: String?) {
        liveTagView?.visibility = GONE
        content?.text = contentStr
    }

    private fun appandText(content: String?, marginLength: Int): SpannableStringBuilder? {
        content?.apply {
            val spann = SpannableStringBuilder()
            spann.append(this)
            val span = LeadingMarginSpan.Standard(marginLength, 0)
            spann.setSpan(span, 0, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return spann
        }
        return null
    }

    /**
     * An estimate that does not read the tag view's real size. The tag text is measured at 9.57dp
     * text size, then 25dp is added. For example, 40px of text plus 50px for 25dp gives a 90px
     * indent.
     */
    private fun measureTagWidth(tag: String): Int {
        val fontWidth = Paint()
        fontWidth.textSize = DeviceUtil.ScreenInfo.dp2px(context, 9.57f).toFloat()
        return (fontWidth.measureText(tag) + DeviceUtil.ScreenInfo.dp2px(context, 25f)).toInt()
    }
}
