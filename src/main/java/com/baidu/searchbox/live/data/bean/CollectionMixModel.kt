package com.baidu.searchbox.live.data.bean

import org.json.JSONObject

/**
 * The rooms of a collection (compilation) the room belongs to.
 */
class CollectionMixModel {

    var lists: List<ItemMix>? = null

    class ItemMix {
        var roomId: String = ""
        var cover: String? = null
        var hostAvatar: String? = null
        var hostName: String? = null
        var title: String? = null
        var isCurrentRoom: Boolean = false
        var userCount: String? = null
        var status: String? = null
        var cmd: String? = null
        var hasDisplay: Boolean = false
        var feedId: String? = null
    }

    companion object {

        /**
         * Reads the "list" of the answer's data; a null answer gives a model without list.
         */
        @JvmStatic
        fun toModel(json: JSONObject?): CollectionMixModel {
            val model = CollectionMixModel()
            val array = json?.optJSONArray("list") ?: return model
            val items = ArrayList<ItemMix>()
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                items.add(ItemMix().apply {
                    roomId = item.optString("room_id")
                    cover = item.optString("cover")
                    hostAvatar = item.optString("host_avatar")
                    hostName = item.optString("host_name")
                    title = item.optString("title")
                    isCurrentRoom = item.optInt("is_current") == 1
                    userCount = item.optString("user_count")
                    status = item.optString("status")
                    cmd = item.optString("cmd")
                    feedId = item.optString("feed_id")
                })
            }
            model.lists = items
            return model
        }

        /**
         * A model is shown only when it holds at least one room.
         */
        @JvmStatic
        fun checkValidate(model: CollectionMixModel?): Boolean = !model?.lists.isNullOrEmpty()
    }
}
