/*
 * Shows the anchor hourly rank list in a popup window and keeps it in step with the live-room
 * store. The plugin subscribes to LiveState in onCreate and builds one popup window that is
 * reused. An entrance-click action creates a fresh list page, sizes the window for landscape or
 * portrait, and hands the window to the popup exclusion manager, which shows it when granted.
 * Hourly rank results decide whether the rule view is visible. Close-type actions, configuration
 * changes and destroy all close the window, and its dismiss listener restores the other panels.
 */
package com.baidu.searchbox.live.rank.anchor

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.rank.LiveRankAction
import com.baidu.searchbox.live.rank.anchor.view.LiveAnchorRankListPage
import com.baidu.searchbox.live.rank.data.LiveRankListModel
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

/**
 * 主播榜单弹窗
 */
class LiveAnchorRankPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Set in onCreate and null before it; showPopList force-unwraps it when building the page.
     */
    var store: LiveStore? = null

    /**
     * A new page is built on every open; dismissList destroys it but keeps the reference, so
     * subscribe keeps passing state to the last page built.
     */
    private var mLiveAnchorRankListPage: LiveAnchorRankListPage? = null

    private var popWindow: LivePopupWindow? = null

    /**
     * Holds the latest hourly result, which onRuleClick needs for its hourRule.
     */
    private var liveRankListModel: LiveRankListModel? = null

    private val onClickListener = object : LiveAnchorRankListPage.OnClickListener {

        override fun onRuleClick() {
            //有小时榜规则数据时才响应点击
            if (liveRankListModel != null && liveRankListModel!!.hourRule != null) {
                store?.dispatch(LiveAction.LiveRankAction.RankIntroductionClicked(liveRankListModel?.hourRule!!))
                store?.dispatch(LiveUbcExtAction.ClickAnchorRankWindow(rankType = 1, itemInfo = null, value = "rule"))
            }
        }
    }

    /**
     * The window is created once here; each later open only swaps its content, size and animation.
     */
    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
        popWindow = LivePopupWindow()
        popWindow?.apply {
            setFocusable(true)
            setTouchable(true)
            setOutsideTouchable(true)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Runs on every dismissal, including outside touches, since the window is focusable
            // and outside-touchable. It shows the panels hidden in showPopList again and frees the
            // "live_home" exclusion slot.
            setOnDismissListener(PopupWindow.OnDismissListener {
                dismissList()
                store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
                run {
                    PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
                }
            })
        }
    }

    override fun subscribe(state: LiveState) {
        // The page renders every state before the action is checked, so it also sees actions this
        // plugin ignores.
        mLiveAnchorRankListPage?.render(state)
        val action: Action? = state.action
        if (action is LiveAction.LiveRankAction.ConsultTopAnchorRankEntranceClicked) {
            showPopList()
        } else if (action is LiveRankAction.LiveRankListResultSuccess) {
            // 只处理小时榜数据
            if (TextUtils.equals("1_hour", action.type.toString() + "_" + action.scope)) {
                liveRankListModel = action.liveRankListModel
                //展示规则
                if (state.liveBean?.isPresentServiceOpen == true && store?.state?.screen == Screen.VFull && !TextUtils.isEmpty(action.liveRankListModel.hourRule)) {
                    mLiveAnchorRankListPage?.showRuleView()
                    return
                }
                mLiveAnchorRankListPage?.hideRuleView()
            }
        } else if (action is LiveRankAction.LiveRankListResultError) {
            if (TextUtils.equals("1_hour", action.type.toString() + "_" + action.scope)) {
                mLiveAnchorRankListPage?.hideRuleView()
            }
        }  else if (action is LiveAction.IMAction.IMPushLiveClose) {
            //收到直播关闭推送
            dismissList()
        } else if(action is LiveAction.LiveRankAction.CloseRankWindow){
            dismissList()
        } else if (action is LiveAction.CoreAction.Detach) {
            dismissList()
        }
    }

    /**
     * Nothing opens without a room id or while the window is already showing.
     */
    private fun showPopList() {
        val roomId: String? =  store?.state?.liveBean?.roomId
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        if (popWindow != null) {
            if (popWindow!!.isShowing()) {
                return
            }
        }
        mLiveAnchorRankListPage = LiveAnchorRankListPage(context, null, 0, store!!)
        mLiveAnchorRankListPage?.setOnRuleClickListener(onClickListener)
        // The page learns the screen mode before its root view becomes the window content.
        val isHFull: Boolean = store?.state?.screen == Screen.HFull
        mLiveAnchorRankListPage?.isScreenHFull(isHFull)
        popWindow?.setContentView(mLiveAnchorRankListPage?.getRootView())
        if (isHFull) {
            popWindow?.apply {
                // Landscape uses a 360dp panel at full height, shown at the right.
                setWidth(DeviceUtil.ScreenInfo.dp2px(context, 360f))
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                setAnimationStyle(R.style.liveshow_goods_list_full_ani)
            }
            //横屏隐藏规则二级页
            mLiveAnchorRankListPage?.hideRuleView()
        } else {
            popWindow?.apply {
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                // Portrait uses full width and 70% of the display height, so a 2000px display
                // gives 1400px, shown at the bottom.
                setHeight((DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7f).toInt())
                setAnimationStyle(R.style.liveshow_goods_list_half_ani)
            }
        }
        run {
            // Showing is left to the exclusion manager, which calls onShow once the slot is
            // granted, perhaps after waiting. The isShowing check stops a second show.
            PopupExclusionManagerMap.getInstance().addPopup("live_home", object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL,
                3,
                true,
                true,
                true,
                System.currentTimeMillis()
            ) {
                override fun onShow(haveWaited: Boolean) {
                    popWindow?.apply {
                        if (!isShowing) {
                            showAtLocation((context as? Activity)?.window?.decorView, if (isHFull) Gravity.RIGHT else Gravity.BOTTOM, 0, 0)
                        }
                    }
                }
            })
        }
        // With no network a toast warns the user, but the list is still requested.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtils.show(context.getResources().getString(R.string.liveshow_shopping_list_no_network), Toast.LENGTH_LONG)
        }
        mLiveAnchorRankListPage?.requestList()
        // Other panels are hidden while the list is open. The dismiss listener restores them when
        // the window closes.
        store?.dispatch(LiveAction.PanelVisibleAction.Show(false))
        store?.dispatch(LiveUbcExtAction.ShowAnchorRankWindow(rankType = 1))
    }

    override fun onPause() {
        super.onPause()
        // While paused, a visible window drops its animation style and applies it with update(),
        // except on the device isHuaWeiMate9 reports.
        if (popWindow != null && popWindow!!.isShowing && !DeviceUtil.OSInfo.isHuaWeiMate9()) {
            popWindow?.apply {
                setAnimationStyle(0)
                update()
            }
        }
    }

    /**
     * Dismiss only runs when the window is showing, but the page's onDestroy runs on every call,
     * including the call made from the dismiss listener.
     */
    private fun dismissList() {
        if (popWindow != null && popWindow!!.isShowing()) {
            popWindow?.dismiss()
        }
        mLiveAnchorRankListPage?.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // A configuration change closes the list instead of resizing it. The next open measures
        // again for the new screen mode.
        dismissList()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissList()
        // Unsubscribing comes after the dismiss, so the dispatches from the dismiss listener still
        // reach the store.
        store?.unsubscribe(this)
    }

}
