/*
 * Shows a RecyclerView list of short chat phrases, each inflated from one item layout whose
 * background depends on whether the LiveBean reports a date live. setData swaps in a new list and
 * bean, resets showMap and rebinds everything. onBindViewHolder sends each position to onItemShow
 * once per showMap lifetime and routes clicks on the item root to onItemClick.
 */
package com.baidu.searchbox.live.adapter

import android.content.Context
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.sdk.R

import java.util.ArrayList

class LiveShortCutChatAdapter(val context: Context) : RecyclerView.Adapter<LiveShortCutChatAdapter.ChatHolder>() {

    private var lists: ArrayList<String>? = null
    /**
     * Records which positions have already been sent to onItemShow; it is keyed by position, not
     * by text.
     */
    var showMap: SparseBooleanArray? = null
    var itemlistener: OnItemClickListener? = null
    var liveBean: LiveBean? = null

    /**
     * A null list is ignored, so the old list, bean and showMap stay. A non-null list replaces all
     * three, so every position counts as unshown again.
     */
    fun setData(lists: ArrayList<String>?, liveBean: LiveBean?) {
        lists?.apply {
            this@LiveShortCutChatAdapter.lists = this@apply
            this@LiveShortCutChatAdapter.liveBean = liveBean
            showMap = SparseBooleanArray(this@apply.size)
            notifyDataSetChanged()
        }
    }

    class ChatHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var textview: TextView = view.findViewById(R.id.liveshow_shortcut_chat_text)
        var rootLayout: View = view.findViewById<View>(R.id.liveshow_shortcut_chat_layout)
        /**
         * With a null liveBean only the text is set, and the background stays as the layout or an
         * earlier bind left it.
         */
        fun setData(textContent: String?, liveBean: LiveBean?) {
            textview.text = textContent
            liveBean?.apply {
                if (isDateLive()) {
                    rootLayout.setBackgroundResource(R.drawable.live_date_shortcut_chat_item_bg)
                } else {
                    rootLayout.setBackgroundResource(R.drawable.liveshow_shortcut_chat_item_bg)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatHolder {
        val view = View.inflate(context, R.layout.liveshow_shortcut_chat_view_item, null)
        return ChatHolder(view)
    }

    override fun onBindViewHolder(holder: ChatHolder, position: Int) {
        val text = lists?.get(position)
        if (text == null) {
            return
        }
        // For example, binding position 3 twice calls onItemShow only on the first bind, even
        // after the holder is recycled. If showMap is null, it is created here.
        if (showMap == null || showMap?.get(position) != true) {
            if (showMap == null) {
                showMap = SparseBooleanArray()
            }
            showMap?.put(position, true)
            itemlistener?.onItemShow(text, position)
        }
        holder.setData(text, liveBean)
        // The lambda captures this bind's text and position, and each rebind replaces the click
        // listener.
        holder.rootLayout.setOnClickListener {
            itemlistener?.onItemClick(text, position)
        }
    }

    override fun getItemCount(): Int {
        return if (lists == null) 0 else lists!!.size
    }

    interface OnItemClickListener {
        fun onItemClick(text: String, position: Int)
        fun onItemShow(text: String, position: Int)
    }
}
