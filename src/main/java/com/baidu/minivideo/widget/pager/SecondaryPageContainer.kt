/*
 * A frame layout that holds a single PageContainer. Each constructor builds it from the same
 * context, sizes it to fill the parent in both directions and adds it as the first child.
 */
package com.baidu.minivideo.widget.pager

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.baidu.minivideo.widget.container.PageContainer

class SecondaryPageContainer: FrameLayout {

    /**
     * It is non-null and assigned in every constructor, so it can be used as soon as the view
     * exists.
     */
    val pageContainer: PageContainer

    constructor(context: Context) : super(context) {
        pageContainer = PageContainer(context)
        pageContainer.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        addView(pageContainer)
    }

    /**
     * The XML attributes and style go to the frame layout only; the inner PageContainer gets just
     * the context.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        pageContainer = PageContainer(context)
        pageContainer.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        addView(pageContainer)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        pageContainer = PageContainer(context)
        pageContainer.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        addView(pageContainer)
    }
}
