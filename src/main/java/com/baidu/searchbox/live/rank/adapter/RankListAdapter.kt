package com.baidu.searchbox.live.rank.adapter

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.rank.data.LiveRankItemInfo

/**
 * [RecyclerView] What the rank and shop rank lists' adapters share. Index 0 of the list is the
 * head item (itemType tells it) and indices 1 to 3 are drawn in the head as the top three; the
 * head counts down the time left of the round (seconds), after which the listener is told to fetch
 * the list again.
 */
abstract class RankListAdapter<T : Any, L : RankListAdapter.Listener>(private val itemType: (T) -> Int,
        private val rowLayout: Int) : RecyclerView.Adapter<ViewHolder>() {

    internal var mOnItemClickListener: L? = null

    internal var mList = ArrayList<T?>()

    /**
     * Copy of mList from index 3 on, used as the rows while mList has more than three items.
     */
    private var list = ArrayList<T?>()

    private var countDownTimer: CountDownTimer? = null

    protected var headHolder: RankHeadHolder? = null

    /** The head's holder on its view (the head layout inflated into it). */
    protected abstract fun createHead(view: View): RankHeadHolder

    /** A row's holder on its view (the row layout inflated into it). */
    protected abstract fun createRow(view: View): ViewHolder

    protected abstract fun bindRow(holder: ViewHolder, position: Int, item: T?)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = FrameLayout(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return if (viewType == ADAPTER_ITEM_TYPE_HEAD) {
            View.inflate(parent.context, R.layout.liveshow_rank_list_head, view)
            createHead(view)
        } else {
            View.inflate(parent.context, rowLayout, view)
            createRow(view)
        }
    }

    override fun getItemCount(): Int {
        return if (mList.size > 3) list.size else mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (mList[position]?.let(itemType) == ADAPTER_ITEM_TYPE_HEAD) ADAPTER_ITEM_TYPE_HEAD else ADAPTER_ITEM_TYPE_DATA
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        if (getItemViewType(position) == ADAPTER_ITEM_TYPE_HEAD) {
            (viewHolder as RankHeadHolder).setData()
        } else {
            bindRow(viewHolder, position, if (mList.size > 3) list[position] else mList[position])
        }
    }

    fun setOnItemClickListener(listener: L) {
        mOnItemClickListener = listener
    }

    /**
     * Starts counting down the given seconds left of the round (none for 0).
     */
    protected fun startCountDown(seconds: Int) {
        countDownTimer?.cancel()
        countDownTimer = null
        if (seconds > 0) {
            countDownTimer = object : CountDownTimer(seconds * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    headHolder?.setCountDown(millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    headHolder?.setCountDown(0)
                    mOnItemClickListener?.onCountDownTimerFinish()
                }
            }.start()
        }
    }

    /**
     * A null list is ignored; any other list replaces the rows.
     */
    fun addNew(list: List<T>?) {
        if (list == null) {
            return
        }
        mList.clear()
        mList.addAll(list)
        if (list.size > 3) {
            this.list.clear()
            this.list.addAll(mList.subList(3, mList.size))
        }
        notifyDataSetChanged()
    }

    /**
     * Stops the countdown and drops the listener.
     */
    fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        mOnItemClickListener = null
    }

    /** What the lists' listeners share. */
    interface Listener {
        fun onCountDownTimerFinish()
    }

    companion object {
        // the same in LiveShopRankItemInfo
        private const val ADAPTER_ITEM_TYPE_HEAD = LiveRankItemInfo.ADAPTER_ITEM_TYPE_HEAD
        private const val ADAPTER_ITEM_TYPE_DATA = LiveRankItemInfo.ADAPTER_ITEM_TYPE_DATA
    }
}
