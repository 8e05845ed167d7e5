/*
 * Bottom-bar item component whose root view is a new BbarVoteItemView built from the component's
 * context, and whose item view id is the vote resource id.
 */
package com.baidu.searchbox.live.audio.component

import com.baidu.searchbox.live.audio.view.more.BbarVoteItemView
import com.baidu.searchbox.live.component.commonbar.bottombar.BaseBottombarItemComponent
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView

class BbarVoteComponent: BaseBottombarItemComponent() {
    override fun initRootView(): BaseBarItemView {
        return BbarVoteItemView(context)
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_audio_bottom_bar_vote
    }
}
