/*
 * A page holder that must also handle vertical selection and hiding, given whether the user
 * scrolled and in which direction.
 */
package com.baidu.minivideo.widget.pager

import android.view.View

abstract class CrossPageViewHolder(itemView: View) : PageViewHolder(itemView) {

    abstract fun onVerticalPageSelected(selectedByUserScroll: Boolean, scrollOrientation: Int)

    abstract fun onVerticalPageInvisible(byUserScroll: Boolean, scrollOrientation: Int)
}
