/*
 * Holds a single, process-wide profile of a user that loadFromJSON fills from a server JSON
 * object, and is also a FeedModel with span size 3. Every load overwrites the fields it reads. The
 * optional sections it skips keep the values from the previous load, because the object is never
 * recreated. Medal details are kept apart from the per-load medal ids. They are parsed from stored
 * preferences only when getDedalDetail first needs them. Editable profile fields arrive as an
 * edit_info array, and paseEditInfo routes each entry into its matching EditInfo field.
 */
package com.baidu.rap.app.login.entity

import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.rap.app.feed.framework.FeedModel
import com.baidu.rap.app.repository.model.RoomInfoModel
import com.baidu.searchbox.SocialEncodeUtils
import com.pridatec.follow.FollowInfo

import common.bean.MedalDetailInfo
import common.bean.MedalInfo

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

/**
 * User
 */
object UserInfo : FeedModel(291) {
    /**
     * Preference key under which the encrypted uk is saved, only when the loaded profile is the
     * user's own.
     */
    const val MINE_UK = "mine_uk"

    var nick: String? = null
    var inviterNickName: String? = null
    var avatar: String? = null
    var bigAvatar: String? = null
    var cityName: String? = null
    var age: String? = null
    var passName: String? = null
    var describe: String? = null
    var icon: String? = null
    var unreadNum: String? = null
    var audioNum: Int? = -1
    var isShowMegnetCenter: Boolean = false
    var userMegnetAddr: String? = null
    var cityCode: Int? = null
    var sex = 0
    var background: String? = null
    var commonBg: String? = null // 通用背景图，网络下载地址
    var uk: String? = null
    /**
     * Only loadFromJSON writes this, from is_self, and a missing flag reads as false.
     */
    var isMine = false
        private set
    var constellationNum: Int = 0
    var constellationName: String? = null
    /**
     * Maps a medal id to its details. It is built lazily by parseMedalList from the stored
     * medal_list preference, not from the profile JSON.
     */
    var medalList: HashMap<Int, MedalDetailInfo>? = null
    var medalInfo: MutableList<MedalInfo>? = null
    var usernameInfo: EditInfo? = null
    var birthdayInfo: EditInfo? = null
    var cityInfo: EditInfo? = null
    var sexInfo: EditInfo? = null
    var nicknameInfo: EditInfo? = null
    var cityCodeInfo: EditInfo? = null
    var signInfo: EditInfo? = null
    var isShowInviteKey: Boolean = false
    var InviteKeyCmd: String? = null
    var activityCmd: String? = null
    var isShowActivityInfo: Boolean = false;
    var activityBarPic: String? = null // 活动图标
    var isShowInviteFriends: Boolean = false
    var isShowIM: Boolean = true

    var fansNum: String? = "0"
    var followNum: String? = "0"
    var followInfo: FollowInfo? = null

    // 关注、粉丝数文案
    var fansNumStr: String? = null
    var followNumStr: String? = null

    // 关注、粉丝数外露文案
    var fansText: String? = null
    var followText: String? = null

    var room_info: RoomInfoModel? = null

    var birthday: String? = null

    var identityLabel: String? = null // 头像标识
    var identityLabelCmd: String? = null // 头像标识跳转地址

