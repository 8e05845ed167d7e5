/*
 * Carries the room id, source, opening scheme and parsed parameters as a State for the room frame.
 * parseSchemeData turns the entry's params JSON text into a SchemeModel and accepts snake-case
 * fallbacks for the room id and play url. toSchemeParams writes the model back under camel-case
 * keys. The getters derive the template, extra request parameters, search question and booking
 * flag from the model.
 */
package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.State
import org.json.JSONObject

/**
 * What the entry asked for: the room id, the source, the scheme that opened the room and the
 * parameters of its "params" JSON.
 */
data class IntentData(
    val id: String,
    val source: String,
    var scheme: String,
    val model: SchemeModel
) : State {

    /**
     * schemeData and liveSource return the same model and source objects the instance holds, not
     * copies.
     */
    val schemeData: SchemeModel
        get() = model

    val liveSource: String
        get() = source

    /**
     * The template the entry names, and the extra request parameters every request of the room
     * carries.
     */
    val tpl: String?
        get() = model.tpl

    val extReq: String?
        get() = model.extRequest

    /**
     * The question a search sent along into the room, or null.
     */
    val questionFromSearch: String?
        get() = model.searchIntoLiveJson?.optString("question")?.takeIf { it.isNotEmpty() }

    /**
     * True when the entry opens a room in its booking state (status 4).
     */
    val isEnterBookRoom: Boolean
        get() = model.status == STATUS_BOOK

    /**
     * The parameters of the entry's "params" JSON; the same names are written back by
     * toSchemeParams.
     */
    data class SchemeModel(
        var roomId: String = "",
        var liveType: String? = null,
        var source: String = "",
        var cover: String? = null,
        var playUrl: String? = null,
        var status: String? = null,
        var format: String? = null,
        var screen: String? = null,
        var template: String? = null,
        var extParams: JSONObject? = null,
        var query: String? = null,
        var invokePop: JSONObject? = null,
        var templateId: String? = null,
        var searchIntoLiveJson: JSONObject? = null,
        var avcUrl: String? = null,
        var hevcUrl: String? = null,
        var rtcUrl: String? = null,
        var quic: String? = null,
        var liveBackScheme: String? = null,
        var ext: JSONObject? = null,
        var extLog: JSONObject? = null,
        var extRequest: String? = null,
        var askId: String? = null,
        var shareUid: String? = null,
        var shareTag: String? = null,
        var shareTaskInfo: JSONObject? = null,
        var hlReplyIntoLive: JSONObject? = null,
        var tpl: String? = null
    ) {
        /**
         * The room type; the same value as liveType.
         */
        val roomType: String?
            get() = liveType

        /**
         * The parameters as the "params" JSON text of an entry.
         */
        fun toSchemeParams(): String {
            // Round trip with parseSchemeData: keys are written in camel case, so a model parsed
            // from room_id or play_url comes back under roomId and playUrl.
            val json = JSONObject()
            // roomId and source are non-null and always written, even when empty. Every other
            // field goes through putOpt, which skips nulls, so absent fields stay absent when the
            // text is parsed again.
            json.put("roomId", roomId)
            json.put("source", source)
            // liveType is written under roomType, the key parseSchemeData reads it from.
            json.putOpt("roomType", liveType)
            json.putOpt("cover", cover)
            json.putOpt("playUrl", playUrl)
            json.putOpt("status", status)
            json.putOpt("format", format)
            json.putOpt("screen", screen)
            json.putOpt("template", template)
            json.putOpt("extParams", extParams)
            json.putOpt("query", query)
            json.putOpt("invokePop", invokePop)
            json.putOpt("templateId", templateId)
            // searchIntoLiveJson goes out as searchIntoLive, the key the parse side reads.
            json.putOpt("searchIntoLive", searchIntoLiveJson)
            json.putOpt("avcUrl", avcUrl)
            json.putOpt("hevcUrl", hevcUrl)
            json.putOpt("rtcUrl", rtcUrl)
            json.putOpt("quic", quic)
            json.putOpt("liveBackScheme", liveBackScheme)
            json.putOpt("ext", ext)
            json.putOpt("extLog", extLog)
            json.putOpt("extRequest", extRequest)
            json.putOpt("askId", askId)
            json.putOpt("shareUid", shareUid)
            json.putOpt("shareTag", shareTag)
            json.putOpt("shareTaskInfo", shareTaskInfo)
            json.putOpt("hlReplyIntoLive", hlReplyIntoLive)
            json.putOpt("tpl", tpl)
            return json.toString()
        }
    }

    companion object {
        /**
         * Compared as text, so a params JSON whose status is the number 4 also counts, because
         * optString turns it into "4".
         */
        private const val STATUS_BOOK = "4"

        /**
         * Reads the entry's "params" JSON; text that is no JSON gives empty parameters.
         */
        @JvmStatic
        fun parseSchemeData(params: String?): SchemeModel {
            // Null params become an empty string, which the JSONObject constructor rejects. The
            // catch then yields an empty object, so every field takes its default.
            val json = try {
                JSONObject(params ?: "")
            } catch (e: Exception) {
                JSONObject()
            }
            // roomId uses roomId when present, otherwise room_id, otherwise an empty string; for
            // example {"room_id":"12"} gives "12". playUrl falls back to play_url only when
            // playUrl is missing or JSON null.
            return SchemeModel(
                roomId = json.optString("roomId", json.optString("room_id")),
                liveType = opt(json, "roomType"),
                source = json.optString("source"),
                cover = opt(json, "cover"),
                playUrl = opt(json, "playUrl") ?: opt(json, "play_url"),
                status = opt(json, "status"),
                format = opt(json, "format"),
                screen = opt(json, "screen"),
                template = opt(json, "template"),
                extParams = json.optJSONObject("extParams"),
                query = opt(json, "query"),
                invokePop = json.optJSONObject("invokePop"),
                templateId = opt(json, "templateId"),
                searchIntoLiveJson = json.optJSONObject("searchIntoLive"),
                avcUrl = opt(json, "avcUrl"),
                hevcUrl = opt(json, "hevcUrl"),
                rtcUrl = opt(json, "rtcUrl"),
                quic = opt(json, "quic"),
                liveBackScheme = opt(json, "liveBackScheme"),
                ext = json.optJSONObject("ext"),
                extLog = json.optJSONObject("extLog"),
                extRequest = opt(json, "extRequest"),
                askId = opt(json, "askId"),
                shareUid = opt(json, "shareUid"),
                shareTag = opt(json, "shareTag"),
                shareTaskInfo = json.optJSONObject("shareTaskInfo"),
                hlReplyIntoLive = json.optJSONObject("hlReplyIntoLive"),
                tpl = opt(json, "tpl")
            )
        }

        /**
         * A missing key or JSON null gives null, so toSchemeParams later omits the field. A
         * present number or boolean comes back as its string form, for example 1 as "1".
         */
        private fun opt(json: JSONObject, key: String): String? =
            if (json.has(key) && !json.isNull(key)) json.optString(key) else null
    }
}
