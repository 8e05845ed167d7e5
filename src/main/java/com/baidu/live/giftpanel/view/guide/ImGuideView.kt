/*
 * Inflates a card with the anchor's avatar, a description line and a follow button, and forwards
 * taps to an ImGuideListener: avatar and description report onInfoClick, and the button reports
 * onGotoClick. The constructor also gives the button a rounded gradient background built from
 * mBgCornerRadius and mBgDrawable. setData fills everything from a LiveBean in one call: it stores
 * the portrait URL, colours fixed character ranges of the message text and loads the avatar in
 * colour.
 */
package com.baidu.live.giftpanel.view.guide

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.component.res.generated.values.Colors
import com.baidu.live.component.res.generated.values.Dimens
import com.baidu.live.component.res.generated.values.Drawables
import com.baidu.live.component.res.generated.values.Ids
import com.baidu.live.component.res.generated.values.Layouts
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 私聊引导关注View
 */
class ImGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var followRootView: View
    private lateinit var avatar: SimpleDraweeView
    lateinit var des: TextView
    private lateinit var followBtn: TextView
    var portraitImage: String? = null

    var listener: ImGuideListener? = null

    /**
     * This is declared above the init block so Kotlin initialises it before initViews reads it. It
     * is read only once, so changing it later does not reshape mBgDrawable.
     */
    var mBgCornerRadius = resources.getDimensionPixelOffset(Dimens.sdk_ds35).toFloat()
    var mBgDrawable = GradientDrawable()

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(Layouts.liveshow_ala_im_guide_view, this, true)

        followRootView = findViewById(Ids.liveshow_im_guide_container)
        avatar = findViewById(Ids.liveshow_im_guide_avatar)
        des = findViewById(Ids.liveshow_im_guide_text)
        followBtn = findViewById(Ids.liveshow_im_guide_follow_btn)

        avatar.setOnClickListener {
            listener?.onInfoClick()
        }
        des.setOnClickListener {
            listener?.onInfoClick()
        }
        followBtn.setOnClickListener {
            listener?.onGotoClick()
        }

        followRootView.background = SkinUtils.getDrawable(context.resources,
                Drawables.liveshow_gift_guide_bg)
        SkinUtils.setViewTextColor(des, Colors.liveshow_alc52)

        //圆角
        mBgDrawable.shape = GradientDrawable.RECTANGLE
        mBgDrawable.cornerRadius = mBgCornerRadius
        mBgDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        // Orientation and colours are applied only from API 16 up; below that the drawable keeps
        // just its shape and radius.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBgDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            mBgDrawable.colors = intArrayOf(-57498, -45747)
        }
        followBtn.setTextColor(context.resources.getColor(R.color.liveshow_alc2))
        followBtn.setBackgroundDrawable(mBgDrawable)
    }

    fun setData(bean: LiveBean?) {
        // A null bean leaves the view as it was, including the earlier text and avatar.
        bean ?: return
        portraitImage = bean.anchorUserInfo?.portraitInfo?.image33
        val ssb = SpannableStringBuilder()
        // The trailing space keeps the last span short of the end, and an empty or null message
        // becomes a single space with no colour.
        val content = "${bean.imLiveMessageBean?.text ?: ""} "
        val sp = SpannableString(content)
        // Spans cut the content by position. For message "abcdefg" the content has 8 chars:
        // liveshow_gc1 covers 0–2, liveshow_follow_guide_color covers 2–5 and liveshow_gc1 covers
        // 5–7, leaving the space plain. Shorter content gets only the spans whose length checks it
        // passes.
        if (sp.length >= 2) {
            val color = context.resources.getColor(R.color.liveshow_gc1)
            sp.setSpan(ForegroundColorSpan(color), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        if (sp.length >= 5) {
            val color = context.resources.getColor(R.color.liveshow_follow_guide_color)
            sp.setSpan(ForegroundColorSpan(color), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Length 7 makes sure the range from 5 to length-1 holds at least one character.
        if (sp.length >= 7) {
            val color = context.resources.getColor(R.color.liveshow_gc1)
            sp.setSpan(ForegroundColorSpan(color), 5, sp.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        ssb.append(sp)
        des.text = ssb
        // The avatar always gets the colour style here, unlike GiftGuideView, which can gray it.
        AvatarViewUtils.applyAvatarStyle(avatar, false)
        avatar.drawable?.colorFilter = null
        avatar.setImageURI(portraitImage)
    }

    interface ImGuideListener {

        fun onInfoClick()

        fun onGotoClick()
    }
}
