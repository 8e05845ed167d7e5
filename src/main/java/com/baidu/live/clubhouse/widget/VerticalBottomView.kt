/*
 * Builds a bottom-anchored vertical list of text buttons from an array of ButtonItem values. The
 * constructors give the view FrameLayout params with bottom gravity, full width and wrapped
 * height. They also set a corner background and vertical orientation. addItems inflates one
 * TextView per item and gives cancel items their own colours. It adds a thin divider after every
 * item whose action is not CancelItem. It binds each row to the caller's callback through an
 * ItemClickListener that keeps the array and the row's index.
 */
package com.baidu.live.clubhouse.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.clubhouse.ClubhouseActions.CancelItem
import com.baidu.live.clubhouse.ClubhouseResources.ClubhouseLayouts
import com.baidu.live.clubhouse.ClubhouseResources.ColorIds
import com.baidu.live.clubhouse.ClubhouseResources.DrawableIds
import com.baidu.live.clubhouse.data.bean.ButtonItem
import com.baidu.searchbox.live.utils.LiveUIUtils

class VerticalBottomView : LinearLayout {
    private val inflater by lazy {
        LayoutInflater.from(context)
    }

    constructor(context: Context?) : super(context) {
        // The gravity only has an effect when the parent is a FrameLayout that uses these params.
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM)
        setBackgroundResource(DrawableIds.bg_dialog_corners_21)
        orientation = VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM)
        setBackgroundResource(DrawableIds.bg_dialog_corners_21)
        orientation = VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
            attrs,
            defStyleAttr) {
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM)
        setBackgroundResource(DrawableIds.bg_dialog_corners_21)
        orientation = VERTICAL
    }

    fun addItems(list: Array<ButtonItem>, onClick: (ButtonItem) -> Unit) {
        // The loop walks indices so that each listener can keep its position. An empty array adds
        // nothing. Repeated calls append to rows that are already there and never clear them.
        for (i in 0 until list.size) {
            // With attachToRoot false the inflater returns the TextView itself, sized with this
            // parent's params, and addView attaches it below. The cast throws if the layout's root
            // is not a TextView.
            val txtView = inflater.inflate(ClubhouseLayouts.cl_view_list_dialog_item,
                    this,
                    false) as TextView

            // Cancel rows get a 5% white background and 90% white text in place of the layout's
            // defaults.
            if (list[i].action is CancelItem) {
                txtView.setBackgroundColor(context.resources.getColor(ColorIds.white_5))
                txtView.setTextColor(context.resources.getColor(ColorIds.white_90))
            }
            addView(txtView)

            // Every item except the cancel item is followed by a divider line.
            if (list[i].action !is CancelItem) {
                val line = View(context)
                // The divider is full width and 0.5dp tall, converted to pixels.
                line.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        LiveUIUtils.dp2px(0.5f))
                line.setBackgroundColor(context.resources.getColor(ColorIds.white_10))
                addView(line)
            }

            txtView.text = list[i].text

            txtView.setOnClickListener(ItemClickListener(onClick, list, i))
        }
    }

    /**
     * The listener keeps the array and the index rather than the item. The element is read at
     * click time, so replacing an array slot after addItems changes which item the callback
     * receives.
     */
    private class ItemClickListener(private val onClick: (ButtonItem) -> Unit,
                                    private val items: Array<ButtonItem>,
                                    private val index: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            onClick.invoke(items[index])
        }
    }
}
