/*
 * Maps audio-chat actions on a live state to LiveUbc common-event reports, one reportCommonEvent
 * call per matching action. subscribe inspects state.action, picks an event id from the companion
 * constants by the surface involved (list, floating pendant, dialog, flow result, payment), and
 * picks the event type (show, click or status) by the kind of action. It then picks the value
 * either as a fixed string or from the action, and adds extra fields, chiefly "pay", in a fresh
 * JSONObject. The state itself is passed through with every report. Nothing is stored between
 * calls, so each report depends only on the current state.
 */
package com.baidu.live.chat.ubc

import com.baidu.searchbox.live.component.LiveUbcPlugin
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.LiveUbc
import org.json.JSONObject

/**
 * Turns each AudioChatEvent seen in the live state into one LiveUbc common event, tagged with
 * that state.
 */
class LiveAudioChatUbcPlugin : LiveUbcPlugin() {

    /**
     * These ids are the first argument to reportCommonEvent. The list, pendant, dialog and result
     * ids are each shared by several branches, which tell their events apart by type and value
     * rather than by id.
     */
    companion object {
        //语音连麦列表坑位
        const val UBC_AUDIO_CHAT_LIST_ID = "1796"
        //语音连麦悬浮窗坑位
        const val UBC_AUDIO_CHAT_PENDANT_ID = "1797"
        //语音连麦弹窗弹框坑位
        const val UBC_AUDIO_CHAT_DIALOG_ID = "1798"
        //语音连麦流程结果坑位
        const val UBC_AUDIO_CHAT_RESULT_ID = "1799"
        //语音连麦付费坑位
        const val UBC_AUDIO_CHAT_PAY = "1917"
        //语音连麦扩展项
        const val UBC_AUDIO_CHAT_EXT_ID = "1867"
    }

