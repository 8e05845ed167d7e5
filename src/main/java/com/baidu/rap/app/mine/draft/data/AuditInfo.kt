/*
 * Holds the audit status text, status code and failure reason of a work, read from an audit JSON
 * object.
 */
package com.baidu.rap.app.mine.draft.data

import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class AuditInfo : Serializable{
    var auditStatusText: String? = null
    var auditStatus: String? = null
    var failedReason: String? = null

    /**
     * Fills a new instance rather than this one and returns null for null input; keys that are
     * absent become empty strings through optString.
     */
    fun parseFromJson(jsonObject: JSONObject?): AuditInfo? {
        val entity = AuditInfo()
        if (jsonObject != null) {
            try {
                entity.auditStatusText = jsonObject.optString("audit_status_text")
                entity.auditStatus = jsonObject.optString("audit_status")
                entity.failedReason = jsonObject.optString("failed_reason")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return entity
        }
        return null
    }
}
