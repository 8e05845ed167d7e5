/*
 * Shows recommended live rooms in a RecyclerView, with one load-more footer row always placed
 * after the room list. Positions below the list size map to rooms, and the last position is the
 * footer. Each room's showTpl chooses a 4:5 or 16:9 item view. Binding sends clicks and each
 * room's first display to the listener, and marks the room matching currentRoomId as the one being
 * viewed. The footer is set to full span when a staggered grid lays it out.
 */
package com.baidu.searchbox.live.view.recommendmore.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.baidu.searchbox.live.data.bean.LiveRecommendRoomData
import com.baidu.searchbox.live.view.recommendmore.item.Live16Ratio9ItemView
import com.baidu.searchbox.live.view.recommendmore.item.Live4Ratio5ItemView
import com.baidu.searchbox.live.view.recommendmore.item.LiveFeedBaseHolder
import com.baidu.searchbox.live.view.recommendmore.item.LiveLoadMoreView

class LiveRecommendMoreRoomListAdapter(val context: Context) : RecyclerView.Adapter<LiveFeedBaseHolder>() {

    companion object {
        const val ITEM_TYPE_SHOPPING_4_5 = 1 // 卖货
        const val ITEM_TYPE_SHOW_4_5 = 2 // 秀场
        const val ITEM_TYPE_GAME_16_9 = 3 // 游戏

        const val ITEM_TYPE_FOOTER = -1
    }

    private val list = mutableListOf<LiveRecommendRoomData>()

    var listener: OnItemClickListener? = null
    private var currentRoomId: String? = null

    /**
     * The setter rebinds only the last row, because itemCount - 1 is always the footer's position.
     */
    var footerStatus = 1
        set(status) {
            field = status
            notifyItemChanged(itemCount - 1)
        }

    fun setData(list: List<LiveRecommendRoomData>?) {
        this.list.clear()
        list?.let { this.list.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The footer is checked first because list[position] would be out of range there. For
            // example, 3 rooms give itemCount 4, so position 3 is the footer.
            position == itemCount - 1 -> ITEM_TYPE_FOOTER
            else -> when (list[position].showTpl) {
                1 -> ITEM_TYPE_SHOPPING_4_5
                2 -> ITEM_TYPE_SHOW_4_5
                else -> ITEM_TYPE_GAME_16_9
            }
        }
    }

    fun isBottomView(position: Int): Boolean = getItemViewType(position) == ITEM_TYPE_FOOTER

    fun isEmptyList() = list.isEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveFeedBaseHolder {
        // The shopping and show types use the same 4:5 view, and only their type numbers differ.
        return when (viewType) {
            ITEM_TYPE_SHOPPING_4_5 -> {
                LiveFeedBaseHolder(Live4Ratio5ItemView(context))
            }
            ITEM_TYPE_SHOW_4_5 -> {
                LiveFeedBaseHolder(Live4Ratio5ItemView(context))
            }
            ITEM_TYPE_GAME_16_9 -> {
                LiveFeedBaseHolder(Live16Ratio9ItemView(context))
            }
            ITEM_TYPE_FOOTER -> {
                LiveFeedBaseHolder(LiveLoadMoreView(context))
            }
            else -> {
                LiveFeedBaseHolder(Live16Ratio9ItemView(context))
            }
        }
    }

    override fun onBindViewHolder(holder: LiveFeedBaseHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_TYPE_FOOTER -> holder.mRoot.setData(footerStatus, position)
            else -> {
                val item = list[position]
                holder.mRoot.setData(item, position)
                holder.mRoot.setCurrentViewing(currentRoomId == item.roomId)
                holder.itemView.setOnClickListener {
                    listener?.onItemClick(item, position)
                }
                // The showed flag lives on the data object, so rebinding after a scroll does not
                // report the same room again. setData with the same objects keeps their flags.
                if (!item.showed) {
                    item.showed = true
                    listener?.onItemShow(item, position)
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: LiveFeedBaseHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        // The footer is made full span so it stretches across every column. This is done on
        // attach, once the layout manager has assigned the layout params.
        if (layoutParams != null && layoutParams is StaggeredGridLayoutManager.LayoutParams && getItemViewType(holder.layoutPosition) == ITEM_TYPE_FOOTER) {
            layoutParams.isFullSpan = true
        }
        holder.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: LiveFeedBaseHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetached()
    }

    override fun onViewRecycled(holder: LiveFeedBaseHolder) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }

    override fun getItemCount(): Int {
        // The +1 is the footer, so even an empty list has one row.
        return list.size + 1
    }

    fun addNew(list: List<LiveRecommendRoomData>) {
        // pos is read before addAll, so it equals the old list size, which is the footer's old
        // position. New rooms go in front of the footer. For example, with 4 rooms, pos is 4;
        // adding 2 fills positions 4 and 5 and moves the footer to 6.
        val pos = itemCount - 1
        this.list.addAll(list)
        notifyItemRangeInserted(pos, list.size)
    }

    fun setCurrentRoom(roomId: String?) {
        // The whole list is refreshed because the row of the previously highlighted room is not
        // tracked.
        if (currentRoomId != roomId) {
            currentRoomId = roomId
            notifyDataSetChanged()
        }
    }

    interface OnItemClickListener {
        fun onItemShow(itemInfo: LiveRecommendRoomData, position: Int)
        fun onItemClick(itemInfo: LiveRecommendRoomData, position: Int)
    }

}
