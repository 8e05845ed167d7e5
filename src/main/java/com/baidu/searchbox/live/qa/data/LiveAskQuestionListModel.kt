/*
 * Builds a LiveAskQuestionListModel from a question-list response. It copies the status fields
 * errno, errmsg and logid, then fills up to three lists of LiveAskQuestionItemInfo, turning each
 * entry into an item with LiveAskQuestionItemInfo.parseJson.
 */
package com.baidu.searchbox.live.qa.data

import org.json.JSONObject

class LiveAskQuestionListModel {
    var errno: Int? = 0
    var errmsg = ""
    var logid: Int? = 0
    var myQuestions = ArrayList<LiveAskQuestionItemInfo>()
    var hotQuestions = ArrayList<LiveAskQuestionItemInfo>()
    var answeredQuestionList = ArrayList<LiveAskQuestionItemInfo>()
    companion object {
        // A null root returns a fresh model with its defaults: errno 0, errmsg empty, logid 0 and
        // all three lists empty. optInt gives 0 for a missing key, so an absent errno looks the
        // same as errno 0.
        fun toModel(rootObj: JSONObject?): LiveAskQuestionListModel {
            val model = LiveAskQuestionListModel()
            if (rootObj != null) {
                model.errno = rootObj.optInt("errno")
                model.errmsg = rootObj.optString("errmsg")
                model.logid = rootObj.optInt("logid")
                // When "data" is an object, it fills the my and hot lists. When "data" is an
                // array, it fills the answered list. optJSONObject and optJSONArray each return
                // null for the other type, so one response fills either the first two lists or the
                // third, never both.
                rootObj.optJSONObject("data")?.let {
                    it.optJSONArray("my_questions")?.let {
                        for (i in 0 until it.length()) {
                            // Array entries that are not objects are skipped silently, so a list
                            // can be shorter than its JSON array.
                            it.optJSONObject(i)?.let {
                                model.myQuestions.add(LiveAskQuestionItemInfo.parseJson(it))
                            }
                        }
                    }
                    it.optJSONArray("hot_questions")?.let {
                        for (i in 0 until it.length()) {
                            it.optJSONObject(i)?.let {
                                model.hotQuestions.add(LiveAskQuestionItemInfo.parseJson(it))
                            }
                        }
                    }
                }
                rootObj.optJSONArray("data")?.let {
                    for (i in 0 until it.length()) {
                        it.optJSONObject(i)?.let {
                            model.answeredQuestionList.add(LiveAskQuestionItemInfo.parseJson(it))
                        }
                    }
                }
            }
            return model
        }
    }
}
