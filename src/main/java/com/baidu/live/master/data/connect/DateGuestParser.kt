/*
 * Builds a DateGuestBean from JSON, or returns null for a null object, an empty or "0" user id, or
 * a failed read.
 */
package com.baidu.live.master.data.connect

import android.text.TextUtils

import org.json.JSONObject

/**
 * DateGuestBean 解析类
 */
object DateGuestParser {

    fun parseGuest(obj: JSONObject?): DateGuestBean? {
        obj?.also {
            try {
                // user_id, avatar, nickname and is_integrity are read with get methods, which
                // throw when the key is missing. The other fields use opt methods and default to
                // empty or 0. Any throw is caught below, printed and turned into null.
                val uid = it.getString("user_id")
                // This check runs before the other keys are read, so a rejected id returns null
                // even when avatar or nickname is missing.
                if (TextUtils.isEmpty(uid) || "0" == uid) {
                    return null
                }
                return DateGuestBean(
                        uid = uid,
                        avatar = it.getString("avatar"),
                        nickName = it.getString("nickname"),
                        isIntegrity = it.getInt("is_integrity") == 1,
                        age = it.optString("age"),
                        height = it.optString("height"),
                        location = it.optString("location"),
                        sex = it.optInt("sex"),
                        appId = it.optString("appid"),
                        cUid = it.optString("cuid"),
                        bimUk = it.optString("bim_uk"),
                        appVer = it.optString("app_version"),
                        appName = it.optString("app_name"),
                        clientType = it.optInt("client_type")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null
    }

}
