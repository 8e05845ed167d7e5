/*
 * Copies up to four integer RTC settings from a config JSON object into ClubhousePrefs, with -1
 * serving as the "absent" marker. A null config, a missing key or a stored value of -1 each leave
 * that preference unchanged. The caller chooses the thread it runs on.
 */
package com.baidu.live.clubhouse

import com.baidu.live.clubhouse.util.ClubhousePrefs
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import org.json.JSONObject

internal class RoomConfigSyncRunnable(private val config: JSONObject?) : Runnable {
    override fun run() {
        // optInt falls back to -1 and a null config also yields -1, so {"yyrtc_room_mode":2}
        // writes only the room mode, with value 2.
        val roomMode = config?.optInt("yyrtc_room_mode", -1) ?: -1
        val audioConfig = config?.optInt("yyrtc_audio_config", -1) ?: -1
        val soundEffect = config?.optInt("yyrtc_sound_effect", -1) ?: -1
        val commutMode = config?.optInt("yyrtc_commut_mode", -1) ?: -1
        // When the service lookup returns null, putInt receives a null application.
        var service: AppInfoService? =  ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?
        if(roomMode != -1) {
            ClubhousePrefs.getInstance().putInt(service?.application, "yyrtc_room_mode", roomMode)
        }
        if(audioConfig != -1) {
            ClubhousePrefs.getInstance().putInt(service?.application, "yyrtc_audio_config", audioConfig)
        }
        if(soundEffect != -1) {
            ClubhousePrefs.getInstance().putInt(service?.application, "yyrtc_sound_effect", soundEffect)
        }
        if(commutMode != -1) {
            ClubhousePrefs.getInstance().putInt(service?.application, "yyrtc_commut_mode", commutMode)
        }
    }
}
