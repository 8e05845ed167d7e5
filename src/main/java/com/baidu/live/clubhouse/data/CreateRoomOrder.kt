package com.baidu.live.clubhouse.data

/**
 * A room to create now, with its [title].
 */
class CreateRoomOrder(val title: String)
