/*
 * Feed items share this base type, and parseToObject turns a feed JSON object into one of them. It
 * reads "tpl_name", checks it with FeedViewType.isTypeValid, then maps each known name to a
 * concrete subclass through JsonParser. A null object, an invalid or unmapped name, a thrown
 * exception or a null parse each yield a bare BaseEntity, so callers always get a non-null value.
 */
package com.baidu.rap.app.clubhouse.model.entity

import com.baidu.rap.app.clubhouse.model.FeedViewType
import com.baidu.rap.app.main.model.BannerModel
import com.baidu.rap.app.main.model.DoubleFeedVideoEntity
import common.utils.JsonUtils.JsonParser
import common.utils.LogUtils2
import kotlin.jvm.JvmStatic
import org.json.JSONObject

open class BaseEntity {
    /**
     * Stays null on the bare entities that parseToObject returns as fallbacks, since none of those
     * paths set it.
     */
    open var tpl_name: String? = null

    var action: String? = null

    var isFirst: Boolean = false

    constructor() {}

    constructor(tpl_name: String?, isFirst: Boolean) : this() {
        this.tpl_name = tpl_name
        this.isFirst = isFirst
    }

    companion object {
        val TAG = "BaseEntity"

        /**
         * Parses a feed item by its "tpl_name"; unknown or unparsable items become a plain [BaseEntity].
         */
        @JvmStatic
        fun parseToObject(jsonObject: JSONObject?): BaseEntity {
            jsonObject ?: return BaseEntity()
            var baseEntity: BaseEntity? = null
            try {
                val tplName = jsonObject.optString("tpl_name")
                LogUtils2.d(TAG, "tplName : $tplName")
                // A name that passes this check but has no branch below still ends as a bare
                // BaseEntity through the else branch.
                if (FeedViewType.isTypeValid(tplName)) {
                    when (tplName) {
                        "room_feed" -> {
                            // Each branch turns the JSONObject back into a string and hands it to
                            // JsonParser with the target class.
                            baseEntity = JsonParser.getInstance().fromJson(jsonObject.toString(), RoomFeed::class.java)
                        }
                        "appointment_party" -> {
                            // one reservable room, as RoomAppointmentFeedHolder binds it
                            baseEntity = JsonParser.getInstance()
                                .fromJson(jsonObject.toString(), AppointmentEntity::class.java)
                        }

                        "appointment_room_feed" -> {
                            baseEntity = JsonParser.getInstance()
                                .fromJson(jsonObject.toString(), RoomAppointmentEntity::class.java)
                        }
                        "banner_tpl" -> {
                            baseEntity = JsonParser.getInstance()
                                .fromJson(jsonObject.toString(), BannerModel::class.java)
                        }
                        "double_feed_video_tpl" -> {
                            baseEntity = JsonParser.getInstance()
                                    .fromJson(jsonObject.toString(), DoubleFeedVideoEntity::class.java)
                        }
                        else -> {
                            baseEntity = BaseEntity()
                        }
                    }
                } else {
                    baseEntity = BaseEntity()
                }
            } catch (exception: Exception) {
                // Any exception from logging, the type check or deserialization is swallowed here
                // and replaced with a bare entity.
                baseEntity = BaseEntity()
            }
            // Covers fromJson returning null, so the result is never null.
            return baseEntity ?: BaseEntity()
        }
    }

}
