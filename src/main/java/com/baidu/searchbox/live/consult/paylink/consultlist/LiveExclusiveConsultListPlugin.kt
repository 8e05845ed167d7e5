/*
 * Shows and runs the 1v1 exclusive consult list as a bottom or side popup inside a live room,
 * driven by the shared LiveState store. An open-panel action builds a fresh
 * ExclusiveConsultRootView, sizes the popup, hands its display to the popup exclusion manager, and
 * dispatches a list request for the current tag. Success and error result actions are rendered
 * only while the popup is showing, and orientation actions resize it in place. The page listener
 * turns view clicks into store actions, router calls or new requests, and every close path ends in
 * dismissConsultList.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist

import android.app.Activity
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.widget.PopupWindow
import android.widget.Toast
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.msgext.router.BuyTBeanActivityConfig
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListParams
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveExclusiveConsultListResp
import com.baidu.searchbox.live.consult.paylink.consultlist.view.ExclusiveConsultRootView
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.PopSchemeAction
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.FastDoubleClickUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

/**
 * 1v1 专属咨询列表面板
 */
class LiveExclusiveConsultListPlugin: AbsPlugin(), Subscriber<LiveState>{
    /**
     * Assigned in onCreate; until then every dispatch below goes through ?. and does nothing.
     */
    var store: Store<LiveState>? = null
    private var service : RouterService? = ServiceManager.getService(
        RouterService.SERVICE_REFERENCE) as RouterService?
    private var mRootView: ExclusiveConsultRootView? = null
    /**
     * "-1" marks the initial, untagged request; isInitRequest compares against it.
     */
    private var mTagId: String = "-1"
    /**
     * Last successful response, read by the description and mine clicks; cleared on Detach, so
     * those clicks do nothing until the next success.
     */
    private var mResp: LiveExclusiveConsultListResp? = null
    private var popWindow: LivePopupWindow? = null

    /**
     * Receives events from the root view and routes them to the store, the router service or
     * requestList.
     */
    private val onPageEventListener = object : ExclusiveConsultRootView.OnPageEventListener {


        override fun onClickJumpTbean(amount: Long) {
            if (AccountManager.isLogin()){
                // Logged in: the recharge intent is passed on as a store action, then the panel
                // closes.
                val config = BuyTBeanActivityConfig(context, amount, "", true, "consult_list",false)

                store?.let {
                    it.dispatch(LiveAction.BuyTBeanAction.FirstChargeOperatePositionClick(config.intent))
                }
                dismissConsultList()
            }else{
                val oriScreen = store?.let {
                    it.state?.screen
                }
                // Login needs portrait, so horizontal full screen is forced to portrait before the
                // login action is dispatched.
                if (oriScreen is Screen.HFull){
                    store?.let {
                        it.dispatch(LiveAction.LayoutAction.forcePortrait)
                    }
                }
                store?.let {
                    it.dispatch(object : LiveAction.Login {})
                }
            }
        }

        override fun onServiceTagClick(tag: String) {
            // The tag is stored so a later loadData retry and isInitRequest use the same tag.
            mTagId = tag
            requestList(mTagId)
        }

        override fun loadData() {
            requestList(mTagId)
        }

        override fun onUbc(action: ConsultAction) {
            store?.let {
                it.dispatch(action)
            }
        }

        override fun onScheme(scheme: String) {
            val  openUrlAction = LiveAction.RouterAction(scheme)
            store?.let {
                it.dispatch(openUrlAction)
            }
        }

        override fun onClickDesc() {
            // Guards against double taps.
            if (FastDoubleClickUtils.isFastDoubleClick()) return

            // An empty or missing consultInstructions dispatches nothing and leaves the panel
            // open.
            mResp?.let { resp ->
                if(!TextUtils.isEmpty(resp.consultInstructions)){
                    store?.let {
                        it.dispatch(com.baidu.searchbox.live.consult.paylink.ConsultAction.ShowConsultIntruduceAction(resp.consultInstructions, "1v1"))
                    }
                    dismissConsultList()
                }
            }
        }

        override fun onClickMine() {
            if (FastDoubleClickUtils.isFastDoubleClick()) return

            // Opens mineConsult through the router service only when the link is non-empty;
            // otherwise the panel stays open.
            mResp?.let { resp ->
                if(!TextUtils.isEmpty(resp.mineConsult)){
                    service?.let {
                        it.invoke(context, resp.mineConsult)
                    }
                    dismissConsultList()
                }
            }
        }
    }





