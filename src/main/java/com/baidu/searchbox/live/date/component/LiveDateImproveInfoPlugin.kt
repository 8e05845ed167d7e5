/*
 * Shows a delayed prompt that asks the user to complete their dating profile. It is driven by
 * actions from the live state store. A successful resource load schedules a handler message after
 * the bean's tip delay. When that message arrives, the eligibility checks run again, and the
 * dialog is queued with the popup exclusion manager under "live_home". Each time it is actually
 * shown, today's date and an incremented show count are written to shared preferences under keys
 * suffixed with the account uid. Close pushes, detach, user-info updates, configuration changes
 * and destruction all dismiss the dialog or drop the pending message, and onCreate must subscribe
 * before any action arrives.
 */
package com.baidu.searchbox.live.date.component

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Message
import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.date.component.view.LiveDateImproveInfoDialog
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.service.ILiveDateChatStatusService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.WeakHandler
import java.text.SimpleDateFormat

class LiveDateImproveInfoPlugin : AbsPlugin(), Subscriber<LiveState>, WeakHandler.IWeakHandleMsg {

    /**
     * Delivers the delayed show message back to handleMsg on this plugin.
     */
    private val weakHandler = WeakHandler(this)

    var store: Store<LiveState>? = null

    var dateChatService: ILiveDateChatStatusService? = null

    private var mLiveDateImproveInfoDialog: LiveDateImproveInfoDialog? = null

