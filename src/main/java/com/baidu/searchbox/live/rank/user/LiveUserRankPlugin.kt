/*
 * Shows a user rank list in a popup when the top bar viewer count is clicked, and closes it on
 * live close, on an explicit close action, on configuration change or on destroy. Every store
 * state reaches subscribe, which first renders the open page, if any, and then acts on the state's
 * action. Opening builds a fresh page, sizes the popup by screen mode, requests the list and hides
 * the panel. Closing destroys the page and shows the panel again.
 */
package com.baidu.searchbox.live.rank.user

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.rank.user.view.LiveUserRankListPage
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

/**
 * The plugin to handle the event of display user rank
 */
class LiveUserRankPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Non-null only while the popup is open, and dismissList uses it to tell whether a close still
     * has work to do.
     */
    private var mLiveUserRankListPage: LiveUserRankListPage? = null

    private var popWindow: LivePopupWindow? = null

    private var store: LiveStore? = null

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)

        popWindow = LivePopupWindow()
        popWindow?.isFocusable = true
        popWindow?.isTouchable = true
        popWindow?.isOutsideTouchable = true
        popWindow?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        popWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        val cd = ColorDrawable(0x00000000)
        popWindow?.run {
            setBackgroundDrawable(cd)
            // Outside touches also dismiss the popup, and this listener sends them through
            // dismissList, so the page is destroyed and the panel restored however the window
            // closes.
            setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    dismissList()
                }
            })
        }
    }

    override fun subscribe(state: LiveState) {
        // Rendering runs before the action is handled, so a page created for this state's click is
        // not rendered with that same state.
        mLiveUserRankListPage?.render(state)
        when (state.action) {
            is LiveAction.LiveRankAction.TopbarViewerNumberClicked -> {
                showPopList()
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                dismissList()
            }
            is LiveAction.LiveRankAction.CloseRankWindow -> {
                dismissList()
            }
            else -> {
            }
        }
    }

    private fun showPopList() {
        val id = store?.state?.liveBean?.roomId
        if (TextUtils.isEmpty(id)) {
            return
        }
        // Guards against a second click rebuilding the page while one is already shown.
        if (popWindow?.isShowing == true) {
            return
        }
        // store is non-null here, because subscribe only reaches this plugin after onCreate
        // subscribed it to a non-null store.
        mLiveUserRankListPage = LiveUserRankListPage(context, mStore = store!!)
        val isFullScreen = store?.state?.screen == Screen.HFull
        mLiveUserRankListPage?.isScreenHFull(isFullScreen)
        popWindow?.contentView = mLiveUserRankListPage?.rootView
        if (isFullScreen) {
            // In horizontal full screen, the popup is a 360dp panel on the right edge at full
            // height.
            popWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 360f)
            popWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
            popWindow?.animationStyle = R.style.liveshow_goods_list_full_ani
        } else {
            popWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Otherwise it is a bottom sheet, for example 1400px tall on a 2000px display.
            popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7f).toInt()
            popWindow?.animationStyle = R.style.liveshow_goods_list_half_ani
        }

        val decorView = (context as? Activity)?.window?.decorView
        popWindow?.showAtLocation(decorView,
                if (isFullScreen) Gravity.RIGHT else Gravity.BOTTOM, 0, 0)
        // Without a network the toast is shown, but the list request below is still made.
        if (!NetWorkUtils.isNetworkConnected()) {
            val string = context.resources.getString(R.string.liveshow_shopping_list_no_network)
            ToastUtils.show(string, 1)
        }
        mLiveUserRankListPage?.requestList(0)

        store?.dispatch(LiveUbcExtAction.ShowUserRankWindow(1))
        // This is paired with Show(true) in dismissList, which runs once per close.
        store?.dispatch(LiveAction.PanelVisibleAction.Show(false))
    }

    private fun dismissList() {
        // dismiss() re-enters this method through the dismiss listener; the page is cleared on the
        // first pass, so Show(true) is dispatched once per close.
        if (popWindow?.isShowing == true) {
            popWindow?.dismiss()
        }
        val page = mLiveUserRankListPage ?: return
        mLiveUserRankListPage = null
        page.onDestroy()
        store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The sizes were computed for the old layout, so the popup is closed rather than resized.
        dismissList()
    }

    override fun onDestroy() {
        // This runs before unsubscribing, so the panel is still restored through the store.
        dismissList()
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
