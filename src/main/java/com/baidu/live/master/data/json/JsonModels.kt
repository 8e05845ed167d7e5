/*
 * Models for marks read from JSON: a base Mark with type, picture and expiry, a FansMedalMark that
 * reads "ext" as fan-medal details, and the wrapper models for ext objects. Every field is read
 * once at construction, so later edits to the JSONObject are not seen.
 */
package com.baidu.live.master.data.json

import org.json.JSONObject

class JsonModels {
    open class Mark(
        data: JSONObject?,
    ) : JsonWrapper(data) {
        private val type = optInt("type")
        private val markPic = optString("mark_pic")
        private val invalidTime = optInt("invalid_time", -1)
        private val ext = optObject("ext") { ImageSize(it) }

        val markType: Int get() = type

        val pic: String get() = markPic

        // -1 means the mark never expires; otherwise invalidTime is in epoch seconds
        val isValid: Boolean get() = invalidTime == -1 || invalidTime > (System.currentTimeMillis() / 1000)
    }

    class FansMedalMark(
        data: JSONObject?,
    ) : Mark(data) {
        /**
         * This is a separate field from Mark's private ext, so the same "ext" object is read
         * twice, once as ImageSize and once as FansMedalExt.
         */
        private val ext = optObject("ext") { FansMedalExt(it) }

        fun getExt(): FansMedalExt = ext
    }

    class FansMedalExt(
        data: JSONObject?,
    ) : JsonWrapper(data) {
        private val level = optInt("level")
        private val fansGroupName = optString("fans_group_name")
        private val backgroundColor = optString("background_color")

        val name: String get() = fansGroupName

        val color: String get() = backgroundColor
    }

    open class ImageSize(
        data: JSONObject?,
    ) : JsonWrapper(data) {
        private val height = optInt("height")
        private val width = optInt("width")

    }
}
