/*
 * Holds one banner feed entry and builds it from JSON. parseFromJson reads the banner settings and
 * the list array, then hands each array element to BannerItem.parse. BannerItem.parse copies the
 * item fields, and for drama-jump items it also pulls a drama id out of the nested ext string. Any
 * JSONException raised while reading the list is caught in parseFromJson, so the entity built up
 * to that point is still returned.
 */
package com.baidu.rap.app.feed.model

import android.text.TextUtils
import com.baidu.rap.app.feed.framework.FeedModel
import org.json.JSONException
import org.json.JSONObject

/**
 * Banner展示公共数据类
 */
class BannerDataEntity(type: Int) : FeedModel(type) {

    /**
     * tplName
     */
    var tplName: String? = null
    /**
     * 横纵比
     */
    var imageRatio: Double = 0.toDouble()
    /**
     * 停留时间
     */
    var interval: Int = 0
    /**
     * 当前banner数据列表
     */
    var bannerList: MutableList<BannerItem> = ArrayList()

    /**
     * 是否有滑动状态
     */
    var slideSwitch: Int = 0

    class BannerItem {

        /**
         * ID
         */
        var bannerId: String? = null
        /**
         * 图片URL
         */
        var image: String? = null

        /**
         * 命令
         */
        var cmd: String? = null
        /**
         * 类型
         */
        var actionType: String? = null

        /**
         * 埋点上报字段，app侧不解析
         */
        var logExt: String = ""

        var dramaId: String? = null

        /**
         * 横纵比
         */
        var ratio: Double = 0.toDouble()

        /**
         * 扩展字段
         */
        var ext: String? = null

        companion object {
            /**
             * Returns null only for null input, and missing keys become the empty string through
             * optString. The ext value is itself parsed as JSON, so malformed ext text throws a
             * JSONException to the caller.
             */
            fun parse(json: JSONObject?): BannerItem? {
                if (json == null) {
                    return null
                }
                val item = BannerItem()
                item.bannerId = json.optString("banner_id")
                item.image = json.optString("img")
                item.cmd = json.optString("cmd")
                item.actionType = json.optString("action_type")
                item.logExt = json.optString("log_ext") ?: ""
                val ext = json.optString("ext")
                item.ext = ext
                if (!TextUtils.isEmpty(ext)) {
                    val extJson = JSONObject(ext)
                    // dramaId stays null unless action_type equals JUMP_TYPE_DRAMA ("1"), so an H5
                    // item that has ext gets no id.
                    if (item.actionType == JUMP_TYPE_DRAMA) {
                        item.dramaId = extJson.optString("drama_id")
                    }
                }
                // ratio is always 0.0 here; image_ratio is read only at the entity level.
                item.ratio = 0.0
                return item
            }
        }
    }

    companion object {

        /**
         * 跳转至剧目
         */
        const val JUMP_TYPE_DRAMA = "1"
        /**
         * 跳转至H5页面
         */
        const val JUMP_TYPE_H5 = "2"

        /**
         * 用于banner信息流数据解析
         */
        @JvmStatic
        fun parseFromJson(json: JSONObject?): BannerDataEntity? {
            if (json == null) {
                return null
            }
            // The entity is created with type 0, whatever the JSON says.
            val entity = BannerDataEntity(0)
            try {
                entity.tplName = json.optString("tpl_name")
                entity.imageRatio = json.optDouble("image_ratio", 0.0)
                entity.interval = json.optInt("interval", 0)
                entity.slideSwitch = json.optInt("is_slide", 0)
                // With no list array, the entity is returned with an empty bannerList.
                val list = json.optJSONArray("list") ?: return entity
                val count = list.length()
                entity.bannerList.clear()
                for (i in 0 until count) {
                    // getJSONObject throws on a non-object element, which ends the loop and keeps
                    // only the items before it.
                    val item = list.getJSONObject(i)
                    val model = BannerItem.parse(item)
                    if (model != null) {
                        entity.bannerList.add(model)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return entity
        }
    }
}