    override fun onCreate() {
        // The store is captured here and used later for state reads, dispatches and unsubscribing
        // in onDestroy.
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // Until the first ResSuccess this stays null, so needShowDialog skips the
                // applied-or-chatting check.
                dateChatService = manager.getService(ILiveDateChatStatusService::class.java)
                val bean = (state.action as LiveAction.CoreAction.ResSuccess).data
                // Eligibility is checked here to avoid scheduling, and again in handleMsg because
                // state can change during the delay.
                if (needShowDialog()){
                    val msg = Message()
                    msg.what = MSG_LIVE_DAT_SHOW_IMPROVE_INFO_GUIDE
                    // The delay is in seconds, so a dateTipsTime of 5 becomes 5000 ms.
                    weakHandler.sendMessageDelayed(msg, bean.dateTipsTime * 1000L)
                }

            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                dismissDialog()
            }
            is LiveAction.CoreAction.Detach -> {
                dismissDialog()
            }
            is DateAction.IMAction.DateIMUserInfoUpdate -> {
                dismissDialog()
            }
        }
    }

    private fun showDialog() {
        // Returns early while a dialog is already visible, so a second message cannot stack
        // another instance.
        if (mLiveDateImproveInfoDialog != null && mLiveDateImproveInfoDialog!!.isShowing){
            return
        }
        mLiveDateImproveInfoDialog = LiveDateImproveInfoDialog(context)
        mLiveDateImproveInfoDialog!!.setClickListener(mClickListener)
        // Releases this popup's slot in the exclusion manager on every dismissal, whether from a
        // button, a cancel or dismissDialog.
        mLiveDateImproveInfoDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                PopupExclusionManagerMap.getInstance()
                        .removePopup(
                                "live_home",
                                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP)
            }
        })
        // Back or outside-touch cancellation dispatches the same tips action as the refuse button.
        mLiveDateImproveInfoDialog!!.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface?) {
                store?.dispatch(DateAction.ShowUserInfoUpdateTips)
            }
        })
        mLiveDateImproveInfoDialog!!.setData(store?.state?.liveBean)
        // The dialog is built and filled now but shown only when the exclusion manager calls
        // onShow, with the current time passed as the request timestamp.
        PopupExclusionManagerMap.getInstance().addPopup(
                "live_home",
                object : PopupExclusionManagerMap.PopupCallback(
                        PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP,
                        2,
                        true,
                        true,
                        true,
                        System.currentTimeMillis()
                ) {
                    override fun onShow(haveWaited: Boolean) {
                        // Checked again because onShow may run after a wait, by which time a
                        // dialog could already be showing.
                        if (mLiveDateImproveInfoDialog != null && mLiveDateImproveInfoDialog!!.isShowing){
                            return
                        }
                        mLiveDateImproveInfoDialog?.show()
                        val nowTime = System.currentTimeMillis()
                        // The date has day granularity in the default time zone, matching the
                        // format needShowDialog compares against.
                        val today = SimpleDateFormat("yyyy-MM-dd").format(nowTime)
                        // Recording today's date blocks any further show on the same calendar day
                        // for this uid.
                        LiveSdkRuntime.getLiveContext().liveSharedPreference?.putString(KEY_LIVE_DATE_LAST_DAY_SHOW_IMPROVE_INFO_GUIDE + "_" + AccountManager.getUid(),today)
                        val showTimes = LiveSdkRuntime.getLiveContext().liveSharedPreference?.getInt(
                                KEY_LIVE_DATE_SHOW_IMPROVE_INFO_GUIDE_MAX_COUNT + "_" + AccountManager.getUid(),0
                        )  ?: 0

                        // A missing count reads as 0, so the first show stores 1, and
                        // needShowDialog compares this value with dateTipsNum.
                        LiveSdkRuntime.getLiveContext().liveSharedPreference?.putInt(KEY_LIVE_DATE_SHOW_IMPROVE_INFO_GUIDE_MAX_COUNT + "_" + AccountManager.getUid(),showTimes + 1)

                        LiveUbc.getInstance().reportCommonEvent(
                                "3748",
                                "display",
                                "hl_improve_info_show",
                                null,
                                store?.state
                        )
                    }
                }
        )
    }

    private fun needShowDialog(): Boolean {
        // A user who has applied or is already chatting is never prompted.
        if (dateChatService != null && dateChatService!!.isAppliedOrChatting()) {
            return false
        }
        //已填资料
        val bean = store?.state?.liveBean
        // Only an explicit true blocks the prompt; a null bean or a null flag lets the check
        // continue.
        if (bean?.isIntegrity == true) {
            return false
        }
        //选择性别弹窗
        val service = manager.getService(ILiveDateChatStatusService::class.java)
        if (service?.isChooseGenderDialogShowing() == true) {
            return false
        }
        //判断当天是否弹过了
        val lastDay = LiveSdkRuntime.getLiveContext().liveSharedPreference?.getString(
            KEY_LIVE_DATE_LAST_DAY_SHOW_IMPROVE_INFO_GUIDE + "_" + AccountManager.getUid(), ""
        )
        val nowTime = System.currentTimeMillis()
        val today = SimpleDateFormat("yyyy-MM-dd").format(nowTime)

        // TextUtils.equals also accepts a null lastDay, which happens when no preference store
        // exists; in that case the day check passes.
        if (TextUtils.equals(today, lastDay)) {
            return false
        }

        //判断已经展示的次数
        val maxTimes = LiveSdkRuntime.getLiveContext().liveSharedPreference?.getInt(
            KEY_LIVE_DATE_SHOW_IMPROVE_INFO_GUIDE_MAX_COUNT + "_" + AccountManager.getUid(), 0
        ) ?: 0

        // If dateTipsNum is null the limit is 3, so a stored count of 3 suppresses the prompt and
        // a count of 2 allows one more.
        if (maxTimes >= (store?.state?.liveBean?.dateTipsNum ?: 3)) {
            return false
        }
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change such as a rotation closes the dialog and cancels any scheduled
        // show.
        dismissDialog()
    }

    private fun dismissDialog() {
        if (mLiveDateImproveInfoDialog != null && mLiveDateImproveInfoDialog!!.isShowing) {
            mLiveDateImproveInfoDialog?.dismiss()
        }
        // Dropping the pending message means close, detach or an info update also stops a show
        // that has not happened yet.
        weakHandler.removeMessages(MSG_LIVE_DAT_SHOW_IMPROVE_INFO_GUIDE)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        // Removes any queued show so it cannot fire after the plugin is destroyed.
        weakHandler.removeMessages(MSG_LIVE_DAT_SHOW_IMPROVE_INFO_GUIDE)
    }


    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            MSG_LIVE_DAT_SHOW_IMPROVE_INFO_GUIDE -> {
                // Runs the full eligibility check again at delivery time before queueing the
                // dialog.
                if (needShowDialog()) {
                    showDialog()
                }
            }
        }
    }

    companion object {
        private const val KEY_LIVE_DATE_LAST_DAY_SHOW_IMPROVE_INFO_GUIDE =
            "live_date_last_day_show_improve_info_guide"
        private const val KEY_LIVE_DATE_SHOW_IMPROVE_INFO_GUIDE_MAX_COUNT =
            "live_date_show_improve_info_guide_max_count"
        private const val MSG_LIVE_DAT_SHOW_IMPROVE_INFO_GUIDE = 1
    }

    private val mClickListener = object : LiveDateImproveInfoDialog.ClickListener {
        override fun clickFillOut() {
            // If the user is not logged in, only a login request is dispatched and the dialog
            // stays open. If logged in, the user is routed to the edit URL when it is present, and
            // the dialog is then dismissed.
            if (!AccountManager.isLogin()) {
                store?.dispatch(object : LiveAction.Login {})
            } else {
                store?.state?.liveBean?.dateH5ToEditUrl?.let {
                    store?.dispatch(LiveAction.RouterAction(it))
                }
                dismissDialog()
            }
            // The click is reported in both branches.
            LiveUbc.getInstance().reportCommonEvent(
                    "3750",
                    "click",
                    "hl_write_clk",
                    null,
                    store?.state
            )
        }

        override fun clickRefuse() {
            // A programmatic dismiss does not trigger the cancel listener, so the tips action is
            // dispatched explicitly here.
            dismissDialog()
            store?.dispatch(DateAction.ShowUserInfoUpdateTips)
            LiveUbc.getInstance().reportCommonEvent(
                    "3750",
                    "click",
                    "hl_refuse_clk",
                    null,
                    store?.state
            )
        }
    }
}
