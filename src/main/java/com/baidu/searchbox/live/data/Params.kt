package com.baidu.searchbox.live.data

/**
 * The room-enter request: the room, where the entry came from, the question a search sent along,
 * the feed id of the item and the entry's ext JSON; preFetch marks a request made ahead of entering.
 */
data class Params(
    val id: String,
    val source: String,
    val questionFromSearch: String?,
    val nid: String,
    val ext: String,
    val preFetch: Boolean = false
) : BaseParams() {

    override fun toMap(): Map<String, String> {
        addExtParams("room_id", id)
        addExtParams("source", source)
        addExtParams("nid", nid)
        addExtParams("ext", ext)
        if (!questionFromSearch.isNullOrEmpty()) {
            addExtParams("question", questionFromSearch)
        }
        if (preFetch) {
            addExtParams("is_prefetch", "1")
        }
        return super.toMap()
    }
}
