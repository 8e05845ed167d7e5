/*
 * Immutable pair of a cmd string and a status string for a room.
 */
package com.baidu.rap.app.repository.model

data class RoomInfoModel(
        val cmd: String,
        val status: String
)
