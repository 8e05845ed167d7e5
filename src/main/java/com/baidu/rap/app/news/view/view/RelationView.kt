/*
 * Shows a follow-relation label as one TextView centred inside a horizontal LinearLayout. The
 * label's boldness, colour, size and padding come from styleable attributes read once in initView.
 * setStatus later changes the text and the container's visibility.
 */
package com.baidu.rap.app.news.view.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.ugc.utils.DensityUtils
import common.utils.ResourceHelper

class RelationView : LinearLayout {
    private var statusView: TextView? = null

    /**
     * Values other than the four constants are stored but leave text and visibility unchanged. The
     * initial -1 does not run setStatus, so visibility stays whatever the layout gave until
     * status is first set.
     */
    private var status: Int = -1

    /**
     * The value is stored before it is matched. For example, setStatus(2) shows the view with the
     * mutual-follow string, while setStatus(-1) hides it but keeps its space and the last text.
     */
    fun setStatus(value: Int) {
        status = value
        when (status) {
            FOLLOW_YOU -> {
                visibility = View.VISIBLE
                statusView?.setText(R.string.follow_you)
            }
            FOLLOW_OTHER -> {
                visibility = View.VISIBLE
                statusView?.setText(R.string.follow_other)
            }
            FOLLOWED_EACH -> {
                visibility = View.VISIBLE
                statusView?.setText(R.string.follow_each_other)
            }
            INVISIBLE -> {
                visibility = View.INVISIBLE
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attributeSet: AttributeSet?) {
        // Attributes are read by index, so these positions must match the order of the
        // RelationView styleable array. ta must stay open until the TextView is styled, and it is
        // recycled at the end of this method.
        val ta = context.obtainStyledAttributes(attributeSet, ViewIds.ClipViewLayoutStyleable.RelationView)
        // Attribute indices: 0 bold, 1 text color, 2 text size, 3 horizontal padding, 4 vertical padding
        val horizontalPadding = ta.getInteger(3, defaultHorizontalPadding)
        val verticalPadding = ta.getInteger(4, defaultVerticalPadding)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        statusView = TextView(context).also { view ->
            view.paint.let {
                it.isFakeBoldText =
                        ta.getBoolean(0, true)
            }

            view.setBackgroundResource(R.drawable.bg_relation)
            // The text size falls back to 10 dip when attribute 2 is absent.
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ta.getInteger(2, 10).toFloat())

            view.setTextColor(
                    ta.getColor(1, defaultTextColor))
            view.setPadding(
                    DensityUtils.dpToPx(horizontalPadding.toFloat()),
                    DensityUtils.dpToPx(verticalPadding.toFloat()),
                    DensityUtils.dpToPx(horizontalPadding.toFloat()),
                    DensityUtils.dpToPx(verticalPadding.toFloat()))
        }

        addView(statusView)
        ta.recycle()
    }

    companion object {
        const val FOLLOW_YOU = 0
        const val FOLLOW_OTHER = 1
        const val FOLLOWED_EACH = 2
        const val INVISIBLE = -1
        /**
         * Resolved once, when the companion object is first loaded, through ResourceHelper rather
         * than this view's context.
         */
        private val defaultTextColor = ResourceHelper.getColor(R.color.color_FF000000)
        private val defaultHorizontalPadding = 4
        private val defaultVerticalPadding = 1
    }
}
