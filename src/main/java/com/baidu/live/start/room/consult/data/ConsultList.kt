/*
 * Wraps a paged consult-list JSON response. The outer object reads a has-more flag, a total count
 * and a list of ConsultItem entries. Each item wraps nested user, appraisal, star and tag objects.
 * All fields are read once, in property initializers, when an object is built. Integer flags
 * compared with 1 become booleans, and times are stored as milliseconds. consultStatus, startTime
 * and isRemind are var, so callers can change an item after it is parsed.
 */
package com.baidu.live.start.room.consult.data

import com.baidu.live.master.data.json.JsonWrapper
import com.baidu.live.master.data.json.MarkUtils
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class ConsultList(data: JSONObject?) : JsonWrapper(data) {

  /**
   * True only when the value is exactly 1; any other number reads as false.
   */
  val hasMore = optInt("has_more") == 1
  val count = optInt("count")
  val consultList = optList("consult_list", ::ConsultItem)

  /**
   * The time field is read as minutes and the other times as seconds, yet all end up in
   * milliseconds: time 15 becomes 900000, and pay_time 1700000000 becomes 1700000000000.
   */
  class ConsultItem(data: JSONObject) : JsonWrapper(data) {

    companion object {
      const val TYPE_CALL = 1
      const val TYPE_TEXT = 2

      const val STATE_WAIT = 1
      const val STATE_STARTED = 2
      const val STATE_COMPLETE = 3

      /**
       * Follows STATE_COMPLETE in the same numbering as the other STATE_ values.
       */
      const val STATE_LOCAL_CALLING = 4
    }

    // order_id
    val orderId = optString("order_id")
    // ask_id
    val askId = optString("ask_id")
    // c_uk
    val cUk = optString("c_uk")
    // c_user_id
    val cUserId = optString("c_user_id")
    // c_cuid
    val cCuid = optString("c_cuid")
    // c_app_id
    val cAppId = optString("c_app_id")
    // c_app_version
    val cAppVersion = optString("c_app_version")
    // im_uk
    val imUk = optString("im_uk")
    // index
    private val index = optInt("index")
    // consult_type
    val consultType = optInt("consult_type")
    // consult_status
    var consultStatus = optInt("consult_status")
    // is_anonymous
    val isAnonymous = optInt("is_anonymous") == 1
    // anonymous_name
    val anonymousName = optString("anonymous_name")
    // is_show_reject_info
    val isShowRejectInfo = optInt("is_show_reject_info") == 1
    // user_info
    val userInfo = optObject("user_info", ::UserInfo2)
    // appraise_info
    val appraiseInfo = optObject("appraise_info") {
      // The block receives a possibly null object and returns null instead of wrapping it, so
      // appraiseInfo can be null.
      if (it == null) null else AppraiseInfo(it)
    }
    // time
    val time = TimeUnit.MINUTES.toMillis(optLong("time"))
    // pay_time
    val payTime = TimeUnit.SECONDS.toMillis(optLong("pay_time"))
    // start_time
    var startTime = TimeUnit.SECONDS.toMillis(optLong("start_time"))
    // end_time
    val endTime = TimeUnit.SECONDS.toMillis(optLong("end_time"))
    // content
    val content = optString("content")
    // pay_du
    val payDu = optString("pay_du")
    // rtc_type
    val rtcType = optString("rtc_type")
    // is_remind
    var isRemind = optInt("is_remind") == 1
    // online_status
    val onlineStatus = optInt("online_status")

    // Unlike its siblings, this class takes nullable data; mark_info is read from the raw object
    // through a safe call, so a null object passes null to parseMarks.
    class UserInfo2(data: JSONObject?) : JsonWrapper(data) {
      // mark_info
      val markInfo = MarkUtils.parseMarks(data?.optJSONArray("mark_info"))
      // nick_name
      val nickName = optString("nick_name")
      // avatar
      val avatar = optString("avatar")
    }

    class AppraiseInfo(data: JSONObject) : JsonWrapper(data) {
      // stars
      val stars = optObject("stars") {
        // Same null handling as appraiseInfo: stars is null when the block receives no object.
        if (it == null) null else Stars(it)
      }
      // tags
      val tags = optList("tags", ::Tag)
      // content
      private val content = optString("content")

      class Stars(data: JSONObject) : JsonWrapper(data) {
        // consult
        val consult = optFloat("consult")
      }

      /**
       * Built once for each entry of the tags array through optList.
       */
      class Tag(data: JSONObject) : JsonWrapper(data) {
        // name
        val name = optString("name")
      }
    }

  }

}
