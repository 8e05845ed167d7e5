/*
 * Room assembly that attaches MikeLinkCancelHandler, ConsultPresenter and RemindController on top
 * of the base room components.
 */
package com.baidu.live.start.room

import android.content.Context
import com.baidu.live.start.room.consult.ConsultPresenter
import com.baidu.live.start.room.mikelink.MikeLinkCancelHandler
import com.baidu.live.start.room.remind.RemindController

class ExtendedRoomAssemble(context: Context, roomInfo: RoomInfo) :
    RoomAssemble(context, roomInfo) {

    override fun registerRoomComponents() {
        // Calling super first keeps the base room components attached ahead of these three.
        super.registerRoomComponents()
        attach(MikeLinkCancelHandler())
        attach(ConsultPresenter())
        attach(RemindController())
    }
}
