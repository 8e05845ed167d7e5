/*
 * Supplies a bottom-bar item whose view is a BbarSelfPresentationItemView. initRootView builds
 * that view and hands it the date-chat status service looked up from the component manager.
 * getBarItemViewId gives the resource id for the item.
 */
package com.baidu.searchbox.live.date.component

import com.baidu.searchbox.live.component.commonbar.bottombar.BaseBottombarItemComponent
import com.baidu.searchbox.live.date.component.view.BbarSelfPresentationItemView
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.service.ILiveDateChatStatusService
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView

class BbarSelfPresentationComponent : BaseBottombarItemComponent() {

    public override fun initRootView(): BaseBarItemView {
        val mView = BbarSelfPresentationItemView(context)
        mView.dateChatService = manager.getService(
                ILiveDateChatStatusService::class.java
            )
        return mView
    }

    public override fun getBarItemViewId(): Int = R.id.liveshow_bottom_bar_date_self_presentation
}
