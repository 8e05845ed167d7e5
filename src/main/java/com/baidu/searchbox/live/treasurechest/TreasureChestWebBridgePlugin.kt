/*
 * Bridges messages between an embedded web page and the live room's state store. On each core
 * resource-success state it clears earlier registrations, installs one listener and registers a
 * fixed set of action names under one host and page pair. Each incoming web message goes through
 * internalDispatch, which turns it into store actions, a rule dialog or a router call. In the
 * other direction, a kick-time store action is turned into JSON and broadcast to the web side. A
 * flag for the user's own audio chat is set and cleared in subscribe and read by the consult
 * branch; registrations are removed on destroy and the dialog is dismissed on stop.
 */
package com.baidu.searchbox.live.treasurechest

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.giftdata.GiftAction
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.live.utils.MainHandler
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.author.AuthorLevelAction
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.consult.paylink.ConsultAction
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.action.CommonRoomAction
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.interfaces.service.WebNaDataChannelService
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.treasurechest.action.LiveDispatchToWebAction
import com.baidu.searchbox.live.treasurechest.action.LiveTreasureChestWebAction
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.log
import org.json.JSONObject

class TreasureChestWebBridgePlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Set when an audio chat connects while the room data holds a logged-in user, and cleared on
     * disconnect or detach; while true, consult-panel requests from the web are dropped.
     */
    private var isMyChatConsultation = false
    /**
     * Null until onCreate, so every use goes through safe calls and does nothing before then.
     */
    var store: Store<LiveState>? = null
    /**
     * Resolved once at construction; if the lookup yields null, all registering, listening and
     * broadcasting become no-ops.
     */
    private val dataChannelService: WebNaDataChannelService? =
        ServiceManager.getService(WebNaDataChannelService.SERVICE_REFERENCE)

    /**
     * Keeps the last rule dialog so a second request is ignored while it shows, and so onStop can
     * dismiss it.
     */
    private var mTreasureChestRuleDialog: ConfirmDialog? = null

    public override fun onCreate() {
        // After subscribing, every later state reaches subscribe(), which picks its branch by the
        // state's action type.
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveDispatchToWebAction.LiveSendKickTimeToWebAction -> {
                // Example: kickTime and bearId from the action become {"kickTime":…,
                // "bear_index":…}, broadcast under the same name the web uses to ask for the time.
                val jsonObject = JSONObject()
                jsonObject.put("kickTime", action.kickTime)
                jsonObject.put("bear_index", action.bearId)
                dataChannelService?.sendBroadCast(context, REGISTER_BEARPAW_KICKTIME_ACTION, jsonObject.toString())
            }
            is LiveAction.CoreAction.ResSuccess -> {
                // Clearing first keeps a repeated success state from registering the same names
                // twice and replaces any earlier listener.
                unregisterAllAction()
                //注册receiver
                dataChannelService?.setWebDataReceiverListener(object : WebNaDataChannelService.IReceiverMessage {
                    override fun onReceiverMessage(action: String, data: JSONObject) {
                        internalDispatch(action, data)
                    }

                })
                // Every name uses the same host and page pair, and this list must match the one in
                // unregisterAllAction so each name is removed again.
                dataChannelService?.registerWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_OPEN_GIFT_PANEL_ACTION)

                dataChannelService?.registerWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_OPEN_TREASURECHEST_RULE_ACTION)
                dataChannelService?.registerWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_NOTIFY_TREASURECHEST_OPENED_ACTION)
                dataChannelService?.registerWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_BEARPAW_KICKTIME_ACTION)
                dataChannelService?.registerWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_INVOKE_CONSULT_PANEL)
                dataChannelService?.registerWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_INVOKE_CONSULT_AT)
                dataChannelService?.registerWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_INVOKE_AUTHOR_LEVEL)
                dataChannelService?.registerWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_INVOKE_TURNOFF_HALF_SCREEN)
                dataChannelService?.registerWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_INVOKE_FANSGROUP_JOIN)
                dataChannelService?.registerWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_INVOKE_FANSGROUP_TASK)
                dataChannelService?.registerWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_INVOKE_OPEN_COMMENT_PANEL)
                dataChannelService?.registerWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_INVOKE_OPEN_YYPAY_PANEL)
            }
            is LiveAction.VoiceAction.LiveAudioChatConnected -> {
                val liveBean = state.liveBean
                // Without a logged-in user in the room data the flag keeps its previous value.
                if(liveBean?.loginUserInfo != null) {
                    isMyChatConsultation = true
                }
            }
            is LiveAction.VoiceAction.LiveAudioChatDisConnected -> {
                isMyChatConsultation = false
            }
            is LiveAction.CoreAction.Detach -> {
                // Detach clears only the flag; web registrations stay until the next success state
                // or onDestroy.
                reset()
            }
        }
    }

    /**
     * Removes each of the twelve names registered in subscribe, then clears the listener so later
     * web messages reach no dispatcher.
     */
    private fun unregisterAllAction() {
        dataChannelService?.unregisterWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_OPEN_GIFT_PANEL_ACTION)
        dataChannelService?.unregisterWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_OPEN_TREASURECHEST_RULE_ACTION)
        dataChannelService?.unregisterWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_NOTIFY_TREASURECHEST_OPENED_ACTION)
        dataChannelService?.unregisterWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_BEARPAW_KICKTIME_ACTION)
        dataChannelService?.unregisterWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_INVOKE_CONSULT_PANEL)
        dataChannelService?.unregisterWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_INVOKE_CONSULT_AT)
        dataChannelService?.unregisterWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_INVOKE_AUTHOR_LEVEL)
        dataChannelService?.unregisterWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_INVOKE_TURNOFF_HALF_SCREEN)
        dataChannelService?.unregisterWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_INVOKE_FANSGROUP_JOIN)
        dataChannelService?.unregisterWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_INVOKE_FANSGROUP_TASK)
        dataChannelService?.unregisterWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_INVOKE_OPEN_COMMENT_PANEL)
        dataChannelService?.unregisterWebReceiver(REGISTER_HOST, REGISTER_PAGE, REGISTER_INVOKE_OPEN_YYPAY_PANEL)
        dataChannelService?.setWebDataReceiverListener(null)
    }

    /**
     * Clears only the consult flag; registrations and the dialog are left as they are.
     */
    fun reset() {
        isMyChatConsultation = false
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing before unregistering means no later success state can register the
        // receivers again after teardown.
        store?.unsubscribe(this)
        unregisterAllAction()
    }

    /**
     * Called from the web listener with the action name and payload; a null name is dropped,
     * unknown names match no branch, and each branch reads the store's current state at call time.
     */
    private fun internalDispatch(action: String?, data: JSONObject?) {
        action ?: return
        when (action) {
            REGISTER_OPEN_GIFT_PANEL_ACTION -> {
                // The comparison with false lets the panel open when the flag is true or when the
                // bean or flag is null; only an explicit false blocks it.
                if(store?.state?.liveBean?.isPresentServiceOpen != false) {
                    store?.dispatch(LiveAction.CommonWebHideAction)
                    // The web view is hidden at once, while the score-init and gift-panel-closed
                    // actions follow 100 ms later on the main handler.
                    MainHandler.getHandler().postDelayed(object : Runnable {
                        override fun run() {
                            store?.dispatch(LiveAction.TScoreAction.TDouInit)
                            store?.dispatch(GiftAction.GiftPanelClosed)
                        }
                    }, 100)
                }
            }
            REGISTER_OPEN_TREASURECHEST_RULE_ACTION -> {
                // A null payload passes null and a payload without "content" passes the empty
                // string; both are rejected by the empty check in showTreasureChestRuleDialog.
                showTreasureChestRuleDialog(data?.optString("content"))
            }
            REGISTER_NOTIFY_TREASURECHEST_OPENED_ACTION -> {
                // A null payload gives -1, while a payload lacking "bear_index" gives optInt's
                // default of 0.
                store?.dispatch(LiveTreasureChestWebAction.NotifyTreasureChestOpend(data?.optInt("bear_index") ?: -1))
            }
            REGISTER_BEARPAW_KICKTIME_ACTION -> {
                // Elvis binds tighter than ==, so a null or empty payload counts as a request for
                // the remaining time; any non-empty payload is ignored here.
                if (data?.length()?:0 == 0) {
                    store?.dispatch(LiveDispatchToWebAction.LiveRequestTimeToWebAction)
                }
            }
            REGISTER_INVOKE_CONSULT_AT -> {
                log(TAG, "receive action ${REGISTER_INVOKE_CONSULT_AT}")
                val liveAtDisable = store?.state?.liveBean?.isChatRoomServiceOpen
                val isInLive = store?.state?.canJoinIM()
                // Both values must be exactly true; a missing state or bean blocks the at-mention
                // input.
                if (isInLive != null && isInLive == true && liveAtDisable != null && liveAtDisable == true) {
                    val bean = LiveMessageBean()
                    // Example: {"display_name":"A","third_id":"7"} yields a bean named "A" with
                    // uid "7" and an empty origin message, passed with the mention source text and
                    // 1 to the soft-input request before the web view is hidden.
                    bean.name = data?.optString("display_name")
                    bean.uid = data?.optString("third_id")
                    bean.originMsgStr = ""
                    store?.dispatch(LiveAction.InputAction.RequestShowSoftInput(
                            context.getString(R.string.liveshow_userlayer_ate_source), 1, bean))
                    store?.dispatch(LiveAction.CommonWebHideAction)
                }
            }
            REGISTER_INVOKE_CONSULT_PANEL -> {
                log(TAG, "receive action ${REGISTER_INVOKE_CONSULT_PANEL}")
                val bean = store?.state?.liveBean
                // Three cases: in live, not in live with status 3, or anything else including a
                // null bean, which opens the general list.
                if (bean != null && bean.isInLive) {
                    // This returns from internalDispatch, so nothing opens while the user's own
                    // audio chat is connected.
                    if(isMyChatConsultation) return
                    val liveAtDisable = store?.state?.liveBean?.isAskAnswerServiceOpen
                    val isLiveChat = store?.state?.liveBean?.isSwitchAudioChat
                    val isExclusiveChat = store?.state?.liveBean?.isCousultLiveOpen
                    // Example: consult-live true, ask-answer false, audio-chat false opens the
                    // exclusive list; any other mix, including a null, opens the general list.
                    if (isExclusiveChat == true && liveAtDisable == false && isLiveChat == false) {
                        store?.dispatch(ConsultAction.OpenExclusiveConsultListPanel)
                    } else {
                        store?.dispatch(ConsultAction.OpenConsultListPanel)
                    }
                } else if (bean != null && bean.status == 3) {
                    val scheme = store?.state?.liveBean?.oneToOneScheme
                    // A non-empty one-to-one scheme goes to the router service instead of a panel;
                    // an empty or null one falls back to the general list.
                    if (!TextUtils.isEmpty(scheme)) {
                        val service: RouterService? = ServiceManager.getService(RouterService.SERVICE_REFERENCE)
                        // The non-null assertion holds because isEmpty returned false; a null
                        // router service means nothing opens and there is no fallback.
                        service?.invoke(context, scheme!!)
                    }else {
                        store?.dispatch(ConsultAction.OpenConsultListPanel)
                    }
                }else {
                    store?.dispatch(ConsultAction.OpenConsultListPanel)
                }
            }
            REGISTER_INVOKE_AUTHOR_LEVEL -> {
                // Requests arriving in quick succession are dropped, and so is any request without
                // an anchor uid.
                if (FastClickHelper.isFastClick()) return
                val uid = store?.state?.liveBean?.anchorUserInfo?.uid ?: return
                store?.dispatch(AuthorLevelAction.ShowAuthorLevelCard(uid))
            }
            REGISTER_INVOKE_TURNOFF_HALF_SCREEN -> {
                store?.dispatch(LiveAction.CommonWebHideAction)
            }
            REGISTER_INVOKE_FANSGROUP_JOIN -> {
                store?.dispatch(LiveAction.CommonWebHideAction)
                // The web view is hidden before the fans-group popup is requested.
                store?.dispatch(FansGroupAction.OpenPrivilegePopupsAction())
            }
            REGISTER_INVOKE_FANSGROUP_TASK -> {
                store?.dispatch(FansGroupAction.ShowTaskPanel)
            }
            REGISTER_INVOKE_OPEN_COMMENT_PANEL -> {
                store?.dispatch(CommonRoomAction.OpenCommentInputPanel)
            }
            REGISTER_INVOKE_OPEN_YYPAY_PANEL -> {
                store?.dispatch(CommonRoomAction.OpenYYPayPanel)
            }
        }
    }

    /**
     * Inflates the scrollable content layout with no parent and fills its text view; the caller
     * sets it as the dialog body.
     */
    private fun buildContentView(content: String?): View {
        var contentView =
            LayoutInflater.from(context).inflate(com.baidu.searchbox.live.business.R.layout.liveshow_scroll_content_dialog, null)

        val dialogContent = contentView.findViewById<TextView>(com.baidu.searchbox.live.business.R.id.liveshow_content)
        dialogContent.setText(content)
        return contentView
    }

    /**
     * Shows at most one rule dialog at a time and never one with empty text. The context must be
     * an Activity, since the constructor call casts it.
     */
    private fun showTreasureChestRuleDialog(content: String?) {
        if (mTreasureChestRuleDialog != null &&
                mTreasureChestRuleDialog!!.dialog != null &&
                mTreasureChestRuleDialog!!.dialog!!.isShowing) {
            return
        }
        //禁止显示一个空dialog
        if (TextUtils.isEmpty(content)) return
        // Each call replaces the stored dialog; the confirm button dismisses through the field,
        // which by then points at this instance.
        mTreasureChestRuleDialog = ConfirmDialog(context as Activity)
                .also {
                    it!!.setAutoNight(true)
                    it!!.setCancelable(true)
                    it.setCanceledOnTouchOutside(true)
                    it!!.setContentView(buildContentView(content))
                    it!!.setPositiveButtonTextColor(context.getResources().getColor(com.baidu.searchbox.live.business.R.color.liveshow_alc86))
                    it!!.setPositiveButton(context.getResources().getString(
                                    com.baidu.searchbox.live.business.R.string.live_treasure_chest_rule_confirm),
                            object : ConfirmDialog.OnClickListener {
                                override fun onClick(dialog: ConfirmDialog) {
                                    mTreasureChestRuleDialog?.dismiss()
                                }
                            })
                    // create() comes before show() so the content and button set above are built
                    // into the dialog.
                    it!!.create()
                    it!!.show()
                }
    }

    private fun dismissTreasureChestRuleDialog() {
        mTreasureChestRuleDialog?.dismiss()
    }

    override fun onStop() {
        super.onStop()
        // The field is kept after dismissal; the showing check in showTreasureChestRuleDialog lets
        // a later request open a new dialog.
        dismissTreasureChestRuleDialog()
    }

    companion object {
        const val TAG = "WebBridgePlugin"

        /**
         * Host and page must stay identical across every register and unregister call, or names
         * are left registered.
         */
        const val REGISTER_HOST = "LiveListActivity"
        const val REGISTER_PAGE = "LiveDetailPage"
        const val REGISTER_OPEN_GIFT_PANEL_ACTION = "com.baidu.channel.live.openGiftPanel"
        const val REGISTER_OPEN_TREASURECHEST_RULE_ACTION =
            "com.baidu.channel.live.openBearRulePage"
        const val REGISTER_NOTIFY_TREASURECHEST_OPENED_ACTION =
            "com.baidu.channel.live.notifyBearBoxOpened"
        /**
         * Used in both directions: an empty incoming message asks for the time, and the kick-time
         * broadcast goes out under the same name.
         */
        const val REGISTER_BEARPAW_KICKTIME_ACTION =
            "com.baidu.channel.live.tickBearGiftRemainTime"
        const val REGISTER_INVOKE_CONSULT_PANEL =
            "com.baidu.channel.live.consulting.clickPaidBtn"
        const val REGISTER_INVOKE_CONSULT_AT =
            "com.baidu.channel.live.consulting.clickAtBtn"
        const val REGISTER_INVOKE_AUTHOR_LEVEL =
            "com.baidu.channel.live.authorLevel.detail"

        const val REGISTER_INVOKE_TURNOFF_HALF_SCREEN =
            "com.baidu.channel.live.consulting.turnOffHalfScreen"

        const val REGISTER_INVOKE_FANSGROUP_JOIN =
            "com.baidu.channel.live.fans.join"

        const val REGISTER_INVOKE_FANSGROUP_TASK =
            "com.baidu.channel.live.fans.task"

        const val REGISTER_INVOKE_OPEN_COMMENT_PANEL =
            "com.baidu.channel.live.openCommentPanel"

        const val REGISTER_INVOKE_OPEN_YYPAY_PANEL =
            "com.baidu.channel.live.openYYPayPanel"

    }
}
