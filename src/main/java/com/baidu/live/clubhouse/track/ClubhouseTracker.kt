/*
 * Holds one process-wide instance: setRoomParams replaces the stored room params, and every track
 * call sends a copy of them, merged with the event's extras, as the ext field. Events go to the
 * UBC service found through ServiceManager; when that service is absent, nothing is sent.
 */
package com.baidu.live.clubhouse.track

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.ubc.UBCManager
import org.json.JSONObject

/** Sends the club-house rooms' statistics to UBC, each with the room it is about. */
class ClubhouseTracker private constructor() {

    companion object {
        private val INSTANCE = ClubhouseTracker()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    private var roomParams = JSONObject()

    /**
     * Nulls become empty strings, so every event's ext carries all four keys.
     */
    fun setRoomParams(roomId: String?, liveId: String?, nid: String?, source: String?) {
        roomParams = JSONObject().put("room_id", roomId ?: "").put("live_id", liveId ?: "").put("nid", nid ?: "")
            .put("source", source ?: "")
    }

    fun track(event: ClubhouseTrackEvent) {
        track(event, null, null)
    }

    /** [value] names what happened; [ext] adds to the room's params. */
    fun track(event: ClubhouseTrackEvent, value: String?, ext: JSONObject?) {
        // The room params are copied through their string form, so extras with the same keys
        // override them in this event only and never change the stored params.
        val content = JSONObject().put("type", event.type).put("page", event.page).put("source", event.source)
            .put("value", value ?: "").put("ext", JSONObject(roomParams.toString()).also { params ->
                ext?.keys()?.forEach { params.put(it, ext.get(it)) }
            })
        (ServiceManager.getService(UBCManager.SERVICE_REFERENCE) as UBCManager?)?.onEvent(event.id, content)
    }
}
