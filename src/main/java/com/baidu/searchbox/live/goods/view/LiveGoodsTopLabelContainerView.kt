/*
 * Shows one goods label at a time inside an inner container, animating labels in and out over 300
 * ms and reporting completion to callback interfaces after a fixed 400 ms delay. addLabel and
 * removeLabel share one Handler and each clears its pending callbacks first, so starting either
 * one drops the other's not-yet-delivered completion. Callers read the current label from the
 * container's first child, and release clears the children, the animations, their listeners and
 * any pending callbacks.
 */
package com.baidu.searchbox.live.goods.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.goods.topic.AbsLiveGoodsLabelView
import com.baidu.searchbox.live.goods.topic.view.LiveGoodsCertificationLabelView

class LiveGoodsTopLabelContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * fillAfter keeps the label at the animation's end state once it finishes; the animation is
     * loaded on first use.
     */
    private val mOutAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.live_goods_label_anim_out).apply {
            duration = 300L
            fillAfter = true
        }
    }
    private val mInAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.live_goods_label_anim_in).apply {
            duration = 300L
            fillAfter = true
        }
    }

    /**
     * Handler() binds to the looper of the thread that first reads this lazy property.
     */
    private val mLabelHandler: Handler by lazy {
        Handler()
    }

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_goods_top_label_view_layout, this)
        mRootView = findViewById(R.id.live_goods_top_label_root)
        mLabelContainer = findViewById(R.id.live_goods_top_label_container)
    }

    /**
     * Certification labels that are not on their first play get their marquee text refreshed and
     * animate in, while first-play ones are added without the in-animation. The completion
     * callback runs 400 ms later, whether or not the animation has ended.
     */
    fun addLabel(view: AbsLiveGoodsLabelView, listener: ILiveGoodsAddLabelListener) {
        view.visibility = View.VISIBLE
        var isCertificationLabel = view is LiveGoodsCertificationLabelView
        if (isCertificationLabel) {
            (view as LiveGoodsCertificationLabelView).apply {
                if (!isFirstPlay) {
                    setMarqueeViewText()
                }
            }
        }
        mLabelHandler.removeCallbacksAndMessages(null)
        mLabelHandler.postDelayed(
                {
                    listener.onAddLabelFinish()
                },
                400L)
        mLabelContainer.addView(view)
        if (!isCertificationLabel || !(view as LiveGoodsCertificationLabelView).isFirstPlay) {
            view.startAnimation(mInAnimation)
        }
    }

    /**
     * Expects a label to be present; with an empty container the cast of null to a non-null type
     * throws.
     */
    fun show(): AbsLiveGoodsLabelView {
        return mLabelContainer.getChildAt(0) as AbsLiveGoodsLabelView
    }

    /**
     * Animates the first child out and then, 400 ms later, removes it and calls the listener; if
     * there is no label or it is detached, the listener is called at once.
     */
    fun removeLabel(listener: ILiveGoodsRemoveListener) {
        val view = mLabelContainer.getChildAt(0)
        if (view != null && view is AbsLiveGoodsLabelView){
            if (view.parent != null) {
                mLabelHandler.removeCallbacksAndMessages(null)
                mLabelHandler.postDelayed({
                    if (mLabelContainer.childCount > 0) {
                        mLabelContainer.removeView(view)
                    }
                    listener.onRemoveFinish()
                }, 400L)
                view.visibility = View.VISIBLE
                view.startAnimation(mOutAnimation)
            } else {
                listener.onRemoveFinish()
            }
        } else {
            listener.onRemoveFinish()
        }

    }

    fun getCurrentLabel(): AbsLiveGoodsLabelView? {
        return if (mLabelContainer.getChildAt(0) is AbsLiveGoodsLabelView) mLabelContainer.getChildAt(0) as AbsLiveGoodsLabelView else null
    }

    /**
     * Cancelling the lazy animations here creates them if they were never used.
     */
    fun release() {
        mLabelContainer.removeAllViews()
        mInAnimation.cancel()
        mOutAnimation.cancel()
        mOutAnimation.setAnimationListener(null)
        mInAnimation.setAnimationListener(null)
        mLabelHandler.removeCallbacksAndMessages(null)
    }

    interface ILiveGoodsAddLabelListener {
        fun onAddLabelFinish()
    }

    interface ILiveGoodsRemoveListener {
        fun onRemoveFinish()
    }

    private lateinit var mRootView: LinearLayout
    private lateinit var mLabelContainer: FrameLayout
}
