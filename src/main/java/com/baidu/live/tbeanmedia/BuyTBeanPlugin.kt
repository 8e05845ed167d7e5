/*
 * Hosts a T-bean purchase panel as a popup plugin that reacts to actions arriving through
 * subscribe. A startBuy action builds a fresh TBeanDialogController from the action's intent,
 * shows that controller's panel and reports show events. Later click, dialog and pay actions only
 * update the remembered selection (chargeId, tdNum) and send UBC events, whose shared extras are
 * built by putChargeExt. Lifecycle callbacks such as activity results, saved state, keys, keyboard
 * changes and destroy are passed on to the current controller. Showing the panel turns
 * auto-rotation off through the store, and dismissing it turns auto-rotation back on.
 */
package com.baidu.live.tbeanmedia

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.baidu.live.sdk.res.ResourceIds
import com.baidu.live.tbeanmedia.data.TBeanUserInfo
import com.baidu.live.ui.emptyview.CommonEmptyView
import com.baidu.live.utils.DisplayUtils2
import com.baidu.live.utils.NetworkUtils
import com.baidu.live.utils.StringParser
import com.baidu.searchbox.live.component.ActivityPlugin
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveAction.BuyTBeanAction
import com.baidu.searchbox.live.frame.LiveAction.LayoutAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.action.RechargeAction
import com.baidu.searchbox.live.utils.LiveUbc

import org.json.JSONObject

/**
 * Open plugin whose controller is replaced on every startBuy, so each field below describes only
 * the latest purchase session.
 */
open class BuyTBeanPlugin : ActivityPlugin() {

    private var panel: TBeanPanel? = null
    private var controller: TBeanDialogController? = null
    /**
     * Selected charge item id; 0 means none is selected, and putChargeExt adds charge_id only when
     * the value is greater than 0.
     */
    private var chargeId: Int = 0
    /**
     * Read from the "t_bean_not_enough" intent extra on startBuy, and turned by putChargeExt into
     * charge_mode "1" or "2".
     */
    private var notEnoughTBean: Boolean = false
    /**
     * An empty string means no item is selected, and putChargeExt then leaves td_num out.
     */
    private var tdNum: String = ""




    /**
     * Created on first use and reused afterwards, which is why showErrorView detaches it from any
     * earlier parent before attaching it again.
     */
    val nodataView: CommonEmptyView by lazy { CommonEmptyView(context) }

    /**
     * Empty hook in this class; subclasses may override it and the next one.
     */
    open fun onPayResult(resultCode: Int, data: Intent?) {

    }

    open fun onPayStateChanged(payState: Int) {

    }


