/*
 * Reserves space after each item except the last one: on the right in a horizontal list, below it
 * otherwise. The space is the drawable's intrinsic width or height, and onDraw paints the drawable
 * into it. With no drawable set, nothing is reserved or drawn.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider between the items of a linear list, with none after the last item.
 */
class NoBottomItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null

    fun setDrawable(drawable: Drawable?) {
        divider = drawable
    }

    /**
     * With 5 items, only adapter position 4 counts as last and gets no divider.
     */
    private fun isLast(view: View, parent: RecyclerView): Boolean =
        parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider
        if (d == null || isLast(view, parent)) {
            outRect.setEmpty()
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, d.intrinsicWidth, 0)
        } else {
            outRect.set(0, 0, 0, d.intrinsicHeight)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        // Only the attached children are visited, and each divider is placed in the gap that
        // getItemOffsets reserved at the child's right or bottom edge.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                d.setBounds(child.right, child.top, child.right + d.intrinsicWidth, child.bottom)
            } else {
                d.setBounds(child.left, child.bottom, child.right, child.bottom + d.intrinsicHeight)
            }
            d.draw(c)
        }
    }
}
