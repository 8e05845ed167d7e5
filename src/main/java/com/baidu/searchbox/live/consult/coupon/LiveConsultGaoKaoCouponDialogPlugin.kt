/*
 * Shows a dialog for a free coupon in eligible live rooms, once per day for each logged-in
 * account, and handles its claim flow. The plugin subscribes to the LiveState store and reacts to
 * dispatched actions. When room resources load, it prefetches the background images and, if the
 * daily check passes, dispatches a request to claim the coupon. A success result then builds the
 * dialog view, queues it with PopupExclusionManagerMap and fills in the received-state texts. The
 * dismiss listener, the daily date stored in shared preferences and the store subscription tie the
 * dialog's lifetime to the room.
 */
package com.baidu.searchbox.live.consult.coupon

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponParams
import com.baidu.searchbox.live.consult.coupon.view.ConsultGaoKaoCouponDialogView
import com.baidu.searchbox.live.consult.paylink.consultlist.data.StatusType
import com.baidu.searchbox.live.data.BaseParams
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import java.text.SimpleDateFormat

class LiveConsultGaoKaoCouponDialogPlugin : AbsPlugin(), Subscriber<LiveState> {
    companion object {
        /**
         * Prefix of the shared-preference key that holds the last day the dialog was shown. The
         * current uid is appended, so each account has its own daily record.
         */
        private const val KEY_CONSULT_LAST_DAY_SHOW_GAOKAO_COUPON_DIALOG =
            "consult_last_day_show_gaokao_coupon_dialog"
    }

