/*
 * Holds nullable ids and an operation type for undoing a silence, and overrides the data-class
 * string form.
 */
package com.baidu.searchbox.live.data

data class UnSilentParams(
    val roomId: String?,
    val anchorUid: String?,
    val uid: String?,
    val managerId: String?,
    val operationType: Int?,
) : BaseParams() {

    /**
     * roomId prints in single quotes, so roomId "r1" appears as roomId='r1' and null as 'null'.
     */
    override fun toString(): String {
        return "UnSilentParams(roomId='$roomId', anchorUid=$anchorUid, uid=$uid, managerId=$managerId operationType=$operationType)"
    }
}
