/*
 * Puts a gap to the right of every RecyclerView item but the last; the dp value is turned into
 * pixels once, at construction.
 */
package com.baidu.searchbox.live.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.lib.DeviceUtil

/**
 * Space of [spaceDp] dp after every item of a horizontal list but the last.
 */
class HorizontalItemDecoration(spaceDp: Int, context: Context) : RecyclerView.ItemDecoration() {

    private val space = DeviceUtil.ScreenInfo.dp2px(context, spaceDp.toFloat())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 3 items, positions 0 and 1 get the gap and 2 gets none; a view with NO_POSITION, or
        // a list without an adapter, gets none.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.right = space
        }
    }
}
