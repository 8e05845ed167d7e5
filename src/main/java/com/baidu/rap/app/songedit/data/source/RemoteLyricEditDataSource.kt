/*
 * Sends a lyric list request for a flow and beat through the shared MVideoClient. LyricCallback
 * turns the response into calls on the given Callback2, and the instance is created lazily on
 * first use.
 */
package com.baidu.rap.app.songedit.data.source

import com.baidu.rap.app.songedit.data.LyricEntity
import common.network.mvideo.MVideoClient

class RemoteLyricEditDataSource : LyricEditDataSource {

    companion object {
        val instance: RemoteLyricEditDataSource by lazy {
            RemoteLyricEditDataSource()
        }
    }

    fun loadLyrics(flowId: String, beatId: String, callback: LyricEditDataSource.Callback2<List<LyricEntity>>) {

        MVideoClient.getInstance().call(LyricListRequest(flowId, beatId), LyricCallback(callback))
    }

}
