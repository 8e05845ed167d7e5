package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import org.json.JSONObject

open class LiveAction : Action {
    /**
     * Sealed, so a when over these cases can be exhaustive without an else branch, and a new case
     * breaks such whens until handled.
     */
    sealed class AudioWheatPersonCardAction : LiveAction() {
        data class AudioTalkForbid(val value: String) : AudioWheatPersonCardAction()
        data class AudioReport(val value: String) : AudioWheatPersonCardAction()
        data class AudioMute(val value: String) : AudioWheatPersonCardAction()
        data class AudioInviteRefuseClick(val value: String) : AudioWheatPersonCardAction()
        data class AudioInviteReceiveClick(val value: String) : AudioWheatPersonCardAction()
        data class AudioInviteClick(val value: String) : AudioWheatPersonCardAction()
        data class AudioReceiveApply(val value: String) : AudioWheatPersonCardAction()
        data class AudioApplyShow(val value: String) : AudioWheatPersonCardAction()
        data class AudioClickApplyAgree(val value: String) : AudioWheatPersonCardAction()
        data class AudioClickApplyAvatar(val value: String) : AudioWheatPersonCardAction()
        data class AudioClickTipsAgree(val value: String) : AudioWheatPersonCardAction()
        data class AudioClickTipsAvatar(val value: String) : AudioWheatPersonCardAction()
        /**
         * JSONObject does not override equals or hashCode, so two of these with the same text but
         * separate ext objects compare unequal.
         */
        data class AudioCancelApplyChat(val value: String, val ext: JSONObject) : AudioWheatPersonCardAction()
    }
}
