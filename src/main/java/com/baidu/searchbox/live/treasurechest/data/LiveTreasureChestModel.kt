/*
 * Turns a treasure-chest JSON response into one model holding a scheme string, image strings, the
 * box date and a list of per-box statuses, with each entry parsed by
 * LiveTreasureChestStatus.parseJson.
 */
package com.baidu.searchbox.live.treasurechest.data

import org.json.JSONObject

class LiveTreasureChestModel {
    var boxDate : String = ""
    var firstImg  : String = ""
    var receivedOverImg : String = ""
    var bearPawScheme : String = ""
    var treasureChestStatusList : ArrayList<LiveTreasureChestStatus> = arrayListOf()

    companion object {
        fun toModel(dataObj : JSONObject?) : LiveTreasureChestModel {
            val model = LiveTreasureChestModel()
            // A null dataObj still returns a model, with empty strings and an empty list;
            // optString also yields an empty string for absent keys.
            dataObj?.apply {
                model.bearPawScheme = optString("activity_skip_cmd")
                model.boxDate = optString("box_date")
                model.firstImg = optString("box_pop_first_img")
                model.receivedOverImg = optString("box_received_over_img")
                optJSONArray("box_list")?.apply {
                    this.length().let {
                        for (i in 0 until it) {
                            // Non-object entries are skipped, so the list can be shorter than
                            // box_list while keeping array order.
                            optJSONObject(i)?.apply {
                                model.treasureChestStatusList.add(LiveTreasureChestStatus.parseJson(this))
                            }
                        }
                    }
                }
            }
            return model
        }

    }
}
