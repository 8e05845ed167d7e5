package com.baidu.searchbox.live.api.ubc

import org.json.JSONObject

/**
 * The common part of the live room's UBC content: where from, the page, the source and the ext.
 */
class LiveUbcEntity private constructor(
    val from: String?,
    val page: String?,
    val source: String?,
    val ext: JSONObject?
) {

    /**
     * The content of an IM event: the common part and the event's own fields in ext.
     */
    fun toContent(extra: JSONObject?): JSONObject {
        val content = JSONObject()
        content.putOpt("from", from)
        content.putOpt("page", page)
        content.putOpt("source", source)
        val mergedExt = JSONObject(ext?.toString() ?: "{}")
        extra?.keys()?.forEach { key -> mergedExt.put(key, extra.get(key)) }
        content.put("ext", mergedExt)
        return content
    }

    /**
     * The content of an arrival event (the room shown, or failing to show).
     */
    fun getArrivalUbcContent(sourceExp: String, pageName: String, duration: String, isIMConnect: Boolean,
                             imVersion: String?, chId: Int, info: String): JSONObject {
        val extra = JSONObject()
        extra.put("source_exp", sourceExp)
        extra.put("page_name", pageName)
        extra.put("duration", duration)
        extra.put("im_connect", if (isIMConnect) 1 else 0)
        extra.putOpt("im_version", imVersion)
        extra.put("ch_id", chId)
        extra.put("info", info)
        return toContent(extra)
    }

    class Builder {
        private var from: String? = null
        private var page: String? = null
        private var source: String? = null
        private var ext: JSONObject? = null

        fun from(from: String?) = apply { this.from = from }

        fun page(page: String?) = apply { this.page = page }

        fun source(source: String?) = apply { this.source = source }

        fun ext(ext: JSONObject?) = apply { this.ext = ext }

        fun build() = LiveUbcEntity(from, page, source, ext)
    }
}
