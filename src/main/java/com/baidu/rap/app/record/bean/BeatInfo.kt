/*
 * Maps one beat JSON object onto the BeatEntity of a new BeatInfo, copying its string fields, its
 * tags and a nested flow list parsed through FlowInfo. parseFromJson never touches the receiver's
 * own state: it returns a fresh instance, or null for null input. A JSONException is printed, and
 * the partly filled instance is still returned.
 */
package com.baidu.rap.app.record.bean

import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.beat.data.FlowEntity
import org.json.JSONException
import org.json.JSONObject

class BeatInfo {

    var beatEntity: BeatEntity? = BeatEntity()

    fun parseFromJson(jsonObject: JSONObject?): BeatInfo? {
        val beatInfo = BeatInfo()

        jsonObject?.let {
            try {
                beatInfo.beatEntity?.id = it.optString("beat_id")
                beatInfo.beatEntity?.setDuration(it.optString("beat_duration"))
                beatInfo.beatEntity?.nid = it.optString("beat_nid")
                beatInfo.beatEntity?.title = it.optString("beat_name")
                beatInfo.beatEntity?.audioUrl = it.optString("beat_address")
                beatInfo.beatEntity?.posterUrl = it.optString("beat_poster")
                beatInfo.beatEntity?.beatBpm = it.optString("beat_bpm")
                beatInfo.beatEntity?.beatStyleId = it.optString("beat_style_id")
                beatInfo.beatEntity?.beatUsedCountStr = it.optString("beat_used_count_str")
                beatInfo.beatEntity?.beatAuthorName = it.optString("beat_author_name")


                // Tags are appended only when beatTag is already a MutableList. If it is not, the
                // safe cast yields null and the tags are skipped without error.
                val tagArray = it.optJSONArray("beat_tag")
                if (tagArray != null) {
                    for (i in 0 until tagArray.length()) {
                        (beatInfo.beatEntity?.beatTag as? MutableList<String>)?.add(tagArray.get(i).toString())
                    }
                }

                val flowArray = it.optJSONArray("flow_list")

                // Flows are replaced with a new empty list before filling, so a beat with no
                // flow_list ends up with an empty list.
                beatInfo.beatEntity?.flows = arrayListOf()

                if (flowArray != null) {

                    for (i in 0 until flowArray.length()) {
                        // getJSONObject throws for a non-object element, which jumps to the catch
                        // block and keeps only the flows added so far.
                        val flowInfo = FlowInfo().parseFromJson(flowArray.getJSONObject(i))
                        flowInfo?.flowEntity?.let {
                            (beatInfo.beatEntity?.flows as? MutableList<FlowEntity>)?.add(it)
                        }
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return beatInfo
        }

        return null
    }
}
