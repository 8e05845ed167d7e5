/*
 * Describes one beat parsed from JSON, where Gson's SerializedName keys map response fields onto
 * nullable or defaulted properties for keys the response may omit. Besides the parsed fields, it
 * carries two locally set values: a custom lyric and a selected flow index. isDownLoadReady asks
 * BeatFileCache whether every flow's file is already present. The private duration field is
 * reachable only through its explicit getter and setter.
 */
package com.baidu.rap.app.beat.data

import com.baidu.rap.app.filemanager.BeatFileCache
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BeatEntity(
    @SerializedName("beat_id")
    var id: String = "",

    @SerializedName("beat_nid")
    var nid: String = "",

    @SerializedName("beat_name")
    var title: String? = null,

    @SerializedName("beat_duration")
    private var duration: String? = null,

    @SerializedName("beat_duration_sec")
    var durationSec: Int? = 0,

    @SerializedName("is_collected")
    var isFollow: String? = null,

    @SerializedName("beat_poster")
    var posterUrl: String? = "",

    @SerializedName("beat_address")
    var audioUrl: String? = null,

    @SerializedName("beat_bpm")
    var beatBpm: String? = "",

    @SerializedName("flow_list")
    var flows: List<FlowEntity>? = null,

    @SerializedName("beat_style_id")
    var beatStyleId: String? = null,

    @SerializedName("beat_used_count_str")
    var beatUsedCountStr: String? = null,

    @SerializedName("beat_author_name")
    var beatAuthorName: String? = null,

    @SerializedName("beat_tag")
    var beatTag: List<String>? = null,

    @SerializedName("beat_duration_merge")
    var beatDurationMerge: Int = 0,

    @SerializedName("beat_label")
    var beatLabel: String? = null,

    @SerializedName("beat_detail_cmd")
    var beatDetailCmd: String? = null,

    @SerializedName("current_mode")
    var beatMode: String = "",

    @SerializedName("is_bind_lyric")
    var isBindLyric: Boolean = false
) : Serializable {

    /**
     * Declared in the class body rather than the constructor, so equals, hashCode, copy and
     * toString ignore it.
     */
    var customLyric: String? = null

    /**
     * Starts at 0, the first position, and like customLyric stays outside data-class equality.
     */
    var selectedFlowIndex = 0

    // Ready when no flow is left whose file is missing from the cache.
    fun isDownLoadReady(): Boolean {
        // A new cache object is built on every call.
        val fileCache = BeatFileCache()
        // A null flow list yields null here, which the next line counts as size 0, so a beat with
        // no flows reports ready.
        val undownList = flows?.filter { !fileCache.fileExists(it.id, 2) }
        return (undownList?.size ?: 0) == 0
    }

    /**
     * The backing field is private, so these two accessors are the only way to read or replace it.
     */
    fun getDuration(): String? {
        try {
            return duration
        } catch (e: Exception) {
            e.printStackTrace()
            return "0"
        }
    }

    fun setDuration(duration: String?) {
        this.duration = duration
    }
}