    override fun subscribe(state: LiveState) {
        when (state.action) {
            is BuyTBeanAction.startBuy -> {
                // A full horizontal screen is forced back to portrait before the panel opens.
                if (state.screen is com.baidu.searchbox.live.frame.Screen.HFull) {
                    store?.dispatch(LayoutAction.forcePortrait)
                }
                // The previous controller is released before a new one replaces it, so a repeated
                // startBuy does not leave two controllers alive.
                controller?.release()
                controller = TBeanDialogController(pageContext, this,  (state.action as BuyTBeanAction.startBuy).intent)
                panel = controller?.getPanel()
                showPanel()
                // Set before the reports below, so their charge_mode matches this request;
                // chargeId and tdNum keep whatever the last clickItem or clickFree set.
                notEnoughTBean = (state.action as BuyTBeanAction.startBuy).intent.getBooleanExtra("t_bean_not_enough", false)

                LiveUbc.getInstance().reportCommonbarEvent("1395",
                    LiveUbc.UBC_SHOW,
                    "charge_icon", state)

                with(JSONObject()) {
                    putChargeExt(state, this)
                    LiveUbc.getInstance().reportCommonEvent("1394", LiveUbc.UBC_SHOW, "charge", this, state)
                }

            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                dismissPanel()
            }
            is RechargeAction.Result -> {
                // Forward the recharge result to the controller as an activity result
                controller?.let {
                    // The recharge result goes through the controller's normal onActivityResult
                    // path, using a fixed request code instead of one from a launched activity.
                    it.onActivityResult(99999999, (state.action as RechargeAction.Result).resultCode, (state.action as RechargeAction.Result).resultIntent)
                }
            }
            is BuyTBeanAction.clickItem -> {
                // The selection is remembered so that every later event in this session carries
                // charge_id and td_num.
                chargeId = (state.action as BuyTBeanAction.clickItem).chargeId
                tdNum = (state.action as BuyTBeanAction.clickItem).tdNum
                with(JSONObject()) {
                    putChargeExt(state, this)

                    LiveUbc.getInstance().reportCommonEvent("1396",
                        LiveUbc.UBC_CLICK,
                        "charge_list", this, state)
                }
            }
            is BuyTBeanAction.clickFree -> {
                // Choosing the free option clears the selection, so later events leave out
                // charge_id and td_num.
                chargeId = 0
                tdNum = ""
                with(JSONObject()) {
                    putChargeExt(state, this)
                    LiveUbc.getInstance().reportCommonEvent("1396",
                        LiveUbc.UBC_CLICK,
                        "charge_free", this, state)
                }
            }
            is BuyTBeanAction.clickNotice -> {
                with(JSONObject()) {
                    putChargeExt(state, this)

                    LiveUbc.getInstance().reportCommonEvent("1396",
                        LiveUbc.UBC_CLICK,
                        "notice", this, state)
                }
            }
            is BuyTBeanAction.dialogShow -> {
                // One extras object serves two reports: a "close" click and the "wont_giveup"
                // show.
                with(JSONObject()) {
                    putChargeExt(state, this)

                    LiveUbc.getInstance().reportCommonEvent("1396",
                        LiveUbc.UBC_CLICK,
                        "close", this, state)
                    LiveUbc.getInstance().reportCommonEvent("1394", LiveUbc.UBC_SHOW, "wont_giveup", this, state)

                }
            }
            is BuyTBeanAction.dialogClickQuit -> {
                with(JSONObject()){
                    putChargeExt(state, this)

                    LiveUbc.getInstance().reportCommonEvent("1396",
                        LiveUbc.UBC_CLICK,
                        "quit", this, state)
                }
            }
            is BuyTBeanAction.dialogClickContinue -> {
                with(JSONObject()) {
                    putChargeExt(state, this)

                    LiveUbc.getInstance().reportCommonEvent("1396",
                        LiveUbc.UBC_CLICK,
                        "continue", this, state)
                }
            }
            is BuyTBeanAction.dialogClickClose -> {
                with(JSONObject()) {
                    putChargeExt(state, this)

                    LiveUbc.getInstance().reportCommonEvent("1396",
                        LiveUbc.UBC_CLICK,
                        "close", this, state)
                }
            }
            is BuyTBeanAction.openWallet -> {
                with(JSONObject()){
                    putChargeExt(state, this)

                    LiveUbc.getInstance().reportCommonEvent("1394", LiveUbc.UBC_SHOW, "cashdesk", this, state)
                }
            }
            is BuyTBeanAction.confirmPay -> {
                with(JSONObject()) {
                    putChargeExt(state, this)
                    LiveUbc.getInstance().reportCommonEvent("1396", LiveUbc.UBC_CLICK, "pay", this, state)

                }
            }
            is BuyTBeanAction.paySuccess -> {
                with(JSONObject()) {
                    putChargeExt(state, this)
                    LiveUbc.getInstance().reportCommonEvent("1394", LiveUbc.UBC_SHOW, "chargesucc", this, state)
                }
            }
            is BuyTBeanAction.payResult -> {
                with(JSONObject()) {
                    putChargeExt(state, this)
                    // This "1396" event is sent as UBC_SHOW, unlike the click events above that
                    // share the same id.
                    LiveUbc.getInstance().reportCommonEvent("1396", LiveUbc.UBC_SHOW, "close", this, state)
                }
            }
            is BuyTBeanAction.payDone -> {
                with(JSONObject()) {
                    putChargeExt(state, this)
                    LiveUbc.getInstance().reportCommonEvent("1396", LiveUbc.UBC_SHOW, "done", this, state)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While the popup is visible, auto-rotation is kept off, matching what showPanel set.
        if (popWindow.isShowing) {
            store?.dispatch(LayoutAction.AutoRotateScreen(false))
        }
    }

    override fun showPanel() {
        // contentView is set before super.showPanel so the popup shows the current controller's
        // panel; if panel is null, the previous contentView stays.
        if (panel != null) {
            contentView = panel!!.rootView
        }
        super.showPanel()
        store?.dispatch(LayoutAction.AutoRotateScreen(false))
    }

    override fun dismissPanel() {
        // The controller is told about the dismissal, and auto-rotation is turned back on, undoing
        // showPanel.
        super.dismissPanel()
        controller?.onDismiss()
        store?.dispatch(LayoutAction.AutoRotateScreen(true))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        controller?.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        controller?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        super.onKeyboardVisibilityChanged(visible)
        controller?.onKeyboardVisibilityChanged(visible)
        if (visible) {
            // A keyboard that becomes visible counts as picking the free option: the clickFree
            // branch in subscribe clears the selection and reports "charge_free".
            store?.dispatch(BuyTBeanAction.clickFree)
        }
    }

    override fun initPopupWindowAttr() {
        super.initPopupWindowAttr()
        // ADJUST_RESIZE lets the popup shrink above the soft keyboard instead of being covered by
        // it.
        popWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    override fun onDestroy() {
        super.onDestroy()
        controller?.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The controller gets the key first only while the popup is showing; if it does not
        // consume the key, normal handling applies.
        if (popWindow.isShowing && controller?.onKeyDown(keyCode, event) == true) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    open fun showErrorView(lastContent: View?, mNoDataStr: String?) {
        // An Android view can have only one parent, so adding nodataView while it is still
        // attached elsewhere would throw IllegalStateException.
        val parent = nodataView.parent
        if (parent is ViewGroup) {
            parent.removeView(nodataView)
        }

        // For any other container type, the view is configured below but not attached.
        when (lastContent) {
            is FrameLayout -> {
                nodataView.let {
                    it.addToFrameLayout(lastContent)
                }
            }
            is RelativeLayout -> {
                nodataView.let {
                    it.addToRelativeLayout(lastContent)
                }
            }
        }

        nodataView.let {
            it.reset()
            val tip = context.getString(ResourceIds.string.sdk_net_fail_tip_mobilebaidu)
            it.setType(CommonEmptyView.ImgType.SERVER_ERROR, CommonEmptyView.StyleType.LIGHT)
            it.setImageView(ResourceIds.drawable.liveshow_recommend_more_error_no_network)
            it.setTitle(tip)
            it.setRefreshButton(ResourceIds.string.sdk_net_refresh_btn_text, View.OnClickListener {
                // Refresh checks the network first; when offline it only shows a toast and the
                // error view stays.
                if (!NetworkUtils.isNetworkAvailable()) {
                    DisplayUtils2.showToast(context, ResourceIds.string.sdk_net_fail_tip)
                    return@OnClickListener
                }
                controller?.reload()
            })
            it.visibility = View.VISIBLE
        }

    }

    override fun finish() {
        super.finish()
    }

    /**
     * lastContent must be a ViewGroup; a null value or any other view type makes the cast throw.
     */
    open fun removeErrorView(lastContent: View?) {
        (lastContent as ViewGroup).removeView(nodataView)
    }

    fun dispatchTBeanResult(str: String){
      // Unparseable text falls back to -1, so "", "abc" and "0" dispatch nothing, while "120"
      // dispatches TbeanResult(120).
      val tBeanNum =   StringParser.parseInt(str, -1)
        if (tBeanNum > 0) {
            store?.dispatch(RechargeAction.TbeanResult(tBeanNum))
        }
    }

    fun dispatchUserInfo(userInfoData: TBeanUserInfo) {
        // Passes the user info's guide config and extra on to the store as one recharge-guide
        // action.
        store?.dispatch(RechargeAction.RechargeGuideConfig(userInfoData.guideConfig, userInfoData.guideExtra))

    }

    /**
     * Adds the session extras to a report. For example, with notEnoughTBean false, chargeId 5 and
     * tdNum "", the result is {"charge_mode":"2","charge_id":5}.
     */
    fun putChargeExt(state: LiveState, json: JSONObject) {
       json.apply {
           // Any exception is swallowed, so the event is still reported with whatever keys were
           // already added.
           try {
               if (notEnoughTBean) {
                   putOpt("charge_mode", "1")
               } else {
                   putOpt("charge_mode", "2")
               }

               if (chargeId > 0) {
                   putOpt("charge_id", chargeId)
               }

               if  (tdNum.isNotEmpty()) {
                   putOpt("td_num", tdNum)
               }

           } catch (e: Exception) {
               // ignored
           }

       }

    }
}
