/*
 * Adds a host-only entry to the line-type list of an audio room's bottom bar. The entry opens a
 * popup that manages banned users. needShow asks IAudioBeanService for the current audio bean and
 * shows the entry only when that bean reports host. A click shows a lazily created
 * AudioBannedListPopupWindow for the current room and dispatches a click action tagged
 * "talk_forbid_clk" to the live store. dismiss closes the popup if it is showing.
 */
package com.baidu.searchbox.live.audio.view.more

import android.content.Context
import com.baidu.live.arch.ServiceManager2
import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.audio.service.IAudioBeanService
import com.baidu.searchbox.live.audio.view.AudioBannedListPopupWindow
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseCloudIconBbarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar

class BbarForbidMessageItemView(context: Context) : BaseCloudIconBbarItemView(context) {

    override fun getPriority(): Long = 18L

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun needShow(state: LiveState): Boolean {
        val audioBean = ServiceManager2.getService(IAudioBeanService::class.java)?.audioBean
        // A missing service or bean gives false, which hides the entry.
        return audioBean?.isHost() == true
    }

    override fun getItemSrcId(): Int {
        return R.drawable.liveshow_b_bar_pop_forbid_message
    }

    override fun getIconIdForMore(): Int {
        return R.drawable.liveshow_b_bar_pop_forbid_message
    }

    override fun getViewTitle(): String {
        return "禁言管理"
    }

    override fun getClickEvent() {
        showPupWindow()
        liveStore?.dispatch(LiveAction.AudioBottomMoreAction.AudioClickForbidMessageBtn("talk_forbid_clk"))

    }

    /**
     * The delegate builds the popup on first access from either showPupWindow or dismiss.
     */
    private val popWindow: AudioBannedListPopupWindow by lazy {
        AudioBannedListPopupWindow(context)
    }

    private fun showPupWindow() {
        // Returning early keeps a popup that is already visible from being shown again.
        if (popWindow?.isShowing == true) {
            return
        }
        // The room id falls back to an empty string when the store, state or bean is missing.
        popWindow.show(liveStore?.state?.liveBean?.roomId ?: "")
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

    fun dismiss() {
        // Calling this before any click still builds the popup through the lazy delegate before
        // the visibility check runs.
        if (popWindow?.isShowing == true) {
            popWindow.dismiss()
        }
    }

}
