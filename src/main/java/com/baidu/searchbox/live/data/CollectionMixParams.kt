/*
 * Parameters for a room's compilation: toMap puts room_id and compilation_id ahead of the base
 * entries.
 */
package com.baidu.searchbox.live.data

data class CollectionMixParams(
    val roomId: String,
    val compilationId: String
) : BaseParams() {

    override fun toMap(): Map<String, String> {
        addExtParams("room_id", roomId)
        addExtParams("compilation_id", compilationId)
        return super.toMap()
    }
}
