/*
 * A top-bar label view that plays a lottie intro and then switches to an icon with scrolling
 * marquee text. doShow plays the intro when isFirstPlay is true and otherwise starts the marquee
 * directly. The intro's end listener calls startAnimation, so the marquee always follows a
 * finished intro. doHide stops both, and on a detach it also resets them so the next show replays
 * the intro. The lottie attach listener is kept in lottieView's tag so that attach, detach and
 * hide can all unregister it.
 */
package com.baidu.searchbox.live.goods.topic.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.goods.data.LiveGoodsLabelInfo
import com.baidu.searchbox.live.goods.topic.AbsLiveGoodsLabelView
import com.baidu.searchbox.live.view.MarqueeView
import com.baidu.searchbox.live.widget.LiveBaseLottieView

class LiveGoodsCertificationLabelView @JvmOverloads constructor(
    context: Context
) : AbsLiveGoodsLabelView(context) {

    private lateinit var root: LinearLayout
    private lateinit var leftIcon: ImageView
    private lateinit var lottieView: LiveBaseLottieView
    private lateinit var textMarqueeView: MarqueeView

    /**
     * Read both when startAnimation runs and inside the marquee's onPlayEnd callback, so
     * setRecyclePlayMode should be called before doShow.
     */
    private var isLoop = false

    //为true时下次显示播放lottie动画，detach隐藏后重新置为true
    var isFirstPlay = true
        private set

    var listener: OnClickListener? = null

    // Loads the lottie animation once the lottie view is attached
    private val stateChangelistener = object : OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            lottieView.setAnimationFromUrl("https://cdn.example/lottie/android/liveshow_goods_top_bar_certification_ani.json")
        }

        override fun onViewDetachedFromWindow(v: View) {

        }
    }

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_goods_certification_view_layout, this)

        root = findViewById(R.id.live_shopping_certification_root)
        leftIcon = findViewById(R.id.live_shopping_certification_left_icon)
        lottieView = findViewById(R.id.liveshow_shopping_certification_animation)

        textMarqueeView = findViewById(R.id.live_shopping_certification_entrance_tv)
        // Clicks anywhere on the view go to listener; while it is null they are ignored.
        setOnClickListener {
            listener?.onRootClick()
        }
    }

    override fun doShow() {
        root.visibility = View.VISIBLE
        if (isFirstPlay) {
            playAnimation()
        } else {
            startAnimation()
        }
    }

    override fun doUpdate() {

    }

    override fun doHide(isDetach: Boolean) {
        // A plain hide (false) makes the next doShow skip the intro and go straight to the
        // marquee, while a detach hide (true) replays the intro.
        isFirstPlay = isDetach
        textMarqueeView.stopMarquee()
        if (isDetach) {
            lottieView.setFrame(0)
            textMarqueeView.visibility = View.GONE
            leftIcon.visibility = View.GONE
        }
        // playAnimation adds a fresh end listener on every intro, so they are dropped here to keep
        // them from piling up and restarting the marquee after the hide.
        lottieView.removeAllAnimatorListeners()
        lottieView.cancelAnimation()
        // The tag holds the attach listener registered in onAttachedToWindow.
        if (lottieView.tag != null) {
            lottieView.removeOnAttachStateChangeListener(lottieView.tag as OnAttachStateChangeListener)
        }
    }

    fun setRecyclePlayMode(isLoop: Boolean) {
        this.isLoop = isLoop
    }

    fun startAnimation() {
        lottieView.visibility = View.GONE
        textMarqueeView.visibility = View.VISIBLE
        leftIcon.visibility = View.VISIBLE

        // Restores the background that playAnimation cleared for the intro.
        root.setBackgroundResource(R.drawable.liveshow_goods_certification_entrance_view_bg)

        textMarqueeView.setMrqueeEllipsize(false)
        textMarqueeView.setMarqueeStartDelay(0)
        textMarqueeView.setMarqueeViewListener(object : MarqueeView.MarqueeViewListener {
            override fun onPlayEnd() {
                // In single-pass mode the marquee stops after one run instead of cycling.
                if (!isLoop) {
                    textMarqueeView.pause()
                }
            }
        })

        val playText =
            context.resources.getString(R.string.liveshow_certification_text1)

        // Loop mode uses no cycle delay, the same text as its ghost offset and a start–end gap of
        // 1; single-pass mode instead sets the text explicitly, uses a second string as the ghost
        // and runs to the end.
        if (isLoop) {
            textMarqueeView.setMarqueeCycleDelay(0)
            textMarqueeView.setRandomMarqueeGhostOffset(
                playText, playText
            )
            textMarqueeView.setMarqueeToEnd(false)
            textMarqueeView.setMarqueeStartEndGap(1)
        } else {
            textMarqueeView.setMarqueeCycleDelay(1000)
            val ghostOffsetText =
                context.resources.getString(R.string.liveshow_certification_text2)
            textMarqueeView.setText(
                playText,
                TextView.BufferType.NORMAL
            )
            textMarqueeView.setRandomMarqueeGhostOffset(
                ghostOffsetText, playText
            )
            textMarqueeView.setMarqueeToEnd(true)
            textMarqueeView.setMarqueeStartEndGap(0)
        }
        textMarqueeView.setMarqueeMoveOffsetPersent(25)

        // The canvas is reset only when looping.
        textMarqueeView.setMrqueeCanvasReset(isLoop)
        textMarqueeView.startMarquee()
    }

    /**
     * Shows the text at its end state and redraws without calling startMarquee, so nothing
     * scrolls.
     */
    fun setMarqueeViewText() {
        textMarqueeView.visibility = View.VISIBLE
        textMarqueeView.setMarqueeToEnd(true)
        textMarqueeView.setMrqueeCanvasReset(true)
        textMarqueeView.invalidate()
    }

    private fun playAnimation() {
        textMarqueeView.visibility = View.GONE
        leftIcon.visibility = View.GONE
        root.setBackgroundResource(0)

        // A new listener object is created on each call and removed again in doHide.
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                startAnimation()
            }
        }
        lottieView.addAnimatorListener(listener)
        try {
            lottieView.visibility = View.VISIBLE
            lottieView.playAnimation()
        } catch (e: Exception) {
            lottieView.visibility = View.GONE
        }

    }

    interface OnClickListener {
        fun onRootClick()
    }

    override fun onAttachedToWindow() {
        // Any earlier registration is removed before re-adding, so repeated attaches leave exactly
        // one attach listener on lottieView.
        if (lottieView.tag != null) {
            lottieView.removeOnAttachStateChangeListener(lottieView.tag as OnAttachStateChangeListener)
        }
        lottieView.tag = stateChangelistener
        lottieView.addOnAttachStateChangeListener(stateChangelistener)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The tag is kept after removal, so the next onAttachedToWindow removes it again
        // harmlessly before re-registering.
        if (lottieView.tag != null) {
            lottieView.removeOnAttachStateChangeListener(lottieView.tag as OnAttachStateChangeListener)
        }
    }

    override fun bindData(data: LiveGoodsLabelInfo) {

    }

    companion object {
        private const val TIME_GOODS_TOP_BAR_CERTIFICATION_CONTENT_DP = 150
        private const val TIME_GOODS_TOP_BAR_CERTIFICATION_PERIOD = 6
    }
}
