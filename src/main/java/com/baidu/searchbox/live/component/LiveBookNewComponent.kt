/*
 * Shows a pre-live booking page for rooms whose data is in book status, turning taps on
 * LiveBookNewView into store actions and store results back into view updates. onCreate subscribes
 * to the shared store, and subscribe then handles each action. A request success binds or hides
 * the page. Book and follow results update the buttons, and pay-rule errors stop the progress
 * spinner. Paying runs getReadyForPay, then the pay-rule request, then onPay, then payEnd. The
 * fields mLiveBean, mHasFollowed, isFavor, canRelease and mReEnterFromBookRoom carry state between
 * these callbacks. onDestroy releases the view and unsubscribes.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.book.LiveBookCoverDialog
import com.baidu.searchbox.live.book.LiveBookNewView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.component.paylive.LivePaymentAction
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.data.LiveOperatorMsgParams
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.bd.IFavorStateService
import com.baidu.searchbox.live.payment.IPayStatusListener
import com.baidu.searchbox.live.payrule.LivePayRuleAction
import com.baidu.searchbox.live.payrule.data.LivePayRuleParams
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ColorParserHelper
import com.baidu.searchbox.live.utils.LiveActivityUtil
import com.baidu.searchbox.live.utils.ToastUtils

import org.json.JSONObject

class LiveBookNewComponent : UiComponent(), Subscriber<LiveState> {
    /**
     * Obtained in onCreate; every use is null-safe, so view callbacks before onCreate dispatch
     * nothing.
     */
    private var store : Store<LiveState>? = null
    /**
     * Last known favorite state, set only by updateStarState; showCoverDialog passes it to the
     * cover dialog.
     */
    private var isFavor = false
    /**
     * Set from followStatus on request success and from matching follow results; decides whether a
     * booking also triggers an automatic follow.
     */
    private var mHasFollowed = false
    private var mLiveBean: LiveBean? = null
    /**
     * True while this component has locked list scrolling for a book-status room, so scrolling is
     * re-enabled only by the component that disabled it.
     */
    private var mReEnterFromBookRoom: Boolean = false
    /**
     * May be null when the service is not registered; favor queries and favoriting are then
     * skipped.
     */
    private var favorImpl = ServiceManager.getService(IFavorStateService.SERVICE_REFERENCE) as IFavorStateService?
    
    private var canRelease = true
    /**
     * Built lazily on first access and shared by createView and every view update, so the listener
     * and the fixed id are attached exactly once.
     */
    private val view: LiveBookNewView by lazy {
        LiveBookNewView(context).apply {
            listener = object : LiveBookNewView.OnBookViewClickListener {
                override fun onBackClick() {
                    store?.dispatch(LiveAction.BackAction.ForceBack)
                }

                override fun onShareClick() {
                    store?.dispatch(LiveAction.ShareAction.Share)
                    //ubc
                    store?.dispatch(LiveAction.LiveBookAction.UBCBookShareBtnClick)
                }

                override fun onFavClick() {
                    addToFavorites()
                }

                override fun onFollowClick(follow: Boolean) {
                    val liveBean = store?.state?.liveBean
                    val followId = liveBean?.anchorUserInfo?.followId ?: ""
                    val uk = liveBean?.anchorUserInfo?.uk ?: ""
                    val followType = liveBean?.anchorUserInfo?.followType ?: ""
                    // The current follow state is inverted to form the requested state, e.g.
                    // follow = true asks to unfollow; the click statistic below still gets the
                    // pre-click value.
                    store?.dispatch(LiveAction.FollowAction.Follow(followId, uk, followType, !follow))

                    // ubc统计
                    val uid = liveBean?.anchorUserInfo?.uid ?: ""
                    // 6:预约直播页
                    store?.dispatch(LiveAction.FollowBtnUbcAction.FollowBtnClick(uid, follow, 6))
                }

                override fun onBookClick(booked: Boolean) {
                    val roomId = store?.state?.liveBean?.roomId ?: ""
                    // 发起预约请求
                    store?.dispatch(LiveAction.LiveBookAction.BookReq(roomId, !booked))

                    // 预约按钮ubc请求
                    store?.dispatch(LiveAction.LiveBookAction.UBCBookBtnClick(booked))
                }

                override fun onBookPayClick(paid: Boolean) {
                    // An unpaid state starts the pay flow, while a paid state routes to the shelf
                    // scheme taken from the pay service info.
                    if (!paid) {
                        //点击进入支付页
                        getReadyForPay()
                    } else {
                        val shelfScheme = store?.state?.liveBean?.livePayServiceInfo?.shelfInfo?.shelfScheme
                        store?.dispatch(LiveAction.RouterAction(shelfScheme))

                    }
                }

                override fun onTimeArrival() {
                    // Fired by the view when its countdown reaches the start time, asking the core
                    // to request the room again.
                    store?.dispatch(LiveAction.CoreAction.ReqBegin)
                }

                override fun onAvatarClick(uk: String?) {
                    // A null or empty uk opens no personal page.
                    if (!TextUtils.isEmpty(uk)) {
                        store?.dispatch(LiveAction.ForwardAction.PersonalDetail(uk))
                    }
                }

                override fun onTextViewLongClick(view: View) {
                    showCoverDialog(view)
                }

                override fun onWebViewLongClick() {
                    showCoverDialog()
                }
            }

            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            id = R.id.liveshow_cmp_book_view
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The store must be set and subscribed here before any view callback or state action can
        // reach this component.
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View? {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_cmp_book_view
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        when {
            action is LiveAction.CoreAction.ResSuccess -> {
                // live request success
                canRelease = true
                mLiveBean = state.liveBean
                // Only followStatus 1 counts as followed; null or any other value means not
                // followed.
                mHasFollowed = (mLiveBean?.liveRelationInfo?.followStatus == 1)
                // 数据源切换时，判断liveBean是否是预约频道
                if (state.liveBean?.isBookStatus() == true) {
                    mReEnterFromBookRoom = true
                    view.bindData(state.liveBean)
                    // Locks the live list's scrolling while the booking page is showing; the else
                    // branch unlocks it again.
                    store?.dispatch(LiveAction.ChangeLiveListScrollable(false))
                    state.liveBean?.let { liveBean ->
                        //设置分享
                        if (liveBean.liveShareInfo == null) {
                            view.hideShare()
                        }
                        //设置收藏
                        if (liveBean.liveFavoriteInfo == null || !LiveSdkRuntime.isMobileBaidu()) {
                            view.hideFavor()
                            // This return leaves only the let block, so updateUbcShowStatistic
                            // below is still dispatched when the favor button is hidden.
                            return@let
                        } else {
                            // The favor state is fetched asynchronously, and the star is updated
                            // when the callback returns, not during binding.
                            favorImpl?.queryFavorState((liveBean.liveFavoriteInfo?.ukey) ?: "",
                                    object : IFavorStateService.OnQueryFavorResultListener {
                                override fun onResult(favorResult: Boolean) {
                                    updateStarState(favorResult)
                                }
                            })
                        }
                    }
                    updateUbcShowStatistic(state.liveBean)
                } else {
                    view.visibility = View.GONE
                    // Scrolling is restored only when the new room is live and a book-status room
                    // was shown before; a non-live, non-book room leaves the lock in place.
                    if (state.liveBean?.isInLive() == true && mReEnterFromBookRoom) {
                        store?.dispatch(LiveAction.ChangeLiveListScrollable(true))
                        mReEnterFromBookRoom = false
                    }
                }
            }
            action is LiveAction.CoreAction.Detach -> {
                view.visibility = View.GONE
                // After ReLoad canRelease is false, so the view keeps its resources across a
                // reload-triggered detach.
                if (canRelease) {
                    view.release()
                }
            }
            action is LiveAction.LiveBookAction.ReLoad -> {
                canRelease = false
            }
            action is LiveAction.LiveBookAction.BookResult -> {
                // 点击预约返回预约人数
                val bookReq = action.bookReq
                val count = action.count

                val roomId = store?.state?.liveBean?.roomId ?: ""
                // Book results for a room other than the current one are ignored for the UI, e.g.
                // a late response after switching rooms.
                if (!TextUtils.isEmpty(roomId) && roomId == bookReq.roomId) {
                    view.updateBookStatus(bookReq, count)
                }

                // 首次预约时提示打开通知栏
                if (!bookReq.hasBook) {
                    if (!isNotificationEnabled(context)) {
                        showNotificationDialog(context)
                    }

                    if (!mHasFollowed && LiveSdkRuntime.isHaokan()) {
                        val followId = mLiveBean?.anchorUserInfo?.followId ?: ""
                        val uk = mLiveBean?.anchorUserInfo?.uk ?: ""
                        val followType = mLiveBean?.anchorUserInfo?.followType ?: ""
                        // Here mHasFollowed is false, so the last argument is true, a follow
                        // request.
                        store?.dispatch(LiveAction.FollowAction.Follow(followId, uk, followType, !mHasFollowed))
                    }
                }
            }
            action is LiveAction.FollowAction.Result -> {
                //底部浮层关注
                val id = action.action.id
                val followResult = action.action.isFollow
                val followId = store?.state?.liveBean?.anchorUserInfo?.followId ?: ""
                // Follow results for other users (different id) or with an empty followId leave
                // the button unchanged.
                if (!TextUtils.isEmpty(followId) && followId == id) {
                    mHasFollowed = followResult
                    view.updateFollowStatus(followResult)
                }
            }
            action is LivePayRuleAction.LivePayRuleResultError ->{
                // Hides the spinner shown by getReadyForPay when the pay-rule request fails.
                finishLoading()
            }
        }
    }

    private fun updateUbcShowStatistic(liveBean: LiveBean?) {
        if (liveBean != null) {
            // 关注按钮ubc请求
            val uid = liveBean.anchorUserInfo?.uid ?: ""
            // Statistics for follow, book, share and the paid card are sent once per book-status
            // request success, using the freshly loaded bean.
            val followed = liveBean.liveRelationInfo?.followStatus == 1
            // 6:预约直播页
            store?.dispatch(LiveAction.FollowBtnUbcAction.FollowBtnShow(uid, followed, 6))
            // 预约按钮ubc请求
            val booked = liveBean.liveSubscriptionInfo?.subscription_status == 1
            store?.dispatch(LiveAction.LiveBookAction.UBCBookBtnShow(booked))
            // 分享按钮ubc请求
            store?.dispatch(LiveAction.LiveBookAction.UBCBookShareBtnShow)
            // 售卖付费卡ubc请求
            val payInfo = liveBean.livePayServiceInfo?.payInfo
            // The paid card statistic is sent only when pay service is open and payInfo exists,
            // tagged with the buyer type.
            if (liveBean.isPayServiceOpen() && payInfo != null) {
                val json = JSONObject()
                json.put("targeted", payInfo.buyerType)
                store?.dispatch(ConsultAction.UBCReportBookPayBtnShow("preview_buy", json))
            }
        }
    }

    fun addToFavorites() {
        // Returns silently when there is no store or no loaded bean.
        var liveBean = store?.state?.liveBean ?: return
        // Favoriting needs an Activity context and the favor service; otherwise the tap does
        // nothing.
        if (context is Activity && favorImpl != null) {
            favorImpl!!.checkLogAndFav(context as Activity,
                    liveBean.liveRoomDetailInfo?.feedId ?: "",
                    liveBean.liveFavoriteInfo?.jsonString ?: "", "",
                    object : IFavorStateService.OnFavorResultListener {
                        override fun onResult(favorResult: Boolean) {
                            // The operator message is sent only after a successful favor by a
                            // logged-in user with both anchor uid and room id present; the star is
                            // updated either way.
                            if (favorResult && AccountManager.isLogin()
                                    && !TextUtils.isEmpty(liveBean.anchorUserInfo.uid)
                                    && !TextUtils.isEmpty(liveBean.roomId)) {
                                //登录后强制发送一次文本消息
                                store?.dispatch(LiveAction.RequestAction(LiveOperatorMsgParams(
                                        liveBean.roomId, liveBean.anchorUserInfo.uid, "mix_favore")))
                            }
                            updateStarState(favorResult)
                        }
                    }, generateUbcJson(liveBean))
        }
    }

    fun updateStarState(result: Boolean) {
        isFavor = result
        view.setStarState(result)
    }

    fun showCoverDialog(selectView: View? = null) {
        LiveBookCoverDialog(context, isFavor, object : LiveBookCoverDialog.OnOperationListener {
            override fun onCopyClick(dialog: LiveBookCoverDialog) {
                // A long-pressed TextView has its text copied to the clipboard directly; the web
                // view path (selectView null) leaves copying to the view.
                if(selectView is TextView){
                    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager?
                    val clipData: ClipData = ClipData.newPlainText("BaiduLive", selectView.text)
                    clipboardManager?.setPrimaryClip(clipData)
                    ToastUtils.show(R.string.liveshow_book_copy_success)
                }else{
                    view.onWebViewSelectCopy()
                }
                dialog.dismiss()
            }

            override fun onCollectClick(dialog: LiveBookCoverDialog) {
                // Favoriting from the dialog takes the same path as the favor button.
                addToFavorites()
                dialog.dismiss()
            }
        }).show()
    }

    private fun onPay() {
        // Opens the payment panel; the listener shows the spinner on start and hides it on end.
        store?.dispatch(LivePaymentAction.OpenPayLivePaymentPanelAction (object : IPayStatusListener {
            override fun payStart() {
               showLoading()
            }

            override fun payEnd(isPaysucess: Boolean) {
                finishLoading()
                if (isPaysucess) {
                    // Pay status 1 marks success and 0 failure; both are applied to the current
                    // bean.
                    view.updateBookPayStatus(1, store?.state?.liveBean)
                } else {
                    view.updateBookPayStatus(0, store?.state?.liveBean)
                }
            }

            override fun panelDismiss() {

            }

            override fun panelShow() {

            }

        }))
    }

    private fun showLoading(){
        view.setPayingProgressVisibility(View.VISIBLE)
    }

    private fun finishLoading(){
        view.setPayingProgressVisibility(View.GONE)
    }


    /**
     * 提示打开通知栏
     */
    private fun showNotificationDialog(context: Context?) {
        // Only called from the book-result branch, with the component's context.
        val activity = context as Activity
        val confirmDialog = ConfirmDialog(activity)
        confirmDialog.setTitle(activity.resources
                .getString(R.string.liveshow_book_live_notification_title_text))
        confirmDialog.setMessage(activity.resources
                .getString(R.string.liveshow_book_live_notification_msg_text))
        confirmDialog.setPositiveButton(activity.resources
                .getString(R.string.liveshow_book_live_notification_btn_text),
                object : ConfirmDialog.OnClickListener {
            override fun onClick(confirmDialog: ConfirmDialog?) {
                // Opens the system notification settings, then closes the dialog.
                gotoNotificationSettingPage()
                confirmDialog?.dismiss()
            }
        })
        confirmDialog.setPositiveButtonTextColor(ColorParserHelper.parseColor("#FF000000"))
        confirmDialog.create().show()
    }

    private fun gotoNotificationSettingPage() {
        val intent = Intent()
        val appInfoService = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?
        val packageName = appInfoService?.getPackageName() ?: ""
        // An empty or unavailable package name means no settings page is opened.
        if (!TextUtils.isEmpty(packageName)) {
            when {
                // The Android O check comes first because O and later use the platform extra key,
                // while the Lollipop branch passes the package under a plain "app_package" key.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", packageName)
                }
                else -> {
                    // Below Lollipop there is no notification settings action, so the app details
                    // page is opened through a package URI.
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", packageName, null)
                }
            }
            // Needed because the context may not be an Activity task when starting the settings
            // page.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            LiveActivityUtil.startActivitySafely(context, intent)
        }
    }

    private fun isNotificationEnabled(context: Context): Boolean {
        var enabled: Boolean
        try {
            val manager = NotificationManagerCompat.from(context)
            enabled = manager.areNotificationsEnabled()
        } catch (e: Exception) {
            // Any failure counts as disabled, so the user is asked to enable notifications.
            enabled = false
            e.printStackTrace()
        }
        return enabled
    }

    override fun onResume() {
        super.onResume()
        // Forwards resume and pause to the view, which must follow the page lifecycle.
        view.onResume()
    }

    override fun onPause() {
        super.onPause()
        view.onPause()
    }

    private fun generateUbcJson(liveBean: LiveBean): JSONObject? {
        val json = JSONObject()
        json.put("room_id", liveBean.roomId)
        // A missing room detail reports status 0; the object is passed to the favor service as
        // statistics data.
        json.put("live_status", liveBean.liveRoomDetailInfo?.status ?: 0)
        json.put("is_land", liveBean.isVideoLand())
        return json
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is released unconditionally here, unlike Detach, which respects canRelease;
        // unsubscribing stops further state callbacks.
        view.release()
        store?.unsubscribe(this)
    }

    /**
     * 准备支付
     */
    private fun getReadyForPay() {
        // The spinner stays visible until a pay-rule error or payEnd hides it.
        showLoading()
        if( store != null){
            // Builds the pay-rule request from anchor uid, buyer type and room id; a missing uid
            // becomes an empty string.
            val params = LivePayRuleParams.FetchPayRuleInfoParams(
                    store?.state?.liveBean?.anchorUserInfo?.uid ?: "",
                    store?.state?.liveBean?.livePayServiceInfo?.payInfo?.buyerType.toString(),
                    store?.state?.liveBean?.roomId.toString(),
                    "1"
            ) {
                // onPay is passed as the trailing callback of the params, so the payment panel
                // opens only after the pay-rule request invokes it.
                onPay()
            }
            store?.dispatch(LiveAction.RequestAction(params))
        }
        // The click statistic is reported even when the store is null and no request was sent.
        clickEventUBCReport()
    }

    /**
     * 预约直播页支付按钮点击ubc统计
     */
    private fun clickEventUBCReport() {
        // Maps buyer type to the reported value, e.g. buyerType 1 sends "3" and 3 sends "2"; any
        // other value or null returns without reporting.
        val target = when (store?.state?.liveBean?.livePayServiceInfo?.payInfo?.buyerType) {
            0 -> "0"
            1 -> "3"
            2 -> "1"
            3 -> "2"
            else -> return
        }
        val json = JSONObject()
        json.put("targeted", target)
        store?.dispatch(ConsultAction.UBCReportBookPayBtnClick("preview_buy", json))
    }
}
