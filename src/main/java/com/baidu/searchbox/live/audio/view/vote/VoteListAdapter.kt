package com.baidu.searchbox.live.audio.view.vote

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.audio.data.LiveVoteData
import com.baidu.searchbox.live.audio.view.vote.baseadapter.BaseQuickAdapter
import com.baidu.searchbox.live.audio.view.vote.baseadapter.BaseViewHolder
import com.baidu.searchbox.live.business.R

/**
 * The room's votes in AudioVoteListFragment: title, options (with their rates once published) and
 * the buttons VoteListHelper acts on. Only an unpublished vote can be edited or published; a vote
 * in progress (published and passed) is ended rather than deleted.
 */
class VoteListAdapter(layoutResId: Int, data: List<LiveVoteData>?, private val isShowRate: Boolean) :
    BaseQuickAdapter<LiveVoteData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: LiveVoteData) {
        helper.setText(R.id.vote_title, item.title)
        val unpublished = item.voteStatus == 0
        helper.setGone(R.id.vote_change, unpublished)
        helper.setGone(R.id.vote_publish, unpublished)
        val voting = item.voteStatus == 1 && item.checkStatus == 2
        helper.getView<TextView>(R.id.vote_del).text = if (voting) "结束" else "删除"
        helper.addOnClickListener(R.id.vote_change, R.id.vote_publish, R.id.vote_del)

        val optionList = helper.getView<RecyclerView>(R.id.vote_option_list)
        optionList.layoutManager = LinearLayoutManager(optionList.context)
        optionList.adapter = VoteOptionListAdapter(R.layout.live_audio_layout_item_vote_option, item.options,
            isShowRate && !unpublished)
        optionList.visibility = if (item.options.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
