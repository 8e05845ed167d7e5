package com.baidu.searchbox.live.ubc

import org.json.JSONObject

/**
 * Keeps one launch info per room: a map of the room's values and of the slots (steps) of its launch,
 * each slot with its start and end time. The launch info is handed on to the room's player and
 * reported with its first frame.
 */
object FlowInfoHelper {

    private const val KEY_ROOM_ID = "roomId"
    private const val KEY_CREATE_TIME = "createTime"
    private const val KEY_END_TIME = "endTime"
    private const val KEY_SLOTS = "slots"
    private const val KEY_CURRENT_SLOT = "currentSlot"

    private val flows = HashMap<String, HashMap<String, Any?>>()

    private fun key(roomId: String?) = roomId ?: ""

    /**
     * A new launch info for the room, replacing the one kept before.
     */
    @JvmStatic
    @Synchronized
    fun createFlow(roomId: String?): HashMap<String, Any?> {
        val info = HashMap<String, Any?>()
        info[KEY_ROOM_ID] = roomId
        info[KEY_CREATE_TIME] = System.currentTimeMillis()
        info[KEY_SLOTS] = LinkedHashMap<String, LongArray>()
        flows[key(roomId)] = info
        return info
    }

    @JvmStatic
    @Synchronized
    fun getFlow(roomId: String?): HashMap<String, Any?>? = flows[key(roomId)]

    /**
     * Takes the room's launch info out of the helper.
     */
    @JvmStatic
    @Synchronized
    fun popFlow(roomId: String?): HashMap<String, Any?>? = flows.remove(key(roomId))

    /**
     * Marks the room's launch as ended and lets go of it.
     */
    @JvmStatic
    @Synchronized
    fun endFlow(roomId: String?) {
        val info = flows.remove(key(roomId)) ?: return
        info[KEY_CURRENT_SLOT]?.let { flowEndSlot(info, it as String) }
        info[KEY_END_TIME] = System.currentTimeMillis()
    }

    /**
     * Starts a slot; with endCurrent the slot open before ends first, so the slots form one line.
     */
    @JvmStatic
    fun startSigleLineSlot(info: HashMap<String, Any?>?, slot: String, endCurrent: Boolean) {
        if (info == null) {
            return
        }
        synchronized(info) {
            val current = info[KEY_CURRENT_SLOT] as String?
            if (endCurrent && current != null) {
                flowEndSlot(info, current)
            }
            slots(info)[slot] = longArrayOf(System.currentTimeMillis(), 0L)
            info[KEY_CURRENT_SLOT] = slot
        }
    }

    @JvmStatic
    fun flowEndSlot(info: HashMap<String, Any?>?, slot: String?) {
        if (info == null || slot == null) {
            return
        }
        synchronized(info) {
            val times = slots(info)[slot] ?: return
            if (times[1] == 0L) {
                times[1] = System.currentTimeMillis()
            }
            if (info[KEY_CURRENT_SLOT] == slot) {
                info.remove(KEY_CURRENT_SLOT)
            }
        }
    }

    /**
     * Writes the launch info into ext: its values, and under "slots" each slot's start and end.
     */
    @JvmStatic
    fun toJson(info: HashMap<String, Any?>?, ext: JSONObject?) {
        if (info == null || ext == null) {
            return
        }
        synchronized(info) {
            val slotsJson = JSONObject()
            for ((name, times) in slots(info)) {
                slotsJson.put(name, JSONObject().put("start", times[0]).put("end", times[1]))
            }
            for ((name, value) in info) {
                if (name != KEY_SLOTS && name != KEY_CURRENT_SLOT) {
                    ext.putOpt(name, value)
                }
            }
            ext.put(KEY_SLOTS, slotsJson)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun slots(info: HashMap<String, Any?>): LinkedHashMap<String, LongArray> {
        return info.getOrPut(KEY_SLOTS) { LinkedHashMap<String, LongArray>() } as LinkedHashMap<String, LongArray>
    }
}
