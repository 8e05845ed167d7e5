/*
 * Shows a two-option vote card for an audio room and lets the listener cast a vote from it. render
 * takes the first entry of a successful vote-list result from LiveState and keeps it. It then
 * either fills the card through setView or hides the card when that vote is over. Tapping an
 * option button changes the kept item locally, dispatches a vote request through the LiveStore
 * given to setLiveStore, and redraws through setView, which passes option 0's percentage to
 * setProgress. The option buttons need render to have stored an item first, because
 * liveVoteItemInfo is lateinit.
 */
package com.baidu.searchbox.live.audio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.domain.LiveVoteItemInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.vote.VoteListAction
import com.baidu.searchbox.live.frame.vote.VoteListParams
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.widget.vote.AutoNumberView
import com.baidu.searchbox.live.widget.vote.HorizontalProgressBar

class AudioVoteView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, Renderer<LiveState> {

    /**
     * Set only by setFrom. When true, setProgress passes false as the bar's third argument and
     * gives both number views an auto speed of 0.
     */
    private var mIsPush = false
    private var store: LiveStore? = null
    private lateinit var liveVoteItemInfo: LiveVoteItemInfo
    /**
     * -1 means no progress has been drawn yet, so the first setProgress call always starts the bar
     * animation. Later calls start it only when the left value differs from the last one.
     */
    private var lastLeftProgress = -1

    private var tv_vote_num: TextView
    private var iv_vote_blue_check: ImageView
    private var iv_vote_red_check: ImageView
    private var tv_vote_left: TextView
    private var tv_vote_right: TextView
    private var mProgressHorizontal: HorizontalProgressBar
    private var auto_number_left: AutoNumberView
    private var auto_number_right: AutoNumberView
    private var tv_vote_title: TextView
    private var tv_left_btn: TextView
    private var tv_right_btn: TextView
    private var iv_vote_down: ImageView
    private var ll_vote_btn: LinearLayout
    private var ll_vote_progress: LinearLayout
    private var rl_vote_title: RelativeLayout
    private var ll_vote_root: LinearLayout

    /**
     * Inflates the layout into this view and sends all four clickable views to onClick. The root
     * stays hidden until render gets a vote that is not over, or until setVisibility(true) is
     * called.
     */
    init{
        LayoutInflater.from(context).inflate(R.layout.liveaudio_room_vote_container, this, true)
        tv_vote_num = findViewById(R.id.tv_vote_num)
        iv_vote_blue_check = findViewById(R.id.iv_vote_blue_check)
        iv_vote_red_check = findViewById(R.id.iv_vote_red_check)
        tv_vote_left = findViewById(R.id.tv_vote_left)
        tv_vote_right = findViewById(R.id.tv_vote_right)
        mProgressHorizontal = findViewById(R.id.progress_horizontal)
        auto_number_left = findViewById(R.id.auto_number_left)
        auto_number_right = findViewById(R.id.auto_number_right)
        tv_vote_title = findViewById(R.id.tv_vote_title)
        tv_left_btn = findViewById(R.id.tv_left_btn)
        tv_right_btn = findViewById(R.id.tv_right_btn)
        iv_vote_down = findViewById(R.id.iv_vote_down)
        ll_vote_btn = findViewById(R.id.ll_vote_btn)
        ll_vote_progress = findViewById(R.id.ll_vote_progress)
        rl_vote_title = findViewById(R.id.rl_vote_title)
        ll_vote_root = findViewById(R.id.ll_vote_root)
        tv_left_btn.setOnClickListener(this)
        tv_right_btn.setOnClickListener(this)
        iv_vote_down.setOnClickListener(this)
        ll_vote_root.setOnClickListener(this)
        ll_vote_root.visibility = View.GONE
    }

    /**
     * Only VoteListResultSuccess changes anything. A null model, an empty list or a null first
     * entry leaves both the card and the kept item as they were. An error result does nothing.
     */
    override fun render(state: LiveState) {
        val action = state.action
        if (action is VoteListAction.VoteListResultSuccess) {
            val voteListModel = action.voteListModel
            val liveVoteList = voteListModel?.liveVoteList
            if (liveVoteList != null && liveVoteList.size > 0 && liveVoteList[0] != null) {
                liveVoteItemInfo = liveVoteList[0]!!
                // A finished vote still replaces the kept item, but the card is hidden instead of
                // refilled.
                if (!liveVoteItemInfo.isOvered) {
                    setView(liveVoteItemInfo)
                    ll_vote_root.visibility = View.VISIBLE
                } else {
                    ll_vote_root.visibility = View.GONE
                }
            }
        } else if (action is VoteListAction.VoteListResultError) {
        }
    }

    /**
     * numLeft is read as a percentage from 0 to 100, and the right side always shows the
     * remainder. For example, 30 gives a bar split of 30/70 and numbers 30 and 70. Both numbers
     * are set again and animated on every call, even when the bar animation is skipped.
     */
    fun setProgress(numLeft: Int) {
        if (lastLeftProgress == -1 || lastLeftProgress != numLeft) {
            lastLeftProgress = numLeft
            mProgressHorizontal.startAnim(numLeft, 100 - numLeft, !mIsPush)
        }
        auto_number_left.setNumber(numLeft)
        auto_number_right.setNumber(100 - numLeft)
        if (mIsPush) {
            auto_number_left.setAutoSpeed(0)
            auto_number_right.setAutoSpeed(0)
        } else {
            auto_number_left.setAutoSpeed(1000)
            auto_number_right.setAutoSpeed(1000)
        }
        auto_number_left.startAnimation()
        auto_number_right.startAnimation()
    }