    /**
     * Created once in onCreate and reused. Each showDialog call gives it a fresh content view.
     */
    private var mDialog: Dialog? = null
    /**
     * Replaced on every showDialog call. It stays null until the first claim succeeds, so the
     * null-safe calls on it do nothing before then.
     */
    private var mConsultCouponDialogView: ConsultGaoKaoCouponDialogView? = null
    var store: Store<LiveState>? = null


    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
        mDialog = Dialog(context, R.style.liveshow_task_panel_dialog);
        mDialog?.setCancelable(true)
        mDialog?.setCanceledOnTouchOutside(true)
        // Whenever the dialog closes, for any reason, its entry is removed from the exclusion
        // manager, which frees the mid-insert popup slot for other popups.
        mDialog?.setOnDismissListener {
            PopupExclusionManagerMap.getInstance().removePopup(
                "live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP
            )
        }
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        // Once room data has loaded, the claim is requested automatically, with no user tap. The
        // dialog appears only after the claim result comes back.
        if (action is LiveAction.CoreAction.ResSuccess) {
            prefetchDialogBgToDiskCache()
            if (needShowCouponDialog()) {
                store?.state?.liveBean?.gaoKaoCouponId?.let {
                    if (!TextUtils.isEmpty(it)) {
                        store?.dispatch(
                            LiveUbcExtAction.ConsultCommonUbcClick(
                                "freecoupon_receive"
                            )
                        )
                        store?.dispatch(
                            LiveAction.RequestAction(
                                LiveConsultCouponParams.ConsultReceiverGaokaoCouponParams(it)
                            )
                        )
                    }
                }
            }
        } else if (action is LiveConsultCouponAction.ConsultReceiveGaokaoCouponResultSuccess) {
            // showDialog runs before updateView because it creates the view that updateView then
            // fills in. If showDialog returns early, updateView works on whatever view exists, or
            // on none.
            ToastUtils.show("领取成功", Toast.LENGTH_SHORT)
            showDialog()
            updateView(state)
        } else if (action is LiveConsultCouponAction.ConsultReceiveGaokaoCouponResultError) {
            // Only an error that carries no data resets the button. The button goes back to its
            // claim label, so tapping it sends the claim request again through BtnClick.
            if (null == action.data) {
                if (null != mConsultCouponDialogView) {
                    // 如果领取失败 更新立即领取按钮
                    val button_title_get_now_status =
                        state.liveBean?.gaoKaoCouponToastConf?.button_title_get_now_status ?: "立即领取"
                    mConsultCouponDialogView?.setDialogBtnText(button_title_get_now_status)
                }
            }
        } else if (action is LiveAction.Orientation) {
            // The orientation is ignored while the dialog is hidden. updateRes takes true only for
            // Screen.HFull, and the texts are then applied again.
            if (mDialog?.isShowing == true) {
                mConsultCouponDialogView?.updateRes(state.screen == Screen.HFull)
                updateView(state)
            }
        } else if (action is LiveAction.IMAction.IMPushLiveClose) {
            dismissDialog()
        } else if (action is LiveAction.CoreAction.Detach) {
            dismissDialog()
        }
    }

    private fun prefetchDialogBgToDiskCache() {
        // TextUtils.isEmpty is true for null, so each !! below is reached only after the same
        // value read as non-null and non-empty at the check.
        if (!TextUtils.isEmpty(store?.state?.liveBean?.gaoKaoCouponToastConf?.toast_other_background_url_android)){
            Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(
                store?.state?.liveBean?.gaoKaoCouponToastConf?.toast_other_background_url_android!!), null
            )
        }
        if (!TextUtils.isEmpty(store?.state?.liveBean?.gaoKaoCouponToastConf?.toast_success_background_url_android)){
            Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(
                store?.state?.liveBean?.gaoKaoCouponToastConf?.toast_success_background_url_android!!), null
            )
        }
    }

    private fun updateView(state: LiveState) {
        // If the toast config is null, nothing changes. Otherwise the view switches to the
        // received status, and each text field uses the config value or falls back to a literal or
        // string resource.
        if (null != state.liveBean?.gaoKaoCouponToastConf) {
            mConsultCouponDialogView?.setStatusType(StatusType.RECEIVED_STATUS)
            mConsultCouponDialogView?.setImmediateUseStatusResource(state.liveBean?.gaoKaoCouponToastConf)
            val button_title_immediate_use_status = state.liveBean?.gaoKaoCouponToastConf?.button_title_immediate_use_status ?: "立即使用"
            mConsultCouponDialogView?.setDialogBtnText(button_title_immediate_use_status)
            val toast_title_immediate_use_status = state.liveBean?.gaoKaoCouponToastConf?.toast_title_immediate_use_status ?: "恭喜获得"
            mConsultCouponDialogView?.setDialogTitleText(toast_title_immediate_use_status)
            val toast_sub_title_immediate_use_status = state.liveBean?.gaoKaoCouponToastConf?.toast_sub_title_immediate_use_status ?: "可在”示例APP-我的-卡包”查看"
            mConsultCouponDialogView?.setDialogSubTitleText(toast_sub_title_immediate_use_status)
            val bottom_title = state.liveBean?.gaoKaoCouponToastConf?.bottom_title ?: context.getString(R.string.liveshow_consult_gaokao_coupon_more_text)
            mConsultCouponDialogView?.setDialogCouponMorefoText(bottom_title)
            val coupon_title = state.liveBean?.gaoKaoCouponToastConf?.coupon_title ?: context.getString(R.string.liveshow_gaokao_coupon_list_item_title_text)
            mConsultCouponDialogView?.setCouponTitleText(coupon_title)
            val coupon_describe = state.liveBean?.gaoKaoCouponToastConf?.coupon_describe ?: context.getString(R.string.liveshow_gaokao_coupon_list_item_source_text)
            mConsultCouponDialogView?.setCouponDescribeText(coupon_describe)
            val coupon_sub_describe_expiration = state.liveBean?.gaoKaoCouponToastConf?.coupon_sub_describe_expiration ?: context.getString(R.string.liveshow_gaokao_coupon_list_item_term_validity_text)
            mConsultCouponDialogView?.setSubDescribeText(coupon_sub_describe_expiration)
        }
    }



    /**
     * Returns true only if all of these hold: the room is live, it is a GaoKao room, the
     * collection count is below 5 (a null count counts as 0), the user is logged in, and no show
     * is recorded for this uid today. For example, a count of 5 returns false without reading
     * preferences.
     */
    private fun needShowCouponDialog(): Boolean {
        store?.state?.liveBean?.let {
            if (it.isInLive) {
                if(it.isGaoKaoLiveRoom){
                    val gaoKaoCouponCollectionTimes = store?.state?.liveBean?.gaoKaoCouponCollectionTimes ?: 0
                    if (gaoKaoCouponCollectionTimes < 5) {
                        if (!AccountManager.isLogin()) {
                            return false
                        }
                        val sharedPreference = LiveSdkRuntime.getLiveContext().liveSharedPreference
                        val lastShowDialogDate = sharedPreference?.getString(
                            KEY_CONSULT_LAST_DAY_SHOW_GAOKAO_COUPON_DIALOG + "_" + AccountManager.getUid(),
                            ""
                        )
                        val timestamp = System.currentTimeMillis()
                        // SimpleDateFormat without a locale uses the device's default time zone,
                        // so the day rolls over at local midnight. A null preference store gives a
                        // null date, which never equals today's string, so the result is true.
                        val dateStr = SimpleDateFormat("yyyy-MM-dd").format(timestamp)
                        return !TextUtils.equals(dateStr, lastShowDialogDate)
                    }
                }
            }
        }
        return false
    }






    private fun showDialog() {
        // A context that is not an Activity counts as finished, so no dialog is shown from it.
        val isFinished = (context as? Activity)?.isFinishing ?: true
        if (mDialog?.isShowing == true || isFinished) {
            return
        }
        // The daily check runs again here because onShow writes today's date. A second success on
        // the same day therefore builds no new view.
        if (!needShowCouponDialog()) {
            return
        }
        mConsultCouponDialogView = ConsultGaoKaoCouponDialogView(context)
        mDialog?.setContentView(
            mConsultCouponDialogView!!,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        mDialog?.setCancelable(true)
        mDialog?.setCanceledOnTouchOutside(true)
        val window = mDialog?.window
        if (mDialog != null && window != null) {
            mDialog?.let { dialog ->
                dialog.window?.also {
                    val lp = it.attributes
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    lp.gravity = Gravity.CENTER
                }
            }
        }

        val screen = store?.state?.screen
        val isHFullScreen = screen == Screen.HFull
        mConsultCouponDialogView?.updateRes(isHFullScreen)


        // The dialog is not shown directly. It is queued with the exclusion manager, which calls
        // onShow when the popup may appear.
        try {
            PopupExclusionManagerMap.getInstance().addPopup(
                "live_home", object : PopupExclusionManagerMap.PopupCallback(
                    PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP,
                    2,
                    true,
                    true,
                    true,
                    System.currentTimeMillis()
                ) {
                    override fun onShow(haveWaited: Boolean) {
                        // Guards against a second show if the manager calls back while the dialog
                        // is already visible.
                        if (mDialog?.isShowing == true) {
                            return
                        }
                        mDialog?.show()
                        val timestamp = System.currentTimeMillis()
                        val dateStr = SimpleDateFormat("yyyy-MM-dd").format(timestamp)
                        // Today's date is recorded only when the dialog actually shows. From then
                        // on, needShowCouponDialog returns false for this uid until the date
                        // changes.
                        LiveSdkRuntime.getLiveContext().liveSharedPreference?.putString(
                            KEY_CONSULT_LAST_DAY_SHOW_GAOKAO_COUPON_DIALOG + "_" + AccountManager.getUid(),
                            dateStr
                        )
                        store?.dispatch(LiveUbcExtAction.ConsultCommonUbcDisplay("freecoupon"))
                    }
                })
        } catch (e: WindowManager.BadTokenException) {
            // A BadTokenException thrown inside this try, for example by show with a stale window
            // token, is swallowed. The stack trace is printed only in debug builds.
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
        // The listener is attached to the newly created view, so the view from an earlier show no
        // longer drives this plugin.
        mConsultCouponDialogView?.setOnPageEventListener(object :
            ConsultGaoKaoCouponDialogView.OnPageEventListener {
            override fun BtnClick(status: StatusType) {
                // In the received state, the button closes the dialog and opens the consult list
                // panel. In any other state it sends the claim request again, if the coupon id is
                // not empty.
                if (status != null && status == StatusType.RECEIVED_STATUS) {
                    dismissDialog()
                    store?.dispatch(LiveAction.ConsultAction.OpenConsultListPanel)
                } else {
                    store?.state?.liveBean?.gaoKaoCouponId?.let {
                        if (!TextUtils.isEmpty(it)) {
                            store?.dispatch(
                                LiveAction.RequestAction(
                                    LiveConsultCouponParams.ConsultReceiverGaokaoCouponParams(it)
                                )
                            )
                        }
                    }
                }
            }

            override fun CloseClick() {
                dismissDialog()
            }

            // Closes the dialog, routes to the room's homepage value, which may be null, and
            // records a click event.
            override fun MoreInfoClick() {
                dismissDialog()
                store?.apply {
                    val gaoKaoHomepage = state?.liveBean?.gaoKaoHomepage
                    dispatch(LiveAction.RouterAction(gaoKaoHomepage))
                }
                store?.dispatch(LiveUbcExtAction.ConsultCommonUbcClick("freecoupon_activity"))
            }
        })
    }

    /**
     * Dismissing triggers the listener set in onCreate, which removes this popup from the
     * exclusion manager.
     */
    private fun dismissDialog() {
        if (mDialog?.isShowing == true) {
            mDialog?.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Left empty. Orientation changes are handled through LiveAction.Orientation in subscribe.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, store actions no longer reach subscribe. The dialog itself is closed on
        // Detach or on the live-close push.
        store?.unsubscribe(this)
    }
}
