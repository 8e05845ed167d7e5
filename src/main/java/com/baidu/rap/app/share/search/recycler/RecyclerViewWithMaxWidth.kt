/*
 * A RecyclerView whose measured width is capped at maxWidth, read from android:maxWidth in XML or
 * set in code. The cap works by rewriting the width MeasureSpec before RecyclerView's own
 * measuring runs. A negative maxWidth leaves measuring unchanged.
 */
package com.baidu.rap.app.share.search.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

class RecyclerViewWithMaxWidth : RecyclerView {
    /**
     * -1 means no cap; onMeasure applies the cap only when the value is zero or more.
     */
    var maxWidth = -1

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (attrs != null) {
            val arr = context.obtainStyledAttributes(
                attrs, intArrayOf(android.R.attr.maxWidth)
            )
            // Index 0 is maxWidth, the only attribute requested; when it is absent the value is
            // -1, which means no cap.
            maxWidth = arr.getDimensionPixelSize(0, -1)
            arr.recycle()
        }
    }

    // limits the measured width to maxWidth when it is set
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var widthSpec = widthSpec
        val oldWidth = MeasureSpec.getSize(widthSpec)
        if (maxWidth >= 0) {
            // Example with maxWidth 300: AT_MOST 500 becomes AT_MOST 300, EXACTLY 200 stays
            // EXACTLY 200, and UNSPECIFIED becomes AT_MOST 300, so the list can still be narrower
            // than the cap.
            widthSpec = when (MeasureSpec.getMode(widthSpec)) {
                MeasureSpec.AT_MOST -> MeasureSpec.makeMeasureSpec(
                    min(oldWidth, maxWidth),
                    MeasureSpec.AT_MOST
                )
                MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(
                    maxWidth,
                    MeasureSpec.AT_MOST
                )
                MeasureSpec.EXACTLY -> MeasureSpec.makeMeasureSpec(
                    min(oldWidth, maxWidth),
                    MeasureSpec.EXACTLY
                )
                else -> MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthSpec, heightSpec)
    }
}
