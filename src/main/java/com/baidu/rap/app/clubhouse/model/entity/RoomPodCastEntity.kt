/*
 * Holds a podcast's pid, title and subscription flag, all nullable.
 */
package com.baidu.rap.app.clubhouse.model.entity

data class RoomPodCastEntity(
    var pid: String?,
    var podcastTitle: String?,
    var isSubscription: Boolean?
)
