/*
 * Shows one of several states on a fixed-height status tag: a live animation, a static replay
 * icon, or a "watching now" animation with a label, plus an optional viewer count. Every
 * constructor calls initView, which inflates the same child layout and caches its views, so all
 * setters rely on it having run. The live state plays its animation only once the Lottie view is
 * attached. It keeps its attach listener in the view's tag so that repeated calls replace the
 * listener instead of adding another. cancelCurreentLiveInfo stops the animation and hides the
 * whole tag.
 */
package com.baidu.searchbox.live.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.SkinUtils

/**
 * 直播 关注item 直播状态控件
 */
class LivePlayStatusView : ConstraintLayout {

    private lateinit var layout: FrameLayout
    private lateinit var ivIcon: ImageView
    private lateinit var lottieView: LottieAnimationView
    private lateinit var tvPersonNum: TextView
    /**
     * Converted to pixels once at construction and used by onMeasure as the exact height.
     */
    private val dp16 = LiveUIUtils.dp2px(16f)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        background = ContextCompat.getDrawable(context, R.drawable.liveshow_play_status_bg)
        LayoutInflater.from(context).inflate(R.layout.liveshow_play_status_tag, this)

        layout = findViewById(R.id.live_status_tag)
        ivIcon = findViewById(R.id.live_status_img)
        lottieView = findViewById(R.id.live_status_lottie)
        tvPersonNum = findViewById(R.id.live_status__num)
    }

    /**
     * 高度固定为16dp
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec passes through unchanged, but the height spec is replaced with EXACTLY
        // 16dp, so any height given in layout XML is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(dp16, MeasureSpec.EXACTLY))
    }

    /**
     * 状态：直播中
     */
    fun setLivingInfo() {

        ivIcon.visibility = View.GONE
        lottieView.visibility = View.VISIBLE
        // The tag holds the listener from an earlier call. Removing it first leaves one listener
        // at a time, and the cast assumes nothing else writes this tag.
        if (lottieView.tag != null) {
            lottieView.removeOnAttachStateChangeListener(
                lottieView.tag as View.OnAttachStateChangeListener
            )
        }
        /**
         * 在lottieView attach后再播放动画
         */
        val attachStateChangeListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                try {
                    // Night mode picks which asset loads. Any exception while loading or playing
                    // hides the Lottie view instead of propagating.
                    if (LiveSdkRuntime.liveContext.isNightMode()) {
                        lottieView.setAnimation("lottie/liveshow_collection_live_night.json")
                    } else {
                        lottieView.setAnimation("lottie/liveshow_collection_live_ani.json")
                    }
                    lottieView.playAnimation()
                } catch (e: Exception) {
                    lottieView.visibility = View.GONE
                }
            }

            override fun onViewDetachedFromWindow(v: View) {

            }
        }
        // The listener stays registered, so the animation restarts on every later attach. If the
        // view is already attached now, nothing plays until the next attach.
        lottieView.addOnAttachStateChangeListener(attachStateChangeListener)
        lottieView.tag = attachStateChangeListener
    }

    /**
     * 状态：回放
     */
    fun setReplayInfo() {
        // Clears only the inner layout's background; the outer tag background set in initView
        // remains.
        layout.setBackgroundResource(0)
        ivIcon.visibility = View.VISIBLE
        val replayDrawable = SkinUtils.getDrawable(
            context.resources,
            R.drawable.liveshow_collection_item_tag_back_without_night
        )
        ivIcon.setImageDrawable(replayDrawable)
        lottieView.visibility = View.GONE
    }

    /**
     * 状态：当前详情页正在播放的直播
     */
    fun setCurreentLiveInfo() {
        // Removes the outer background and makes the tag visible again, which undoes an earlier
        // cancelCurreentLiveInfo.
        background = null
        visibility = View.VISIBLE
        layout.setBackgroundResource(0)
        ivIcon.visibility = View.GONE
        val params = lottieView.layoutParams
        // Shrinks the Lottie view to a 12dp square, and the other setters never restore this size.
        params.height = LiveUIUtils.dp2px(12f)
        params.width = params.height
        lottieView.layoutParams = params
        // Plays at once, without the attach-deferred path that setLivingInfo uses.
        lottieView.setAnimation("lottie/liveshow_room_viewing.json")
        lottieView.playAnimation()

        tvPersonNum.visibility = View.VISIBLE
        tvPersonNum.text = context.getString(R.string.liveshow_recommend_goods_live_watching)
    }

    fun cancelCurreentLiveInfo() {
        lottieView.cancelAnimation()
        visibility = GONE
    }

    fun setPersonNum(num: String) {
        // An empty string hides the count. Any other value sets the skin text colour and shows the
        // text as given.
        if (TextUtils.isEmpty(num)) {
            tvPersonNum.visibility = View.GONE
        } else {
            SkinUtils.setViewTextColor(tvPersonNum, R.color.liveshow_alc85)
            tvPersonNum.visibility = View.VISIBLE
            tvPersonNum.text = num
        }
    }
}
