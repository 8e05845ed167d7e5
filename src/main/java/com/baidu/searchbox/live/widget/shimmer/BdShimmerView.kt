package com.baidu.searchbox.live.widget.shimmer

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * The loading placeholder of the live pages: a block that pulses while loading runs. Type 0 is
 * the night look (dark), type 1 the day look (light).
 */
class BdShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val animator: ObjectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f).apply {
        duration = 800
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
    }

    private var resumeOnAttach = false

    init {
        setType(1)
    }

    fun setType(type: Int) {
        setBackgroundColor(if (type == 0) Color.parseColor("#FF303030") else Color.parseColor("#FFE6E6E6"))
    }

    fun startShimmerAnimation() {
        visibility = VISIBLE
        if (!animator.isStarted) {
            animator.start()
        }
    }

    fun isAnimationStarted(): Boolean = animator.isStarted

    fun stopShimmerAnimation() {
        resumeOnAttach = false
        animator.cancel()
        alpha = 1f
        visibility = GONE
    }

    /**
     * Stops the pulse when root leaves its window, and starts it again when root comes back while
     * loading still shows. The popups show a page's inflated root, so the page's own detach never
     * runs.
     */
    fun followWindowOf(root: View, loading: View) {
        root.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (loading.visibility == VISIBLE) {
                    startShimmerAnimation()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                stopShimmerAnimation()
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        resumeOnAttach = animator.isStarted
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
