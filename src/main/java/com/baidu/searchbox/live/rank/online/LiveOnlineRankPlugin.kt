/*
 * Shows the online viewer rank list in a popup window when the top bar viewer count is clicked. It
 * closes the list on an IM live-close push, an explicit close action, detach, a configuration
 * change or plugin destroy. onCreate subscribes to the store and configures one popup that is
 * reused for every show. Each showPopList builds a fresh page and sizes the window by screen mode.
 * It then hands the actual show to the popup exclusion manager, which calls onShow when the window
 * may appear. Every state update is first forwarded to the current page's render, and every close
 * path goes through dismissList.
 */
package com.baidu.searchbox.live.rank.online

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.plugin.PluginQueue
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction.CoreAction
import com.baidu.searchbox.live.frame.LiveAction.IMAction
import com.baidu.searchbox.live.frame.LiveAction.LiveRankAction
import com.baidu.searchbox.live.frame.LiveAction.PanelVisibleAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.rank.data.LiveRankListModel
import com.baidu.searchbox.live.rank.online.view.LiveOnlineRankListPage
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

/**
 * 在线排行榜插件
 *
 */
class LiveOnlineRankPlugin : AbsPlugin(), Subscriber<LiveState> {


    /**
     * Set in onCreate; until then every dispatch is skipped through the safe calls.
     */
    var store: LiveStore? = null

    /**
     * Replaced by a new page on each show; dismissList destroys it but does not clear it, so
     * subscribe keeps calling render on the last page until the next show.
     */
    private var mLiveOnlineRankListPage: LiveOnlineRankListPage? = null

    /**
     * Created once in onCreate; content, size and animation are reassigned on every show.
     */
    private var popWindow: LivePopupWindow? = null


    private var liveRankListModel: LiveRankListModel? = null

    /**
     * 榜单关闭按钮点击事件处理
     */
    private val onClickListener = object : LiveOnlineRankListPage.OnClickListener {
        // Wired to the page's close icon through setOnRuleClickListener.
        override fun onCloseClick() {
            dismissList()
        }
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this@LiveOnlineRankPlugin)
        popWindow = LivePopupWindow()
        popWindow?.apply {
            // Focusable with outside touch and a background drawable, so back presses and taps
            // outside close the window and fire the dismiss listener below.
            isFocusable = true
            isTouchable = true
            isOutsideTouchable = true
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Runs on every dismissal, including outside touch and back press. dismissList then
            // finds the window already closed, so it only destroys the page; the panels come back.
            setOnDismissListener {
                dismissList()
                store?.dispatch(PanelVisibleAction.Show(true))
                PluginQueue.remove(TAG)
                PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
            }
        }
    }

    /**
     * Rendering happens for every state, whatever its action, before the action is matched.
     */
    override fun subscribe(state: LiveState) {
        mLiveOnlineRankListPage?.render(state)

        when (state.action) {
            /* 导航栏观看人数 点击事件*/
            is LiveRankAction.TopbarViewerNumberClicked -> {
                showPopList()
            }
            is IMAction.IMPushLiveClose -> {
                dismissList()
            }
            is LiveRankAction.CloseRankWindow -> {
                dismissList()
            }
            is CoreAction.Detach -> {
                dismissList()
            }
        }
    }

    /**
     * 显示榜单弹框
     */
    private fun showPopList() {

        // A null store also leaves roomId null, so this check returns early in that case too.
        val roomId = store?.state?.liveBean?.roomId
        if (TextUtils.isEmpty(roomId)) {
            return
        }

        // Stops a second click from rebuilding the page while the window is already open.
        if (popWindow?.isShowing == true) {
            return
        }
        // The store cannot be null here, because the roomId check above already returned in that
        // case.
        mLiveOnlineRankListPage = LiveOnlineRankListPage(context, mStore = store!!)
        mLiveOnlineRankListPage?.apply {
            setOnRuleClickListener(onClickListener)
        }
        // In HFull the window is 360dp wide, full height and slides from the right; otherwise it
        // is full width and 70% of display height, e.g. 2000px gives 1400px, anchored at the
        // bottom.
        val isHFull = (store?.state?.screen == Screen.HFull)
        mLiveOnlineRankListPage?.isScreenHFull(isHFull)


        popWindow?.contentView = mLiveOnlineRankListPage?.rootView
        if (isHFull) {
            popWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 360f)
            popWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
            popWindow?.animationStyle = R.style.liveshow_goods_list_full_ani
        } else {
            popWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
            popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7f).toInt()
            popWindow?.animationStyle = R.style.liveshow_goods_list_half_ani
        }
        // The window is not shown here; it is queued under "live_home" and may appear later, which
        // is why onShow rechecks isShowing.
        PopupExclusionManagerMap.getInstance().addPopup(
                "live_home",
                object : PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL,
                        3, true, true, true, System.currentTimeMillis()) {
                    override fun onShow(haveWaited: Boolean) {
                        if (popWindow?.isShowing == true) {
                            return
                        }
                        // Registered only when the window really shows; the dismiss listener
                        // removes it.
                        PluginQueue.add(TAG)
                        popWindow?.showAtLocation((context as? Activity)?.window?.decorView,
                                if (isHFull) Gravity.RIGHT else Gravity.BOTTOM, 0, 0)
                    }
                }
        )
        // Being offline only shows a toast; the request below still runs.
        if (!NetWorkUtils.isNetworkConnected()) {
            val string: String = context.resources.getString(R.string.liveshow_shopping_list_no_network)
            ToastUtils.show(string, 1)
        }
        // The list is requested at once, even if the exclusion manager has not shown the window
        // yet.
        mLiveOnlineRankListPage?.requestList()
        // Hides other panels while the list is open. The dismiss listener restores them when the
        // window closes.
        store?.dispatch(PanelVisibleAction.Show(false))
        store?.dispatch(LiveUbcExtAction.ShowOnlineRankWindow(0))
    }

    override fun onPause() {
        super.onPause()
        // While the window is open, the animation is cleared and applied with update(), except on
        // the device model the check excludes.
        if (popWindow?.isShowing == true) {
            if (!DeviceUtil.OSInfo.isHuaWeiMate9()) {
                popWindow?.animationStyle = 0
                popWindow?.update()
            }
        }
    }

    /**
     * to collapse current window
     */
    private fun dismissList() {
        // dismiss() fires the dismiss listener, which calls this method again; the page's
        // onDestroy therefore runs once in that nested call and once more below.
        if (popWindow?.isShowing == true) {
            popWindow?.dismiss()
        }
        mLiveOnlineRankListPage?.onDestroy()
    }

    /**
     * The list is closed rather than resized; the next show recomputes size and anchor from the
     * new screen mode.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissList()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Closing happens before unsubscribing, while the store is still set for the dismiss
        // listener's dispatch.
        dismissList()
        store?.unsubscribe(this@LiveOnlineRankPlugin)
    }

    companion object {
        /**
         * The same key is added to and removed from PluginQueue.
         */
        private val TAG = "live_online_rank_plugin"
    }

}
