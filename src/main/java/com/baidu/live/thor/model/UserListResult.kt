/*
 * Parses a paged user-list response into a total count plus users, each built by
 * ThorUser.fromJsonExtended.
 */
package com.baidu.live.thor.model

import org.json.JSONObject

class UserListResult {
    var total = 0
    /**
     * Left uninitialized when "user_list" is absent, so reading it then throws.
     */
    lateinit var userList: ArrayList<ThorUser>

    companion object {
        fun parse(jsonObject: JSONObject): UserListResult {
            val result = UserListResult()

            val totalNum = jsonObject.getString("total")
            // Throws if "total" is missing or is not an integer string.
            result.total = totalNum.toInt()

            if (jsonObject.has("user_list")) {
                val userList = jsonObject.getJSONArray("user_list")

                result.userList = ArrayList()

                if (userList.length() > 0) {
                    for (i in 0 until userList.length()) {
                        result.userList.add(ThorUser.fromJsonExtended(userList.getJSONObject(i)))
                    }
                }
            }
            return result
        }
    }
}
