/*
 * Scales each page by its offset from the centre, from 1.5 for the centred page down to 0.8 for
 * pages one full width away or further.
 */
package com.baidu.rap.app.mine.view

import android.os.Build
import android.view.View
import androidx.viewpager.widget.ViewPager

class ScalePageTransformer : ViewPager.PageTransformer {

    companion object {
        const val MAX_SCALE = 1.5f
        const val MIN_SCALE = 0.8f
    }

    override fun transformPage(page: View, position: Float) {
        var localPosition = position
        if (Build.VERSION.SDK_INT < 19) {
            page.parent.requestLayout()
        }
        if (localPosition < -1) {
            localPosition = -1f
        } else if (localPosition > 1) {
            localPosition = 1f
        }

        // tempScale is 1 - |position|; for position 0.5, scale = 0.8 + 0.5 * 0.7 = 1.15.
        val tempScale = if (localPosition < 0) 1 + localPosition else 1 - localPosition
        val scale = MIN_SCALE + tempScale * 0.7f
        page.scaleX = scale
        page.scaleY = scale
    }
}
