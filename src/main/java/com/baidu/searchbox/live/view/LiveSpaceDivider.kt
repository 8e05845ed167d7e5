/*
 * Item decoration that puts an equal gap after every item on one axis, and before the first item
 * too.
 */
package com.baidu.searchbox.live.view

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class LiveSpaceDivider private constructor(private val vertical:Int,private val horizontal:Int) : RecyclerView.ItemDecoration() {
    companion object{
        fun vertical(space:Int):LiveSpaceDivider{
            return LiveSpaceDivider(space,0)
        }

        fun horizontal(space:Int):LiveSpaceDivider{
            return LiveSpaceDivider(0,space)
        }
    }

    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        // For example, vertical(8) gives item 0 8 px above and below it, and every later item only
        // 8 px below it.
        if(itemPosition == 0) {
            outRect.set(horizontal, vertical, horizontal, vertical)
        }else{
            outRect.set(0, 0,horizontal, vertical)
        }
    }
}
