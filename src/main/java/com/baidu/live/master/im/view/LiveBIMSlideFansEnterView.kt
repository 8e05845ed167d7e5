/*
 * Shows a slide-in banner for each fan-member entry message, one at a time. A message listener,
 * registered only while the view is attached, queues the JSON payloads. showNextItem takes one
 * entry, fills the medal and name views, and runs a two-phase translation followed by a delayed
 * exit slide. When the exit finishes, onDone(true) pulls the next entry, so items play back to
 * back until the queue is empty. The animating flag keeps new messages from starting a second
 * chain, and the callback's onStart and onDone hooks drive the Lottie view.
 */
package com.baidu.live.master.im.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.live.res.ids.ResIds
import com.baidu.live.master.adp.framework.MessageManager
import com.baidu.live.master.adp.framework.listener.CustomMessageListener
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage
import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.command.CommandIds
import com.baidu.live.master.data.json.MarkUtils
import com.baidu.live.master.view.LiveBFansMedalView
import com.airbnb.lottie.LottieAnimationView
import org.json.JSONObject
import java.util.LinkedList
import java.util.Queue

class LiveBIMSlideFansEnterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    /**
     * Filled by messageListener and drained one entry per showNextItem call; the size check in
     * onMessage caps its length.
     */
    private val pendingQueue: Queue<JSONObject> = LinkedList()
    private val mSlideItemView: ViewGroup? by lazy { findViewById<ViewGroup>(ResIds.IdIds.live_b_im_slide_item_view) }
    /**
     * One dip in pixels. Phase two comes to rest at this translationX, and the exit slide starts
     * from it.
     */
    private val slideOffset = BdUtilHelper.dip2px(context, 1f)

    private val mTvFansName: TextView by lazy { findViewById<TextView>(ResIds.IdIds.live_b_im_slide_fans_tv_name) }
    private val mLottie: LottieAnimationView by lazy {
        findViewById<LottieAnimationView>(ResIds.IdIds.live_b_im_slide_fans_enter_lottie)!!.apply {
            setImageAssetsFolder("fans_men_enter_img/")
            setBackgroundColor(0)
            setAnimation("live_b_fans_mem_enter_slide_in.json")
            repeatCount = -1
            setRepeatMode(ValueAnimator.RESTART)
        }
    }

    private val mFansMedalView: LiveBFansMedalView by lazy { findViewById<LiveBFansMedalView>(ResIds.IdIds.live_b_im_slide_fans_enter_medal_view) }

    /**
     * Width in pixels, taken from the first element of getScreenDimensions at construction and
     * never updated in this class.
     */
    private var screenWidth = BdUtilHelper.getScreenDimensions(context)[0]
    /**
     * A fresh set is built for each item. While it is running, showNextItem refuses to start
     * another item.
     */
    private var animatorSet = AnimatorSet()
    /**
     * Set when an item starts and cleared only when showNextItem finds the queue empty. While it
     * is true, incoming messages are only enqueued.
     */
    private var animating = false

    //开始+完成或者取消的回调
    interface SlideAnimationCallback {
        fun onStart()
        /**
         * done is true only after an item has finished its exit slide, and false when nothing
         * could be shown.
         */
        fun onDone(done: Boolean)
    }

    /**
     * 开始时播放 Lottie；播完后展示下一条，否则停下 Lottie
     */
    private val mAnimListener = object : SlideAnimationCallback {
        override fun onStart() {
            if (!mLottie.`for__3`()) {
                mLottie?.`if__4`()
            }
        }

        override fun onDone(done: Boolean) {
            // A finished item immediately tries the next queued entry and passes this same
            // listener, so the chain keeps the same hooks.
            if (done) {
                showNextItem(this)
            } else if (mLottie.`for__3`()) {
                mLottie.`int__3`()
            }
        }
    }

    private val messageListener = object : CustomMessageListener(CommandIds.CMD_FANS_MEM_ENTER) {
        override fun onMessage(responsedMessage: CustomResponsedMessage<*>?) {
            val data = responsedMessage?.data
            if (data != null && data is JSONObject) {
                // The size is checked before adding, so with 20 entries queued one more is
                // accepted (21). At 21, new entries are dropped, but the start check below still
                // runs.
                if (pendingQueue.size <= 20) {
                    pendingQueue.add(data)
                }
                // Starts a chain only when none is running. Otherwise the running chain's
                // onDone(true) will reach this entry.
                if (!animating) {
                    showNextItem(mAnimListener)
                }
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(ResIds.LayoutIds.live_b_im_slide_fans_enter_view, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and unregistering on detach means a detached view receives no entry
        // messages.
        MessageManager.getInstance().registerListener(messageListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MessageManager.getInstance().unRegisterListener(messageListener)
    }

    private fun showNextItem(callback: SlideAnimationCallback) {
        // With no item view, no screen width, or a set still running, nothing is polled and the
        // entry stays queued. The callback reports that nothing was shown.
        if (mSlideItemView == null || screenWidth <= 0 || animatorSet.isRunning) {
            callback.onDone(false)
            return
        }
        val next = pendingQueue.poll()
        if (next == null) {
            animating = false
            callback.onDone(false)
            return
        }

        // An entry whose mark_info holds no fans medal is skipped by recursing to the next one.
        // The recursion ends once the queue is empty.
        val medalMark = MarkUtils.findFirstFansMedal(next.optJSONArray("mark_info"))
                ?: run {
                    showNextItem(callback)
                    return
                }

        animating = true

        mFansMedalView.setMedal(medalMark.ext.markPic, medalMark.ext.type, medalMark.markName)
        mTvFansName.text = next.optString("user_name")

        // For example, with screenWidth 1080 and width 400: startX = 1480 and endX = 1080 − 864 =
        // 216, so phase one moves the item 1264 px left in 660 ms.
        val width = mSlideItemView!!.width.toFloat()
        val startX = screenWidth + width
        val endX = screenWidth - 0.8f * screenWidth
        val phaseOne = createPhaseOneAnimator(mSlideItemView!!, startX, endX)
        val phaseTwo = createPhaseTwoAnimator(mSlideItemView!!, screenWidth, callback)
        animatorSet = AnimatorSet()
        animatorSet.playSequentially(phaseOne, phaseTwo)
        animatorSet.start()
        // Visibility is set after the animation starts, and the exit listener sets it to GONE, so
        // each item has to make it visible again.
        mSlideItemView!!.visibility = View.VISIBLE
        callback.onStart()
    }

    private fun createPhaseOneAnimator(view: View, startX: Float, endX: Float): ObjectAnimator {
        val phaseOne = ObjectAnimator.ofFloat(view, "translationX", startX, endX)
        phaseOne.interpolator = AccelerateDecelerateInterpolator()
        phaseOne.duration = 660
        return phaseOne
    }

    private fun createPhaseTwoAnimator(view: View, screenWidth: Int, callback: SlideAnimationCallback): ObjectAnimator {
        // This equals phase one's end value (20% of the screen width), so phase two continues
        // without a jump.
        val startX = screenWidth - 0.8f * screenWidth
        val endX = slideOffset.toFloat()
        val phaseTwo = ObjectAnimator.ofFloat(view, "translationX", startX, endX)
        phaseTwo.interpolator = LinearInterpolator()
        phaseTwo.duration = 1840

        phaseTwo.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The item rests at slideOffset for 200 ms before it leaves. This exit animator is
                // not part of animatorSet, so the set has already ended when the next item starts.
                view.postDelayed(object : Runnable {
                    override fun run() {
                        // The item moves past its start by one and a half widths; for example, a
                        // width of 400 gives −600.
                        val endX = -(view.width * 1.5f)
                        // 创建 ObjectAnimator，控制 view 的 translationX 属性从 slideOffset 到 endX
                        val animator = ObjectAnimator.ofFloat(view, "translationX", slideOffset.toFloat(), endX)
                        animator.interpolator = LinearInterpolator()
                        animator.duration = 300
                        animator.start()
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                // The item is hidden before the next one is requested, because the
                                // next one makes the same view visible again.
                                mSlideItemView?.visibility = GONE
                                callback.onDone(true)
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                    }
                }, 200)
            }
        })
        return phaseTwo
    }
}
