/*
 * Describes one recommended live room and its host, filled in place by parseJson. It also supplies
 * a comparator for a list adapter that tells rows apart by room id and reports which shown fields
 * changed as a bit mask. The mask lets a row refresh only its avatar, name or audience count
 * instead of rebinding fully.
 */
package com.baidu.searchbox.live.data.bean

import com.baidu.searchbox.live.widget.LiveRecyclerAdapter
import org.json.JSONObject

data class LiveRecommendFollowData(
    var nid: String = "",
    var feedId: String = "",
    var roomId: String = "",
    var title: String? = null,
    var liveStatus: Int = 0,
    var scheme: String = "",
    var uk: String? = null,
    var name: String? = null,
    var avatar: String = "",
    var audienceCount: String? = null,
    var statParams: LiveRecommendStatParams? = null,
    var showed: Boolean = false) {

    fun parseJson(json: JSONObject){
        nid = json.optString("nid")
        feedId = json.optString("feed_id")
        roomId = json.optString("room_id")
        title = json.optString("title")
        liveStatus = json.optInt("live_status")
        scheme = json.optString("cmd")
        audienceCount = json.optString("audience_count")
        // Without a host object, uk, name and avatar keep whatever values they held before this
        // call.
        val hostJson = json.optJSONObject("host")
        if(hostJson !=null){
            uk = hostJson.optString("uk")
            name = hostJson.optString("name")
            avatar = hostJson.optString("avatar")
        }
        // A new stat-params object replaces the previous one on every parse, even when the "stat"
        // key is absent.
        statParams = LiveRecommendStatParams().apply {
            parseJson(json.optJSONObject("stat"))
        }
    }


    companion object {
        /**
         * The flags are distinct bits (1, 2, 4), so several can be combined into one payload with
         * or.
         */
        const val PAYLOAD_AVATAR = 0x1
        const val PAYLOAD_NAME = 0x1 shl 1
        const val PAYLOAD_VIEW = 0x1 shl 2

        fun comparator():LiveRecyclerAdapter.DataComparator<LiveRecommendFollowData>{
            return object :LiveRecyclerAdapter.DataComparator<LiveRecommendFollowData>{
                override fun areItemsTheSame(oldData: LiveRecommendFollowData, newData: LiveRecommendFollowData): Boolean {
                    return oldData.roomId == newData.roomId
                }

                override fun areContentsTheSame(oldData: LiveRecommendFollowData, newData: LiveRecommendFollowData): Boolean {
                    // Only avatar, name and audienceCount decide equality, so a change in title or
                    // liveStatus alone counts as unchanged content.
                    return getChangePayload(oldData, newData) == null
                }

                /**
                 * Example: if avatar and name differ, the payload is 1 or 2 = 3; with no
                 * differences the method returns null.
                 */
                override fun getChangePayload(oldData: LiveRecommendFollowData, newData: LiveRecommendFollowData): Any? {
                    var payload = 0
                    if(oldData.avatar != newData.avatar){
                        payload = payload or PAYLOAD_AVATAR
                    }
                    if(oldData.name != newData.name){
                        payload = payload or PAYLOAD_NAME
                    }
                    if(oldData.audienceCount != newData.audienceCount){
                        payload = payload or PAYLOAD_VIEW
                    }
                    // no payload means the contents are the same
                    return if (payload == 0) null else payload
                }
            }
        }
    }
}
