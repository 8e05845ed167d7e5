/*
 * Shows a tag label in front of content text, with the tag overlaid on the start of the first text
 * line. The first text line is indented by the measured tag width through a LeadingMarginSpan. A
 * title mode instead shows bold title text next to a static tag image. Call setTextViewSize before
 * setting the tag, because the tag width is measured with the stored custom size.
 */
package com.baidu.searchbox.live.shopping.goods.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.LiveBaseLottieView

/**
 * 直播间商品讲解小卡tag+文字控件
 */
class ShoppingTagTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mTagTexAnim: LiveBaseLottieView

    private lateinit var mTagView: View

    private lateinit var mTagText: TextView

    private var content: TextView? = null

    private var title: TextView? = null

    /**
     * Custom text size in dip. Zero means no custom size is set, and measurement then falls back
     * to 13dp.
     */
    private var mCustomTextSize = 0f

    init {
        LayoutInflater.from(context).inflate(R.layout.liveshow_shopping_goods_pop_tag_layout, this)

        mTagView = findViewById(R.id.liveshow_shopping_goods_pop_tag_view)
        mTagTexAnim = findViewById(R.id.liveshow_shopping_goods_pop_tag_anim)
        mTagText = findViewById(R.id.liveshow_shopping_goods_pop_tag_text)
        content = findViewById(R.id.liveshow_goods_base_content)
        title = findViewById(R.id.liveshow_auction_text_title)
        SkinUtils.setViewTextColor(content, R.color.liveshow_alc51)
    }

    /**
     * A null tagStr changes nothing, so the tag and content keep their earlier state.
     */
    fun setTagTextView(tagStr: String?, contentStr: String?) {
        if (tagStr != null) {
            mTagView.visibility = View.VISIBLE
            mTagText.text = tagStr
            startTagAnim(mTagTexAnim)
            mTagView.post {
                // This runs posted, after the current message. If contentStr is null, appendText
                // returns null and the old content text is kept.
                val builder = appendText(contentStr, measureTagWidth(tagStr)) ?: return@post
                content?.text = builder
            }
        }
    }

    /**
     * Title mode shows the tag with a static image instead of the animation, hides content, and
     * puts contentStr in the bold title.
     */
    fun setTitleContent(tagStr: String?, contentStr: String?) {
        if (tagStr != null) {
            mTagView.visibility = View.VISIBLE
            mTagText.text = tagStr
            mTagText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            mTagTexAnim.visibility = View.VISIBLE
            mTagTexAnim.setImageResource(R.drawable.liveshow_auction_period)
            content?.visibility = View.GONE
            title?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            title?.visibility = View.VISIBLE
            title?.text = contentStr
        }
    }

    /**
     * The extra spacing is added to each line, and the line height multiplier stays at 1. Sizes of
     * zero or less are ignored.
     */
    fun setLineSpacingExtra(size: Float) {
        if (size > 0) {
            content?.setLineSpacing(size, 1F)
        }
    }

    /**
     * Only positive sizes are applied. The size goes to both content and tag text in dip, and it
     * is kept for measureTagWidth.
     */
    fun setTextViewSize(size: Float) {
        if (size > 0) {
            this.mCustomTextSize = size
            content?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
            mTagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)

        }
    }

    /**
     * A margin of 0 removes the first-line indent, so the text starts at the left edge once the
     * tag is gone.
     */
    fun hideTag(contentStr: String?) {
        mTagView.visibility = View.GONE
        mTagView.post {
            val builder = appendText(contentStr, 0) ?: return@post
            content?.text = builder
        }
    }

    //设置内容最大行数
    fun setTagTextViewLineModel(maxLine: Int) {
        content?.maxLines = maxLine
    }

    fun setTypeface(tf: Typeface) {
        mTagText.typeface = tf
        content?.typeface = tf
    }

    private fun appendText(content: String?, marginLength: Int): SpannableStringBuilder? {
        if (content != null) {
            val builder = SpannableStringBuilder(content)
            // Only the first line is indented, by marginLength. Later lines start at 0, so the
            // text wraps under the tag.
            val leadingSpan = LeadingMarginSpan.Standard(marginLength, 0)
            builder.setSpan(leadingSpan, 0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return builder
        }
        return null
    }

    /**
     * This uses a fresh Paint, so only the text size is set on it.
     */
    private fun measureTagWidth(tag: String): Int {
        val paint = Paint()
        if (mCustomTextSize > 0) {
            paint.textSize = DeviceUtil.ScreenInfo.dp2px(context, mCustomTextSize).toFloat()
        } else {
            paint.textSize = DeviceUtil.ScreenInfo.dp2px(context, 13F).toFloat()
        }
        // The margin is the text width plus 20dp of padding. For example, with a tag measuring
        // 60px at density 2, the result is 60 + 40 = 100px.
        return (paint.measureText(tag) + DeviceUtil.ScreenInfo.dp2px(context, 20F).toFloat()).toInt()
    }

    /**
     * The night or day animation is chosen from liveContext.isNightMode. If loading or playing
     * throws, the animation view is hidden instead of failing.
     */
    private fun startTagAnim(lottieView: LiveBaseLottieView) {
        lottieView.visibility = View.VISIBLE
        try {
            if (LiveSdkRuntime.liveContext.isNightMode) {
                lottieView.setAnimationFromUrl("https://cdn.example/lottie/android/liveshow_goods_introduce_night_ing.json")
            } else {
                lottieView.setAnimationFromUrl("https://cdn.example/lottie/android/liveshow_goods_introduce_ing.json")
            }
            lottieView.playAnimation()
        } catch (e: Exception) {
            lottieView.visibility = View.GONE
        }
    }
}
