/*
 * Adds item spacing to vertical staggered grids: half of space on the left, right and bottom, and
 * a top offset that is larger for adapter positions 0 and 1. Any other layout manager or
 * orientation gets no offsets.
 */
package com.baidu.searchbox.live.view.recommendmore.item

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils

class LiveRecommendMoreItemDecoration : RecyclerView.ItemDecoration {
    var space: Int

    constructor(space: Int = 0) {
        this.space = space
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager

        if (layoutManager is StaggeredGridLayoutManager
                && layoutManager.orientation == StaggeredGridLayoutManager.VERTICAL) {
            val itemPosition = parent.getChildAdapterPosition(view)
            // Positions 0 and 1 get a fixed 15dp top converted to pixels, and the rest get half of
            // space; with space 10 the top is 5.
            if (itemPosition == 0 || itemPosition == 1) {
                outRect.top = LiveUIUtils.dp2px(15f)
            } else {
                outRect.top = space / 2
            }
            // For non-negative space, shr 1 equals halving; space 7 gives 3 on each side.
            outRect.right = space shr 1
            outRect.left = space shr 1
            outRect.bottom = space / 2
        }
    }
}
