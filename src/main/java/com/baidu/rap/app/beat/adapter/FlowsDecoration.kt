/*
 * Decorates a grid RecyclerView with thin vertical separators between cells. Every item gets a 1dp
 * gap on its right, and onDraw fills that gap with a translucent white line for each child that
 * does not end a row, inset 10dp from the top and bottom. Sizes are converted from dp using the
 * system display metrics.
 */
package com.baidu.rap.app.beat.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R

class FlowsDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Color drawable whose bounds are reset for every child before drawing.
     */
    private var divider: Drawable? =
        ColorDrawable(context.resources.getColor(R.color.color_white_20_a))


    /**
     * Walks the attached children by child index, and that index is what isLastInRow tests.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            if (!isLastInRow(parent, i)) {
                val child = parent.getChildAt(i)
                // With density 2 and a child spanning y 0..100px, the line runs from y 20 to 80
                // and is 2px wide, starting at the child's right edge plus its right margin.
                val params =
                    child.layoutParams as RecyclerView.LayoutParams
                val top = child.top - params.topMargin
                val bottom = child.bottom + params.bottomMargin
                val left = child.right + params.rightMargin
                // 绘制右边分隔线
                val right = left + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                divider?.setBounds(
                    left,
                    top + TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    right,
                    bottom - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
                divider?.draw(c)
            }
        }
    }

    /**
     * The 1dp right offset is reserved for every item, including row-ending ones where onDraw
     * draws nothing.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(
            0,
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            0
        )
    }

    /**
     * With spanCount 3, index 2 gives (2 + 1) % 3 == 0 and is treated as last in its row; any
     * other layout manager returns false, so every child gets a line.
     */
    private fun isLastInRow(parent: RecyclerView, pos: Int): Boolean {
        return when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                (pos + 1) % layoutManager.spanCount == 0
            }
            else -> false
        }
    }

}
