/*
 * Parses a detail response's rap_info object into draft, audit and play models on a new
 * DetailEntity, and returns null when the input is null.
 */
package com.baidu.rap.app.record.bean

import com.baidu.rap.app.mine.draft.data.AuditInfo
import com.baidu.rap.app.mine.draft.data.DraftItem
import com.baidu.rap.app.mine.draft.data.VideoInfo2
import org.json.JSONException
import org.json.JSONObject

class DetailEntity {

    var rapInfo: DraftItem? = null
    var auditInfo: AuditInfo? = null
    var playInfo: VideoInfo2? = null

    fun parseFromJson(jsonObject: JSONObject?): DetailEntity? {

        val detailEntity = DetailEntity()
        jsonObject?.let {
            try {

                val dataObject = it.optJSONObject("rap_info")

                // DraftItem.parse is called even when rap_info is absent, but audit and play info
                // are read only when it exists and otherwise stay null.
                detailEntity.rapInfo = DraftItem().parse(dataObject)
                if (dataObject != null) {
                    detailEntity.auditInfo = AuditInfo().parseFromJson(dataObject.optJSONObject("audit_info"))
                    detailEntity.playInfo = VideoInfo2().parse(dataObject.optJSONObject("play_info"))
                }


            } catch (e: JSONException) {
                // The error is only printed, and the partly filled entity is still returned to the
                // caller.
                e.printStackTrace()
            }

            return detailEntity
        }

        return null

    }

}
