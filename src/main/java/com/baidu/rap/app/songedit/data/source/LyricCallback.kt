/*
 * Turns a network response into a lyric list for a Callback2. The JSON is turned back into a
 * string and read by Gson as BaseResult<LyricsExampleEntity>. A non-empty list with errno 0 goes
 * to onSuccess; every other outcome calls onFinish only.
 */
package com.baidu.rap.app.songedit.data.source

import com.baidu.rap.app.beat.data.BaseResult
import com.baidu.rap.app.songedit.data.LyricEntity
import com.baidu.rap.app.songedit.data.LyricsExampleEntity
import com.baidu.rap.infrastructure.utils.ListUtils
import com.google.gson.Gson
import common.network.mvideo.MVideoCallback
import org.json.JSONObject

class LyricCallback(private val callback: LyricEditDataSource.Callback2<List<LyricEntity>>) : MVideoCallback {

    override fun onResponse(json: JSONObject?) {
        // A null json or any Gson exception leaves this null, which is reported as
        // onFinish(false).
        var lyricsExampleEntityBaseResult: BaseResult<LyricsExampleEntity>? = try {
            val type = LyricsExampleTypeToken().type
            Gson().fromJson<BaseResult<LyricsExampleEntity>>(json?.toString(), type)
        } catch (e: Exception) {
            null
        }
        if (lyricsExampleEntityBaseResult != null) {
            if (lyricsExampleEntityBaseResult.errno == 0) {
                val lyricsExampleEntity = lyricsExampleEntityBaseResult.data
                if (lyricsExampleEntity != null && !ListUtils
                                .isEmpty(lyricsExampleEntity.lyricList)) {
                    callback.onSuccess(lyricsExampleEntity.lyricList!!)
                } else {
                    callback.onFinish(true)
                }
            } else {
                callback.onFinish(false)
            }
        } else {
            callback.onFinish(false)
        }
    }

    override fun onFailure(excpetion: Exception?) {
        callback.onFinish(false)
    }
}
