/*
 * Shows a web page in a popup panel over the live room when store actions ask for one, and closes
 * it on other actions. onCreate subscribes to the store and sets up the single LivePopupWindow
 * that every page reuses, and subscribe sends each action to showPopList or dismissCouponList.
 * showPopList builds a new LiveCommonWebPage, sizes the popup by orientation and screen code,
 * hands the actual showing to the popup exclusion manager and dispatches Show(false). The dismiss
 * listener reverses this by freeing the exclusion slot, removing the author-info queue entry,
 * releasing the web view and dispatching Show(true).
 */
package com.baidu.searchbox.live.component

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.giftdata.GiftAction
import com.baidu.live.plugin.PluginQueue
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.treasurechest.action.LiveDispatchToWebAction
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.LiveCommonWebPage
import com.baidu.searchbox.live.widget.CommonWebView
import com.baidu.searchbox.live.widget.LivePopupWindow
import kotlin.math.roundToInt

class LiveCommonWebPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Replaced on every show, and read later by the dismiss listener and the back-key handler, so
     * it always refers to the latest page.
     */
    private var mCommonWebViewPage: LiveCommonWebPage? = null
    var store: Store<LiveState>? = null
    private var popWindow: LivePopupWindow? = null

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)

        // Created once per plugin, and each shown page only swaps its content view and size.
        popWindow = LivePopupWindow()
        popWindow?.isFocusable = true
        popWindow?.isTouchable = true
        popWindow?.isOutsideTouchable = true
        popWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                // Frees the slot taken in showPopList so other home panels waiting on the
                // exclusion manager can show.
                PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)

                // Only author-info pages were added to PluginQueue when shown, so only they are
                // removed here.
                if (mCommonWebViewPage != null && !TextUtils.isEmpty(mCommonWebViewPage?.url) && mCommonWebViewPage?.url?.contains(CONSULTING_AUTHORINFO) == true){
                    PluginQueue.remove("live_authorinfo_pop")
                }

                // Runs on every dismissal, including outside touches, so the web view is always
                // released and the panels hidden on show come back.
                dismissCouponList()
                store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
            }

        })
    }

    override fun subscribe(state: LiveState) {

        // Unmatched actions are ignored, and LiveAction.CommonWebAction always passes false for
        // back handling while GoodsAction passes its own flag.
        when (val action = state.action) {
            //显示直播通用面板
            is LiveAction.CommonWebAction ->
                showPopList(action.scheme, action.title, action.screen,  action.enableUpRound, action.enableLeftRound, false)
            is GoodsAction.CommonWebAction ->
                showPopList(action.scheme, action.title, action.screen, action.enableUpRound, action.enableLeftRound, action.canHandleBack)
            //隐藏直播通用面板
            is LiveAction.CommonWebHideAction -> // 隐藏直播通用面板
                dismissCouponList()
            is GiftAction.GiftPanelReset ->
                dismissCouponList()
            is LiveAction.IMAction.IMPushLiveClose,
            is LiveAction.CoreAction.Detach ->
                dismissCouponList()
        }

    }

    /**
     * 显示面板
     */

    private fun showPopList(url: String?, title: String?,
                            screen: Int, enableUpRound: Boolean,
                            enableLeftRound: Boolean = false,
                            canHandleBack: Boolean = false) {
        // Without a room id nothing is shown and Show(false) is not sent.
        val roomId = store?.state?.liveBean?.roomId

        if (TextUtils.isEmpty(roomId))
            return
        // A request that arrives while a panel is visible is dropped, and the current page stays.
        if (popWindow?.isShowing() == true) {
            return
        }

        // Each show builds a new page, and the previous one was released in dismissCouponList.
        mCommonWebViewPage = LiveCommonWebPage(context, url = url)
        mCommonWebViewPage?.setOnPageClickListener(onClickListener)
        mCommonWebViewPage?.enableUpRound(enableUpRound)
        mCommonWebViewPage?.enableLeftRound(enableLeftRound)
        // Landscape comes from the store's screen state, not from the screen argument, which only
        // sizes portrait panels.
        val landScape = store?.state?.screen == Screen.HFull
        mCommonWebViewPage?.isScreenHFull(landScape)
        mCommonWebViewPage?.setTitle(title)
        mCommonWebViewPage?.lightBrowserBgTrans()
        mCommonWebViewPage?.lightBrowserLoadStatus(mWebPageLoadCallBack)

        popWindow?.contentView = mCommonWebViewPage?.rootView

        // Passing null clears a handler that an earlier page left on the shared popup, and the
        // handler's !! depends on the page set just above.
        if (canHandleBack) {
            popWindow?.setOnKeyBackForH5(object : LivePopupWindow.OnKeyBackListener{
                override fun onKeyBack() {
                    mCommonWebViewPage!!.callJsGoBack()
                }

            })
        } else {
            popWindow?.setOnKeyBackForH5(null)
        }

        // Landscape shows a full-height side panel 360 dp wide on the right, and portrait shows a
        // full-width panel at the bottom.
        if (landScape) {
            popWindow?.height = WindowManager.LayoutParams.MATCH_PARENT
            popWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 360f)
            popWindow?.animationStyle = R.style.liveshow_goods_list_full_ani
        } else {
            popWindow?.width = WindowManager.LayoutParams.MATCH_PARENT
            // For example, on a 1080 x 2000 px display code 1 gives 1400, code 3 gives 800, code 6
            // gives 1000 and code 2 gives 1080 / 1.24 ≈ 870.97, rounded to 871. Code 4 truncates
            // 1400.0 instead of rounding, code 5 is the height minus 108 dp, and unknown codes
            // fall back to 70%.
            when (screen) {
                1 ->
                    popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7).roundToInt()
                2 -> // 显示比例为1/1.24
                    popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayWidth(context) / 1.24).roundToInt()
                3 ->
                    popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.4).roundToInt()
                4 ->
                    popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7f).toInt()
                5 ->
                    popWindow?.height = DeviceUtil.ScreenInfo.getDisplayHeight(context) - LiveUIUtils.dp2px(108f)
                6 ->
                    popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.5).roundToInt()
                else -> popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7).roundToInt()
            }
            popWindow?.animationStyle = R.style.liveshow_goods_list_half_ani
        }
        // The popup is shown only when the exclusion manager calls onShow, which may come later
        // than this call.
        PopupExclusionManagerMap.getInstance().addPopup("live_home",
                object: PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL, 3, true, true, true, System.currentTimeMillis())
                {
                    override fun onShow(haveWaited: Boolean) {
                        // Prevents a second showAtLocation if onShow runs while the panel is
                        // already visible.
                        if (popWindow?.isShowing == true) {
                            return
                        }
                        popWindow?.showAtLocation(
                                    (context as? android.app.Activity)?.window?.decorView,
                                    if (landScape) Gravity.RIGHT else Gravity.BOTTOM, 0, 0
                                    )

                        // Marks the author-info pop as active in PluginQueue for as long as the
                        // panel is visible.
                        if (TextUtils.isEmpty(url) == false && url?.contains(CONSULTING_AUTHORINFO) == true){
                            PluginQueue.add("live_authorinfo_pop")
                        }
                    }
                }

        )
        // Sent right away, even if onShow is delayed.
        store?.dispatch(LiveAction.PanelVisibleAction.Show(false))
    }

    /**
     * 隐藏面板
     */
    private fun dismissCouponList() {
        // The web view is released even when no popup is showing.
        mCommonWebViewPage?.releaseWebview()
        // The dismiss listener sends Show(true) when a panel actually closes, which pairs it with
        // the earlier Show(false).
        if (popWindow?.isShowing() == true) {
            popWindow?.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // While paused, a visible panel loses its animation style and is updated, except when the
        // device check returns true.
        if (popWindow?.isShowing() == true && !DeviceUtil.OSInfo.isHuaWeiMate9()) {
            popWindow?.animationStyle = 0
            popWindow?.update()
        }
    }

    /**
     * Rotation closes the panel instead of resizing it, and the next show computes the layout
     * again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissCouponList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the subscription is removed here, and the popup is not dismissed.
        store?.unsubscribe(this)
    }


    private val onClickListener = object : LiveCommonWebPage.OnClickListener {
        override fun onCloseClick() {
            dismissCouponList()
        }
    }

    /**
     * Passes page events to the plugin: a finished load is dispatched to the store, and a close
     * request from the page closes the panel.
     */
    private val  mWebPageLoadCallBack = object :CommonWebView.IReceiverMessageFromWeb{
        override fun onPageOpenFinished() {
            store?.dispatch(LiveDispatchToWebAction.LiveWebPageLoadFinishAction)
        }

        override fun closePage() {
            dismissCouponList()
        }

    }

    companion object{
        /**
         * Matched as a substring of page URLs to pick out the author-info page.
         */
        const val CONSULTING_AUTHORINFO = "live.baidu.com/m/media/multipage/consulting/authorinfo.html"
    }

}
