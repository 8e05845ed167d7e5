/*
 * Chains two loads before opening song editing. When the first load succeeds, the beat with the
 * current video's beat_id is fetched, its entity is stored on VideoPlayView, and jumpToSongEdit is
 * called. Either failure shows a toast only when the network is down.
 */
package com.baidu.rap.app.videoplay.view

import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.app.record.IDataListener
import com.baidu.rap.app.record.bean.BeatsInfoEntity
import com.baidu.rap.app.record.loader.SelectBeatInfoLoaderManager
import com.baidu.rap.infrastructure.utils.NetworkUtils
import org.json.JSONObject

internal class RecreateDataListener(private val videoPlayView: VideoPlayView) : IDataListener {
    override fun onSuccess(jsonObject: JSONObject?) {
        // The first response body is not read; its success alone starts the second request.
        SelectBeatInfoLoaderManager.request(object : IDataListener {
            override fun onSuccess(jsonObject: JSONObject?) {
                val beatInfo = BeatsInfoEntity().parseFromJson(jsonObject)
                beatInfo?.let {
                    // Assigned before jumpToSongEdit so the entity is in place when that call
                    // runs; it can be null if the parsed info lacks it.
                    videoPlayView.beatEntity = beatInfo.beatInfo?.beatEntity
                    videoPlayView.jumpToSongEdit()
                }
            }

            override fun onFail() {
                if (NetworkUtils.isNetworkAvailable(videoPlayView.context)) {
                } else {
                    ToastUtil2.showLongText("请检查网络后重试")
                }
            }
        }, videoPlayView.data?.beat_id)
    }

    override fun onFail() {
        if (NetworkUtils.isNetworkAvailable(videoPlayView.context)) {
        } else {
            ToastUtil2.showLongText("请检查网络后重试")
        }
    }
}