    override fun subscribe(state: LiveState) {
        // Copying the action into a local val lets the when branches smart-cast it to each
        // AudioChatEvent subtype and read that subtype's fields.
        val action = state.action

        // There is no else branch, so an action that matches none of these types produces no
        // report at all.
        when (action) {
            is AudioChatEvent.AudioChatListShow -> { // 连麦列表页show
                val ext = JSONObject()
                // This branch fills "pay" from hasPayButton, while the dialog and result branches
                // fill the same key from isPay.
                ext.put("pay", action.hasPayButton)
                LiveUbc.getInstance().reportCommonEvent(
                    UBC_AUDIO_CHAT_LIST_ID,
                    LiveUbc.UBC_SHOW,
                    "link_fuceng",
                    ext,
                    state
                )
            }
            is AudioChatEvent.AudioChatUbcPay -> {
                // The payment branch takes both type and value from the action. Only the id is
                // fixed here, and no extra fields are sent.
                LiveUbc.getInstance().reportCommonEvent(
                    UBC_AUDIO_CHAT_PAY,
                    action.type,
                    action.value,
                    null,
                    state
                )
            }
            is AudioChatEvent.AudioChatListClick -> { //列表页点击日志
                // The value comes straight from the action, so the caller decides which element of
                // the list was clicked.
                LiveUbc.getInstance().reportCommonEvent(
                    UBC_AUDIO_CHAT_LIST_ID,
                    LiveUbc.UBC_CLICK,
                    action.value,
                    null,
                    state
                )
            }
            is AudioChatEvent.AudioChatCancelShow -> {//连麦申请成功，等待接听弹窗弹框
                val ext = JSONObject()
                ext.put("pay", action.isPay)
                LiveUbc.getInstance().reportCommonEvent(
                    UBC_AUDIO_CHAT_DIALOG_ID,
                    LiveUbc.UBC_SHOW,
                    "cancel_sure",
                    ext,
                    state
                )
            }
            is AudioChatEvent.AudioChatCancelClick -> { //连麦申请成功，等待接听弹窗 -- 点击
                val ext = JSONObject()
                ext.put("pay", action.isPay)
                LiveUbc.getInstance().reportCommonEvent(
                    UBC_AUDIO_CHAT_DIALOG_ID,
                    LiveUbc.UBC_CLICK,
                    action.value,
                    ext,
                    state
                )
            }
            is AudioChatEvent.AudioChatApplyResult -> { //连麦申请成功，获取result反馈status事件
                val ext = JSONObject()
                ext.put("pay", action.isPay)
                // Apply results carry log_id next to pay, which lets this status be matched with
                // the cancel result below, since that one also sends log_id.
                ext.put("log_id", action.logId)
                LiveUbc.getInstance().reportCommonEvent(
                    UBC_AUDIO_CHAT_RESULT_ID,
                    LiveUbc.UBC_STATUS,
                    action.value,
                    ext,
                    state
                )
            }
            is AudioChatEvent.AudioChatCancelResult -> { //取消连麦状态上报
                val ext = JSONObject()
                // For a cancel, action.type goes into the extra fields as cancel_type, and
                // action.value becomes the reported value.
                ext.put("cancel_type", action.type)
                ext.put("log_id", action.logId)
                ext.put("pay", action.isPay)
                LiveUbc.getInstance().reportCommonEvent(
                    UBC_AUDIO_CHAT_RESULT_ID,
                    LiveUbc.UBC_STATUS,
                    action.value,
                    ext,
                    state
                )
            }
            is AudioChatEvent.AudioChatInvitationShow -> { //连麦邀请弹窗弹框
                val ext = JSONObject()
                ext.put("pay", action.isPay)
                LiveUbc.getInstance().reportCommonEvent(
                    UBC_AUDIO_CHAT_DIALOG_ID,
                    LiveUbc.UBC_SHOW,
                    "can_link",
                    ext,
                    state
                )
            }
            is AudioChatEvent.AudioChatInvitationClick -> { //连麦邀请弹窗弹框点击
                val ext = JSONObject()
                ext.put("pay", action.isPay)
                LiveUbc.getInstance().reportCommonEvent(
                    UBC_AUDIO_CHAT_DIALOG_ID,
                    LiveUbc.UBC_CLICK,
                    action.value,
                    ext,
                    state
                )
            }
            is AudioChatEvent.AudioChatAcceptResult -> { //连麦成功 接受连麦邀请结果
                val ext = JSONObject()
                ext.put("pay", action.isPay)
                LiveUbc.getInstance().reportCommonEvent(
                    UBC_AUDIO_CHAT_RESULT_ID,
                    LiveUbc.UBC_STATUS,
                    action.value,
                    ext,
                    state
                )
            }
            is AudioChatEvent.AudioChatEmpty -> { // 连麦空闲悬浮窗
                // The idle pendant is reported as a show with the fixed value "link_float". It
                // carries no extra fields.
                LiveUbc.getInstance().reportCommonEvent(
                    UBC_AUDIO_CHAT_PENDANT_ID,
                    LiveUbc.UBC_SHOW,
                    "link_float",
                    null,
                    state
                )
            }
            is AudioChatEvent.AudioChatPendantClick -> { // 连麦空闲悬浮窗点击
                LiveUbc.getInstance().reportCommonEvent(
                    UBC_AUDIO_CHAT_PENDANT_ID,
                    LiveUbc.UBC_CLICK,
                    action.value,
                    null,
                    state
                )
            }
            is AudioChatEvent.AudioChatHangOutShow -> { // 挂断连麦弹窗show
                val ext = JSONObject()
                // In the show branch action.value goes into "window_type", and the reported value
                // is fixed to "end_link". In the click branch below, "window_type" comes from
                // action.type and action.value becomes the value. The same key is therefore filled
                // from different fields depending on the branch.
                ext.put("window_type", action.value)
                ext.put("pay", action.isPay)
                LiveUbc.getInstance().reportCommonEvent(
                    UBC_AUDIO_CHAT_DIALOG_ID,
                    LiveUbc.UBC_SHOW,
                    "end_link",
                    ext,
                    state
                )
            }
            is AudioChatEvent.AudioChatHangOutClick -> { // 挂断连麦弹窗点击
                val ext = JSONObject()
                ext.put("window_type", action.type)
                ext.put("pay", action.isPay)
                LiveUbc.getInstance().reportCommonEvent(
                    UBC_AUDIO_CHAT_DIALOG_ID,
                    LiveUbc.UBC_CLICK,
                    action.value,
                    ext,
                    state
                )
            }
            is AudioChatEvent.AudioChatHangOutResult -> { // 挂断连麦状态
                val ext = JSONObject()
                // The hang-up reason goes into "end_type", and the value is always "end_success".
                // pay_money rides along with pay.
                ext.put("end_type", action.value)
                ext.put("pay", action.isPay)
                ext.put("pay_money", action.payMoney)
                LiveUbc.getInstance().reportCommonEvent(
                    UBC_AUDIO_CHAT_RESULT_ID,
                    LiveUbc.UBC_STATUS,
                    "end_success",
                    ext,
                    state
                )
            }
            is AudioChatEvent.AudioChatRTCStatus -> {
                // This is the only branch whose id comes from the action and not from the
                // constants. A null ext falls back to an empty JSONObject, and a null type falls
                // back to UBC_STATUS. For example, an action with type null and ext null is
                // reported under action.id as a status event with {} as extra fields.
                val ext = action.ext ?: JSONObject()
                val type = action.type ?: LiveUbc.UBC_STATUS
                LiveUbc.getInstance().reportCommonEvent(
                    action.id,
                    type,
                    action.value,
                    ext,
                    state
                )
            }
        }
    }
}
