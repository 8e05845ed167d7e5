package com.baidu.searchbox.live.data

/**
 * Books (hasBooked false: asks to book) or cancels the booking of a room's programme.
 */
data class BookParams(
    val roomId: String,
    val hasBooked: Boolean
) : BaseParams() {

    override fun toMap(): Map<String, String> {
        addExtParams("room_id", roomId)
        return super.toMap()
    }
}
