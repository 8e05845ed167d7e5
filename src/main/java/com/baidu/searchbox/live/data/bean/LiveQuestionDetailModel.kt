/*
 * Parses a reply that carries an error code, an error message and a log id, plus an optional
 * "data" object describing one question, which becomes a nested QuestionDetail. Both classes fill
 * their fields entirely inside init from the JSONObject passed to the constructor, so a model is
 * complete as soon as it is built.
 */
package com.baidu.searchbox.live.data.bean

import org.json.JSONObject

class LiveQuestionDetailModel(jsonObject: JSONObject) {
    var errno: Int = -1
    var errmsg: String = ""
    var logid: String = ""
    var questionDetail: QuestionDetail? = null

    /**
     *    var errno //errmsg  logid
     *    data {
     *    "id": 1, //问题id
     *    "content": "123123", //问题描述
     *    "status": 1, //回答状态 0等待回答 1回答结束
     *    "rank": 1, //提问排名
     *    "room_id": ”abcdefg”, //直播间id
     *    "room_uid": ”aaaaaa”, //主播的uk
     *    "start_time": 123124344, //开始回答时间戳
     *    "end_time": 123124344, //结束回答时间戳
     *    "questioner_count": 123, //提问数
     *    "gift_count": 99 //心意值
     *   }
     */
    init {
        this.let {
            errno = -1
            errmsg = ""
            logid = ""

            // optInt and optString fall back to 0 and "" for absent keys, so errno reads 0, not
            // the -1 default, when the reply has no errno.
            errno = jsonObject.optInt("errno")
            errmsg = jsonObject.optString("errmsg")
            logid = jsonObject.optString("logid")
            val dataJsonObject = jsonObject.optJSONObject("data")
            // Without a data object questionDetail stays null, so callers must check it before
            // use.
            if (dataJsonObject != null) {
                questionDetail = QuestionDetail(dataJsonObject)
            }
        }
    }

    class QuestionDetail(dataJsonObject: JSONObject) {
        var id: Int = -1
        var content: String = ""
        var status: Int = -1
        var rank: Int = -1
        var room_id: String = ""
        var room_uid: String = ""
        var start_time: Long = 0L
        var end_time: Long = 0L
        var questioner_count: Int = 0
        var gift_count: Int = 0

        init {
            this.let {
                id = -1
                content = ""
                status = -1
                rank = -1
                room_id = ""
                room_uid = ""

                // A missing id, status or rank parses as 0 rather than -1, and start_time and
                // end_time likewise become 0 when absent.
                id = dataJsonObject.optInt("id")
                content = dataJsonObject.optString("content")
                status = dataJsonObject.optInt("status")
                start_time = dataJsonObject.optLong("start_time")
                end_time = dataJsonObject.optLong("end_time")
                rank = dataJsonObject.optInt("rank")
                questioner_count = dataJsonObject.optInt("questioner_count")
                gift_count = dataJsonObject.optInt("gift_count")
                room_id = dataJsonObject.optString("room_id")
                // The host's uk is text, such as the "aaaaaa" in the sample above.
                room_uid = dataJsonObject.optString("room_uid")
            }
        }
    }
}
