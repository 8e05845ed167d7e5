package com.baidu.rap.app.share.search.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.infrastructure.utils.ScreenUtils2

/**
 * Spaces the selected users apart in their horizontal row: a gap after every item but the last.
 */
class SimpleDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val space = ScreenUtils2.dip2px(context, 8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position in 0 until count - 1) {
            outRect.right = space
        }
    }
}
