/*
 * Shows a preview tip over paid live and paid replay rooms, and keeps the shared free-preview
 * timer in step with playback. The component subscribes to the LiveState store in onCreate and
 * reacts to each dispatched action in subscribe. Room data sets the two payment flags. The first
 * frame shows the tip and starts LivePaymentTimerControl. Buffering, pause, end and error stop the
 * timer, and buffer end and resume restart it. Timeout stops the player and dispatches PreviewEnd.
 * Tip visibility goes through setTipsHide, with orientation changes and the ask-answer panel
 * layered on top. Tapping the tip fetches pay rules, then opens login or the payment panel.
 */
package com.baidu.searchbox.live.component

import android.content.DialogInterface
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.utils.ScreenUtils2
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.component.paylive.LivePaymentAction
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.db.LiveFreeTimeDbControl
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.payment.PaymentAction
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.payment.IPayStatusListener
import com.baidu.searchbox.live.payment.LivePaymentTimerControl
import com.baidu.searchbox.live.payrule.data.LivePayRuleParams
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.isPayOrderException
import com.baidu.searchbox.live.widget.LiveDialog
import com.baidu.searchbox.player.event.ControlEvent
import com.baidu.searchbox.player.event.LayerEvent
import com.baidu.searchbox.player.event.VideoEvent
import org.json.JSONObject

class PaymentTipsComponent : UiComponent(), View.OnClickListener, Subscriber<LiveState> {
    private val TAG = "PaymentTipsComponent"