    override fun onCreate() {
        super.onCreate()
        store = getManager().getStore()
        store?.let {
            it.subscribe(this)
        }
        popWindow = LivePopupWindow(context)
        // Every close, including outside touches, releases the exclusion slot, restores the other
        // panels and destroys the root view.
        popWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                PopupExclusionManagerMap.getInstance()
                    .removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
                store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
                dismissConsultList()
            }
        })
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {

            //展示列表数据
            is com.baidu.searchbox.live.consult.paylink.ConsultAction.OpenExclusiveConsultListPanel,PopSchemeAction.OpenExclusiveConsultListPanel ->{
                showPopList()
            }

            is com.baidu.searchbox.live.consult.paylink.ConsultAction.ExclusiveConsultListResultSuccess -> {
                mResp = action.liveConsultListResp
                // A result that arrives after the popup has closed is kept in mResp but not drawn.
                if(mResp != null && popWindow?.isShowing == true){
                    mRootView?.showSuccess(mResp!!,isInitRequest())
                }
            }

            is LiveAction.Orientation -> {
                if (action.ori == Configuration.ORIENTATION_PORTRAIT) {
                    handlePort()
                } else {
                    handleLand()
                }
            }

            is com.baidu.searchbox.live.consult.paylink.ConsultAction.ExclusiveConsultListResultError -> {
               // Errors are likewise shown only while the popup is visible.
               if(popWindow?.isShowing == true){
                   mRootView?.showErrorView()
               }
            }

            is LiveAction.IMAction.IMPushLiveClose ->{
                dismissConsultList()
            }

            is LiveAction.CoreAction.Detach ->{
                // The room is detaching, so the cached response is dropped.
                mResp = null
            }
        }
    }


    private fun showPopList(){
        val  roomId = store?.let { it.state?.liveBean?.getRoomId() }
        // With no room id nothing is built or requested.
        if (TextUtils.isEmpty(roomId)) return

        // A second open action while visible keeps the current view and tag.
        if(popWindow?.isShowing == true){
            return
        }

        // Reopening always starts from the untagged request, so the first success is treated as
        // initial.
        mTagId = "-1"
        mRootView = ExclusiveConsultRootView(context)
        var isHFull = store?.let { it.state?.screen == Screen.HFull }
        mRootView?.isScreenHFull(isHFull == true)
        mRootView?.showLoading()
        popWindow?.setContentView(mRootView?.getRootView())

        if (isHFull == true){
            // Horizontal full screen uses a 360 dp side sheet at full display height; at density 3
            // that is 1080 px wide.
            popWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 360f)
            popWindow?.height = DeviceUtil.ScreenInfo.getDisplayHeight(context)
            popWindow?.animationStyle = R.style.liveshow_goods_list_full_ani
        }else{
            popWindow?.width = DeviceUtil.ScreenInfo.getDisplayWidth(context)
            // Otherwise a full-width bottom sheet at 70 percent of display height, e.g. 2000 px
            // gives 1400 px.
            popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7f).toInt()
            popWindow?.animationStyle = R.style.liveshow_goods_list_half_ani
        }
        // The popup is not shown directly: the exclusion manager calls onShow when this
        // LIVE_HOME_PANEL may appear under the "live_home" key.
        PopupExclusionManagerMap.getInstance().addPopup("live_home",object: PopupExclusionManagerMap.PopupCallback(
            PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL,
            3,
            true, true, true, System.currentTimeMillis()){

            // Skips a second showAtLocation if the manager calls back while already visible.
            override fun onShow(haveWaited: Boolean) {
                if (popWindow?.isShowing == true){
                    return
                }

                popWindow?.showAtLocation((context as? Activity)?.window?.decorView,
                    Gravity.BOTTOM or Gravity.RIGHT,0,0)
            }
        })

        // Without a network only a toast is shown; the request below is still dispatched.
        if (!NetWorkUtils.isNetworkConnected()){
            val noNetMsg = context.resources.getString(R.string.liveshow_shopping_list_no_network)
            ToastUtils.show(noNetMsg, Toast.LENGTH_LONG)
        }

        // The listener is set before the request so view events are handled once data arrives.
        mRootView?.setOnPageEventListener(onPageEventListener)
        requestList(mTagId)

        // Hides other panels while this one is open; the dismiss listener dispatches Show(true)
        // whenever the popup closes.
        store?.dispatch(LiveAction.PanelVisibleAction.Show(false))

        // Reports the window display as a UBC action.
        store?.dispatch(LiveUbcExtAction.ShowAskAnswerWindow)
    }


    /**
     * 请求列表
     */
    private fun requestList(tag: String){
        // Needs the store and a liveBean in its state; without either no request is sent.
        store?.let {
            it.state?.liveBean?.let { bean ->
                store?.let {
                    val params = LiveConsultListParams.ExculsiveConsultListParams(bean.getRoomId(),tag)
                    it.dispatch(LiveAction.RequestAction(params))
                }
            }
        }
    }

    /**
     * True only while the selected tag is still the initial "-1".
     */
    private fun isInitRequest(): Boolean = if("-1" == mTagId) true else false

    /**
     * 销毁弹窗
     */
    private fun dismissConsultList() {
        // Only a visible popup is dismissed, which also fires the dismiss listener; the root view
        // is destroyed either way.
        if(popWindow?.isShowing == true){
            popWindow?.dismiss()
        }
        mRootView?.onDestroy()
    }

    /**
     * Only logs in debug builds; resizing is handled through the Orientation action in subscribe.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (LiveSdkRuntime.isDebug()) {
            Log.e(">>>>>>", " onConfigurationChanged " + newConfig.screenWidthDp + " orientation:" + newConfig.orientation)
        }
    }

    private fun handleLand() {

        // If popWindow is null the comparison is false, so the method continues but the ?. calls
        // below do nothing.
        if (popWindow?.isShowing == false) return

        mRootView?.isScreenHFull(true)
        // The content view is set again after switching the root view to full screen mode.
        popWindow?.setContentView(mRootView?.getRootView())

        val width = DeviceUtil.ScreenInfo.dp2px(context, 360f)
        val height = DeviceUtil.ScreenInfo.getDisplayHeight(context)

        popWindow?.animationStyle = R.style.liveshow_goods_list_full_ani
        // update resizes the visible popup without reshowing it.
        popWindow?.update(width, height)

    }

    /**
     * Portrait mirrors handleLand with the bottom-sheet size, but keeps the current content view.
     */
    private fun handlePort() {

        if (popWindow?.isShowing == false) return

        mRootView?.isScreenHFull(false)

        val width = DeviceUtil.ScreenInfo.getDisplayWidth(context)

        val height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7f).toInt()

        popWindow?.animationStyle = R.style.liveshow_goods_list_half_ani
        popWindow?.update(width, height)
    }


/**
 * The popup is closed before unsubscribing, so its dismiss listener can still dispatch to the
 * store.
 */
override fun onDestroy() {
        dismissConsultList()
        super.onDestroy()
        store?.let {
            it.unsubscribe(this)
        }
    }
}
