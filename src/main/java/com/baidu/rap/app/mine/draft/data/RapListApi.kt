/*
 * Builds the user/raplist request used by LocalDraftListLoader, exposing only the factory and
 * keeping the request class private.
 */
package com.baidu.rap.app.mine.draft.data

import common.network.mvideo.MVideoRequest
import android.util.Pair

class RapListApi {
    companion object RapListRequestFactory {
        fun createRequest(pageIndex: Int?, pageSize: Int?): MVideoRequest {
            return RapListRequest(pageIndex, pageSize)
        }

        private class RapListRequest(private var pageIndex: Int?, private var pageSize: Int?) : MVideoRequest {
            override fun getApiName(): String {
                return "user/raplist";
            }

            override fun getParameters(): MutableList<Pair<String, String>> {
                val parameters = ArrayList<Pair<String, String>>()
                // pn carries the page number and rn the page size, each converted to text. For
                // page 2 with size 10, the parameters are pn=2 and rn=10.
                parameters.add(Pair.create("pn", pageIndex.toString()))
                parameters.add(Pair.create("rn", pageSize.toString()))
                return parameters
            }
        }
    }
}
