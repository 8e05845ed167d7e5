/*
 * Holds one user's profile as a single shared object. loadFromJSON fills the public fields from a
 * JSON object. Top-level strings are overwritten on every load, but most nested blocks (megnet,
 * invite key, activity, invite, IM, interact) only update their fields when that block is present,
 * so values from an earlier load can remain. Medal details come separately from a cached
 * preference string and are parsed on first use by getDedalDetail. paseEditInfo runs last and
 * sends each edit entry to the field matching its name.
 */
package com.baidu.drama.app.mine.data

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
 * Because this is an object, every caller shares one instance, so loading another user's profile
 * replaces the values that were read for the previous one.
 */
object UserInfoEntity : FeedModel(291) {

    const val MINE_UK = "mine_uk"
    /**
     * return if current User is Mine
     */
    var isMine = false
        /**
         * Only loadFromJSON writes this, taking it from is_self on each load.
         */
        private set
    var uk: String? = null

    var isShowInviteFriends = false
    var isShowIM = true
    var isShowMegnetCenter = false
    var userMegnetAddr: String? = null
    var isShowInviteKey = false
    var InviteKeyCmd: String? = null
    var isShowActivityInfo = false
    var activityCmd: String? = null
    var activityBarPic: String? = null
    var medalInfo: MutableList<MedalInfo>? = null

    var nick: String? = null
    var inviterNickName: String? = null
    var avatar: String? = null
    var bigAvatar: String? = null
    var background: String? = null
    var commonBg: String? = null
    var cityCode: Int? = null
    var cityName: String? = null
    var describe: String? = null
    var age: String? = null
    var passName: String? = null
    var sex: Int = 0
    var icon: String? = null
    /**
     * Starts at -1 and keeps its previous value when product_info is absent.
     */
    var audioNum: Int? = -1

    var fansText: String? = null
    var followText: String? = null
    /**
     * Only replaced when interact_info is present, so "0" stays until a load includes that block.
     */
    var fansNum = "0"
    var followNum = "0"
    var fansNumStr: String? = null
    var followNumStr: String? = null
    var unreadNum: String? = null
    var identityLabel: String? = null
    var identityLabelCmd: String? = null
    var followInfo: FollowInfo? = null
    var room_info: RoomInfoModel? = null


    var sexInfo: EditInfo? = null
    var constellationName: String? = null
    var constellationNum = 0
    var signInfo: EditInfo? = null
    var cityInfo: EditInfo? = null
    var nicknameInfo: EditInfo? = null
    var cityCodeInfo: EditInfo? = null
    var birthdayInfo: EditInfo? = null
    var birthday: String? = null
    var usernameInfo: EditInfo? = null

