/*
 * Holds the request parameter objects for audio-room calls, each a data class nested in a sealed
 * class built on BaseParams. Only three extend the sealed class and so are its subtypes a when can
 * cover; the rest extend BaseParams directly and are merely nested. Where toMap is overridden, it
 * passes each chosen field under a snake_case key to addExtParams, then returns super.toMap().
 */
package com.baidu.searchbox.live.audio.data.request

import com.baidu.searchbox.live.data.BaseParams

sealed class AudioRoomParams : BaseParams() {

    data class LeaveRoomParam(
            val roomId: String?): AudioRoomParams()

    data class CloseRoomParam(
            val roomId: String?): AudioRoomParams()

    data class FetchUserInfoParams(
            val uk: String?) : BaseParams()

    data class EditRoomInfoParam(
            val title: String?,
            val desc: String?
    ) : AudioRoomParams()

    data class FetchApplyListParams(
            val userUk: String) : BaseParams()

    data class PrepareShareVideoParams(
            val roomId: String,
            val rtcRoomId: String,
            val imUK: String) : BaseParams()

    data class StartShareVideoParams(
            val roomId: String,
            val rtcRoomId: String,
            val imUK: String) : BaseParams()

    data class StopShareVideoParams(
            val roomId: String,
            val rtcRoomId: String,
            val imUK: String

    ) : BaseParams()

    data class BanAllParams(
            val roomId: String,
            val option: String,
            val op_uid: String

    ) : BaseParams(){
        /**
         * Only roomId and option are registered, as room_id and op; op_uid is not passed to
         * addExtParams here.
         */
        override fun toMap(): Map<String, String> {
            addExtParams("room_id",roomId)
            addExtParams("op",option)
            return super.toMap()
        }

    }
    data class OperationHostParams(
            val userUk: String,
            val hostStatus: String,
            val roomId: String):BaseParams()


    data class AudioLikeParams(
            val roomId: String,
            val uk: String,
            val times: String,
            val opUk: String
    ):BaseParams(){
        /**
         * Field names map to keys one by one, e.g. opUk becomes op_uk; every toMap call passes the
         * same four entries again before returning the base map.
         */
        override fun toMap(): Map<String, String> {
            addExtParams("room_id",roomId)
            addExtParams("uk",uk)
            addExtParams("times",times)
            addExtParams("op_uk",opUk)
            return super.toMap()
        }

    }
    data class LinkResultParams(
            val roomId: String
    ):BaseParams()

    data class AudioFollowParams(
        val roomId: String,
        val followType: String,
        val type:String,
        val source: String,
        val nid: String,
        val uk: String,
        val thirdId: String
    ):BaseParams(){
        /**
         * All seven fields are passed as given, so an empty nid or thirdId still goes to
         * addExtParams under its key.
         */
        override fun toMap(): Map<String, String> {
            addExtParams("room_id",roomId)
            addExtParams("follow_type",followType)
            addExtParams("type",type)
            addExtParams("source",source)
            addExtParams("nid",nid)
            addExtParams("uk",uk)
            addExtParams("third_id",thirdId)
            return super.toMap()
        }
    }


}
