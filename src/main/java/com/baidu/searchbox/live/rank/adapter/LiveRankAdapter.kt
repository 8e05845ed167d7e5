package com.baidu.searchbox.live.rank.adapter

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.rank.data.LiveRankItemInfo
import com.baidu.searchbox.live.rank.data.LiveRankListModel
import com.baidu.searchbox.live.rank.data.LiveRankUserInfo

/**
 * [RecyclerView] 直播榜单（主播榜、用户榜）列表适配器. rankType is the list's "type_scope" key,
 * e.g. "1_hour". Index 0 of the list is the head item and indices 1 to 3 are drawn in the head as
 * the top three; the head also counts down the time left of the round (the model's countdown, in
 * seconds), after which the listener is told to fetch the list again.
 */
class LiveRankAdapter(val context: Context, private val rankType: String) : RecyclerView.Adapter<ViewHolder>() {

    internal var mOnItemClickListener: OnItemClickListener? = null

    internal var mList = ArrayList<LiveRankItemInfo?>()

    /**
     * Copy of mList from index 3 on, used as the rows while mList has more than three items.
     */
    private var list = ArrayList<LiveRankItemInfo?>()

    private var listModel: LiveRankListModel? = null

    private var countDownTimer: CountDownTimer? = null

    private var headHolder: HeadHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = FrameLayout(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return if (viewType == ADAPTER_ITEM_TYPE_HEAD) {
            View.inflate(parent.context, R.layout.liveshow_rank_list_head, view)
            HeadHolder(view)
        } else {
            View.inflate(parent.context, R.layout.liveshow_rank_list_item, view)
            LiveRankItemHolder(view, rankType, mOnItemClickListener)
        }
    }

    override fun getItemCount(): Int {
        return if (mList.size > 3) list.size else mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (mList[position]?.itemType == ADAPTER_ITEM_TYPE_HEAD) ADAPTER_ITEM_TYPE_HEAD else ADAPTER_ITEM_TYPE_DATA
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        if (getItemViewType(position) == ADAPTER_ITEM_TYPE_HEAD) {
            (viewHolder as HeadHolder).setData()
        } else {
            (viewHolder as LiveRankItemHolder).setData(position, if (mList.size > 3) list[position] else mList[position])
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    /**
     * Keeps the model of the list and starts counting down the time left of its round.
     */
    fun addListModel(model: LiveRankListModel) {
        listModel = model
        countDownTimer?.cancel()
        countDownTimer = null
        if (model.countdown > 0) {
            countDownTimer = object : CountDownTimer(model.countdown * 1000L, 1000L) {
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
    fun addNew(list: List<LiveRankItemInfo>?) {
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

    /**
     * 榜单列表头部：本轮剩余时间与前三名
     */
    inner class HeadHolder(view: View) : RankHeadHolder(view) {
        val adapter: LiveRankAdapter
            get() = this@LiveRankAdapter

        init {
            headHolder = this
            mTopLayouts[0].setOnClickListener(HeadItemClickListener6(this))
            mTopLayouts[1].setOnClickListener(HeadItemClickListener9(this))
            mTopLayouts[2].setOnClickListener(HeadItemClickListener12(this))
        }

        fun setCountDown(secondsLeft: Long) {
            mHeadTvLeft.text = view.resources.getString(R.string.liveshow_rank_list_head_countdown)
            mHeadTvRight.text = String.format("%02d:%02d", secondsLeft / 60, secondsLeft % 60)
        }

        fun setData() {
            val countdown = listModel?.countdown ?: 0
            mHeadTvLeft.visibility = if (countdown > 0) View.VISIBLE else View.GONE
            mHeadTvRight.visibility = mHeadTvLeft.visibility
            showTopThree(mList, view.resources.getString(R.string.liveshow_ranklist_item_score), { it.portrait },
                    { it.user_name }, { it.score }) { mOnItemClickListener?.onBindItem(it) }
        }
    }

    /**
     * 点击列表item的回调
     */
    interface OnItemClickListener {
        fun onClickItem(item: LiveRankItemInfo)

        fun onClickUserItem(userInfo: LiveRankUserInfo)

        fun onBindItem(item: LiveRankItemInfo)

        fun onCountDownTimerFinish()

        fun onClickSupportTa(needLogin: Boolean)
    }

    companion object {
        private const val ADAPTER_ITEM_TYPE_HEAD = LiveRankItemInfo.ADAPTER_ITEM_TYPE_HEAD
        private const val ADAPTER_ITEM_TYPE_DATA = LiveRankItemInfo.ADAPTER_ITEM_TYPE_DATA
    }
}
