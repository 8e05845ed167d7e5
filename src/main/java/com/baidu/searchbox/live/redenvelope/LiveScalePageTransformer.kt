/*
 * Scales ViewPager pages by their distance from the centred slot, so the page in view is full size
 * and neighbours shrink linearly to a minimum. The position is first corrected for the pager's
 * left padding, so a page aligned with the padded content area counts as centred.
 */
package com.baidu.searchbox.live.redenvelope

import android.view.View
import androidx.viewpager.widget.ViewPager

class LiveScalePageTransformer(private val minScale: Float): ViewPager.PageTransformer {
    private var realMinScale = MIN_SCALE

    companion object {
        private const val MAX_SCALE = 1.0f
        private const val MIN_SCALE = 0.7f
    }

    init {
        // Requested minimums outside 0.5..0.95 fall back to 0.7.
        realMinScale = if (minScale >= 0.5 && minScale <= 0.95) {
            minScale
        } else {
            MIN_SCALE
        }
    }

    override fun transformPage(page: View, position: Float) {
        var realPosition = position
        val parent = page.parent
        if (parent != null) {
            val vp = parent as? ViewPager
            if (vp != null) {
                val w = (vp.measuredWidth - vp.paddingLeft - vp.paddingRight).toFloat()
                // The scrollX terms cancel, leaving position minus paddingLeft/w. For example, w =
                // 800 and paddingLeft = 100 turn position 0.125 into 0.0.
                val d = (vp.scrollX + realPosition * w - vp.paddingLeft - vp.scrollX) / w
                realPosition = d
            }
        }

        val scaleFactor: Float
        if (realPosition < -1.0f || realPosition > 1.0f) {
            scaleFactor = realMinScale
        } else if (realPosition >= 0.0f && realPosition <= 1.0f) {
            // With minimum 0.7, realPosition 0.5 gives 0.7 + 0.3 × 0.5 = 0.85, and pages more than
            // one width away stay at 0.7.
            scaleFactor = realMinScale + (1.0f - realMinScale)*(1 - realPosition)
        } else if (realPosition >= -1.0f && realPosition < 0) {
            scaleFactor = realMinScale + (1.0f - realMinScale)*(realPosition + 1)
        } else {
            scaleFactor = 1.0f
        }

        page.scaleX = scaleFactor
        page.scaleY = scaleFactor
    }
}