    /**
     * The two option branches differ only in using index 0 or index 1 of voteOptionList, so that
     * list needs at least two entries. Each branch dispatches the request, then adds 1 to that
     * option's num and totalNum and marks the item checked. This lets setView show the new vote
     * without waiting for another server result. setFrom(false) makes that redraw animate.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null && id == tv_left_btn.id) {
            ll_vote_btn.visibility = View.GONE
            ll_vote_progress.visibility = View.VISIBLE
            setFrom(false)
            requestVote(liveVoteItemInfo.voteId, liveVoteItemInfo.voteOptionList[0].optionId)
            liveVoteItemInfo.voteOptionList[0].num = liveVoteItemInfo.voteOptionList[0].num + 1
            liveVoteItemInfo.voteOptionList[0].totalNum = liveVoteItemInfo.voteOptionList[0].totalNum + 1
            liveVoteItemInfo.voteOptionList[0].isSelected = true
            liveVoteItemInfo.checked = 1
            liveVoteItemInfo.isChecked = true
            setView(liveVoteItemInfo)
        } else if (id != null && id == tv_right_btn.id) {
            ll_vote_progress.visibility = View.VISIBLE
            ll_vote_btn.visibility = View.GONE
            setFrom(false)
            requestVote(liveVoteItemInfo.voteId, liveVoteItemInfo.voteOptionList[1].optionId)
            liveVoteItemInfo.voteOptionList[1].num = liveVoteItemInfo.voteOptionList[1].num + 1
            liveVoteItemInfo.voteOptionList[1].totalNum = liveVoteItemInfo.voteOptionList[1].totalNum + 1
            liveVoteItemInfo.voteOptionList[1].isSelected = true
            liveVoteItemInfo.checked = 1
            liveVoteItemInfo.isChecked = true
            setView(liveVoteItemInfo)
        } else if (id != null && id == iv_vote_down.id) {
            rl_vote_title.visibility = View.GONE
        } else if (id != null && id == ll_vote_root.id) {
            rl_vote_title.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the card from one vote item and chooses which row to show. A checked item shows the
     * progress row, the down arrow and the member count; an unchecked item shows only the option
     * buttons. Check icons are only switched on here: red marks option 0 and blue marks option 1.
     */
    private fun setView(liveVoteItemInfo: LiveVoteItemInfo) {
        // The member total is turned into text by NumberUtils.convertNumber and put into the
        // string resource's format.
        tv_vote_num.text = String.format(context.resources.getString(R.string.liveshow_vote_list_item_num), NumberUtils.convertNumber(liveVoteItemInfo.totalMembers))
        tv_vote_title.text = liveVoteItemInfo.voteTitle

        tv_left_btn.text = liveVoteItemInfo.voteOptionList[0].value
        tv_vote_left.text = liveVoteItemInfo.voteOptionList[0].value
        tv_right_btn.text = liveVoteItemInfo.voteOptionList[1].value
        tv_vote_right.text = liveVoteItemInfo.voteOptionList[1].value
        if (liveVoteItemInfo.voteOptionList[0].isSelected) {
            iv_vote_red_check.visibility = View.VISIBLE
        }
        if (liveVoteItemInfo.voteOptionList[1].isSelected) {
            iv_vote_blue_check.visibility = View.VISIBLE
        }
        // Only option 0's percentage is passed on; the right side is derived as 100 minus it.
        setProgress(liveVoteItemInfo.voteOptionList[0].percentNum())
        if (liveVoteItemInfo.isChecked) {
            ll_vote_btn.visibility = View.GONE
            ll_vote_progress.visibility = View.VISIBLE
            iv_vote_down.visibility = View.VISIBLE
            tv_vote_num.visibility = View.VISIBLE
        } else {
            ll_vote_btn.visibility = View.VISIBLE
            ll_vote_progress.visibility = View.GONE
            iv_vote_down.visibility = View.GONE
            tv_vote_num.visibility = View.GONE
        }
    }

    fun setLiveStore(store: LiveStore) {
        this.store = store
    }

    /**
     * The room id and source become empty strings when the store's state or liveBean is null.
     * Without a store, neither the vote request nor the tracking action is dispatched.
     */
    private fun requestVote(voteId: String, optionId: Int) {
        val store = store
        if (store != null) {
            val cid = this@AudioVoteView.store?.state?.liveBean?.roomId ?: ""
            val source = this@AudioVoteView.store?.state?.liveBean?.source ?: ""
            val requestVoteInfo = VoteListParams.RequestVoteInfo(
                    cid, source, voteId,
                    optionId)
            store.dispatch(LiveAction.RequestAction(requestVoteInfo))
        }
        this.store?.dispatch(LiveAction.AudioRoomVoteSuccessUbcAction)
    }

    /**
     * Must be called before setProgress runs to take effect. The option buttons call it with false
     * before redrawing.
     */
    fun setFrom(isPush: Boolean) {
        mIsPush = isPush
    }

    /**
     * Toggles only the inner root, not this view itself. The next successful render can change it
     * again.
     */
    fun setVisibility(isVisibility: Boolean) {
        if (isVisibility) {
            ll_vote_root.visibility = View.VISIBLE
        } else {
            ll_vote_root.visibility = View.GONE
        }
    }

}
