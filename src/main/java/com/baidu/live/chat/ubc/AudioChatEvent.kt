/*
 * Defines the closed set of audio chat statistics events as subtypes of LiveAction, so any of them
 * can go wherever a LiveAction is accepted. Because the parent is sealed, a when over
 * AudioChatEvent can cover every subtype without an else branch.
 */
package com.baidu.live.chat.ubc

import com.baidu.searchbox.live.frame.LiveAction
import org.json.JSONObject

/** Audio chat statistics events dispatched as live actions. */
sealed class AudioChatEvent : LiveAction() {
    data class AudioChatListShow(val hasPayButton: Int) : AudioChatEvent()
    data class AudioChatUbcPay(val type: String, val value: String?) : AudioChatEvent()
    data class AudioChatListClick(val value: String) : AudioChatEvent()
    data class AudioChatCancelShow(val isPay: Int) : AudioChatEvent()
    data class AudioChatCancelClick(val value: String, val isPay: Int) : AudioChatEvent()
    data class AudioChatApplyResult(val value: String, val logId: String?, val isPay: Int) : AudioChatEvent()
    data class AudioChatCancelResult(val value: String, val type: Int, val logId: String?, val isPay: Int) : AudioChatEvent()
    data class AudioChatInvitationShow(val isPay: Int) : AudioChatEvent()
    data class AudioChatInvitationClick(val value: String, val isPay: Int) : AudioChatEvent()
    data class AudioChatAcceptResult(val value: String, val isPay: Int) : AudioChatEvent()
    /**
     * The only event with no fields, so it is one shared instance that matches by identity rather
     * than by value.
     */
    object AudioChatEmpty : AudioChatEvent()
    data class AudioChatPendantClick(val value: String) : AudioChatEvent()
    data class AudioChatHangOutShow(val value: Int, val isPay: Int) : AudioChatEvent()
    data class AudioChatHangOutClick(val value: String, val type: Int, val isPay: Int) : AudioChatEvent()
    data class AudioChatHangOutResult(val value: Int, val isPay: Int, val payMoney: Long?) : AudioChatEvent()
    /**
     * This data class compares and hashes ext with JSONObject's own equals and hashCode.
     */
    data class AudioChatRTCStatus(
        val id: String,
        val value: String?,
        val type: String?,
        val ext: JSONObject?
    ) : AudioChatEvent()
}
