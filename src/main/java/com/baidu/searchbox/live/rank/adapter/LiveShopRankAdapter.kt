package com.baidu.searchbox.live.rank.adapter

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.rank.data.LiveShopRankItemInfo
import com.baidu.searchbox.live.rank.data.LiveShopRankListModel

/**
 * [RecyclerView] 带货榜、咨询榜列表适配器. Index 0 of the list is the head item and indices 1 to 3
 * are drawn in the head as the top three; the head shows the model's rank time tips and counts
 * down its remaining time (seconds), after which the listener is told to fetch the list again.
 */
class LiveShopRankAdapter(val context: Context) : RecyclerView.Adapter<ViewHolder>() {

    internal var mOnItemClickListener: OnItemClickListener? = null

    internal var mList = ArrayList<LiveShopRankItemInfo?>()

    /**
     * Copy of mList from index 3 on, used as the rows while mList has more than three items.
     */
    private var list = ArrayList<LiveShopRankItemInfo?>()

    private var listModel: LiveShopRankListModel? = null

    private var isConsultLive = false

    private var countDownTimer: CountDownTimer? = null

    private var headHolder: HeadHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = FrameLayout(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return if (viewType == ADAPTER_ITEM_TYPE_HEAD) {
            View.inflate(parent.context, R.layout.liveshow_rank_list_head, view)
            HeadHolder(view)
        } else {
            View.inflate(parent.context, R.layout.liveshow_rank_shop_list_item, view)
            LiveShopRankItemHolder(view, mOnItemClickListener)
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
            val holder = viewHolder as LiveShopRankItemHolder
            holder.isConsultLive = isConsultLive
            holder.setData(position, if (mList.size > 3) list[position] else mList[position])
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    fun setConsultLive(isConsultLive: Boolean) {
        this.isConsultLive = isConsultLive
        notifyDataSetChanged()
    }

    /**
     * Keeps the model of the list and starts counting down the remaining time of its round.
     */
    fun addListModel(model: LiveShopRankListModel) {
        listModel = model
        countDownTimer?.cancel()
        countDownTimer = null
        if (model.remain_time > 0) {
            countDownTimer = object : CountDownTimer(model.remain_time * 1000L, 1000L) {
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
    fun addNew(list: List<LiveShopRankItemInfo>?) {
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
     * The follow state of the user uk changed: its rows show it.
     */
    fun notifyItemChangedFollow(uk: String?, isFollow: Boolean) {
        mList.forEach {
            if (it != null && !TextUtils.isEmpty(uk) && TextUtils.equals(it.uk, uk)) {
                it.has_followed = if (isFollow) 1 else 0
            }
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
     * 榜单列表头部：榜单时间提示、剩余时间与前三名
     */
    inner class HeadHolder(view: View) : RankHeadHolder(view) {
        val adapter: LiveShopRankAdapter
            get() = this@LiveShopRankAdapter

        init {
            headHolder = this
            mTopLayouts[0].setOnClickListener(HeadItemClickListener1(this))
            mTopLayouts[1].setOnClickListener(HeadItemClickListener2(this))
            mTopLayouts[2].setOnClickListener(HeadItemClickListener3(this))
        }

        fun setCountDown(secondsLeft: Long) {
            mHeadTvRight.text = String.format("%02d:%02d", secondsLeft / 60, secondsLeft % 60)
        }

        fun setData() {
            mHeadTvLeft.text = listModel?.rank_time_tips
            mHeadTvRight.visibility = if ((listModel?.remain_time ?: 0) > 0) View.VISIBLE else View.GONE
            val scoreSuffix = view.resources.getString(if (isConsultLive) R.string.liveshow_ranklist_item_consult_score
                    else R.string.liveshow_ranklist_item_score)
            showTopThree(mList, scoreSuffix, { it.portrait }, { it.user_name }, { it.score }) {
                mOnItemClickListener?.onBindItem(it)
            }
        }
    }

    /**
     * 点击列表item的回调
     */
    interface OnItemClickListener {
        fun onClickItem(item: LiveShopRankItemInfo)

        fun onClickUserItem(userInfo: LiveShopRankListModel)

        fun onBindItem(item: LiveShopRankItemInfo)

        fun onCountDownTimerFinish()

        fun onClickSeeGoods()

        fun onClickFollow(item: LiveShopRankItemInfo)
    }

    companion object {
        private const val ADAPTER_ITEM_TYPE_HEAD = LiveShopRankItemInfo.ADAPTER_ITEM_TYPE_HEAD
        private const val ADAPTER_ITEM_TYPE_DATA = LiveShopRankItemInfo.ADAPTER_ITEM_TYPE_DATA
    }
}