    /**
     * Set to false while the ask-answer panel is open and back to true when it closes or on
     * Detach.
     */
    private var canShowTips = true
    /**
     * True only when the ask-answer panel hid a tip that was showing, so closing the panel shows
     * it again; setTipsHide(true) and handPreviewEndStatus clear it.
     */
    private var tipHiddenByPanel = false
    /**
     * Inflated without a parent and given a fixed id; createView returns this same instance, so
     * every visibility change and height report refers to one view.
     */
    private val previewTipRoot: View by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.liveshow_payment_preview_tips, null)
        view.id = R.id.liveshow_payment_tips_root_v
        view
    }
    private val previewTipsText: TextView by lazy {
        previewTipRoot.findViewById(R.id.video_payment_preview_tips_text) as TextView
    }
    var store: Store<LiveState>? = null
    /**
     * These two flags are set from the room data on ResSuccess and PlayerAction.Created; the first
     * gates all timer handling and the second gates replay handling.
     */
    private var isLivingPayment = false
    private var isLiveBackPayment = false
    //Tip是否需要隐藏
    private var isTipShouldHide = true
    override fun createView(): View {
        previewTipRoot.setOnClickListener(this)
        return previewTipRoot
    }

    /**
     * Stays null until PlayerAction.Created, so onClick ignores taps and the player calls in
     * handPreviewEndStatus and onPay do nothing before then.
     */
    private var player: LivePlayer? = null;
    override fun onCreate() {
        // Every store use is null-safe, so nothing is dispatched or received before this
        // assignment.
        store = getManager().getStore()
        store?.subscribe(this)

    }
    override fun subscribe(state: LiveState) {
        val action = state.action
        Log.i(TAG, "subscribe: >>>>>> ${action.javaClass.simpleName}")
        when (action) {
            is PaymentAction.UpdatePaymentFreeTimeAction -> {
                // The stored value is what FirstDisplay and isLivingPreviewTimeValid read later;
                // if any link of the chain is null, the assignment is skipped along with its right
                // side.
                state.liveBean?.livePayServiceInfo?.payInfo?.realFreeTime = action.realTime!!
            }
            /*直播间信息获取结果*/
            is LiveAction.CoreAction.ResSuccess -> {
                val liveBean: LiveBean? = state.liveBean
                isLivingPayment = liveBean?.isLivingPayment() ?: false
                isLiveBackPayment = liveBean?.isPlayBackPayment() ?: false
                // The room is neither paid live nor paid replay, so the tip is hidden, the shared
                // timer stopped, and the view detached from whatever parent holds it.
                if (!isLivingPayment && !isLiveBackPayment){
                    setTipsHide(true)
                    LivePaymentTimerControl.get().stopTiming()
                    if (previewTipRoot.parent != null){
                        (previewTipRoot.parent as ViewGroup).removeView(previewTipRoot)
                    }
                }
            }
            is LiveAction.PlayerAction.Created -> {
                val liveBean: LiveBean? = state.liveBean
                isLivingPayment = liveBean?.isLivingPayment() ?: false
                isLiveBackPayment = liveBean?.isPlayBackPayment() ?: false
                player = getManager().getService(LivePlayerService::class.java)?.getPlayer()

            }

            /*可以显示预览时间*/
            is LiveAction.PlayerAction.FirstDisplay -> {
                val liveBean: LiveBean? = state.liveBean
                if (isLivingPayment) {
                    // A positive free time shows the tip and starts the timer with that many
                    // units; zero or missing goes straight to preview-end handling, and return
                    // skips the replay branch.
                    if ((liveBean?.livePayServiceInfo?.payInfo?.realFreeTime ?: 0) > 0) {
                        showPreviewTipsText(liveBean)
                        LivePaymentTimerControl.get().startTiming(store, liveBean?.livePayServiceInfo?.payInfo?.realFreeTime
                                ?: 0)
                    } else {
                        handPreviewEndStatus()
                        return
                    }
                }

                if (isLiveBackPayment) {
                    // Replay shows the tip without starting the timer; showPreviewTipsText reads
                    // freeTime instead for status 3.
                    showPreviewTipsText(liveBean)
                }
            }
            is LiveAction.PlayerAction.BufferStart -> {
                if (isLivingPayment) {
                    // The timer is stopped or resumed only for paid live with positive free time,
                    // so rooms without preview time never touch it; the same check guards the
                    // following branches.
                    if (isLivingPreviewTimeValid(state.liveBean)) {
                        LivePaymentTimerControl.get().stopTiming()
                    }
                }
            }
            is LiveAction.PlayerAction.BufferEnd -> {
                if (isLivingPayment) {
                    if (isLivingPreviewTimeValid(state.liveBean)) {
                        LivePaymentTimerControl.get().resumeTiming()
                    }
                }
            }
            is LiveAction.PlayerAction.Pause -> {
                if (isLivingPayment) {
                    if (isLivingPreviewTimeValid(state.liveBean)) {
                        LivePaymentTimerControl.get().stopTiming()
                    }
                }
            }
            is LiveAction.PlayerAction.Resume -> {
                if (isLivingPayment) {
                    if (isLivingPreviewTimeValid(state.liveBean)) {
                        LivePaymentTimerControl.get().resumeTiming()
                    }
                }
            }
            is LiveAction.PlayerAction.OnEnd -> {
                if (isLivingPayment) {
                    if (isLivingPreviewTimeValid(state.liveBean)) {
                        LivePaymentTimerControl.get().stopTiming()
                    }
                }

                // No timer runs for replay, so reaching the end of playback is what ends its
                // preview.
                if (isLiveBackPayment) {
                    store?.dispatch(LiveAction.PreviewEnd)
                }
                setTipsHide(true)
            }
            is LiveAction.PlayerAction.OnError -> {
                if (isLivingPayment) {
                    if (isLivingPreviewTimeValid(state.liveBean)) {
                        LivePaymentTimerControl.get().stopTiming()
                    }
                }
                setTipsHide(true)
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                var liveBean = state.liveBean
                // When a paid room closes, its saved free-time row is removed and the shared timer
                // reset, so nothing carries over to a later visit.
                if (liveBean != null && liveBean.isPayServiceOpen()) {
                    if (LiveFreeTimeDbControl.getInstance().isExist(liveBean.getRoomId())) {
                        LiveFreeTimeDbControl.getInstance().delete(liveBean.getRoomId())
                    }
                    LivePaymentTimerControl.get().reset()
                }
            }

            is LiveAction.IMAction.IMPushServer -> {
                handPayOrderException(state, action.data)
            }

            is LiveAction.Orientation -> {
                // Only ori 1 shows the tip, and only if setTipsHide last asked to show it; this
                // changes visibility alone and leaves isTipShouldHide as it was.
                if (action.ori == 1 && !isTipShouldHide) {
                    previewTipRoot.visibility = View.VISIBLE
                } else {
                    previewTipRoot.visibility = View.GONE
                }
            }

            /*试看时间到了*/
            is LiveAction.PlayerAction.PreviewTimeout -> {
                handPreviewEndStatus()
            }
            is LiveAction.CoreAction.Detach -> {
                // Asks the store to save the remaining preview time and resets the panel flag for
                // the next room.
                setTipsHide(true)
                store?.dispatch(LiveAction.PreviewTimeSave)
                canShowTips = true
            }
            is LiveAction.GoodsCardSection.ShowSectionPanelDone -> {
            }
            is LiveAction.AskAnswerSection.ShowSectionPanelDone -> {
                // The tip is hidden while the ask-answer panel is shown and shown again when it
                // closes, if it was showing before.
                canShowTips = !action.isShow
                if (!canShowTips){
                    // wasShown is captured first because setTipsHide(true) clears
                    // tipHiddenByPanel; including the old flag keeps it when the panel opens twice
                    // in a row. Example: tip visible, panel opens, so wasShown is true and the
                    // flag is set; panel closes, so the tip is shown and the flag cleared.
                    val wasShown = tipHiddenByPanel || !isTipShouldHide
                    setTipsHide(true)
                    tipHiddenByPanel = wasShown
                }else{
                    if (tipHiddenByPanel) setTipsHide(false)
                    tipHiddenByPanel = false
                }
            }
            is LiveAction.PaymentTipAction.ShowPaymentTip -> {
                setTipsHide(false)
            }
            is LiveAction.PaymentTipAction.HidePaymentTip -> {
                setTipsHide(true)
            }
            else -> {
            }
        }
    }

    /**
     * The current height goes to the store with each change; before layout a view reports 0.
     * Showing sets VISIBLE only in portrait, leaving landscape to the Orientation branch. Hiding
     * clears tipHiddenByPanel, so the ask-answer branch must set it after the call.
     */
    private fun setTipsHide(hide: Boolean){
        isTipShouldHide = hide
        if (hide) tipHiddenByPanel = false
        if(hide){
            store?.dispatch(LiveAction.PreviewTipHide(previewTipRoot.height))
        } else {
            store?.dispatch(LiveAction.PreviewTipShow(previewTipRoot.height))
        }

        if (!hide) {
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                previewTipRoot.visibility = View.VISIBLE
            }
        }else{
            previewTipRoot.visibility = View.GONE
        }
    }
    /**
     * Tells the player layer to hide its preview tips, stops playback and dispatches PreviewEnd;
     * isTipShouldHide is not changed here.
     */
    private fun handPreviewEndStatus() {
        tipHiddenByPanel = false
        val hidePreviewTipsEvent: VideoEvent = LayerEvent.obtainEvent("action_event_live_hide_preview_tips")
        player?.sendEvent(hidePreviewTipsEvent)
        player?.stop()
        store?.dispatch(LiveAction.PreviewEnd)
    }


    /**
     * A logged-out user gets a Login action instead of the panel. The listener turns off the
     * player's orientation helper while the panel is open, and sends the same status event with
     * extra 0 at pay start and 1 at pay end, whatever isPaysucess says.
     */
    private fun onPay() {
        if (!AccountManager.isLogin()) {
            store?.dispatch(object : LiveAction.Login {

            })
        } else {
            store?.dispatch(LivePaymentAction.OpenPayLivePaymentPanelAction(object : IPayStatusListener {
                override fun panelShow() {
                    player?.disableOrientationEventHelper()
                }

                override fun panelDismiss() {
                    player?.enableOrientationEventHelper()
                }

                override fun payStart() {
                    var event: VideoEvent = ControlEvent.obtainEvent("control_event_payment_status")
                    event.putExtra(10, 0)
                    player?.sendEvent(event);
                }

                override fun payEnd(isPaysucess: Boolean) {
                    var event: VideoEvent = ControlEvent.obtainEvent("control_event_payment_status")
                    event.putExtra(10, 1)
                    player?.sendEvent(event);
                }

            }))
        }
    }

    /**
     * A message is acted on only if its type is "107", its serviceType 300, and the room_id in its
     * taskServiceInfo JSON matches the current room; a dialog appears only if isPayOrderException
     * accepts uid_list.
     */
    private fun handPayOrderException(state: LiveState, data: List<LiveMessageBean>?) {
        data?.forEach { bean ->
            when (bean.type) {
                // Each return below skips only this item, and later messages in the list are
                // still handled.
                107.toString() -> {
                    if (bean.data != null) {
                        when (bean.data.serviceType) {
                            300 -> {
                                if (TextUtils.isEmpty(bean.data.taskServiceInfo)) {
                                    return@forEach
                                }
                                try {
                                    val obj = JSONObject(bean.data.taskServiceInfo);
                                    val roomId = obj.optString("room_id");
                                    val liveBean = state.liveBean
                                    if (!TextUtils.equals(liveBean?.getRoomId(), roomId)) {
                                        return@forEach
                                    }
                                    val uidList = obj.optJSONArray("uid_list");
                                    if (isPayOrderException(uidList)) {
                                        // A missing content field falls back to the bundled exit
                                        // message.
                                        val message = obj.optString("content", context.getString(R.string.liveshow_payment_order_exception_exit))
                                        val builder = LiveDialog.Builder(context)
                                                .setTitle(R.string.liveshow_dialog_title).setMessage(message).setPositiveButton(R.string.liveshow_dialog_positive, object : DialogInterface.OnClickListener {
                                                    override fun onClick(di: DialogInterface?, i: Int) {
                                                        // Pressing the positive button or releasing the back
                                                        // key both dispatch ForceBack, so the dialog always
                                                        // leads out of the room.
                                                        store?.dispatch(LiveAction.BackAction.ForceBack);
                                                    }
                                                }).setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface, i, keyEvent ->
                                                    if (i == KeyEvent.KEYCODE_BACK && keyEvent?.action == KeyEvent.ACTION_UP) {
                                                        store?.dispatch(LiveAction.BackAction.ForceBack);
                                                    }
                                                    // Returning false leaves the key event to the
                                                    // dialog's own handling.
                                                    false
                                                })
                                        // The width is set after show and leaves a 36 dp margin on
                                        // each side. Example: if dp2px(36f) returns 108, a
                                        // 1080-pixel screen gives 1080 − 216 = 864.
                                        builder.show()
                                        var dialogLayoutWidth = 0;
                                        // 2: landscape
                                        if (ScreenUtils2.getOrientation(context) == 2) {
                                            dialogLayoutWidth = LiveUIUtils.getScreenHeight() - LiveUIUtils.dp2px(36f) * 2;
                                        } else {
                                            dialogLayoutWidth = LiveUIUtils.getScreenWidth() - LiveUIUtils.dp2px(36f) * 2;
                                        }
                                        builder.setDialogLayoutWidth(dialogLayoutWidth)
                                    }
                                } catch (e: Exception) {
                                    // Malformed JSON or any other failure here is dropped, with
                                    // the stack trace printed only in debug builds.
                                    if (LiveSdkRuntime.isDebug()) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            else -> {
                                return@forEach
                            }
                        }
                    } else {
                        return@forEach
                    }
                }
                else -> {
                    return@forEach
                }
            }
        }
    }

    /**
     * A missing value becomes -1, so null gives false, 0 gives false and 30 gives true.
     */
    private fun isLivingPreviewTimeValid(liveBean: LiveBean?): Boolean {
        val realFreeTime = liveBean?.livePayServiceInfo?.payInfo?.realFreeTime ?: (-1)
        return realFreeTime > 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // In floating mode the preview time is not saved here. The store subscription is released
        // in every case.
        val floatingMode = getManager().getService(LivePlayerService::class.java)?.getPlayer()?.isFloatingMode ?: false
        if  (!floatingMode){
            store?.dispatch(LiveAction.PreviewTimeSave)
        }
        store?.unsubscribe(this)
    }

    override fun onClick(v: View) {
        // Only a tap on the tip root counts, and only after the player exists; it logs a click
        // event and starts the pay-rule request.
        if (previewTipRoot == v && player != null) {
            store?.dispatch(LiveUbcExtAction.PaymentPreview("click", "long"));
            getReadyForPay()
        }
    }

    private fun showPreviewTipsText(liveBean: LiveBean?) {
        val player = this.player
        // Nothing is shown once the player has completed, without pay service, or when the room is
        // already paid.
        if (player != null && player.isComplete) {
            return
        }
        if (liveBean == null || !liveBean.isPayServiceOpen() || liveBean.isLivePaid()) {
            return
        }
        var realTime = 0;
        // With pay info, a non-zero buyerType and non-empty tips, the server text is shown as is
        // and no countdown text is built.
        if (liveBean.livePayServiceInfo?.payInfo != null && liveBean.livePayServiceInfo?.payInfo?.buyerType != 0 && !TextUtils.isEmpty(liveBean.livePayServiceInfo?.tips)) {
            previewTipsText.text = liveBean.livePayServiceInfo?.tips
            store?.dispatch(LiveUbcExtAction.PaymentPreview("show", "long"))
            setTipsHide(false)
            return;
        }
        realTime = liveBean.livePayServiceInfo?.payInfo?.realFreeTime ?: 0
        // Status 3 uses the configured freeTime in place of the remaining realFreeTime; a result
        // of 0 or less shows nothing.
        if (liveBean.getStatus() == 3) {
            realTime = liveBean.livePayServiceInfo?.payInfo?.freeTime ?: 0
        }
        if (realTime <= 0) {
            return
        }
        // The price is the discount price when isDiscount is true, otherwise the original price or
        // an empty string.
        val discountPrice = if (liveBean.livePayServiceInfo?.payInfo?.isDiscount ?: false) {
            liveBean.livePayServiceInfo?.payInfo?.discountPrice
        } else {
            liveBean.livePayServiceInfo?.payInfo?.originalPrice ?: ""
        }
        var template = context.getString(R.string.liveshow_payment_preview_tips_s_zh);
        // Above 180 seconds the minute template is used with integer division: 240 gives 4 and 200
        // gives 3, while 180 stays 180 seconds.
        if (realTime > 180) {
            realTime /= 60
            template = context.getString(R.string.liveshow_payment_preview_tips_min_zh);
        }

        previewTipsText.text = template.format(realTime, discountPrice)
        setTipsHide(false)
        store?.dispatch(LiveUbcExtAction.PaymentPreview("show", "long"))
    }

    private fun getReadyForPay() {
        // Sends the anchor uid (or an empty string), buyerType, room id and "0"; a missing
        // buyerType or room id becomes the text "null" through toString. onPay runs from the
        // request's callback.
        store?.dispatch(LiveAction.RequestAction(LivePayRuleParams.FetchPayRuleInfoParams(store?.state?.liveBean?.anchorUserInfo?.uid ?: "", store?.state?.liveBean?.livePayServiceInfo?.payInfo?.buyerType.toString(), store?.state?.liveBean?.getRoomId().toString(), "0") {
            onPay()
        }))
    }

}
