/*
 * Fetches a page of beats from the server through the shared video client and turns the reply into
 * a list for the caller. The request object supplies the API name and query parameters. The
 * callback object parses the JSON reply with Gson and reports either a non-empty list or failure.
 */
package com.baidu.rap.app.beat.data.source

import android.util.Pair
import com.baidu.rap.app.beat.data.BaseResult
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.beat.data.BeatListEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.json.JSONObject

/**
 * 拉数据
 */
class RemoteBeatDataSource : BeatDataSource {

    companion object {
        private val instanceLazy = lazy { RemoteBeatDataSource() }
        val INSTANCE: RemoteBeatDataSource
            get() = instanceLazy.value
    }

    fun loadBeats(
        page: Int,
        pageSize: Int,
        mode: Int,
        styleId: Int,
        reload: Boolean,
        callback: BeatDataSource.Callback2<List<BeatEntity>>
    ) {
        // The reload flag is accepted but not passed on to the request.
        MVideoClient.getInstance().call(BeatListRequest(page, pageSize, mode, styleId), BeatListCallback(callback))
    }

    class BeatListRequest(
        private val page: Int,
        private val pageSize: Int,
        private val mode: Int,
        private val styleId: Int
    ) : MVideoRequest {

        /**
         * Every value is sent as its decimal string. The page and page size go out under the keys
         * "pn" and "rn".
         */
        override fun getParameters(): List<Pair<String, String>>? = mutableListOf(
                Pair("pn", page.toString()),
                Pair("rn", pageSize.toString()),
                Pair("mode", mode.toString()),
                Pair("style_id", styleId.toString())
            )

        override fun getApiName(): String = "resource/getbeatlist"
    }

    class BeatListCallback(private val callback: BeatDataSource.Callback2<List<BeatEntity>>) : MVideoCallback {

        override fun onResponse(json: JSONObject?) {
            // The TypeToken keeps the generic type BaseResult<BeatListEntity>, which Gson needs to
            // build the nested data.
            val type = object : TypeToken<BaseResult<BeatListEntity>>() {}.type
            // If json is null, Kotlin's toString gives "null", Gson then returns null, and the
            // check below reports failure.
            val response: BaseResult<BeatListEntity>? = Gson().fromJson<BaseResult<BeatListEntity>>(json.toString(), type)
            // A missing data object, a missing list, or an empty list is all reported as failure
            // rather than as an empty success.
            if (response?.data?.beatList == null || response.data!!.beatList!!.isEmpty()) {
                callback.onFailure()
            } else {
                callback.onSuccess(response.data!!.beatList!!)
            }
        }

        /**
         * Transport errors are collapsed into a plain onFailure, and the exception is dropped.
         */
        override fun onFailure(e: Exception?) {
            callback.onFailure()
        }
    }
}
