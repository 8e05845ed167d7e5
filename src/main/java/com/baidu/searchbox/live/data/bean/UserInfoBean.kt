/*
 * Builds a user's card from the user-info answer. parse reads the answer's data object into a new
 * bean, turns its 0/1 flags into booleans, parses the card info and the medal list, and keeps the
 * fans-group marks as raw JSON. A bean is made only when data exists. parse never sets isHost or
 * roomId, so they stay false and null.
 */
package com.baidu.searchbox.live.data.bean

import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * A user's card in the room: who they are, whether they are the anchor or an admin, their follow
 * state and counts, their medals, and what the signed-in user may do to them (operationType).
 */
class UserInfoBean {
    var uid: String? = null
    var uk: String? = null
    var roomId: String? = null
    var displayName: String? = null
    var avatar: String? = null
    var gender: String? = null
    var isHost: Boolean = false
    var isAdmin: Boolean = false
    var followId: String? = null
    var followType: String? = null
    var hasFollowed: Boolean = false
    var hasBaned: Boolean = false
    /**
     * This is 0 when the answer lacks operation_type, since optInt defaults to 0.
     */
    var operationType: Int = 0
    var fansNum: Int = 0
    var followNum: String? = null
    var contentNum: String? = null
    var joinScheme: String? = null
    var joinStatus: String? = null
    var personalPageScheme: String? = null
    var medalList: List<LiveUserInfo.MedalInfo> = ArrayList()
    var signature: String? = null
    var loginUserIsAdmin: Boolean = false
    /** The user's fans-group marks ("mark_info"), or null. */
    var markInfo: JSONArray? = null
    var mUserCardInfo: LiveUserInfo.UserCardInfo? = null

    companion object {
        /**
         * Reads the user-info answer's data; null when it has none.
         */
        @JvmStatic
        fun parse(json: JSONObject): UserInfoBean? {
            // A missing or non-object data gives null rather than an empty bean.
            val data = json.optJSONObject("data") ?: return null
            return UserInfoBean().apply {
                uid = data.optString("uid")
                uk = data.optString("uk")
                displayName = data.optString("display_name")
                avatar = data.optString("avatar")
                gender = data.optString("gender")
                // Only exactly 1 counts as true, so 0, 2 or a missing key give false.
                isAdmin = data.optInt("is_admin") == 1
                followId = data.optString("follow_id")
                followType = data.optString("follow_type")
                hasFollowed = data.optInt("has_followed") == 1
                hasBaned = data.optInt("has_baned") == 1
                operationType = data.optInt("operation_type")
                // Read as a number, unlike followNum and contentNum, which stay strings.
                fansNum = data.optInt("fans_num")
                followNum = data.optString("follow_num")
                contentNum = data.optString("content_num")
                joinScheme = data.optString("join_scheme")
                joinStatus = data.optString("join_status")
                personalPageScheme = data.optString("personal_page_scheme")
                signature = data.optString("signature")
                loginUserIsAdmin = data.optInt("login_user_is_admin") == 1
                // Only an object under user_card_info builds the card info, and otherwise it stays
                // null.
                mUserCardInfo = data.optJSONObject("user_card_info")?.let { LiveUserInfo.UserCardInfo().apply { loadFromJSON(it) } }
                // Kept as the raw JSON array without parsing, and null when absent.
                markInfo = data.optJSONArray("mark_info")
                val medals = data.optJSONArray("medal_list")
                // Without medal_list the default empty list is kept.
                if (medals != null) {
                    val list = ArrayList<LiveUserInfo.MedalInfo>()
                    for (i in 0 until medals.length()) {
                        // Non-object entries are skipped, so the list can be shorter than the
                        // array: [medal, 5, medal] gives two medals.
                        val medal = medals.optJSONObject(i) ?: continue
                        list.add(LiveUserInfo.MedalInfo().apply {
                            url = medal.optString("url")
                            name = medal.optString("name")
                        })
                    }
                    medalList = list
                }
            }
        }
    }
}
