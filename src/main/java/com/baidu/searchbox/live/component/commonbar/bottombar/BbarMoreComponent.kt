/*
 * Bottom-bar more item whose item view is one lazily created BbarMoreItemView, which renders each
 * state through the base class. A live-close action also dismisses the view. A
 * ShowUserInfoUpdateTips action shows a bubble anchored on the view, with the tips text taken from
 * the live bean.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.bubble.BubbleManager
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarMoreItemView

class BbarMoreComponent: BaseBottombarItemComponent() {

    private val moreView: BbarMoreItemView by lazy {
        BbarMoreItemView(context)
    }

    override fun initRootView(): BaseBarItemView {
        return moreView
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_bottom_bar_more
    }

    override fun subscribe(state: LiveState) {
        super.subscribe(state)
        when (state.action) {
            // 直播间已关闭，更多面板弹层消失
            is LiveAction.IMAction.IMPushLiveClose -> {
                moreView.dismiss()
            }
            // 展示主播身份信息更新的提示
            is DateAction.ShowUserInfoUpdateTips -> {
                // No bubble is shown when liveBean or its tips text is null.
                state.liveBean?.dateUserInfoTipsText?.let {
                    showUserInfoUpdateTips(it)
                }
            }
        }
    }

    /**
     * The bubble is attached to the activity's decor view, so context must be an Activity or the
     * cast throws; the safe call skips showBubble if build returns null.
     */
    private fun showUserInfoUpdateTips(tipsText: String) {
        val positionInfo = BubbleManager.getBuilder().setAnchorAndRootView(
                moreView,
                (context as Activity).window.decorView as ViewGroup
        ).setText(tipsText, Gravity.CENTER)
                .setTextColor(LiveSdkRuntime.appContext?.resources?.getColor(R.color.liveshow_alc50)!!)
                .setAutoDismissInterval(3000)
                .enableAnimation(true)
                .setDayModeBackgroundColor("#F21F1F1F")
                .build()
        positionInfo?.showBubble()
    }
}
