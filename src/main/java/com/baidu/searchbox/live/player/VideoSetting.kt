/*
 * Holds a live stream's URLs and multirate descriptions in one map keyed by integer codes, with
 * the AVC and HEVC multirate texts also copied into their own fields. set and setClarityInfo fill
 * the multirate entries, and setVideoUrls and setQuic add plain URLs. When clarity support is on,
 * getMultirate searches the multirate text for a given URL.
 */
package com.baidu.searchbox.live.player

import com.baidu.searchbox.live.data.pojo.LiveMultirateInfo
import com.baidu.searchbox.live.player.config.PlayConfig

class VideoSetting {

    private var map = HashMap<Int, String>()
    var avcMultirate: String? = null
    var hevcMultirate: String? = null
    var multirateInfo: LiveMultirateInfo? = null

    var curClarityId: Int? = null

    constructor()
    constructor(vidoeInfo: HashMap<Int, String>) {
        set(vidoeInfo)
    }

    /**
     * Returns the backing map itself, not a copy, so outside changes to it show up here.
     */
    val videoInfo: HashMap<Int, String>
        get() = map


    fun set(vidoeInfo: HashMap<Int, String>) {
        // Keeps the caller's map rather than copying it; avcMultirate and hevcMultirate change
        // only when the new map has entries for them, otherwise their old values stay.
        map = vidoeInfo
        map?.let {
            val avc_url = it[2007]
            avc_url?.let { avcMultirate = avc_url }
        }
        map?.let {
            val hevc_url = it[2008]
            hevc_url?.let { hevcMultirate = hevc_url }
        }
    }

    fun setClarityInfo(multirateInfo: LiveMultirateInfo?) {
        this@VideoSetting.multirateInfo = multirateInfo
        val multirateArray = multirateInfo?.multirateListToJsonObj()
        avcMultirate = multirateArray?.toString()
        // When clarity is unsupported or the list is empty, the map entry is removed but the field
        // keeps its text.
        if (!avcMultirate.isNullOrEmpty() && PlayConfig.ClarityCfg.isClaritySupport()) {
            map[2007] = avcMultirate!!
        }
        else {
            map.remove(2007)
        }

        val multirateHevcArray = multirateInfo?.multirateHevcListToJsonObj()
        hevcMultirate = multirateHevcArray?.toString()
        if (!hevcMultirate.isNullOrEmpty() && PlayConfig.ClarityCfg.isClaritySupport()) {
            map[2008] = hevcMultirate!!
        }
        else {
            map.remove(2008)
        }
    }

    fun getMultirate(type: Int, url: String): String? {
        //多码率播放主开关
        if (!PlayConfig.ClarityCfg.isClaritySupport()) {
            return null
        }

        if (url.isEmpty()) {
            return null
        }

        if ((avcMultirate.isNullOrEmpty()) && (hevcMultirate.isNullOrEmpty())) {
            return null
        }


        // Slashes are escaped so the URL can match its form inside the JSON text, e.g. "a/b"
        // becomes "a\/b".
        val mediaUrl = url.replace("/","\\/")

        // avc 板本
        if (type == MediaUrl.MEDIA_CATEGORY_AVC || type == MediaUrl.MEDIA_CATEGORY_DEF) {
            if (avcMultirate != null && avcMultirate!!.contains(mediaUrl)) {
                return avcMultirate
            }
        }

        var result: String? = null
        // hevc 板本
        if (type == MediaUrl.MEDIA_CATEGORY_HEVC || type == MediaUrl.MEDIA_CATEGORY_DEF) {
            if (hevcMultirate != null && hevcMultirate!!.contains(mediaUrl)) {
                result = hevcMultirate
            }
        }
        return result
    }

    operator fun get(key: Int): String? {
        return map?.get(key)
    }


    fun switchMediaSource(id: Int) {
        // Only records the id; the map and multirate fields stay unchanged.
        curClarityId = id
    }


    fun setVideoUrls(avcUrl: String?, hevcUrl: String?, rtcUrl: String?) {
        avcUrl?.let {
            // A null argument leaves any existing entry for its key untouched.
            map[2004] = avcUrl
        }

        hevcUrl?.let {
            map[2005] = hevcUrl
        }

        rtcUrl?.let {
            map[2006] = rtcUrl
        }
    }

    fun setQuic(quic: String?) {
        quic?.let {
            map[2009] = quic
        }
    }

}
