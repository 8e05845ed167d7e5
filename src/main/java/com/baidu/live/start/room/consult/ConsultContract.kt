/*
 * Defines the consult data shape and two consult events; ConsultOrderEvent passes nine call
 * arguments to RtcCallParams and adds a ConsultInfo order.
 */
package com.baidu.live.start.room.consult

import com.baidu.live.start.arch.Component
import com.baidu.live.start.room.RoomAssemble
import com.baidu.live.start.room.mikelink.MikeLinkEvents

internal interface ConsultContract {



    interface ConsultInfo {

        val displayName: String


        val bdUk: Boolean


        val timeout: String?


        val uid: String


        val cuid: Long

    }



    interface ConsultEvents {

        /**
         * Carries no data of its own and is typed to RoomAssemble through Component.Event.
         */
        class ConsultEvent: Component.Event<RoomAssemble>


        /**
         * Only order becomes a property here; the other arguments go straight to the RtcCallParams
         * constructor in the same order.
         */
        class ConsultOrderEvent(

            timeout: Long,


            bdUK: String,


            uid: String,


            cuid: String,


            appId: String,


            appVersion: String,


            imUk: String,


            payOrderId: String,


            rtcType: String,


            val order: ConsultInfo

        ): MikeLinkEvents.ImMessageEvent.RtcCallParams(
            timeout,
            bdUK,
            uid,
            cuid,
            appId,
            appVersion,
            imUk,
            payOrderId,
            rtcType
        )

    }

}
