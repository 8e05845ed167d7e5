package com.baidu.searchbox.live.consult.component.bottombar

import android.view.View
import com.baidu.searchbox.live.component.commonbar.bottombar.BaseBottombarItemComponent
import com.baidu.searchbox.live.consult.component.ConsultQaCardAction
import com.baidu.searchbox.live.consult.component.bottombar.view.BottomBarBackToLiveView
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView

class BottomBarBackToLiveComponent : BaseBottombarItemComponent() {
    override fun initRootView(): BaseBarItemView {
        val bottomBarView = BottomBarBackToLiveView(context)
        // A click hides the button and clears needShow. It then dispatches, in order: show the
        // consult bar, return the player to live, hide the card list, and log the return click.
        bottomBarView.setOnClickListener {
            bottomBarView.visibility=View.GONE
            bottomBarView.needShow = false
            store?.dispatch(ConsultQaCardAction.ShowConsultBottomBar)
            store?.dispatch(LiveAction.PrePlayerAction.BackToLive)
            store?.dispatch(ConsultQaCardAction.ReturnHideCardList)
            store?.dispatch(LiveUbcExtAction.ConsultReturn("click"))
        }
        return bottomBarView
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_bottom_bar_back_to_live
    }

}
