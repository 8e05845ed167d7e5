/*
 * Describes a user lookup by id, room type, anchor flag and source, with optional room, anthorUid
 * and group ids.
 */
package com.baidu.searchbox.live.data

data class UserParams(
    val id: String,
    val room_type: Int,
    val is_anchor : Int,
    val source: Int = 0,
    val room_id: String?,
    val anthorUid: String?,
    val groupId: String? = "",
) : BaseParams() {
    companion object{
        /**
         * A named source value that can replace the default of 0.
         */
        const val SOURCE_MEDAL = 10
    }
}
