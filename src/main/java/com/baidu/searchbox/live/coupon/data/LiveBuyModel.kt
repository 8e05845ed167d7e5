/*
 * Holds a purchase result; toModel copies only url from the JSON, so errno and errmsg keep their
 * defaults and a null object gives an empty url.
 */
package com.baidu.searchbox.live.coupon.data

import org.json.JSONObject

class LiveBuyModel {
    var errno: Int? = 0
    var errmsg : String = ""
    var url: String = ""


    companion object {

         fun toModel(dataObj: JSONObject?): LiveBuyModel {
            val data = LiveBuyModel()

            dataObj?.let {

                data.url= it.optString("url")
            }
            return data
        }
    }
}
