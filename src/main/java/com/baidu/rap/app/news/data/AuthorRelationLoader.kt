/*
 * Enriches messages with follow relation data. The distinct author uk values are sent to
 * interact/followrelationlist, each parsed RapAuthorInfo replaces the authorInfo of every message
 * with the same uk, and the listener receives the same list object. On a null reply, a nonzero
 * errno, a missing relation array or a transport failure, the list is passed back unchanged, so
 * callers get their messages either way.
 */
package com.baidu.rap.app.news.data

import android.util.Pair
import com.baidu.rap.app.follow.data.RapAuthorInfo
import com.baidu.rap.app.news.data.model.BaseMessage
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

class AuthorRelationLoader {

    companion object {
        fun fetchAuthorRelations(contentList: List<BaseMessage>,
                                 relationListener: RelationListener) {
            // ukList mirrors ukArr for the duplicate check, and messages without a uk are skipped,
            // so uks a, b, a, null yield ["a","b"].
            val ukArr = JSONArray()
            val ukList: MutableList<String> = ArrayList<String>()
            contentList.forEach { message ->
                if (!ukList.contains(message.user?.authorInfo?.uk)) {
                    message.user?.authorInfo?.uk?.let {
                        ukArr.put(it)
                        ukList.add(it)
                    }
                }
            }
            // The uks go to the server as one JSON array string in the ukArr parameter.
            val ukArrStr = ukArr.toString()
            val request = buildRelationRequest(ukArrStr)
            MVideoClient.getInstance().call(request, object : MVideoCallback {
                override fun onResponse(jsonObject: JSONObject?) {
                    if (jsonObject == null) {
                        relationListener.onRelationInfo(contentList)
                        return
                    }
                    // A missing errno reads as -1 and takes the unchanged path.
                    val errno = jsonObject.optInt("errno", -1)
                    if (errno == 0) {
                        val dataObject = jsonObject.optJSONObject("data")
                        val relationArray = dataObject.optJSONArray("follow_relation_list")
                        if (relationArray == null) {
                            relationListener.onRelationInfo(contentList)
                            return
                        }
                        val relationList: MutableList<RapAuthorInfo> = ArrayList<RapAuthorInfo>()
                        for (i in 0 until relationArray.length()) {
                            val relationObject = relationArray.optJSONObject(i)
                            val entity = RapAuthorInfo.parse(relationObject)
                            relationList.add(entity!!)
                        }

                        mergeRelations(relationList, contentList, relationListener)
                    } else {
                        relationListener.onRelationInfo(contentList)
                    }
                }

                override fun onFailure(exception: Exception?) {
                    relationListener.onRelationInfo(contentList)
                }

            })
        }

        /**
         * Compares each relation with every message. A uk shared by several messages updates all
         * of them with the same RapAuthorInfo instance, and if a uk appears twice in the
         * relations, the later entry wins.
         */
        fun mergeRelations(relationList: List<RapAuthorInfo>,
                           contentList: List<BaseMessage>,
                           relationListener: RelationListener) {
            for (index in relationList.indices) {
                for (contentIndex in contentList.indices) {
                    if (relationList[index].uk ==
                        contentList[contentIndex].user?.authorInfo?.uk) {
                        // The messages are changed in place, so any other holder of these message
                        // objects sees the new author info.
                        contentList[contentIndex].user?.authorInfo  = relationList[index]
                    }
                }
            }
            relationListener.onRelationInfo(contentList)
        }

        fun buildRelationRequest(ukArr: String): MVideoRequest {
            return object : MVideoRequest {
                override fun getApiName(): String = "interact/followrelationlist"
                override fun getParameters(): List<Pair<String, String>> {
                    val parameters = ArrayList<Pair<String, String>>()
                    parameters.add(Pair("ukArr", ukArr))
                    return parameters
                }

            }
        }
    }


    interface RelationListener {
        /**
         * Receives the caller's own list, either updated in place or untouched.
         */
        fun onRelationInfo(contentList: List<BaseMessage>)
    }
}
