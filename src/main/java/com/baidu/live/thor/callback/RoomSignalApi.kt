/*
 * Declares the signalling operations of a room: sending invite, accept, reject, mute, kick and
 * custom signals, and querying the apply list and room members. Each reports through a
 * ResultCallback, with String results except queryRoomMembers, which yields a list of ThorUser.
 * The companion holds the fixed signal type keys, kept private and read through getters.
 */
package com.baidu.live.thor.callback

import android.content.Context
import com.baidu.live.thor.listener.RoomInviteListener
import com.baidu.live.thor.model.ThorRoom
import com.baidu.live.thor.model.ThorUser
import org.json.JSONObject

interface RoomSignalApi {
    fun initSignal(context: Context)

    fun registerSignalListener(listener: RoomInviteListener)

    /**
     * Only sendInvite and queryApplyList take a nullable callback, so callers of these two may
     * pass none.
     */
    fun sendInvite(room: ThorRoom, user: ThorUser, callback: ResultCallback<String>?)

    fun sendAcceptSignal(user: ThorUser, room: ThorRoom?, content: String, extData: JSONObject?, callback: ResultCallback<String>)

    fun sendRejectSignal(user: ThorUser?, room: ThorRoom?, extData: JSONObject?, callback: ResultCallback<String>)

    fun queryApplyList(callback: ResultCallback<String>?)

    fun sendInviteSignal(user: ThorUser, room: ThorRoom?, extData: JSONObject?, callback: ResultCallback<String>)

    fun sendCustomSignal(room: ThorRoom, content: JSONObject?, callback: ResultCallback<String>)

    fun sendMuteSignal(user: ThorUser, room: ThorRoom?, isMute: Boolean, extData: JSONObject?, callback: ResultCallback<String>)

    fun sendKickSignal(room: ThorRoom, collectType: JSONObject?, callback: ResultCallback<String>)

    fun queryRoomMembers(room: ThorRoom, collectType: JSONObject?, callback: ResultCallback<List<ThorUser>>)

    // Signal type keys
    companion object {
        private const val INVITE = "invite"

        private const val ACCEPT = "accept"

        private const val CONTENT_TYPE = "content_type"

        private const val APPLY_LIST_CHANGED = "applylistchanged"

        private const val KICK_OFF_ROOM = "kickoffroom"

        private const val LINK_LIST_CHANGED = "linklistchanged"

        // Each getter returns its private constant unchanged, so callers can read the keys but
        // cannot use them as compile-time constants.
        val invite: String
            get() = INVITE
        val accept: String
            get() = ACCEPT
        val contentType: String
            get() = CONTENT_TYPE
        val applyListChanged: String
            get() = APPLY_LIST_CHANGED
        val kickOffRoom: String
            get() = KICK_OFF_ROOM

        /** B2C messages of this type are not forwarded: the room's own IM carries them. */
        fun getSkipType(): String = LINK_LIST_CHANGED
    }
}
