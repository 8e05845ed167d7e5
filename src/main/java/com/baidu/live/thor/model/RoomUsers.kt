/*
 * Turns a room user-list JSON response into one holder of the login user, the followed users and
 * the other users. Each field is filled only when its key appears in the JSON.
 */
package com.baidu.live.thor.model

import org.json.JSONObject

class RoomUsers {

    companion object {
        /**
         * Reads "login_user", "follow" and "others" independently. A missing key leaves that
         * lateinit field unset, so reading it later throws UninitializedPropertyAccessException.
         */
        fun parse(jsonObject: JSONObject): RoomUsers {
            val result = RoomUsers()
            if (jsonObject.has("login_user")) {
                val jsonObject1 = jsonObject.getJSONObject("login_user")
                result.mLoginUserInfo = ThorUser.fromJsonExtended(jsonObject1)
            }
            if (jsonObject.has("others")) {
                val jsonObject1 = jsonObject.getJSONObject("others")
                result.mOtherUsers = UserListResult.parse(jsonObject1)
            }
            if (jsonObject.has("follow")) {
                val jsonObject1 = jsonObject.getJSONObject("follow")
                result.mFollowUsers = UserListResult.parse(jsonObject1)
            }

            return result
        }
    }

    lateinit var mLoginUserInfo: ThorUser

    lateinit var mFollowUsers: UserListResult

    lateinit var mOtherUsers: UserListResult
}
