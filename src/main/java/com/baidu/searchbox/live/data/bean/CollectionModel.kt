package com.baidu.searchbox.live.data.bean

/**
 * The rooms of the anchor's collection, under its title.
 */
class CollectionModel {

    var title: String? = null

    var lists: List<Item> = emptyList()

    class Item {
        var roomId: String? = null
        var poster: String? = null
        var title: String? = null
        var type: String? = null
        var userNum: String? = null
        var isCurrentRoom: Boolean = false
    }
}
