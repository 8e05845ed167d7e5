/*
 * Builds the request map for slice video metadata. toMap() registers nid, and anchor_id when
 * present, as extra params before returning the base map.
 */
package com.baidu.searchbox.live.data

data class SliceVideoMetaInfoParams(
    val nid: String,
    val uid: String?,
) : BaseParams() {

    override fun toMap(): Map<String, String> {
        addExtParams("nid", nid)
        // A null uid leaves anchor_id out of the map, while nid is always added.
        if (uid != null) {
            addExtParams("anchor_id", uid)
        }
        return super.toMap()
    }

}
