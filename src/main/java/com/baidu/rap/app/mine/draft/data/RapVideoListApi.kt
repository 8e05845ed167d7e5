/*
 * Builds the user/rapvideolist request, which takes the same page parameters as the other list
 * requests plus a fixed with_subtitles flag and an optional user key.
 */
package com.baidu.rap.app.mine.draft.data

import android.util.Pair
import common.network.mvideo.MVideoRequest

class RapVideoListApi {
    companion object RapVideoListRequestFactory {
        fun createRequest(pageIndex: Int?, pageSize: Int?, userKey: String?): MVideoRequest {
            return RapVideoListRequest(pageIndex, pageSize, userKey)
        }

        private class RapVideoListRequest(private var pageIndex: Int?, private var pageSize: Int?, private val userKey: String?) : MVideoRequest {
            override fun getApiName(): String {
                return "user/rapvideolist";
            }

            override fun getParameters(): MutableList<Pair<String, String>> {
                val parameters = ArrayList<Pair<String, String>>()
                parameters.add(Pair.create("pn", pageIndex.toString()))
                parameters.add(Pair.create("rn", pageSize.toString()))
                // Always sent with value 1, whatever the page or user.
                parameters.add(Pair.create("with_subtitles", "1"))
                // A null userKey leaves uk out entirely, so pn, rn and with_subtitles are then the
                // only parameters.
                if (userKey != null) {
                    parameters.add(Pair.create("uk", userKey))
                }
                return parameters
            }
        }
    }
}
