package com.baidu.live.start.room

/**
 * Stored under roomInfoKey on each RoomAssemble when it is constructed.
 */
interface RoomInfo {
    val roomId: String
    val extra: Extra

    interface Extra {
        val value: String
        /** The anchor's user id. */
        val uid: String
    }
}