    fun loadFromJSON(data: JSONObject) {
        isMine = data.optBoolean("is_self")
        uk = data.optString("uk")
        if (isMine) {
            PreferenceUtils.putString2(MINE_UK, SocialEncodeUtils.getSocialEncryption(uk, "baiduuid_"))
        }
        // An empty or missing medal_list clears the existing list in place. Otherwise a new list
        // replaces it. Each element must be a JSON integer, because any other type throws
        // ClassCastException and stops the load before the later fields are set.
        var array = data.optJSONArray("medal_list")
        if (array == null || array.length() == 0) {
            if (medalInfo != null) {
                medalInfo?.clear()
            }
        } else {
            medalInfo = ArrayList()
            var length = array.length()
            for (i in 0 until length) {
                medalInfo?.add(MedalInfo(array.get(i) as Int))
            }
        }
        nick = data.optString("nick_name")
        inviterNickName = data.optString("inviter_nick_name")
        avatar = data.optString("avatar")
        bigAvatar = data.optString("big_avatar")
        // background and commonBg both take custom_bg.
        background = data.optString("custom_bg")
        commonBg = data.optString("custom_bg")
        // optInt gives 0 when city_code is absent, so cityCode is never null after a load.
        cityCode = data.optInt("city_code")
        cityName = data.optString("city_name")
        age = data.optString("age")
        sex = data.optInt("sex")
        passName = data.optString("pass_name")
        describe = data.optString("sign")
        icon = data.optString("icon")
        // Unlike the other strings, which become "" when absent, unreadNum stays null when
        // unread_num is missing.
        unreadNum = data.optString("unread_num", null)
        // product_info and megnet_info must be present: optJSONObject returns null for a missing
        // key, and the next call on that result throws.
        val productJson = data.optJSONObject("product_info")
        audioNum = productJson.optInt("audio_num")
        val megnetInfo = data.optJSONObject("megnet_info")
        isShowMegnetCenter = megnetInfo.optInt("show_megnet") == 1
        userMegnetAddr = megnetInfo.optString("user_megnet_center_addr")
        identityLabel = data.optString("identity_label")
        identityLabelCmd = data.optString("identity_label_cmd")

        val inviteKeyInfo = data.optJSONObject("invitekey_info")
        // This block and the three after it are optional. When a section is absent, its flags keep
        // whatever the last load set.
        inviteKeyInfo?.let {
            isShowInviteKey = inviteKeyInfo.optInt("is_show") == 1
            InviteKeyCmd = inviteKeyInfo.optString("cmd")
        }

        val activityInfo = data.optJSONObject("activity_info")
        activityInfo?.let {
            activityCmd = activityInfo.optString("cmd")
            isShowActivityInfo = activityInfo.optInt("is_show") == 1
            activityBarPic = activityInfo.optString("bar_pic")
        }

        val inviteInfo = data.optJSONObject("invite_info")
        inviteInfo?.let {
            isShowInviteFriends = inviteInfo.optInt("is_show") == 1
        }

        val imInfo = data.optJSONObject("im_info")
        imInfo?.let {
            // isShowIM starts true and turns false only when im_info exists and is_show is not 1,
            // for example 0.
            isShowIM = imInfo.optInt("is_show") == 1
        }

        // interact_info is required, and its absence throws NullPointerException here.
        val interactInfo = data.optJSONObject("interact_info")!!
        fansNum = interactInfo.optString("fans_num")
        followNum = interactInfo.optString("follow_num")

        val followInfoJson = data.optJSONObject("follow_info")
        // A parse failure is only printed, and followInfo keeps its previous value.
        try {
            followInfo = FollowInfo.fromJson(followInfoJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val roomInfoJson = data.optJSONObject("room_info")
        val cmd = roomInfoJson?.optString("cmd")
        val status = roomInfoJson?.optString("status")
        // optString never returns null, so room_info is non-null exactly when the room_info object
        // exists, even if its cmd and status are "".
        room_info = if (cmd != null && status != null) RoomInfoModel(cmd, status) else null

        // 编辑项
        paseEditInfo(data)
    }

    override fun getSpanSize() = 3

    /**
     * The map is re-parsed whenever it is null or empty, so with no stored medals every call
     * re-reads preferences. The result is null if the preference is missing or the id is not in
     * it.
     */
    fun getDedalDetail(id: Int): MedalDetailInfo? {
        if (medalList.isNullOrEmpty()) {
            parseMedalList()
        }
        return medalList?.get(id)
    }

    private fun parseMedalList() {
        // A missing preference returns without touching medalList. Malformed JSON or a non-object
        // entry throws instead.
        val data = PreferenceUtils.getString3("medal_list") ?: return
        medalList = HashMap()
        val array = JSONArray(data)
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            val id = item.optInt("id")
            val url_mini = item.optString("url_mini")
            val url_large = item.optString("url_large")
            val name = item.optString("name")
            val desc = item.optString("desc")
            val first_get_toast = item.optString("first_get_toast")
            val first_get_desc = item.optString("first_get_desc")
            val medalDetailInfo =
                MedalDetailInfo(id, url_mini, url_large, name, desc, first_get_toast, first_get_desc)
            // Entries with the same id overwrite one another, so the last one in the array wins.
            medalList?.put(medalDetailInfo.id, medalDetailInfo)
        }
    }

    /**
     * Entries that are not objects, or whose name is not one of the seven known ones, are skipped.
     * Names absent from the array leave their field unchanged. Any exception is swallowed and
     * keeps the entries assigned before it.
     */
    fun paseEditInfo(data: JSONObject) {
        try {
            if (data.has("edit_info")) {
                val array = data.optJSONArray("edit_info")
                if (array != null && array.length() > 0) {
                    val length = array.length()
                    for (i in 0 until length) {
                        val jsonObject = array.optJSONObject(i)
                        jsonObject?.let {
                            val editInfo = EditInfo()
                            editInfo.name = jsonObject.optString("name")
                            editInfo.title = jsonObject.optString("title")
                            editInfo.value = jsonObject.optString("value")
                            // Any positive is_edit counts as editable: 2 gives true, while 0 or a
                            // missing value gives false.
                            editInfo.isEdit = jsonObject.optInt("is_edit") > 0
                            editInfo.info = jsonObject.optString("info")
                            when (editInfo.name) {
                                "passname" -> usernameInfo = editInfo
                                "birthday" -> birthdayInfo = editInfo
                                "city" -> cityInfo = editInfo
                                "sex" -> sexInfo = editInfo
                                "nickname" -> nicknameInfo = editInfo
                                "citycode" -> cityCodeInfo = editInfo
                                "sign" -> signInfo = editInfo
                                else -> {
                                    //Do nothing.
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Serializable holder for one editable profile field, filled only by paseEditInfo.
     */
    class EditInfo : Serializable {
        var name: String? = null
        var title: String? = null
        var info: String? = null
        var value: String? = null
        var isEdit = false
    }
}
