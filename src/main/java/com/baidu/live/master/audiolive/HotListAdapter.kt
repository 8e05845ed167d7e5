/*
 * Feeds a list of hot-topic items into a RecyclerView. onCreateViewHolder and onBindViewHolder
 * hand off to helper methods that inflate the row layout and copy index and name into the row's
 * two text views. The list starts as null and is replaced whole by setItems, which redraws every
 * row. Row clicks go to a single listener, which must be set before any click can reach a caller.
 */
package com.baidu.live.master.audiolive

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.sdk.res.R

class HotListAdapter(private val context: Context) : RecyclerView.Adapter<HotListAdapter.ItemViewHolder>() {

    private var items: ArrayList<HotItemBean>? = null
    private var itemClickListener: OnItemClickListener2? = null

    fun createItemViewHolder(parent: ViewGroup?, viewType: Int): ItemViewHolder {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.item_audio_hot, null)
        return ItemViewHolder(root)
    }

    override fun getItemCount(): Int {
        // Reports zero rows until setItems has been called.
        return items?.size ?: 0
    }

    fun bindItemViewHolder(holder: ItemViewHolder?, position: Int) {
        items?.let {
            // A position outside the current list is skipped, so the recycled row keeps whatever
            // it showed last.
            if (position >= 0 && position < it.size) {
                val item = it[position]
                holder?.bindItem(item)
                // The handler is replaced on every bind and captures this item and position, so a
                // recycled row reports the item it now shows. With no listener set, a click does
                // nothing.
                holder?.itemView?.setOnClickListener {
                    itemClickListener?.onItemClick(holder?.mItemView, item, position)
                }
            }
        }
    }

    fun setItems(dataList: ArrayList<HotItemBean>) {
        this.items = dataList
        notifyDataSetChanged()
    }

    // 设置条目点击事件
    fun setItemClickListener(listener: OnItemClickListener2) {
        this.itemClickListener = listener
    }

    interface OnItemClickListener2 {
        fun onItemClick(view: View?, item: HotItemBean?, position: Int)
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mItemView: View = view
        private val indexView: TextView = mItemView.findViewById(R.id.hot_index_tv)
        private val nameView: TextView = mItemView.findViewById(R.id.hot_name_tv)

        fun bindItem(item: HotItemBean) {
            indexView.text = item.index.toString()
            nameView.text = item.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItemViewHolder(holder, position)
    }
}
