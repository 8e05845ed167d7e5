/*
 * Bottom-bar definition-text item whose item view is one lazily created
 * BbarDefinitionTextItemView. The view renders each state through the base class and is dismissed
 * when an IMPushLiveClose action arrives.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarDefinitionTextItemView

class BbarDefinitionTextComponent : BaseBottombarItemComponent() {

    private val moreView: BbarDefinitionTextItemView by lazy {
        BbarDefinitionTextItemView(context)
    }

    override fun initRootView(): BaseBarItemView {
        return moreView
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_bottom_bar_definition_text
    }

    override fun subscribe(state: LiveState) {
        super.subscribe(state)
        // Dismiss runs after the base render of the same state; any other action only renders.
        when (state.action) {
            // 直播间已关闭，更多面板弹层消失
            is LiveAction.IMAction.IMPushLiveClose -> {
                moreView.dismiss()
            }
        }
    }
}
