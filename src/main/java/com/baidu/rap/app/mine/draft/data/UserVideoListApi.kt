/*
 * Builds the user/megnetvideolist request that DraftVideoListLoader sends. The factory is the only
 * way in, and the request class stays private.
 */
package com.baidu.rap.app.mine.draft.data

import common.network.mvideo.MVideoRequest
import android.util.Pair

class UserVideoListApi {
    companion object UserVideoListRequestFactory {
        fun createRequest(pageIndex: Int?, pageSize: Int?, userKey: String?): MVideoRequest {
            return UserVideoListRequest(pageIndex, pageSize, userKey)
        }

        private class UserVideoListRequest(private var pageIndex: Int?, private var pageSize: Int?, private val userKey: String?) : MVideoRequest {
            override fun getApiName(): String {
                return "user/megnetvideolist";
            }

            override fun getParameters(): MutableList<Pair<String, String>> {
                val parameters = ArrayList<Pair<String, String>>()
                parameters.add(Pair.create("pn", pageIndex.toString()))
                parameters.add(Pair.create("rn", pageSize.toString()))
                // uk is added only for a non-null userKey. The loader treats the same null as the
                // viewer's own list, so that request carries just pn and rn.
                if (userKey != null) {
                    parameters.add(Pair.create("uk", userKey))
                }
                return parameters
            }
        }
    }
}
