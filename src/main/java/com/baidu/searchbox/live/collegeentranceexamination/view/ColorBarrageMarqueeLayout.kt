/*
 * Scrolls queued views right to left across this layout, taking the highest-level pending view
 * each time. addChildView fills a priority queue, and start (also run when the layout becomes
 * visible) lets startOnceAnimation poll the head, append it as a child and animate its
 * translationX. In multi mode, each animation's update listener launches the next view once a gap
 * opens behind it; in single mode, only onAnimationEnd does. The shared flag showNextOne gates
 * every launch, and stop clears the children and cancels the tracked animators.
 */
package com.baidu.searchbox.live.collegeentranceexamination.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import java.util.PriorityQueue

open class ColorBarrageMarqueeLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context,attrs, defStyleAttr) {
    companion object{
        const val DEFAULT_INTERVAL = 100
        const val DEFAULT_INITIAL_CAPACITY = 11
        const val DURATION = 9 * 1000L
    }

    var isSingle = false
    private var isStart = false
    var runningAnimatorCount = 0
    var animationList = ArrayList<ObjectAnimator>()
    // Views with higher levels are shown first, comparing level by level
    private var priorityQueue: PriorityQueue<MarqueeView> = PriorityQueue(DEFAULT_INITIAL_CAPACITY) { o1, o2 ->
        for (i in o1.level.indices) {
            // The first differing entry decides the order: [2,3] against [2,1] gives 3 - 1 = 2 at
            // index 1, so [2,3] is polled first; equal arrays return 0.
            if (o2.level[i] - o1.level[i] != 0) {
                return@PriorityQueue o2.level[i] - o1.level[i]
            }
        }
        0
    }
    private var showNextOne = true

    fun addChildView(view: View, vararg level: Int){
        priorityQueue.offer(MarqueeView(view, level.toTypedArray()))
        // Launches at once only when no running animation holds the next slot; otherwise the view
        // waits in the queue.
        if (showNextOne && isStart) {
            showNextOne = false
            startOnceAnimation()
        }
    }

    private fun startOnceAnimation() {
        // While an animator is counted as running, single mode decrements the count and returns
        // without showing a view.
        if (isSingle && runningAnimatorCount > 0) {
            runningAnimatorCount--
            return
        }
        if (isSingle) {
            removeAllViews()
        }
        if (isStart && priorityQueue.isNotEmpty()) {
            val m: MarqueeView? = priorityQueue.poll()
            // Appended last so onAnimationStart finds it at childCount - 1, while onAnimationEnd
            // removes index 0, the earliest-added child.
            addView(m?.view, childCount)
            m?.view?.post {
                doViewAnimation(m.view)
            }
        }
    }

    private fun doViewAnimation(targetView: View) {
        val viewWidth = targetView.width.toFloat()
        val parentWidth = x + width
        val anim = ObjectAnimator.ofFloat(targetView, "translationX", parentWidth, 0 - viewWidth)
        // A zero width means layout has not run yet, so the unstarted animator is discarded and
        // the attempt is retried on a later post.
        if (viewWidth == 0F) {
            targetView.post { doViewAnimation(targetView) }
            return
        }
        anim.apply {
            duration = DURATION
            interpolator = LinearInterpolator()
            addListener(MarqueeAnimatorListener())
            if (!isSingle) {
                var pox = 0f
                var nowWidth = 0f
                addUpdateListener { valueAnimator ->
                    pox = valueAnimator.animatedValue as Float
                    // With parentWidth 1000 and viewWidth 300, nowWidth = pox + 400 falls below
                    // 1000 once pox drops under 600, leaving at least a 100-pixel gap; the
                    // listener then removes itself so it launches only once.
                    nowWidth = pox + viewWidth + DEFAULT_INTERVAL
                    showNextOne = nowWidth < parentWidth
                    if (showNextOne) {
                        startOnceAnimation()
                        removeAllUpdateListeners()
                    }
                }
            }
            start()
        }
        animationList.add(anim)
    }

    fun start() {
        isStart = true
        if (showNextOne) {
            startOnceAnimation()
        }
    }

    fun stop() {
        isStart = false
        showNextOne = true
        removeAllViews()
        // Listeners are removed before cancel so cancelling does not run onAnimationEnd and launch
        // more views.
        animationList.forEach {
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            it.cancel()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            start()
        } else {
            stop()
        }
    }

    /**
     * Checks only views still waiting in the queue, not ones already on screen.
     */
    fun isContainsText(content: String): Boolean {
        priorityQueue.forEach {
            if (it.view is TextView && TextUtils.equals((it.view as TextView).text, content)) {
                return true
            }
        }
        return false
    }

    inner class MarqueeAnimatorListener: Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {
            runningAnimatorCount++
            showNextOne = false
            // Clearing showNextOne just before this blocks addChildView from launching until the
            // update listener or onAnimationEnd reopens the slot.
            val targetView = getChildAt(childCount - 1)
            targetView?.visibility = VISIBLE
        }

        override fun onAnimationEnd(animation: Animator?) {
            runningAnimatorCount--
            if (childCount > 0) {
                removeViewAt(0)
            }
            animationList.remove(animation)
            // Single mode reopens the slot only here, so its views play strictly one at a time.
            if (isSingle) {
                showNextOne = true
            }
            if (!priorityQueue.isEmpty() && showNextOne) {
                startOnceAnimation()
            }
        }

        override fun onAnimationCancel(animation: Animator?) {}

        override fun onAnimationRepeat(animation: Animator?) {}

    }

    /**
     * Compares level by content, because a data class would otherwise compare the array by
     * reference.
     */
    data class MarqueeView(val view: View, val level: Array<Int>) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as MarqueeView

            if (view != other.view) return false
            if (!level.contentEquals(other.level)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = view.hashCode()
            result = 31 * result + level.contentHashCode()
            return result
        }
    }
}
