/*
 * Builds a LiveExclusiveConsultListResp from a JSON data object, filling goods, tags, an
 * evaluation summary with its review entries, and several text fields. The companion's toModel
 * creates a fresh instance, copies values key by key, and returns it. A null input yields an
 * instance holding only the field defaults. Each array is walked in index order, and entries that
 * are not JSON objects are skipped, so list order follows the source arrays.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.model

import com.baidu.searchbox.live.consult.paylink.data.ExclusiveConsultEvaluateContentInfo
import com.baidu.searchbox.live.consult.paylink.data.ExclusiveConsultEvaluateInfo
import com.baidu.searchbox.live.consult.paylink.data.ExclusiveConsultGoodsInfo
import com.baidu.searchbox.live.consult.paylink.data.ExclusiveConsultGoodsTag
import org.json.JSONArray
import org.json.JSONObject

class LiveExclusiveConsultListResp {

    var name: String? = null
    var goodsList: ArrayList<ExclusiveConsultGoodsInfo> = ArrayList()
    var tagList: ArrayList<ExclusiveConsultGoodsTag> = ArrayList()
    var valueInfo: ExclusiveConsultEvaluateInfo? = null

    var mainCopyWriting: String? = null
    var subCopyWriting: String? = null
    /**
     * Starts true and turns false only when a goods entry is added; tags and reviews never change
     * it.
     */
    var isListEmpty: Boolean = true
    var consultInstructions = ""
    var mineConsult = ""

    companion object {
        fun toModel(dataObj: JSONObject?): LiveExclusiveConsultListResp {
            val resp = LiveExclusiveConsultListResp()

            if (dataObj != null) {
                // org.json's optString gives "" for a missing key, so once dataObj exists, name
                // and the other string fields are "" rather than null.
                resp.name = dataObj.optString("name")

                val goodsListJsonArray = dataObj.optJSONArray("goodsList")
                if (goodsListJsonArray != null) {
                    for( i in 0 until goodsListJsonArray.length() ) {
                        val goodObj = goodsListJsonArray.optJSONObject(i)
                        if (goodObj != null) {
                            val goods = ExclusiveConsultGoodsInfo()
                            // The JSON key is spelled "goodsID" while the property is goodsId.
                            goods.goodsId = goodObj.optString("goodsID")
                            goods.name = goodObj.optString("name")
                            goods.detail = goodObj.optString("detail")
                            goods.unit = goodObj.optString("unit")
                            goods.unitCount = goodObj.optString("unitCount")
                            goods.priceInfo = goodObj.optString("priceInfo")
                            goods.goodRateInfo = goodObj.optString("goodRateInfo")
                            goods.saleCount = goodObj.optString("saleCount")
                            goods.scheme = goodObj.optString("scheme")
                            goods.schemeName = goodObj.optString("schemeName")
                            resp.goodsList.add(goods)
                            // Example: goodsList [7, {...}] skips the number, adds the object, and
                            // clears the flag, so a list with no object entries leaves it true.
                            resp.isListEmpty = false
                        }
                    }
                }

                val tagListJsonArray = dataObj.optJSONArray("tagList")
                if (tagListJsonArray != null) {
                    for ( i in 0 until tagListJsonArray.length() ) {
                        val tagObj = tagListJsonArray.optJSONObject(i)
                        if (tagObj != null) {
                            val tag = ExclusiveConsultGoodsTag()
                            tag.tagID = tagObj.optString("tagID")
                            tag.name = tagObj.optString("name")
                            resp.tagList.add(tag)
                        }
                    }
                }

                val parseEvaluateList = dataObj.optJSONObject("valueInfo")
                if (parseEvaluateList != null) {
                    val valueInfo = ExclusiveConsultEvaluateInfo()
                    // A missing valueCount reads as 0, and a missing valueScore reads as NaN, the
                    // default of org.json's optDouble.
                    valueInfo.valueCount = parseEvaluateList.optInt("valueCount")
                    valueInfo.valueScore = parseEvaluateList.optDouble("valueScore")
                    valueInfo.valueUrl = parseEvaluateList.optString("valueUrl")

                    val valueList = parseEvaluateList.optJSONArray("valueList")
                    if (valueList != null) {
                        for (i in 0 until valueList.length()) {
                            val valueConListObj = valueList.optJSONObject(i)
                            if (valueConListObj != null) {
                                val valueConList = ExclusiveConsultEvaluateContentInfo()
                                // The time property is read from the snake_case key
                                // "comment_time".
                                valueConList.time = valueConListObj.optString("comment_time")
                                valueConList.score = valueConListObj.optDouble("score")
                                valueConList.desc = valueConListObj.optString("desc")
                                valueConList.userName = valueConListObj.optString("userName")
                                valueConList.avatar = valueConListObj.optString("avatar")

                                // The entry is added before its tags are filled; the list holds
                                // this same object, so the tags set below still show up through
                                // valueList.
                                valueInfo.valueList.add(valueConList)

                                // tags is reset to an empty list even when "tags" is absent, so
                                // readers get an empty list rather than null.
                                valueConList.tags = ArrayList()
                                val tagList = valueConListObj.optJSONArray("tags")
                                if (tagList != null) {
                                    for (i in 0 until tagList.length()) {
                                        // Each array element is read as a string by index.
                                        valueConList.tags?.add(tagList.optString(i))
                                    }
                                }

                            }
                        }
                    }
                    // valueInfo stays null whenever the response has no "valueInfo" object.
                    resp.valueInfo = valueInfo
                }

                // The keys "consult_instructions" and "my_order_list" are snake_case, unlike the
                // camelCase property names.
                val consultInstructions = dataObj.optString("consult_instructions")
                resp.consultInstructions = consultInstructions

                val mineConsult = dataObj.optString("my_order_list")
                resp.mineConsult = mineConsult

                // The copywriting fields stay null only when dataObj is null; otherwise a missing
                // key gives "".
                resp.mainCopyWriting = dataObj.optString("mainCopyWriting")
                resp.subCopyWriting = dataObj.optString("subCopyWriting")
            }

            return resp
        }
    }
}
