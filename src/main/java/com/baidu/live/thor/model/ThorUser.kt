/*
 * Models a live-room participant and builds one from JSON in two layouts. fromJsonExtended reads
 * profile fields from a nested "extension" object, while fromJson reads them from the top level.
 * Absent keys become the opt* defaults ("" or 0), and mikeStatus, isOnApply, imUK and speakStatus
 * stay mutable so callers can update state after parsing.
 */
package com.baidu.live.thor.model

import android.text.TextUtils
import org.json.JSONObject

data class ThorUser(
    val bdUK: String,
    val nickName: String? = "",
    var mikeStatus: Int? = 0,
    val avatar: String? = "",
    val isOnLink: Long? = 0,
    var isOnApply: Int? = 0,
    val phoneOrder: Int? = 0,
    val imAppID: String? = "",
    val clientVersion: String? = "",
    val cuid: String? = "",
    var imUK: Long? = 0,
    val extensionJsonObj: JSONObject? = null,
    var speakStatus: Int? = 0,
    val publishUrl: String? = ""
) {
    /**
     * Null-safe view of imUK that reads 0 when imUK is null, which happens when "extension" is
     * present but is not a JSON object.
     */
    val imUKValue: Long
        get() = imUK ?: 0L

    companion object {
        /**
         * A missing "uk" yields an empty bdUK instead of throwing. If "extension" is absent, only
         * bdUK is set and every other field keeps its constructor default.
         */
        fun fromJsonExtended(jsonObject: JSONObject): ThorUser {
            val uk = jsonObject.optString("uk")
            if (jsonObject.has("extension")) {
                // optJSONObject returns null when "extension" is present but is not an object, so
                // every value below becomes null rather than a default, and those nulls are passed
                // to the constructor explicitly.
                val extension = jsonObject.optJSONObject("extension")
                val nickName = extension?.optString("nickname")
                val mikeStatus = extension?.optInt("mike_status")
                var avatar = extension?.optString("avatar_big")
                // Prefers "avatar_big" and falls back to "avatar" when it is missing or empty;
                // with a null extension both steps give null.
                avatar = if (TextUtils.isEmpty(avatar)) {
                    extension?.optString("avatar")
                } else {
                    avatar
                }
                val isOnLink = extension?.optLong("is_on_link")
                val isOnApply = extension?.optInt("is_on_apply")
                val phoneOrder = extension?.optInt("phone_order")
                val imAppID = extension?.optString("im_app_id")
                val clientVersion = extension?.optString("client_version")
                val cuid = extension?.optString("cuid")
                val imUK = extension?.optLong("im_uk")
                // Read from "push_url" but stored as publishUrl; speakStatus is never read here
                // and stays 0.
                val pushUrl = extension?.optString("push_url")
                return ThorUser(
                    bdUK = uk,
                    nickName = nickName,
                    mikeStatus = mikeStatus,
                    avatar = avatar,
                    isOnLink = isOnLink,
                    isOnApply = isOnApply,
                    phoneOrder = phoneOrder,
                    imAppID = imAppID,
                    clientVersion = clientVersion,
                    cuid = cuid,
                    imUK = imUK,
                    extensionJsonObj = extension,
                    publishUrl = pushUrl
                )
            } else {
                return ThorUser(bdUK = uk)
            }
        }

        /**
         * Unlike fromJsonExtended, this reads every field from the top level and requires "uk".
         */
        fun fromJson(jsonObject: JSONObject): ThorUser {
            // getString throws JSONException when "uk" is missing, so the whole parse fails.
            val uk = jsonObject.getString("uk")
            val nickName = jsonObject.optString("nickname")
            val mikeStatus = jsonObject.optInt("mike_status")
            val avatar = jsonObject.optString("avatar")
            val isOnLink = jsonObject.optLong("is_on_link")
            val isOnApply = jsonObject.optInt("is_on_apply")
            val phoneOrder = jsonObject.optInt("phone_order")
            val imAppID = jsonObject.optString("im_app_id")
            val clientVersion = jsonObject.optString("client_version")
            val cuid = jsonObject.optString("cuid")
            val imUK = jsonObject.optLong("im_uk")
            val pushUrl = jsonObject.optString("push_url")
            // extensionJsonObj holds the entire input object here, not a nested "extension".
            return ThorUser(
                bdUK = uk,
                nickName = nickName,
                mikeStatus = mikeStatus,
                avatar = avatar,
                isOnLink = isOnLink,
                isOnApply = isOnApply,
                phoneOrder = phoneOrder,
                imAppID = imAppID,
                clientVersion = clientVersion,
                cuid = cuid,
                imUK = imUK,
                extensionJsonObj = jsonObject,
                publishUrl = pushUrl
            )
        }
    }
}
