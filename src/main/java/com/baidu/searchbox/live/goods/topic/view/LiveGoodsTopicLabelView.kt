/*
 * Shows a goods topic label as an icon beside a TextSwitcher that animates changes to the label
 * name. The base class drives it through bindData, doUpdate, doShow and doHide. bindData must run
 * first, because the other three read the lateinit label info. bindData sets the text and attaches
 * the animations, doUpdate switches text only when it has changed, doShow sets it without
 * animating, and doHide stops and detaches the animations and blanks the text.
 */
package com.baidu.searchbox.live.goods.topic.view

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.goods.data.LiveGoodsLabelInfo
import com.baidu.searchbox.live.goods.topic.AbsLiveGoodsLabelView
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.SkinUtils

class LiveGoodsTopicLabelView @JvmOverloads constructor(
    context: Context

) : AbsLiveGoodsLabelView(context) {

    /**
     * Loaded once on first use; the 300 ms duration overrides the resource's own, and fill-after
     * keeps the end state once the animation finishes.
     */
    private val mOutAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(
            context,
            R.anim.live_goods_label_anim_out
        ).apply {
            duration = 300
            setFillAfter(true)
        }
    }
    private val mInAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(
            context,
            R.anim.live_goods_label_anim_in
        ).apply {
            duration = 300
            setFillAfter(true)
        }
    }


    private lateinit var mRoot: LinearLayout
    private lateinit var mImgTopicIcon: ImageView
    private lateinit var mTvSwitcher: TextSwitcher
    private lateinit var mGoodsLabelInfo: LiveGoodsLabelInfo

    init {
        initView()
    }

    private fun initView() {

        LayoutInflater.from(getContext())
            .inflate(R.layout.liveshow_goods_topic_label_layout, this)
        mRoot = findViewById(R.id.live_goods_certification_root)
        mImgTopicIcon = findViewById(R.id.live_goods_topic_left_icon)
        mTvSwitcher = findViewById(R.id.live_goods_topic_entrance_tv)
        // The factory builds the switcher's child text views: 12dp text converted to pixels, on a
        // single line, ellipsized at the end.
        mTvSwitcher.setFactory(ViewSwitcher.ViewFactory {
            val view = TextView(getContext())
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, LiveUIUtils.dp2px(12f).toFloat())
            SkinUtils.setViewTextColor(
                view as View,
                R.color.liveshow_alc60
            )
            view.setSingleLine()
            view.setEllipsize(TextUtils.TruncateAt.END)
            return@ViewFactory view
        })
    }

    override fun bindData(data: LiveGoodsLabelInfo) {
        mGoodsLabelInfo = data
        mTvSwitcher.setText(mGoodsLabelInfo.name)
        mTvSwitcher.setInAnimation(mInAnimation)
        mTvSwitcher.setOutAnimation(mOutAnimation)
    }

    override fun doUpdate() {
        // Skipping when a child already shows the name avoids replaying the animation for
        // unchanged text; a null or empty name never matches, so it is always set.
        if (!checkContains(mGoodsLabelInfo.name)) {
            mTvSwitcher.setText(mGoodsLabelInfo.name)
        }
    }

    override fun doShow() {
        mRoot.setVisibility(VISIBLE)
        // setCurrentText replaces the visible text without running the in or out animation.
        mTvSwitcher.setCurrentText(mGoodsLabelInfo.name)
    }

    override fun doHide(isDetach: Boolean) {
        if (mTvSwitcher.getInAnimation() != null) {
            mTvSwitcher.getInAnimation().cancel();
        }
        if (mTvSwitcher.getOutAnimation() != null) {
            mTvSwitcher.getOutAnimation().cancel();
        }
        // The text is blanked while the animations are still attached, then they are detached, so
        // later text changes swap instantly until bindData attaches them again.
        mTvSwitcher.setText("");
        mTvSwitcher.setInAnimation(null);
        mTvSwitcher.setOutAnimation(null);
        mTvSwitcher.clearAnimation();
    }

    // True if one of the switcher's text views already shows the given text.
    private fun checkContains(value: String?): Boolean {
        if (value == null || value.length == 0) {
            return false
        }

        var count = mTvSwitcher.childCount
        for (i in 0 until count) {
            if (mTvSwitcher.getChildAt(i) is TextView) {
                val tv = mTvSwitcher.getChildAt(i) as TextView
                if (tv.text == value) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * The listener goes on this whole view rather than on the inner root layout.
     */
    fun setRootClickListener(listener: OnClickListener) {
        setOnClickListener(listener);
    }
}
