/*
 * Bottom bar "more" item for the audio room: the base bottom bar item component takes the view and
 * view id supplied here, and this class adds closing of the more panel when an IM push reports
 * that the live has ended.
 */
package com.baidu.searchbox.live.audio.component

import com.baidu.searchbox.live.audio.view.more.BbarAudioMoreItemView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.component.commonbar.bottombar.BaseBottombarItemComponent
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView

/**
 * 更多面板组件
 */
class BbarAudioMoreComponent : BaseBottombarItemComponent() {

    /**
     * One lazily built instance, so the view returned as root is the same one dismissed on live
     * close.
     */
    private val moreView: BbarAudioMoreItemView by lazy {
        BbarAudioMoreItemView(context)
    }

    override fun initRootView(): BaseBarItemView {
        return moreView
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_audio_bottom_bar_more
    }

    override fun subscribe(state: LiveState) {
        // Base bar-item handling runs first, before the close check.
        super.subscribe(state)
        when (val action = state.action) {
            is LiveAction.IMAction.IMPushLiveClose -> {
                // Closes the more panel once the live ends so it does not stay open over a closed
                // room.
                moreView.dismiss()
            }
        }
    }
}
