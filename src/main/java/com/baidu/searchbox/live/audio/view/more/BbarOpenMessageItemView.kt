/*
 * Adds a host-only toggle to an audio room's bottom bar that switches room-wide bullet messages on
 * or off. The icon, more-panel icon and title all depend on roomBanStatus in the live store's
 * audio extra data. A value of 1 selects the open-message look; any other value, including a
 * missing one read as 0, selects the close look. A click dispatches a click action named for the
 * toggle's direction. If the user is logged in and both the room id and uid are non-empty, it then
 * dispatches a BanAllParams request with the opposite status.
 */
package com.baidu.searchbox.live.audio.view.more

import android.content.Context
import android.text.TextUtils
import com.baidu.live.arch.ServiceManager2
import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.audio.service.IAudioBeanService
import com.baidu.searchbox.live.data.pojo.AudioExtraBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseCloudIconBbarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar

class BbarOpenMessageItemView(context: Context) : BaseCloudIconBbarItemView(context) {

    override fun getPriority(): Long = 19L

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun needShow(state: LiveState): Boolean {
        val audioBean = ServiceManager2.getService(IAudioBeanService::class.java)?.audioBean
        return audioBean?.isHost() == true
    }

    override fun getItemSrcId(): Int {
        // Status 1 selects the open-message drawable; 0, null or any other value selects the
        // ban-room drawable.
        val banStatus: Int = liveStore?.state?.liveBean?.audioExtraBean?.roomBanStatus ?: 0
        if (banStatus == 1) {
            return R.drawable.liveshow_b_bar_pop_open_message
        }
        return R.drawable.live_show_audio_ban_room
    }

    override fun getIconIdForMore(): Int {
        val banStatus: Int = liveStore?.state?.liveBean?.audioExtraBean?.roomBanStatus ?: 0
        if (banStatus == 1) {
            return R.drawable.liveshow_b_bar_pop_open_message
        }
        return R.drawable.live_show_audio_ban_room
    }

    override fun getViewTitle(): String {
        val banStatus: Int = liveStore?.state?.liveBean?.audioExtraBean?.roomBanStatus ?: 0
        if (banStatus == 1) {
            return "开启弹幕"
        }
        return "关闭弹幕"
    }

    override fun getClickEvent() {

        val extraBean: AudioExtraBean? = liveStore?.state?.liveBean?.audioExtraBean
        // The status is read once, so the click action and the request both use the same value.
        var banStatus: Int = extraBean?.roomBanStatus ?: 0
        if (banStatus == 1) {
            liveStore?.dispatch(LiveAction.AudioBottomMoreAction.AudioClickBulletBtn("open_bullet"))

        } else {
            liveStore?.dispatch(LiveAction.AudioBottomMoreAction.AudioClickBulletBtn("close_bullet"))

        }
        // The request status is the inverse of the current state: a current 1 sends "2", and
        // anything else sends "1". The initial "2" is always overwritten by this branch.
        var mbanStatus = "2"
        if (banStatus == 1) {
            mbanStatus = "2"
        } else {
            mbanStatus = "1"
        }
        // When the user is not logged in, only the click action is dispatched and no request is
        // sent.
        if (AccountManager.isLogin()) {
            if (!TextUtils.isEmpty(liveStore?.state?.liveBean?.roomId) && !TextUtils.isEmpty(AccountManager.getUid())) {
                // The non-null assertions depend on the emptiness checks just above, which reject
                // a null room id and a null uid.
                val roomID = liveStore?.state?.liveBean?.roomId!!
                val uid = AccountManager.getUid()!!
                // The view sends the ban change to the store as a RequestAction rather than
                // performing it itself.
                liveStore?.dispatch(LiveAction.RequestAction(AudioRoomParams.BanAllParams(roomID, mbanStatus, uid)))
            }
        }
    }

    override fun render(state: LiveState) {
        super.render(state)
        val action: Action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {
            val liveBean: LiveBean? = state.liveBean
        } else if (action is LiveAction.CoreAction.Detach) {
        }
    }

    override fun getCloudIconCode(): String = ""
    override fun isForHFullScreenUse(): Boolean = false


}
