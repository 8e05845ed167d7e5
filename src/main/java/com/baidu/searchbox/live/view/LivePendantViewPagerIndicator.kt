/*
 * Draws a centered horizontal row of dots in which one dot is marked as selected. resetIndicator
 * rebuilds the row for a given page count and selects the first dot. selectedPosition later moves
 * the selection.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.lib.DeviceUtil

class LivePendantViewPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
    }


    /**
     * Gives every child the unselected background except the one at position. A position outside 0
     * until childCount leaves all dots unselected.
     */
    fun selectedPosition(position: Int) {
        if (childCount > 0) {
            for (i in 0 until childCount) {
                if (i == position) {
                    getChildAt(i).setBackgroundResource(R.drawable.liveshow_pendant_dot_selected)
                } else {
                    getChildAt(i).setBackgroundResource(R.drawable.liveshow_pendant_dot_unselected)
                }
            }
        }
    }

    /**
     * Zero or one page hides the row and leaves it empty. Otherwise it adds one 5dp square dot per
     * page, with a 6dp left margin on every dot except the first.
     */
    fun resetIndicator(childSize: Int) {
        removeAllViews()
        if (childSize <= 0) {
            visibility = GONE
            return
        }
        if (childSize == 1) {
            visibility = GONE
        } else {
            visibility = View.VISIBLE
            val size = DeviceUtil.ScreenInfo.dp2px(context, 5F)
            val margin = DeviceUtil.ScreenInfo.dp2px(context, 6F)
            for (i in 0 until childSize) {
                val view = View(context)
                view.setBackgroundResource(R.drawable.liveshow_pendant_dot_unselected)
                val params = LayoutParams(size, size)
                if (i != 0) {
                    params.leftMargin = margin
                }
                addView(view, params)
            }
            getChildAt(0)?.setBackgroundResource(R.drawable.liveshow_pendant_dot_selected)
        }
    }
}
