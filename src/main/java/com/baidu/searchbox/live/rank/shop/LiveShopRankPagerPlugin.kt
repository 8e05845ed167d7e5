/*
 * Shows a ranking list in a popup window when the live store reports that a rank entrance was
 * tapped, and closes it on close, detach and push-close signals. The plugin subscribes to the
 * store in onCreate. Its subscribe method forwards every state to the current pager view, opens
 * the popup through showPopList, and on list-result actions caches the model and shows or hides
 * that tab's rule view. showPopList builds a fresh pager view, sizes the window for the screen
 * mode and registers with the popup exclusion manager, whose onShow callback actually displays it.
 * Every close path ends in dismissList, and the dismiss listener then restores the hidden panels
 * and releases the queue and exclusion entries.
 */
package com.baidu.searchbox.live.rank.shop

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.plugin.PluginQueue
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.rank.LiveRankAction
import com.baidu.searchbox.live.rank.data.LiveRankListModel
import com.baidu.searchbox.live.rank.data.LiveShopRankListModel
import com.baidu.searchbox.live.rank.shop.view.LiveShopRankListPagerView
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

class LiveShopRankPagerPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Subscribed in onCreate and unsubscribed in onDestroy. While it is null, every dispatch in
     * this class does nothing.
     */
    var store: LiveStore? = null
    private var popWindow: LivePopupWindow? = null
    /**
     * Rebuilt on each showPopList and not cleared on dismissal, so later states still reach the
     * last view's render method.
     */
    private var mLiveShopRankListPage: LiveShopRankListPagerView? = null

    /**
     * Holds the hour-rank result. liveShopRankListModel below holds either the shop or the consult
     * result, whichever arrived last.
     */
    private var liveRankListModel: LiveRankListModel? = null
    private var liveShopRankListModel: LiveShopRankListModel? = null

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
        popWindow = LivePopupWindow()
        popWindow?.let {
            it.isFocusable = true
            it.isTouchable = true
            it.isOutsideTouchable = true
            it.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            it.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Runs on every dismissal, including outside touches. Its call to dismissList finds
            // the window already hidden, so that call only destroys the page view.
            it.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    dismissList()
                    store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
                    // This name must match the one added to the queue in onShow.
                    PluginQueue.remove("live_shop_rank_pager_plugin")
                    PopupExclusionManagerMap.getInstance().removePopup(
                        "live_home",
                        PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL
                    )
                }
            })
        }
    }

    override fun subscribe(state: LiveState) {
        // Rendering happens before the action switch, so the open page sees every state, including
        // actions this plugin otherwise ignores.
        mLiveShopRankListPage?.render(state)
        when (state.action) {

            is LiveAction.LiveRankAction.TopAnchorRankEntranceClicked -> {
                state.liveBean?.isConsultLive()
                // The anchor entrance opens rank model 2 and the shop entrance opens model 1.
                // showPopList uses the same numbers to choose which show event to report.
                showPopList(2)
            }
            is LiveAction.LiveRankAction.TopShopRankEntranceClicked -> {
                showPopList(1)
            }
            is LiveRankAction.LiveRankListResultSuccess -> {
                liveRankListModel = (state.action as LiveRankAction.LiveRankListResultSuccess).liveRankListModel
                // Tab 0's rule view appears only when the present service is open, the screen is
                // VFull and hourRule is non-empty. For example, in HFull with hourRule set, it is
                // hidden.
                if (state.liveBean?.isPresentServiceOpen() == true) {
                    if (store?.getState()?.screen == Screen.VFull &&
                        !TextUtils.isEmpty((state.action as LiveRankAction.LiveRankListResultSuccess).liveRankListModel.hourRule)
                    ) {
                        mLiveShopRankListPage?.showRuleView(0)
                    } else {
                        mLiveShopRankListPage?.hideRuleView(0)
                    }
                } else {
                    mLiveShopRankListPage?.hideRuleView(0)
                }
            }

            is LiveRankAction.LiveShopRankListResultSuccess -> {
                // Shop results drive tab 1 and consult results drive tab 2, using the same three
                // conditions but checking rank_help.
                liveShopRankListModel = (state.action as LiveRankAction.LiveShopRankListResultSuccess).liveRankListModel
                if (state.liveBean?.isPresentServiceOpen() == true) {
                    if (store?.getState()?.screen == Screen.VFull &&
                        !TextUtils.isEmpty((state.action as LiveRankAction.LiveShopRankListResultSuccess).liveRankListModel.rank_help)
                    ) {
                        mLiveShopRankListPage?.showRuleView(1)
                    } else {
                        mLiveShopRankListPage?.hideRuleView(1)
                    }
                } else {
                    mLiveShopRankListPage?.hideRuleView(1)
                }
            }

            is LiveRankAction.LiveConsultRankListResultSuccess -> {
                liveShopRankListModel = (state.action as LiveRankAction.LiveConsultRankListResultSuccess).liveRankListModel
                if (state.liveBean?.isPresentServiceOpen() == true) {
                    if (store?.getState()?.screen == Screen.VFull &&
                        !TextUtils.isEmpty((state.action as LiveRankAction.LiveConsultRankListResultSuccess).liveRankListModel.rank_help)
                    ) {
                        mLiveShopRankListPage?.showRuleView(2)
                    } else {
                        mLiveShopRankListPage?.hideRuleView(2)
                    }
                } else {
                    mLiveShopRankListPage?.hideRuleView(2)
                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                // A live-close push, an explicit close action and a core detach all close the
                // popup the same way.
                dismissList()
            }
            is LiveAction.LiveRankAction.CloseRankWindow -> {
                dismissList()
            }
            is LiveAction.CoreAction.Detach -> {
                dismissList()
            }
            else -> {}
        }

    }



    private fun showPopList(rankModel: Int) {
        // If the store or the room id is missing, inputRoomId is empty and the method returns
        // before creating any view.
        var inputRoomId = if (store != null) if (store?.getState() != null) store?.getState()?.liveBean?.roomId else "" else ""
        if (TextUtils.isEmpty(inputRoomId)) {
            return
        }

        // While the window is visible, repeated entrance taps do not rebuild the page.
        if (popWindow?.isShowing() == true) {
            return
        }
        // store!! cannot fail here, because a null store leaves inputRoomId empty and the method
        // has already returned.
        mLiveShopRankListPage = LiveShopRankListPagerView(context, null, 0, rankModel, store!!)
        val isHFullScreen = store?.getState()?.screen == Screen.HFull
        mLiveShopRankListPage!!.setOnRuleClickListener(onClickListener)
        mLiveShopRankListPage!!.isScreenHFull(isHFullScreen)
        popWindow?.setContentView(mLiveShopRankListPage!!.rootView)
        // In HFull the window is a 360dp side panel at full height. Otherwise it spans the full
        // width at 70% of the display height; for example, a 2000 px display gives 1400 px.
        if (isHFullScreen) {
            popWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 360f)
            popWindow?.height = WindowManager.LayoutParams.MATCH_PARENT
            popWindow?.animationStyle = R.style.liveshow_goods_list_full_ani
        } else {
            popWindow?.width = WindowManager.LayoutParams.MATCH_PARENT
            popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7f).toInt()
            popWindow?.animationStyle = R.style.liveshow_goods_list_half_ani
        }
        // The window is not shown here. The exclusion manager decides when to call onShow, which
        // may be after other popups have finished.
        PopupExclusionManagerMap.getInstance().addPopup("live_home",
            object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL,
                3,
                true,
                true,
                true,
                System.currentTimeMillis()) {
                override fun onShow(haveWaited: Boolean) {
                    // The callback can arrive after a delay, so it checks again that the window is
                    // not already showing.
                    if (popWindow?.isShowing() == true) {
                        return
                    }
                    PluginQueue.add("live_shop_rank_pager_plugin")

                    // 非 Activity 的 context 时 decorView 为 null
                    val decorView = (context as? Activity)?.window?.decorView
                    popWindow?.showAtLocation(decorView,
                        if (isHFullScreen) Gravity.RIGHT else Gravity.BOTTOM,
                        0,
                        0)
                }
            })

        // A missing network only produces a toast. The list request below is still issued.
        if (!NetWorkUtils.isNetworkConnected()) {
            val msg = context.resources.getString(R.string.liveshow_shopping_list_no_network)
            ToastUtils.show(msg, Toast.LENGTH_LONG)
        }
        // The request starts immediately, even if the exclusion manager has not yet shown the
        // window.
        mLiveShopRankListPage!!.requestList(0)
        // Other panels are hidden while the list is open; the dismiss listener dispatches
        // Show(true) to restore them when the window closes.
        store?.dispatch(LiveAction.PanelVisibleAction.Show(false))

        // Model 1 reports the shopping show event with 2, and model 2 reports the anchor show
        // event with 1.
        if(rankModel == 1){
            store?.dispatch(LiveUbcExtAction.ShowShoppingRankWindow(2))
        }else if(rankModel == 2){
            store?.dispatch(LiveUbcExtAction.ShowAnchorRankWindow(1))
        }

    }

    override fun onPause() {
        super.onPause()
        // While the window is showing, this clears its animation style and applies the change with
        // update(). It is skipped on the device model matched by the OSInfo check.
        if (popWindow?.isShowing == true && !DeviceUtil.OSInfo.isHuaWeiMate9()) {
            popWindow?.animationStyle = 0
            popWindow?.update()
        }
    }

    /**
     * Safe to call repeatedly, since it dismisses only a showing window. It destroys the page view
     * on every call, so a single close can destroy it twice.
     */
    private fun dismissList() {
        if (popWindow != null && popWindow!!.isShowing){
            popWindow!!.dismiss()
        }
        mLiveShopRankListPage?.onDestroy()
    }

    /**
     * The window is closed instead of relaid out, and the next showPopList recomputes its size for
     * the new screen mode.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The window is dismissed while still subscribed, so the dismiss listener can still
        // dispatch Show(true) to the store.
        dismissList()
        store?.unsubscribe(this)
    }

    fun getCurrentRuleUrl(): String {
        return ""
    }

    private val onClickListener = object : LiveShopRankListPagerView.OnClickListener {
        // Does nothing unless the current help URL is non-empty. That URL is passed with
        // RankIntroductionClicked before the window closes.
        override fun onRuleClick() {
            if (mLiveShopRankListPage == null || mLiveShopRankListPage!!.getCurHelpUrl() == null ||
                TextUtils.isEmpty(mLiveShopRankListPage!!.getCurHelpUrl())) {
                return
            }
            store?.dispatch(LiveAction.LiveRankAction.RankIntroductionClicked(mLiveShopRankListPage?.getCurHelpUrl()!!))
            // Rank type 1 reports an anchor rule click and type 2 a shopping rule click. The
            // exclusion entry is removed here and again by the dismiss listener.
            if(mLiveShopRankListPage?.getCurRankType() ==1){
                store?.dispatch(LiveUbcExtAction.ClickAnchorRankWindow(1, null, "rule"))
            }else if(mLiveShopRankListPage?.getCurRankType() ==2){
                store?.dispatch(LiveUbcExtAction.ClickShoppingRankWindow(2, null, "rule"))
            }
            dismissList()
            PopupExclusionManagerMap.getInstance().removePopup("live_home",
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
        }

        override fun onTabClick() {
            // Tab clicks are reported only when the page's size is 2. Each click reports both a
            // show event and a click event for the newly current rank type.
            if(mLiveShopRankListPage?.size == 2){
                if(mLiveShopRankListPage?.getCurRankType() ==1){
                    store?.dispatch(LiveUbcExtAction.ShowAnchorRankWindow(1))
                    store?.dispatch(LiveUbcExtAction.ClickAnchorRankWindow(1, null, "ranktab"))
                }else if(mLiveShopRankListPage?.getCurRankType() ==2){
                    store?.dispatch(LiveUbcExtAction.ShowShoppingRankWindow(2))
                    store?.dispatch(LiveUbcExtAction.ClickShoppingRankWindow(2, null, "ranktab"))
                }
            }

        }
    }

}
