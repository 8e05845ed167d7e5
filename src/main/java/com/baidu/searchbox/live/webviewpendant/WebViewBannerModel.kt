/*
 * Turns a JSON payload into a list of activity banner entries and can tell whether two entries
 * differ in the fields that matter for display. The outer loadFromJson walks "activity_config" →
 * "activity_info" and builds one ActivityInfo per array element. Each ActivityInfo fills its own
 * fields and hands the nested "pic_loc_info" object to its BannerPosition. compareActivityInfo
 * compares two entries field by field.
 */
package com.baidu.searchbox.live.webviewpendant

import org.json.JSONException
import org.json.JSONObject

class WebViewBannerModel {
    /**
     * Entries are appended in array order; loadFromJson never clears this list, so calling it
     * twice on the same model accumulates duplicates.
     */
    var infoList: ArrayList<ActivityInfo> = ArrayList()
    var activityConfig: JSONObject? = null

    fun loadFromJson(json: JSONObject?) {
        if (json != null) {
            // Both opt calls yield null when a key is missing or holds another type, so a
            // malformed payload leaves infoList unchanged rather than throwing.
            val infoArray = json.optJSONObject("activity_config")?.optJSONArray("activity_info")
            if (infoArray != null) {
                val length = infoArray.length()
                for (index in 0 until length) {
                    // getJSONObject throws when an element is not an object; catching per element
                    // skips only that element and keeps parsing the rest.
                    try {
                        val infoJSONObject: JSONObject = infoArray.getJSONObject(index)
                        val info = ActivityInfo()
                        info.loadFromJson(infoJSONObject)
                        infoList.add(info)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    companion object{
        /**
         * 比较前后两份活动数据是否相同，若有不同返回false
         */
        fun compareActivityInfo(preitem: ActivityInfo, afteritem: ActivityInfo): Boolean {
            // Only these fields are compared. pic_type, jump_url, jump_type, current_time,
            // freeze_time and old_jump are ignored, so entries differing only there still count as
            // equal. Boxed values are compared with equals, and null equals null.
            if (afteritem.activity_id != preitem.activity_id) {
                return false
            }
            if (afteritem.activity_type != preitem.activity_type) {
                return false
            }
            if (afteritem.activity_name != preitem.activity_name) {
                return false
            }
            if (afteritem.pic_url != preitem.pic_url) {
                return false
            }
            if (afteritem.h5_url != preitem.h5_url) {
                return false
            }
            if (afteritem.show_time != preitem.show_time) {
                return false
            }
            if (afteritem.begin_time != preitem.begin_time) {
                return false
            }
            if (afteritem.end_time != preitem.end_time) {
                return false
            }
            if (afteritem.need_show != preitem.need_show) {
                return false
            }
            if (afteritem.priority != preitem.priority) {
                return false
            }
            if (afteritem.valid_client_status != preitem.valid_client_status) {
                return false
            }
            // Position is compared member by member because BannerPosition is a plain class, so ==
            // on two separately parsed instances would compare references and always differ.
            if (afteritem.pic_loc_info.width != preitem.pic_loc_info.width) {
                return false
            }
            if (afteritem.pic_loc_info.height != preitem.pic_loc_info.height) {
                return false
            }
            return if (afteritem.pic_loc_info.pos != preitem.pic_loc_info.pos) {
                false
            } else true
        }
    }

    /**
     * Fields stay null only when loadFromJson receives null. With a real object, optInt and
     * optLong turn a missing key into 0, not null.
     */
    class ActivityInfo() {
        var activity_id: Int? = null
        var activity_type: Int? = null
        var activity_name: String? = null
        var pic_type: Int? = null
        var pic_url: String? = null
        var h5_url: String? = null
        var jump_url: String? = null
        var jump_type: Int? = null
        var show_time: Long? = null
        var current_time: Long? = null
        var begin_time: Long? = null
        var freeze_time: Long? = null
        var end_time: Long? = null
        var need_show: Int? = null
        var priority: Int? = null
        var old_jump: Int? = null
        var valid_client_status: Int? = null
        /**
         * Always non-null and filled in place, so callers can read its members without a null
         * check on the holder.
         */
        var pic_loc_info: BannerPosition = BannerPosition()


        fun loadFromJson(json: JSONObject?) {
            activity_id = json?.optInt("activity_id")
            activity_type = json?.optInt("activity_type")
            activity_name = json?.optString("activity_name")
            pic_type = json?.optInt("pic_type")
            pic_url = json?.optString("pic_url")
            h5_url = json?.optString("h5_url")
            jump_url = json?.optString("jump_url")
            jump_type = json?.optInt("jump_type")
            show_time = json?.optLong("show_time")
            current_time = json?.optLong("current_time")
            begin_time = json?.optLong("begin_time")
            freeze_time = json?.optLong("freeze_time")
            end_time = json?.optLong("end_time")
            need_show = json?.optInt("need_show")
            priority = json?.optInt("priority")
            old_jump = json?.optInt("old_jump")
            valid_client_status = json?.optInt("valid_client_status")
            val bannerPositionObject = json?.optJSONObject("pic_loc_info")
            // Runs even when "pic_loc_info" is absent; the null object then resets pos, width and
            // height to null.
            pic_loc_info.loadFromJson(bannerPositionObject)
        }


    }

    class BannerPosition() {
        var pos: Int? = null
        var width: Int? = null
        var height: Int? = null

        fun loadFromJson(json: JSONObject?) {
            // With a non-null object, a missing key yields 0; with null, all three become null.
            pos = json?.optInt("pos")
            width = json?.optInt("width")
            height = json?.optInt("height")
        }
    }

}
