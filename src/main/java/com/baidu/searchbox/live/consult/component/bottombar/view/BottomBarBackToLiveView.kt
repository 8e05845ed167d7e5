/*
 * Bottom-bar item that leads back to the live room, shown or hidden only by BackToLive actions
 * that arrive through render. render sets both the view's visibility and the needShow flag, then
 * calls notifyRefresh. needShow(state) ignores the state it is given and returns the flag. A
 * Detach action clears the flag without touching visibility or refreshing. The priority and LINE
 * type are fixed.
 */
package com.baidu.searchbox.live.consult.component.bottombar.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBgBbarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar

/**
 * 底部工具栏回到直播间入口
 */
class BottomBarBackToLiveView(context: Context) : BaseBgBbarItemView(context) {
    /**
     * Written only by render; needShow(state) returns it unchanged, so it alone decides whether
     * this item is wanted.
     */
    var needShow = false
    private lateinit var mShowText: TextView

    override fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.liveshow_bottom_bar_consult_back_to_live, this, true)
    }

    override fun initViews() {
        mContainerView = findViewById(R.id.liveshow_bottombar_back_to_live_layout)
        mShowText = findViewById(R.id.liveshow_bottombar_back_to_live_text)
        mShowText.text = viewTitle
        hideRightDivider()
    }

    override fun render(state: LiveState) {
        when(state.action) {
            is LiveAction.BackToLive.SHOW -> {
                visibility = View.VISIBLE
                needShow = true
                // The flag is updated before notifyRefresh, so anything the refresh reads through
                // needShow already sees the new value.
                notifyRefresh()
            }
            is LiveAction.BackToLive.HIDE -> {
                visibility = View.GONE
                needShow = false
                notifyRefresh()
            }
            is LiveAction.CoreAction.Detach -> {
                // Only the flag is cleared here; the view keeps its current visibility and no
                // refresh is requested.
                needShow = false
            }
        }
    }

    override fun getViewTitle() = "回到直播间"

    override fun getClickEvent() {
    }

    override fun getIconIdForMore() = 0

    /**
     * Long.MAX_VALUE, so no other Long priority can be higher.
     */
    override fun getPriority() = Long.MAX_VALUE

    override fun isForHFullScreenUse() = false

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun needShow(state: LiveState): Boolean {
        return needShow
    }
}
