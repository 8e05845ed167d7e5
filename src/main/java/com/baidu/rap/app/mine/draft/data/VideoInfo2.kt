/*
 * Reads one video description from JSON. Top-level fields give duration, nid, first frame and
 * aspect ratio, and the nested clarity_info object gives the play url and stream details. Only
 * duration, aspectRatio and url can be read from outside.
 */
package com.baidu.rap.app.mine.draft.data

import org.json.JSONException
import org.json.JSONObject

class VideoInfo2 {
    private var nid: String? = null
    private var firstFrameUrl: String? = null
    private var clarityKey: String? = null
    private var clarityRank: String? = null
    private var clarityTitle: String? = null
    private var videoBps: String? = null
    private var vodVideoHw: String? = null
    private var videoSize: String? = null
    var duration: Int? = null
        private set
    var aspectRatio: String? = null
        private set
    var url: String? = null
        private set

    /**
     * Returns a new instance, or null for null json. The receiver is not changed.
     */
    fun parse(json: JSONObject?): VideoInfo2? {
        var info: VideoInfo2? = null
        if (json != null) {
            info = VideoInfo2()
            try {
                info.duration = json.optInt("duration")
                info.nid = json.optString("nid")
                info.firstFrameUrl = json.optString("first_frame_url")
                info.aspectRatio = json.optString("aspect_ratio")
                // A missing clarity_info falls back to an empty object, so {duration: 30} still
                // parses with duration 30 and url at the optString default.
                val clarityInfo = json.optJSONObject("clarity_info") ?: JSONObject()
                info.clarityKey = clarityInfo.optString("key")
                info.clarityRank = clarityInfo.optString("rank")
                info.clarityTitle = clarityInfo.optString("title")
                info.url = clarityInfo.optString("url")
                info.videoBps = clarityInfo.optString("videoBps")
                info.vodVideoHw = clarityInfo.optString("vodVideoHW")
                info.videoSize = clarityInfo.optString("videoSize")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        return info
    }
}
