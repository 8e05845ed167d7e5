/*
 * Parameters for deleting one message: toMap sends both ids as decimal text, so a msgId of 42 goes
 * as "42".
 */
package com.baidu.searchbox.live.data

data class DeleteMessageParams(
    val roomId: String,
    val castId: Long,
    val msgId: Long
) : BaseParams() {

    override fun toMap(): Map<String, String> {
        addExtParams("room_id", roomId)
        addExtParams("mcast_id", castId.toString())
        addExtParams("msg_id", msgId.toString())
        return super.toMap()
    }
}
