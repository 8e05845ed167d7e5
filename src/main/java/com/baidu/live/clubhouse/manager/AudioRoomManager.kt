package com.baidu.live.clubhouse.manager

import com.baidu.live.blmsdk.BLMRtcEngine
import com.baidu.live.blmsdk.module.BLMUser
import com.baidu.live.blmsdk.module.UserPermission
import com.baidu.live.clubhouse.ClubHouseSdk
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.interfaces.service.AppInfoService

/**
 * The viewer's audio in a club-house room: the RTC room joined (through the RTC engine) and the microphone. The
 * viewer is the host's signed-in account.
 */
class AudioRoomManager private constructor() {

    companion object {
        private val INSTANCE = AudioRoomManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    private var engine: BLMRtcEngine? = null

    /** The RTC room joined; null when none is. */
    var rtcRoomId: String? = null
        private set

    private var role = 0

    /** The RTC room whose join is awaited or last asked for; null after leaving. */
    private var joiningRoomId: String? = null

    /** Whether the microphone is closed. A listener's always is. */
    var isMicMuted: Boolean = true
        private set

    private val account
        get() = (ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE) as AccountManagerService?)?.account

    val uk: String get() = account?.uk ?: ""

    val userName: String get() = account?.nickName ?: account?.displayname ?: ""

    /**
     * Joins [rtcRoomId] in [role] (1 host, 2 speaker, 3 listener): hosts and speakers publish with their microphone
     * open, listeners only hear. Another room joined is left first; in the room joined, only a new role counts.
     */
    fun join(rtcRoomId: String?, role: Int) {
        if (rtcRoomId.isNullOrEmpty()) {
            return
        }
        if (this.rtcRoomId == rtcRoomId && this.role == role) {
            return
        }
        if (this.rtcRoomId != null && this.rtcRoomId != rtcRoomId) {
            leave()
        }
        val rtc = engine ?: BLMRtcEngine(ClubHouseSdk.application()).also {
            it.buildRtc()
            engine = it
        }
        val user = BLMUser()
        user.baiduUk = uk
        user.permission = if (role == 3) UserPermission.VISITER else UserPermission.MEMBER
        joiningRoomId = rtcRoomId
        rtc.joinRoom(rtcRoomId, user) { error, _, _ ->
            if (error == 0 && joiningRoomId != rtcRoomId) {
                if (this.rtcRoomId != rtcRoomId) {
                    rtc.leaveRoom(rtcRoomId, null, null)
                }
            } else if (error == 0) {
                this.rtcRoomId = rtcRoomId
                this.role = role
                if (role != 3) {
                    rtc.publishStream(null)
                }
                muteMic(role == 3)
            }
        }
    }

    fun muteMic(mute: Boolean) {
        isMicMuted = mute
        engine?.muteMicrophone(mute)
    }

    fun leave() {
        joiningRoomId = null
        val room = rtcRoomId ?: return
        engine?.leaveRoom(room, null, null)
        rtcRoomId = null
        role = 0
        isMicMuted = true
    }
}
