package com.baidu.rap.app.follow.data

import org.json.JSONException
import org.json.JSONObject

data class FollowEntity(var authorInfo: RapAuthorInfo?,
                        var tplName: String?){

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun parseJSON(followInfo: JSONObject): FollowEntity {
            val followEntity = FollowEntity(null,null)
            try {
                // If user_ext is present but lacks a count, Ext.parse throws. The exception
                // is passed on to the caller.
                followEntity.authorInfo = RapAuthorInfo.parse(followInfo)
                followEntity.tplName = followInfo.optString("tpl_name");

            } catch (e: JSONException) {
                e.printStackTrace()
                throw e
            }
            return followEntity
        }
    }
}
