/*
 * Flattens the search results, an optional tip text and the recommended rooms into one list of
 * typed rows that backs the RecyclerView. Each data or flag setter changes the backing lists or
 * flags and then calls rebuild, which recomputes the rows and refreshes the whole list. The view
 * type and bound item of a position are both read from those rows. Binding forwards taps and
 * first-time impressions to the listener set by setListener, with the item's index in its own
 * source list rather than its adapter position. Result impressions are remembered by object
 * identity in shownResults, and room impressions by the room's showed flag.
 */
package com.baidu.searchbox.live.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.data.bean.LiveRecommendRoomData
import com.baidu.searchbox.live.data.pojo.LiveSearchResultInfo
import com.baidu.searchbox.live.view.recommendmore.item.Live4Ratio5ItemView
import com.baidu.searchbox.live.view.recommendmore.item.LiveLoadMoreView
import com.facebook.drawee.view.SimpleDraweeView
import java.util.Collections
import java.util.IdentityHashMap

/**
 * The search page's result list: the matching anchors/rooms (three until "show more"), a tip row,
 * then the recommended rooms and the load-more footer.
 */
class LiveRecommendMoreAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_RESULT = 1
        const val TYPE_SHOW_MORE = 2
        const val TYPE_TIP = 3
        const val TYPE_ROOM = 4
        const val TYPE_FOOTER = 5
        /**
         * While folded, only this many results get rows; for example, 5 results give 3 result rows
         * plus a show-more row.
         */
        const val FOLDED_RESULT_COUNT = 3
    }

    interface OnItemClickListener {
        fun onItemClick(data: LiveRecommendRoomData?, position: Int)
        fun onResultClick(itemInfo: LiveSearchResultInfo)
        fun onFollowClick(itemInfo: LiveSearchResultInfo)
        fun onItemShow(data: LiveRecommendRoomData?, position: Int)
        fun onShowMoreClick()
        fun onRetryLoadMore()
        fun jumpAuthorView(jumpScheme: String)
        fun onUbcResultShow(resultType: Boolean, lists: ArrayList<LiveRecommendRoomData>, resultList: ArrayList<LiveSearchResultInfo>, position: Int)
        fun onUbcResultClick(resultType: Boolean, lists: ArrayList<LiveRecommendRoomData>, resultList: ArrayList<LiveSearchResultInfo>, position: Int)
    }

    /**
     * One adapter position: its view type and the item it binds, which is a result, a room or the
     * tip string, and null for the show-more and footer rows.
     */
    private class Row(val type: Int, val data: Any? = null)

    private val resultList = ArrayList<LiveSearchResultInfo>()
    private val roomList = ArrayList<LiveRecommendRoomData>()
    /**
     * An identity set, so two distinct but equal result objects each report their impression once.
     * Neither resetData nor setData clears it, so a result object shown again after a reload does
     * not report again.
     */
    private val shownResults = Collections.newSetFromMap(IdentityHashMap<LiveSearchResultInfo, Boolean>())
    private var tip: String? = null
    private var showMore = false
    /**
     * Handed to the footer view when it binds; the footer row exists only while there is at least
     * one room.
     */
    private var footerStatus = LiveLoadMoreView.STATUS_GONE
    private var listener: OnItemClickListener? = null
    private var rows = listOf<Row>()

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun getFooterStatus() = footerStatus

    fun setFooterStatus(status: Int) {
        footerStatus = status
        rebuild()
    }

    fun setShowMore(show: Boolean) {
        showMore = show
        rebuild()
    }

    /**
     * True with no results, no rooms and no tip; the footer status and the show-more flag do not
     * count.
     */
    fun isEmptyList() = resultList.isEmpty() && roomList.isEmpty() && tip == null

    /**
     * True for footer, tip, show-more and result rows. Only room rows, and positions out of range
     * (getOrNull gives null, so the type is null), give false.
     */
    fun isBottomView(position: Int) = rows.getOrNull(position)?.type.let { it == TYPE_FOOTER || it == TYPE_TIP || it == TYPE_SHOW_MORE || it == TYPE_RESULT }

    fun resetData() {
        resultList.clear()
        roomList.clear()
        tip = null
        // The show-more flag and shownResults are left as they are, so a later setData keeps the
        // folded or expanded state.
        footerStatus = LiveLoadMoreView.STATUS_GONE
        rebuild()
    }

    fun setData(recommendList: List<LiveRecommendRoomData>?, results: List<LiveSearchResultInfo>?) {
        resultList.clear()
        results?.let { resultList.addAll(it) }
        roomList.clear()
        recommendList?.let { roomList.addAll(it) }
        // A new result set drops any tip but keeps footerStatus, so the caller sets the footer
        // separately.
        tip = null
        rebuild()
    }

    /**
     * Appends rooms without touching the results or the tip; the footer row appears once roomList
     * stops being empty.
     */
    fun addNew(list: List<LiveRecommendRoomData>?) {
        list?.let { roomList.addAll(it) }
        rebuild()
    }

    fun showNoResult(text: String) {
        resultList.clear()
        roomList.clear()
        tip = text
        rebuild()
    }

    /**
     * The tip row shows above the given rooms, with no result rows.
     */
    fun showNull(recommendList: List<LiveRecommendRoomData>?, text: String) {
        resultList.clear()
        roomList.clear()
        recommendList?.let { roomList.addAll(it) }
        tip = text
        rebuild()
    }

    private fun rebuild() {
        val list = ArrayList<Row>()
        // take returns the whole list when it holds fewer than three results.
        val shown = if (showMore) resultList else resultList.take(FOLDED_RESULT_COUNT)
        shown.forEach { list.add(Row(TYPE_RESULT, it)) }
        // The show-more row appears only while folded and with more than three results; 4 results
        // give the rows result, result, result, show-more.
        if (!showMore && resultList.size > FOLDED_RESULT_COUNT) list.add(Row(TYPE_SHOW_MORE))
        tip?.let { list.add(Row(TYPE_TIP, it)) }
        roomList.forEach { list.add(Row(TYPE_ROOM, it)) }
        // The footer row follows the rooms only, so a tip-only list has no footer.
        if (roomList.isNotEmpty()) list.add(Row(TYPE_FOOTER))
        rows = list
        // A full refresh with no diff, so every visible row binds again.
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = rows[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            TYPE_ROOM -> Live4Ratio5ItemView(context)
            TYPE_FOOTER -> LiveLoadMoreView(context)
            TYPE_RESULT -> LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                // A 40dp avatar converted to pixels; at density 3 it is 120px square.
                val size = (40 * resources.displayMetrics.density).toInt()
                addView(SimpleDraweeView(context), LinearLayout.LayoutParams(size, size))
                // Zero width with weight 1 makes the name take all the width left between the
                // avatar and the follow text.
                addView(TextView(context).apply { setTextColor(Color.BLACK) }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(TextView(context).apply { setTextColor(Color.RED) })
            }
            else -> TextView(context).apply {
                // This branch serves both the show-more and tip rows, as a centered grey text.
                gravity = Gravity.CENTER
                setTextColor(Color.GRAY)
            }
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        val view = holder.itemView
        when (row.type) {
            TYPE_ROOM -> {
                val room = row.data as LiveRecommendRoomData
                // The index is within roomList, not the adapter position, because result,
                // show-more and tip rows come first. indexOf gives the first element equal to
                // room.
                val index = roomList.indexOf(room)
                (view as Live4Ratio5ItemView).setData(room, index)
                view.setOnClickListener {
                    listener?.onItemClick(room, index)
                    listener?.onUbcResultClick(false, roomList, resultList, index)
                }
                // The flag lives on the room object, so the rebinds after each rebuild report its
                // impression only once.
                if (!room.showed) {
                    room.showed = true
                    listener?.onItemShow(room, index)
                    listener?.onUbcResultShow(false, roomList, resultList, index)
                }
            }
            TYPE_FOOTER -> {
                (view as LiveLoadMoreView).setData(footerStatus, position)
                view.setOnClickListener { listener?.onRetryLoadMore() }
            }
            TYPE_RESULT -> {
                val info = row.data as LiveSearchResultInfo
                // The index is within resultList, which is the list the impression and click
                // reports are given.
                val index = resultList.indexOf(info)
                val line = view as LinearLayout
                (line.getChildAt(0) as SimpleDraweeView).setImageURI(info.avatar)
                (line.getChildAt(1) as TextView).text = info.name ?: info.title
                (line.getChildAt(2) as TextView).apply {
                    // An empty text once followed; otherwise "+", which still takes the follow
                    // tap.
                    text = if (info.hasFollowed) "" else "+"
                    setOnClickListener { listener?.onFollowClick(info) }
                }
                line.setOnClickListener {
                    listener?.onResultClick(info)
                    listener?.onUbcResultClick(true, roomList, resultList, index)
                }
                // add is true only the first time this object is bound, which limits the
                // impression report to once.
                if (shownResults.add(info)) listener?.onUbcResultShow(true, roomList, resultList, index)
            }
            TYPE_SHOW_MORE -> {
                (view as TextView).text = "..."
                view.setOnClickListener {
                    // Rebuilds first, so all results get rows and this row is removed before the
                    // listener hears of the click.
                    setShowMore(true)
                    listener?.onShowMoreClick()
                }
            }
            else -> (view as TextView).text = row.data as String
        }
    }
}
