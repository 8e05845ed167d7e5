/*
 * Builds colour barrage rows and feeds them to the marquee behaviour this view inherits from
 * ColorBarrageMarqueeLayout. On creation it inflates its layout into itself, keeps the inner
 * marquee layout and starts GONE. Each showColorBarrage call inflates a fresh row with a circular
 * avatar and text whose nickname part is tinted, then adds it with the bean's level.
 * refreshMarginBottom sets the inner layout's bottom margin from consultTipShow, and render does
 * nothing.
 */
package com.baidu.searchbox.live.collegeentranceexamination.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.utils.DpValue
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 高考彩色弹幕视图
 */
class CollegeEntranceExaminationColorBarrageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                                           defStyleAttr: Int = 0)
    : ColorBarrageMarqueeLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    /**
     * Inner marquee layout from the inflated layout, assigned in initView during init;
     * refreshMarginBottom needs it assigned and its params to be FrameLayout.LayoutParams.
     */
    private lateinit var rootView: ColorBarrageMarqueeLayout

    /**
     * Read only by refreshMarginBottom, so set it before calling that method for the margin to
     * match.
     */
    internal var consultTipShow = false

    init {
        initView()
        visibility = GONE
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.liveshow_collage_entrance_examination_color_barrage_layout, this)
        rootView =
                view.findViewById(R.id.liveshow_collage_entrance_examination_color_barrage_layout) as ColorBarrageMarqueeLayout
    }

    fun showColorBarrage(colorBarrageBean: ColorBarrageBean) {
        var colorBarrageRootView: View = LayoutInflater.from(context).inflate(R.layout.liveshow_color_barrage_layout, null)
        val authorIv = colorBarrageRootView.findViewById<SimpleDraweeView>(R.id.liveshow_color_barrage_author_iv)
        val contentTv = colorBarrageRootView.findViewById(R.id.liveshow_color_barrage_content_tv) as TextView
        // The span runs from 0 to nikeName.length, so only the nickname is tinted. For nickname
        // "abc" it covers 0..3, and the full-width colon and content keep the default colour.
        val spanString = SpannableStringBuilder(colorBarrageBean.nikeName + "：" + colorBarrageBean.content)
        val colorSpan = ForegroundColorSpan(context.resources.getColor(com.baidu.searchbox.live.sdk.R.color.liveshow_color_barrage_content_color))
        spanString.setSpan(colorSpan, 0, colorBarrageBean.nikeName.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        contentTv.text = spanString

        AvatarViewUtils.applyAvatarStyle(authorIv, true)
        authorIv?.hierarchy?.roundingParams = RoundingParams.asCircle()
        authorIv?.drawable?.setColorFilter(AvatarViewUtils.getAvatarColorFilter())

        authorIv.setImageURI(colorBarrageBean.authorImageUrl)

        // INVISIBLE keeps the row's measured size while it is not drawn.
        colorBarrageRootView.visibility = View.INVISIBLE

        // The bean's level is passed as the second argument to the inherited addChildView.
        addChildView(colorBarrageRootView, colorBarrageBean.level)
    }

    override fun render(state: LiveState) {

    }

    internal fun refreshMarginBottom() {
        var bottom = DpValue.DP_10.toInt()
        if (consultTipShow) {
            // With the tip shown, 28dp and 8dp are each converted to pixels and added to the 10dp
            // base.
            bottom += DeviceUtil.ScreenInfo.dp2px(context, 28f) + DeviceUtil.ScreenInfo.dp2px(context, 8f)
        }
        val layoutParams = rootView.layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = bottom
    }
}
