/*
 * Parses one box entry of the chest response into a status object of integer and image fields,
 * called once per list item by LiveTreasureChestModel.
 */
package com.baidu.searchbox.live.treasurechest.data

import org.json.JSONObject

class LiveTreasureChestStatus {
    var level : Int = 0
    var img : String = ""
    var status : Int = 0
    var duration : Int = 0
    var reward : Int = 0
    var boxLevel : Int = 0

    companion object{
        @JvmStatic
        fun parseJson(itemObj : JSONObject?): LiveTreasureChestStatus {
            val status = LiveTreasureChestStatus()
            // A null object returns all defaults; missing keys fall back to optInt's 0 and
            // optString's empty string, matching the field initialisers.
            itemObj?.let {
                status.level = it.optInt("level")
                status.img = it.optString("img")
                status.status = it.optInt("status")
                status.duration = it.optInt("duration")
                status.reward = it.optInt("reward")
                status.boxLevel = it.optInt("box_level")
            }
            return status
        }
    }
}
