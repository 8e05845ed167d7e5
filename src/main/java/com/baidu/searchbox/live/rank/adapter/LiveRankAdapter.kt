package com.baidu.searchbox.live.rank.adapter

import android.content.Context
import android.view.View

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
class LiveRankAdapter(val context: Context, private val rankType: String) :
        RankListAdapter<LiveRankItemInfo, LiveRankAdapter.OnItemClickListener>({ it.itemType }, R.layout.liveshow_rank_list_item) {

    private var listModel: LiveRankListModel? = null

    override fun createHead(view: View) = HeadHolder(view)

    override fun createRow(view: View): ViewHolder = LiveRankItemHolder(view, rankType, mOnItemClickListener)

    override fun bindRow(holder: ViewHolder, position: Int, item: LiveRankItemInfo?) {
        (holder as LiveRankItemHolder).setData(position, item)
    }

    /**
     * Keeps the model of the list and starts counting down the time left of its round.
     */
    fun addListModel(model: LiveRankListModel) {
        listModel = model
        startCountDown(model.countdown)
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

        override fun setCountDown(secondsLeft: Long) {
            mHeadTvLeft.text = view.resources.getString(R.string.liveshow_rank_list_head_countdown)
            mHeadTvRight.text = String.format("%02d:%02d", secondsLeft / 60, secondsLeft % 60)
        }

        override fun setData() {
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
    interface OnItemClickListener : RankListAdapter.Listener {
        fun onClickItem(item: LiveRankItemInfo)

        fun onClickUserItem(userInfo: LiveRankUserInfo)

        fun onBindItem(item: LiveRankItemInfo)

        fun onClickSupportTa(needLogin: Boolean)
    }
}
