/*
 * Room assembly that keeps the base component set without additions.
 */
package com.baidu.live.start.room

import android.content.Context

class DefaultRoomAssemble(context: Context, roomInfo: RoomInfo) :
    RoomAssemble(context, roomInfo)
