/*
 * A host-only bottom-bar item that opens the vote list dialog. Visibility uses the same
 * IAudioBeanService host check as the share item, and it is false when the service or bean is
 * missing. A click takes the room id and feed id from AudioUserBeanUtil's room info rather than
 * from the store. It shows AudioVoteListFragment with those ids and then dispatches a
 * click-logging action.
 */
package com.baidu.searchbox.live.audio.view.more

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.baidu.live.arch.ServiceManager
import com.baidu.searchbox.live.audio.service.IAudioBeanService
import com.baidu.searchbox.live.audio.utils.AudioUserBeanUtil
import com.baidu.searchbox.live.audio.view.vote.AudioVoteListFragment
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseCloudIconBbarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar

/**
 * @Description: 投票
 */
class BbarVoteItemView(context: Context) : BaseCloudIconBbarItemView(context) {
    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun needShow(state: LiveState): Boolean {
        // Returns false when the service or its audioBean is null, so only a confirmed host sees
        // the item.
        return ServiceManager.getService(IAudioBeanService::class.java)?.audioBean?.isHost() ?: false
    }

    override fun getIconIdForMore(): Int {
        return R.drawable.liveshow_b_bar_pop_vote
    }

    override fun getPriority(): Long {
        // Priority 16, between the chat item (15) and the share item (17).
        return 16
    }

    override fun getCloudIconCode(): String {
        return ""
    }

    override fun getViewTitle(): String? {
        return "投票"
    }

    override fun getItemSrcId(): Int {
        return R.drawable.liveshow_b_bar_pop_vote
    }

    override fun getClickEvent() {
        // Null room info falls back to empty ids rather than skipping the dialog.
        val roomId = AudioUserBeanUtil.getRoomInfo()?.liveBean?.roomId ?: ""
        val feedId = AudioUserBeanUtil.getRoomInfo()?.liveBean?.liveRoomDetailInfo?.feedId ?: ""
        val instance = AudioVoteListFragment.getInstance(roomId, feedId)
        // Requires the view's context to be a FragmentActivity, because the cast throws otherwise.
        // The dialog is shown through that activity's support fragment manager under the
        // DIALOGFRAGMENT_LIST tag.
        instance.show((context as FragmentActivity).supportFragmentManager, AudioVoteListFragment.DIALOGFRAGMENT_LIST)

        // Logged after the dialog is shown, with "votebtn_clk".
        liveStore?.dispatch(LiveAction.AudioBottomMoreAction.AudioClickVoteBtn("votebtn_clk"))
    }


    override fun render(state: LiveState) {
        super.render(state)
        val action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {
            val liveBean = state.liveBean
        } else if (action is LiveAction.CoreAction.Detach) {

        }
    }

    /**
     * Kept out of the horizontal full-screen bar.
     */
    override fun isForHFullScreenUse(): Boolean {
        return false
    }
}
