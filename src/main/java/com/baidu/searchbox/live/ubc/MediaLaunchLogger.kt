package com.baidu.searchbox.live.ubc

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.ubc.UBCManager
import org.json.JSONObject

/**
 * The launch log of the live room page: the steps from the entry to the room's first frame, kept per
 * room in FlowInfoHelper and reported through UBC when the page is left. A null room id means the
 * room of the page being launched.
 */
open class MediaLaunchLogger(private val ubcId: String, private val from: String) {

    @Volatile
    private var currentRoomId: String? = null

    private fun room(roomId: String?) = roomId ?: currentRoomId

    /**
     * Creates the room's launch info. Unless replace is set, a launch info the room already has is
     * kept. True when one was created.
     */
    @JvmOverloads
    fun createLaunchInfo(roomId: String?, replace: Boolean = true): Boolean {
        currentRoomId = roomId
        if (!replace && FlowInfoHelper.getFlow(roomId) != null) {
            return false
        }
        FlowInfoHelper.createFlow(roomId)
        return true
    }

    /**
     * Starts the step named line of the room's launch and ends the step before.
     */
    fun startLaunchInfoSigleLine(roomId: String?, line: String) {
        FlowInfoHelper.startSigleLineSlot(FlowInfoHelper.getFlow(room(roomId)), line, true)
    }

    /**
     * Takes the room's launch info out, for its player to report.
     */
    fun popLaunchInfo(roomId: String?): HashMap<String, Any?>? = FlowInfoHelper.popFlow(room(roomId))

    fun put(roomId: String?, key: String, value: Any?) {
        val info = FlowInfoHelper.getFlow(room(roomId)) ?: FlowInfoHelper.createFlow(room(roomId))
        synchronized(info) {
            info[key] = value
        }
    }

    fun updateLaunchInfo(statInfo: Map<String, Any?>?) {
        statInfo?.forEach { (key, value) -> put(null, key, value) }
    }

    protected fun step(line: String) {
        val info = FlowInfoHelper.getFlow(currentRoomId) ?: FlowInfoHelper.createFlow(currentRoomId)
        FlowInfoHelper.startSigleLineSlot(info, line, true)
    }

    fun logLiveRoomStartPage() = step("startPage")

    fun logLiveRoomPageEndPageInitStartAttach() = step("attach")

    fun logLiveRoomPageEndAttach() = step("create")

    fun logLiveRoomPageCreate() = step("pageCreated")

    fun logLiveRoomPageResume() = step("resume")

    fun logLiveRoomPageOnSelect() = step("select")

    fun logLiveRoomStartSlideReqTime() = step("slideRequest")

    fun logLiveRoomEndSlideReqTimeAndStartParse() = step("slideParse")

    fun logLiveRoomEndSlideReqTimeAndEndParse() = step("slideParsed")

    fun logLiveRoomPageEnterLiveEndParseStartBind() = step("bind")

    fun logStartBindMediaComponentData() = step("bindMedia")

    fun logEndBindMediaComponentData() = step("bindMediaEnd")

    fun logLiveRoomPageEndBindStartDraw() = step("draw")

    fun logLiveRoomDrawUIFinish() = step("drawn")

    fun logLiveRoomFirstFrame() = step("firstFrame")

    /**
     * Reports the launch of the page's room with the reason it was left, and lets go of it.
     */
    fun logLiveRoomLeave(reason: String?) {
        val info = FlowInfoHelper.popFlow(currentRoomId) ?: return
        val ext = JSONObject()
        FlowInfoHelper.toJson(info, ext)
        ext.putOpt("leave", reason)
        val content = JSONObject().put("from", from).put("page", "live").put("ext", ext)
        (ServiceManager.getService(UBCManager.SERVICE_REFERENCE) as UBCManager?)?.onEvent(ubcId, content)
    }
}
