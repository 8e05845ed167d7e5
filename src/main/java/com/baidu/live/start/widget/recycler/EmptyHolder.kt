/*
 * Shows an empty-state row for MultiTypeAdapter: an icon, an optional title and an optional action
 * button. The row's content is shifted vertically by an offset carried in the data.
 */
package com.baidu.live.start.widget.recycler

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.baidu.live.common.ui.R

class EmptyHolder(parent: ViewGroup) :
    MultiTypeAdapter.ItemHolder<EmptyHolder.EmptyData>(
        parent,
        R.layout.live_start_recycler_empty_holder
    ) {

    private val iconView: ImageView = findView(R.id.iv_icon)
    private val textView: TextView = findView(R.id.tv_text)
    /**
     * The listener is set once, when the holder is created, and reads the holder's current data at
     * click time. A recycled holder therefore runs the action of whichever item is bound to it at
     * that moment.
     */
    private val operateView: TextView = findView(R.id.tv_operate) {
        it.setOnClickListener { data?.action?.invoke() }
    }

    override fun bind(position: Int, data: EmptyData, payload: Any?) {
        iconView.setImageResource(data.iconRes)
        textView.text = data.title
        if (data.actionText == null) {
            // INVISIBLE, unlike GONE, keeps the button's space in the layout, so rows with and
            // without an action are laid out the same.
            operateView.visibility = View.INVISIBLE
        } else {
            operateView.visibility = View.VISIBLE
            operateView.text = data.actionText
        }
        itemView.scrollY = data.scrollY
    }

    class EmptyData constructor(@DrawableRes val iconRes: Int, val title: String?) {
        var actionText: String? = null
            private set
        var action: (() -> Unit)? = null
            private set
        var scrollY = 0
            private set

        /**
         * Both builders return the same instance, so they can be chained after the constructor.
         */
        fun withAction(text: String, callback: () -> Unit) = apply {
            action = callback
            actionText = text
        }

        fun setScrollY(offsetY: Int) = apply {
            scrollY = offsetY
        }
    }
}
