/*
 * Bottom-bar definition item that holds one lazily created BbarDefinitionItemView. The view gets
 * the date-chat status service from the manager when the base class first builds it. Besides the
 * base rendering, the view is dismissed when the room closes or a date video chat connects.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.rtc.BLPAVChatAction
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.service.ILiveDateChatStatusService
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarDefinitionItemView

class BbarDefinitionComponent: BaseBottombarItemComponent() {

    private val moreView: BbarDefinitionItemView by lazy {
        BbarDefinitionItemView(context)
    }

    override fun initRootView(): BaseBarItemView {
        moreView.dateChatService = getManager().getService(ILiveDateChatStatusService::class.java)
        return moreView
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_bottom_bar_definition
    }

    override fun subscribe(state: LiveState) {
        super.subscribe(state)
        // The base render of the same state runs first; every other action is ignored here.
        when (state.action) {
            // 直播间已关闭，更多面板弹层消失
            is LiveAction.IMAction.IMPushLiveClose -> {
                moreView.dismiss()
            }
            is BLPAVChatAction.LiveDateVideoChatConnected -> {
                moreView.dismiss()
            }
        }
    }
}
