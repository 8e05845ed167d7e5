/*
 * Spaces the cells of a grid with spanCount columns by splitting spacing between each cell's left
 * and right insets in proportion to its column, so the columns end the same width. With
 * includeEdge, the outer edges and the top of the first row also get spacing.
 */
package com.baidu.rap.app.beat.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int, private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            // Example: with spanCount 3 and spacing 30, column 0 gets left 30 and right 10, column
            // 1 gets 20 and 20, and column 2 gets 10 and 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // Without edges, column 0 gets left 0 and the last column gets right 0. Only rows
            // after the first get top spacing.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
