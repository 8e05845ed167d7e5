package com.baidu.searchbox.live.data.bean

/**
 * The rooms of the anchor's collection, under its title.
 */
class CollectionModel {

    var title: String? = null

    var lists: List<Item> = emptyList()

    /** Where the room being watched stands in the list (the list scrolls to it); 0 when absent. */
    val currentPosition: Int
        get() = lists.indexOfFirst { it.isCurrentRoom }.coerceAtLeast(0)

    class Item {
        var roomId: String? = null
        var poster: String? = null
        var title: String? = null
        var type: String? = null
        var userNum: String? = null
        var isCurrentRoom: Boolean = false
        /** Set once the item has been shown, so its show is reported once. */
        var hasDisplay: Boolean = false
    }
}
