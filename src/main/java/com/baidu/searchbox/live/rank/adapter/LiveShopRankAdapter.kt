package com.baidu.searchbox.live.rank.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View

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
class LiveShopRankAdapter(val context: Context) :
        RankListAdapter<LiveShopRankItemInfo, LiveShopRankAdapter.OnItemClickListener>({ it.itemType }, R.layout.liveshow_rank_shop_list_item) {

    private var listModel: LiveShopRankListModel? = null

    private var isConsultLive = false

    override fun createHead(view: View) = HeadHolder(view)

    override fun createRow(view: View): ViewHolder = LiveShopRankItemHolder(view, mOnItemClickListener)

    override fun bindRow(holder: ViewHolder, position: Int, item: LiveShopRankItemInfo?) {
        val row = holder as LiveShopRankItemHolder
        row.isConsultLive = isConsultLive
        row.setData(position, item)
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
        startCountDown(model.remain_time)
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

        override fun setCountDown(secondsLeft: Long) {
            mHeadTvRight.text = String.format("%02d:%02d", secondsLeft / 60, secondsLeft % 60)
        }

        override fun setData() {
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
    interface OnItemClickListener : RankListAdapter.Listener {
        fun onClickItem(item: LiveShopRankItemInfo)

        fun onClickUserItem(userInfo: LiveShopRankListModel)

        fun onBindItem(item: LiveShopRankItemInfo)

        fun onClickSeeGoods()

        fun onClickFollow(item: LiveShopRankItemInfo)
    }
}
