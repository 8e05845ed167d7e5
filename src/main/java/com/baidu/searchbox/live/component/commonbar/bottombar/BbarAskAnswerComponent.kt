/*
 * Bottom-bar ask-and-answer item that supplies a BbarAskAnswerItemView and the ask-answer view id;
 * all store handling comes from BaseBottombarItemComponent.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarAskAnswerItemView

class BbarAskAnswerComponent: BaseBottombarItemComponent() {
    override fun initRootView(): BaseBarItemView = BbarAskAnswerItemView(context)
    override fun getBarItemViewId(): Int = R.id.liveshow_bottom_bar_ask_answer
}
