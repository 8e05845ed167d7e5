package com.baidu.live.clubhouse.data

/**
 * One request about an order (a booked room), as the order popup asks it; [api] names the server's answer to it.
 */
sealed class RoomOrderRequest(val api: String) {
    /** The request's parameters. */
    abstract fun params(): Map<String, String>
}

/** Books a room: [time] in seconds; [ownerIds] and [memberIds] are uks. */
class CreateOrderAction(val title: String, val desc: String?, val time: Long, val ownerIds: Array<String>,
                        val memberIds: Array<String>) : RoomOrderRequest("clubhouse/appointment/create") {
    override fun params() = mapOf("title" to title, "desc" to (desc ?: ""), "order_time" to time.toString(),
        "owner_uks" to ownerIds.joinToString(","), "member_uks" to memberIds.joinToString(","))
}

/** Changes the order of [roomId]. */
class EditOrderAction(val roomId: String, val title: String, val desc: String?, val time: Long,
                      val ownerIds: Array<String>, val memberIds: Array<String>)
    : RoomOrderRequest("clubhouse/appointment/edit") {
    override fun params() = mapOf("room_id" to roomId, "title" to title, "desc" to (desc ?: ""),
        "order_time" to time.toString(), "owner_uks" to ownerIds.joinToString(","),
        "member_uks" to memberIds.joinToString(","))
}

/** Asks for the order of [roomId]. */
class QueryOrderAction(val roomId: String) : RoomOrderRequest("clubhouse/appointment/query") {
    override fun params() = mapOf("room_id" to roomId)
}

/** Deletes the order of [roomId]. */
class RoomOrderAction(val roomId: String) : RoomOrderRequest("clubhouse/appointment/delete") {
    override fun params() = mapOf("room_id" to roomId)
}
