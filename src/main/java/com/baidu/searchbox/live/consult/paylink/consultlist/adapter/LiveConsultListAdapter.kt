/*
 * Builds a consult queue in a RecyclerView from three server lists: consults being answered,
 * consults waiting, and answered ones with playback. addData keeps the three lists and passes them
 * to dealData. dealData flattens them into one row list, with a title row before the waiting group
 * and before the answered group, and addNew swaps that list in and refreshes the view.
 * cancelConsult removes one waiting entry from the kept list and runs the same rebuild. Each row
 * type selects one of four holder classes, and each holder gets the click listener held at the
 * moment the holder is created.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.baidu.live.utils.CollectionUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.LiveConsultListItemInfo
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListResp
import com.baidu.searchbox.live.consult.paylink.consultlist.view.LiveConsultAnsweredItemHolder
import com.baidu.searchbox.live.consult.paylink.consultlist.view.LiveConsultAnsweringItemHolder
import com.baidu.searchbox.live.consult.paylink.consultlist.view.LiveConsultTitleItemHolder
import com.baidu.searchbox.live.consult.paylink.consultlist.view.LiveConsultWaitingItemHolder
import com.baidu.searchbox.live.utils.AccountManager

class LiveConsultListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat rows that are actually shown; addNew rebuilds them as a whole.
     */
    private var mList: ArrayList<LiveConsultListItemInfo> = ArrayList()
    /**
     * These are the last lists given to addData. They are kept so cancelConsult can rebuild the
     * rows without a new response, and any of them may be null.
     */
    private var answeringList: ArrayList<LiveConsultListItemInfo>? = ArrayList()
    private var waitingList: ArrayList<LiveConsultListItemInfo>? = ArrayList()
    private var answeredList: ArrayList<LiveConsultListItemInfo>? = ArrayList()
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * When false, title rows are still added with their divider flags but get no text.
     */
    private var showDividerTag = true

    /**
     * View type 1 is answering, 2 is answered, 3 is a title and anything else is waiting. This
     * must match getItemViewType and the casts in onBindViewHolder. Each inflated layout is
     * wrapped in a full-width FrameLayout. The holder keeps the listener current at creation, so
     * setOnItemClickListener should come before rows are shown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val itemView = FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    View.inflate(
                        context,
                        R.layout.liveshow_consult_answering_list_item,
                        this
                    )
                }
                LiveConsultAnsweringItemHolder(itemView, mOnItemClickListener)
            }
            2 -> {
                val itemView = FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    View.inflate(
                        context,
                        R.layout.liveshow_consult_answered_list_item,
                        this
                    )
                }
                LiveConsultAnsweredItemHolder(itemView, mOnItemClickListener)
            }
            3 -> {
                val itemView = FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    View.inflate(
                        context,
                        R.layout.liveshow_consult_title_list_item,
                        this
                    )
                }
                LiveConsultTitleItemHolder(itemView, mOnItemClickListener)
            }
            else -> {
                val itemView = FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    View.inflate(
                        context,
                        R.layout.liveshow_consult_waiting_list_item,
                        this
                    )
                }
                LiveConsultWaitingItemHolder(itemView, mOnItemClickListener)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Item types 0 to 3 pass through unchanged. Any other value, or a null item, falls back to 0,
     * so that row is shown as a waiting row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mList[position]?.type) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }
    }

    /**
     * Each cast holds only because onCreateViewHolder built the holder for the same view type.
     * Changing one mapping without the other throws ClassCastException.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> (viewHolder as LiveConsultWaitingItemHolder).setData(position, mList[position])
            1 -> (viewHolder as LiveConsultAnsweringItemHolder).setData(position, mList[position])
            2 -> (viewHolder as LiveConsultAnsweredItemHolder).setData(position, mList[position])
            3 -> (viewHolder as LiveConsultTitleItemHolder).setData(position, mList[position])
            else -> {
            }
        }
    }

    /**
     * These are callbacks to the host. dealData fires onListClearEmpty and
     * onSelfIsInWaitingChatList after every rebuild, and the other methods are handed to the
     * holders.
     */
    interface OnItemClickListener {
        fun onShowCancel(item: LiveConsultListItemInfo)
        fun onCLickJumpPlayBack(itemInfo: LiveConsultListItemInfo)
        fun onClickCancel(item: LiveConsultListItemInfo)
        fun onListClearEmpty()
        fun onSelfIsInWaitingChatList(isIn: Boolean)
    }

    /**
     * Replaces all three kept lists with the response's lists and rebuilds every row.
     */
    fun addData(resp: LiveConsultListResp) {
        answeredList = resp.answeredList
        answeringList = resp.answeringList
        waitingList = resp.waitingList
        dealData(answeredList, answeringList, waitingList)
    }

    /**
     * Rows come in this order: answering items, then a waiting title and the waiting items, then a
     * playback title and the answered items. A group that is null or empty adds no title. Example:
     * 2 answering, 3 waiting and 1 answered give 8 rows, with the waiting items numbered 1 to 3
     * and both titles showing a top divider.
     */
    private fun dealData(
        answeredList: ArrayList<LiveConsultListItemInfo>?,
        answeringList: ArrayList<LiveConsultListItemInfo>?,
        waitingList: ArrayList<LiveConsultListItemInfo>?
    ) {
        val uid = AccountManager.getUid()
        val tempList = ArrayList<LiveConsultListItemInfo>()
        var selfIsInWaitingChatList = false
        if (!CollectionUtils.isEmpty(answeringList)) {
            tempList.addAll(answeringList!!)
        }
        if (!CollectionUtils.isEmpty(waitingList)) {
            // Type 3 marks this object as a title row.
            val title = LiveConsultListItemInfo(3)
            var titleStr = ""
            val size = CollectionUtils.size(waitingList)

            if (showDividerTag) {
                // The waiting count, taken null-safely through CollectionUtils.size, is passed as
                // the format argument.
                titleStr = String.format(
                    context.getString(R.string.liveshow_consultlist_title_waiting_txt_string),
                    size
                )
                title.title = titleStr
            }
            // The divider shows only when answering rows sit above this title.
            title.showTopDivider = !CollectionUtils.isEmpty(answeringList)
            tempList.add(title)
            for (index in 0 until size) {
                val item = waitingList?.get(index)
                item?.apply {
                    // This is a 1-based position within the waiting group, separate from the
                    // adapter position.
                    localIndex = index + 1
                    tempList.add(this)
                    if (!selfIsInWaitingChatList) {
                        // The current user is matched by exact user id, only with a non-empty uid
                        // and only for consult_type 1. After the first match the check is skipped.
                        if (!TextUtils.isEmpty(uid) && uid.equals(item.user_id, false)
                            && consult_type == 1
                        ) {
                            // 判断当前等待列表中是不是自己
                            selfIsInWaitingChatList = true
                        }
                    }
                }
            }
        }
        if (!CollectionUtils.isEmpty(answeredList)) {
            val title = LiveConsultListItemInfo(3)
            if (showDividerTag) {
                val titleStr = context.getString(R.string.liveshow_consultlist_title_playback_txt_string)
                title.title = titleStr
            }
            // The divider shows when any row sits above this title.
            title.showTopDivider = !CollectionUtils.isEmpty(answeringList) || !CollectionUtils.isEmpty(waitingList)

            tempList.add(title)
            tempList.addAll(answeredList!!)
        }
        addNew(tempList)
        // Both callbacks run after the rows are swapped in. The self-in-waiting flag is reported
        // on every rebuild, even when it is false.
        if (CollectionUtils.isEmpty(tempList)) {
            mOnItemClickListener?.onListClearEmpty()
        }
        mOnItemClickListener?.onSelfIsInWaitingChatList(selfIsInWaitingChatList)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    /**
     * A null list is ignored and the old rows stay. Otherwise all rows are replaced and the whole
     * view is refreshed.
     */
    fun addNew(list: List<LiveConsultListItemInfo>?) {
        if (list == null) {
            return
        }
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns -1 when no row carries the order id.
     */
    fun getItemPosition(orderId: String): Int {
        return mList.indexOfFirst {
            TextUtils.equals(orderId, it?.order_id)
        }
    }

    /**
     * An empty order id never matches. Removal edits the list kept by addData, and the rows are
     * rebuilt and the callbacks fire even when nothing was removed.
     */
    fun cancelConsult(orderId: String) {
        if (null == waitingList) return
        var delTag = false
        for (item in waitingList!!.iterator()) {
            if (!TextUtils.isEmpty(orderId) && orderId == item?.order_id) {
                delTag = true
                break
            }
        }
        if (delTag) {
            // indexOfFirst cannot return -1 here, because the loop above already found a matching
            // entry.
            waitingList!!.removeAt(waitingList!!.indexOfFirst {
                orderId == it?.order_id
            })
        }
        dealData(answeredList, answeringList, waitingList)
    }

    /**
     * The flag takes effect only on the next addData or cancelConsult.
     */
    fun setShowDividerTag(flag: Boolean) {
        showDividerTag = flag
    }


}