    fun loadFromJSON(data: JSONObject) {
        isMine = data.optBoolean("is_self")
        uk = data.optString("uk")
        if (isMine) {
            // Only your own profile stores the encrypted uk under MINE_UK, so viewing other users
            // never overwrites it.
            PreferenceUtils.putString2(UserInfoEntity.MINE_UK, SocialEncodeUtils.getSocialEncryption(uk, "baiduuid_"))
        }

        var mdeals = data.optJSONArray("medal_list")
        // A missing or empty array clears the existing list in place. If medalInfo was never set,
        // it stays null.
        if (mdeals == null || mdeals.length() == 0) {
            if (medalInfo != null) {
                medalInfo?.clear()
            }
        } else {
            // A non-empty array always builds a fresh list rather than appending to the old one.
            medalInfo = ArrayList()
            for (index in 0..mdeals.length() - 1) {
                // Each array element is cast to Int and used as a medal id.
                medalInfo?.add(MedalInfo(mdeals[index] as Int))
            }
        }


        nick = data.optString("nick_name")
        inviterNickName = data.optString("inviter_nick_name")
        avatar = data.optString("avatar")
        bigAvatar = data.optString("big_avatar")
        background = data.optString("custom_bg")
        // Both background and commonBg take their value from custom_bg.
        commonBg = data.optString("custom_bg")
        cityCode = data.optInt("city_code")
        cityName = data.optString("city_name")
        age = data.optString("age")
        sex = data.optInt("sex")
        passName = data.optString("pass_name")
        describe = data.optString("sign")
        icon = data.optString("icon")
        // The null default lets callers tell a missing unread_num apart from an empty one.
        unreadNum = data.optString("unread_num", null)
        data.optJSONObject("product_info")?.let { audioNum = it.optInt("audio_num") }

        val megnetJSON = data.optJSONObject("megnet_info")
        if (megnetJSON != null) {
            // Only an exact value of 1 turns a flag on, so a missing show_megnet reads as 0 and
            // gives false. The other is_show flags below follow the same rule.
            isShowMegnetCenter = megnetJSON.optInt("show_megnet") == 1
            userMegnetAddr = megnetJSON.optString("user_megnet_center_addr")
        }

        identityLabel = data.optString("identity_label")
        identityLabelCmd = data.optString("identity_label_cmd")

        val inviteKeyJson = data.optJSONObject("invitekey_info")
        if (inviteKeyJson != null) {
            isShowInviteKey = inviteKeyJson.optInt("is_show") == 1
            InviteKeyCmd = inviteKeyJson.optString("cmd")
        }

        val activityJson = data.optJSONObject("activity_info")
        if (activityJson != null) {
            activityCmd = activityJson.optString("cmd")
            isShowActivityInfo = activityJson.optInt("is_show") == 1
            activityBarPic = activityJson.optString("bar_pic")
        }

        val inviteFriendsJson = data.optJSONObject("invite_info")
        if (inviteFriendsJson != null) {
            isShowInviteFriends = inviteFriendsJson.optInt("is_show") == 1
        }

        val im_info = data.optJSONObject("im_info")
        if (im_info != null) {
            isShowIM = im_info.optInt("is_show") == 1
        }

        val interactJSON = data.optJSONObject("interact_info")
        if (interactJSON != null) {
            fansNum = interactJSON.optString("fans_num")
            followNum = interactJSON.optString("follow_num")
        }
        val followJson = data.optJSONObject("follow_info")
        try {
            // followJson may be null here. Any exception is printed, and followInfo then keeps its
            // value from the previous load.
            followInfo = FollowInfo.fromJson(followJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val roomInfoJson = data.optJSONObject("room_info")
        var cmd: String? = null
        var status: String? = null
        if (roomInfoJson != null) {
            cmd = roomInfoJson.optString("cmd")
            status = roomInfoJson.optString("status")
        }
        // org.json optString returns "" rather than null for a missing key. So room_info is null
        // only when the room_info block is absent, and it is still built when cmd and status are
        // empty.
        if (cmd == null || status == null) {
            room_info = null
        } else {
            room_info = RoomInfoModel(cmd, status)
        }
        // Runs after all other fields so the edit entries are parsed from the same data.
        paseEditInfo(data)

    }

    /**
     * Parses the cached medal list only when it is null or empty, then looks up by medal id. For
     * example, id 7 with no entry returns null. If nothing is cached, medalList stays null, so
     * every call tries to parse again.
     */
    fun getDedalDetail(id: Int): MedalDetailInfo? {
        if (medalList == null || medalList?.isEmpty() == true) {
            parseMedalList()
        }
        return medalList?.get(id)
    }


    var medalList: HashMap<Int, MedalDetailInfo>? = null
    private fun parseMedalList() {
        // Returns early without creating the map when no cached string exists.
        val jsonArrayString = PreferenceUtils.getString3("medal_list") ?: return
        medalList = HashMap()
        val arr = JSONArray(jsonArrayString)
        val size = arr.length()
        // When size is 0 the range 0..-1 is empty, so the map stays empty.
        for (i in 0..(size - 1)) {
            val medalJSON = arr.getJSONObject(i)
            val item = MedalDetailInfo(
                    medalJSON.optInt("id"),
                    medalJSON.optString("url_mini"),
                    medalJSON.optString("url_large"),
                    medalJSON.optString("name"),
                    medalJSON.optString("desc"),
                    medalJSON.optString("first_get_toast"),
                    medalJSON.optString("first_get_desc")
            )
            // Entries are keyed by id, so a duplicate id replaces the earlier entry.
            medalList?.put(item.id, item)
        }
    }

    /**
     * Only the seven known names are stored; any other name is ignored. Any exception is
     * swallowed, so entries assigned before the failure are kept and the rest are skipped.
     */
    fun paseEditInfo(data: JSONObject) {
        try {
            if (data.has("edit_info")) {
                val jsonarray = data.optJSONArray("edit_info")
                if (jsonarray != null && jsonarray.length() > 0) {
                    for (index in 0..(jsonarray.length() - 1)) {
                        val jsonobject = jsonarray.optJSONObject(index)
                        if (jsonobject != null) {
                            val info = EditInfo()
                            info.name = jsonobject.optString("name")
                            info.title = jsonobject.optString("title")
                            info.value = jsonobject.optString("value")
                            // Any positive value counts as editable, so 2 gives true and a missing
                            // key (0) gives false.
                            info.isEdit = jsonobject.optInt("is_edit") > 0
                            info.info = jsonobject.optString("info")
                            val name = info.name
                            if (name != null) {
                                when (name) {
                                    "sex" -> sexInfo = info
                                    "sign" -> signInfo = info
                                    "city" -> cityInfo = info
                                    "nickname" -> nicknameInfo = info
                                    "citycode" -> cityCodeInfo = info
                                    "birthday" -> birthdayInfo = info
                                    "passname" -> usernameInfo = info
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
     * One editable profile attribute as sent in edit_info. It implements Serializable, so
     * instances can be written with Java serialization.
     */
    class EditInfo : Serializable {
        var name: String? = null
        var title: String? = null
        var info: String? = null
        var value: String? = null
        var isEdit: Boolean = false
    }

    override fun getSpanSize(): Int {
        // The span size is fixed at 3, whatever data has been loaded.
        return 3
    }
}
