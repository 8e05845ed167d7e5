/*
 * Receives incoming signals: invites with a message and extra JSON, acceptance, rejection, mute
 * changes and custom content. Room and user arrive nullable; pushContent does not.
 */
package com.baidu.live.thor.listener

import com.baidu.live.thor.model.ThorRoom
import com.baidu.live.thor.model.ThorUser
import org.json.JSONObject

interface RoomInviteListener {
    fun onInviteReceived(room: ThorRoom?, user: ThorUser?, message: String, extJson: JSONObject?)
    fun onInviteAccepted(room: ThorRoom?, user: ThorUser?, collectUbcInfo: JSONObject?)
    fun onInviteRejected(room: ThorRoom?, user: ThorUser?)
    fun onMuteChanged(room: ThorRoom?, user: ThorUser?, isMuteAudio: Boolean, collectUbcInfo: JSONObject?)
    fun onCustomSignal(pushContent: JSONObject)
}
