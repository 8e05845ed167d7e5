/*
 * Uploads a local recording through the shared BosUploadManager singleton, then asks the
 * resource/getsyntheticaudio endpoint to combine the uploaded voice with a flow pattern, a beat, a
 * lyric and a bpm. repairAudio registers an upload listener whose success path passes the uploaded
 * URL to loopSynthetic, which builds the request with makeRequest and reports through
 * IRepaireAudioResult. The companion counter times is shared by every caller: each errno 2 reply
 * increments it, and any other parsed reply resets it. Each loopSynthetic call sends exactly one
 * request, so a repeated merging check only happens if the caller invokes it again. The uploaded
 * and synthesized addresses are also written into top-level user_voice_* variables.
 */
package com.baidu.rap.app.record

import android.text.TextUtils
import android.util.Pair
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.app.record.utils.user_voice_embellished_address
import com.baidu.rap.app.record.utils.user_voice_original_address
import com.baidu.rap.app.api.ApiConfig
import com.baidu.rap.infrastructure.upload.BosUploadManager
import com.baidu.rap.infrastructure.upload.UploadResult
import com.baidu.rap.infrastructure.upload.UploadTask
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.json.JSONObject

/**
 * 音频修复助手
 */
class RepaireAudioHelper {

    companion object {

        const val AUDIO_TYPE = 3// 音频文件
        const val VIDEO_TYPE = 1// 视频文件
        const val IMAGE_TYPE = 0
        const val AUDIO_WORDS = 2

        /**
         * Counts consecutive errno 2 replies across all callers, because it lives in the companion
         * rather than in a request.
         */
        var times = 0

        /**
         * Builds an anonymous MVideoRequest whose five parameters are added in a fixed order; null
         * voice, patter or beatUrl values are passed through as null pair values.
         */
        private fun makeRequest(voice: String?, patter: String?, beatUrl: String?,
                                lyric: String, bpm:String): MVideoRequest {
            return object : MVideoRequest{
                override fun getParameters(): MutableList<Pair<String, String>> {
                    val list = ArrayList<Pair<String, String>>()
                    list.add(Pair.create("user_voice_address", voice))
                    list.add(Pair.create("flow_pattern_address", patter))
                    list.add(Pair.create("beat_address", beatUrl))
                    list.add(Pair.create("lyric", lyric))
                    list.add(Pair.create("beat_bpm", bpm))
                    return list
                }

                override fun getApiName(): String {
                    return "resource/getsyntheticaudio"
                }

            }
        }

        /**
         * 音频修复
         */
        @JvmStatic
        fun repairAudio(localAudioPath: String?, patter: String?,
                        beatAudio: String?, lyricContent: String,
                        bpm:String, repaireCallBack: IRepaireAudioResult?) {

            // A new listener is created on every repairAudio call and installed on the shared
            // singleton, so its callbacks are what report this upload.
            var listener = object : BosUploadManager.BosUploadListener {
                override fun onStart(uploadTask: UploadTask) {
                }

                override fun onProgress(uploadTask: UploadTask, progress: Int) {
                }

                // A null task produces no callback at all. A task with an empty url reports
                // onError(null) instead of starting synthesis.
                override fun onSuccess(uploadTask: UploadTask?) {
                    uploadTask?.let { task ->
                        if (!TextUtils.isEmpty(task.url)) {
                            loopSynthetic(task.url, patter, beatAudio, lyricContent,bpm,repaireCallBack)
                        } else {
                            repaireCallBack?.onError(null)
                        }
                    }
                }

                override fun onFailed(task: UploadTask) {
                    Logger2.log("task.Status:" + task.status)
                    repaireCallBack?.onError("task.Status:" + task.status)
                }

                // The server message is shown as a toast and also forwarded, so the caller should
                // not toast it again.
                override fun onError(error: Int, result: UploadResult) {
                    ToastUtil2.showToastText(result.msg)
                    repaireCallBack?.onError(result.msg)
                }

            }

            // The listener and the URL are set before upload is called, so that this batch's
            // events and endpoint are in place when the upload begins.
            BosUploadManager.getInstance().setListener(listener)
            val uploadTasks = ArrayList<UploadTask>()
            // Only one task is uploaded, so onSuccess fires for the single recording.
            uploadTasks.add(UploadTask(localAudioPath))
            BosUploadManager.getInstance().setUrl(ApiConfig.getFullUrl());
            BosUploadManager.getInstance().setMaxThreads(0)
            BosUploadManager.getInstance().upload(uploadTasks)
        }

        @JvmStatic
        fun loopSynthetic(remoteAudioPath: String?, patter: String?,
                          beatAudio: String?, lyricContent: String,
                          bpm: String, repaireCallBack: IRepaireAudioResult?) {
            // The remote address is stored before the request is sent, so it stays set even when
            // synthesis later fails.
            user_voice_original_address = remoteAudioPath
            val request = makeRequest(remoteAudioPath, patter, beatAudio, lyricContent,bpm)
            var callback = object : MVideoCallback {
                override fun onResponse(json: JSONObject?) {
                    // A null body triggers no callback, so the caller gets neither success nor
                    // error.
                    json?.let { root ->
                        val errorCode = root.optInt("errno", -1)
                        val errorMsg = root.optString("errmsg")
                        // For example, two errno 2 replies followed by errno 0 give onMerging(1),
                        // then onMerging(2), then times is reset to 0 and onSuccess runs.
                        if (errorCode == 2) {
                            times += 1
                            repaireCallBack?.onMerging(times, remoteAudioPath)
                            return
                        }
                        times = 0
                        if (errorCode != 0) {
                            repaireCallBack?.onError(errorMsg)
                            return
                        }
                        // When data is missing, no callback fires, even though times has already
                        // been reset.
                        val data = root.optJSONObject("data")
                        data?.let { obj->
                            val address = obj.optString("synthetic_audio_address")
                            // The value is scaled by 1000 and truncated, so 12.3456 becomes
                            // 12345.6 and then 12345. A missing value yields NaN, which toInt
                            // turns into 0.
                            val duration = obj.optDouble("duration") * 1000
                            user_voice_embellished_address = address
                            repaireCallBack?.onSuccess(address, duration.toInt())
                        }
                    }
                }

                override fun onFailure(exception: Exception?) {
                    repaireCallBack?.onError(exception?.message)
                }

            }
            MVideoClient.getInstance().call(request, callback)
        }
    }

    /**
     * Results of one repair: onSuccess receives the synthesized address and the scaled duration,
     * onMerging receives the current times count, and onError's message may be null.
     */
    interface IRepaireAudioResult {
        fun onSuccess(audioPath: String?, duraiton: Int)
        fun onMerging(time: Int, remotePath: String?)
        fun onError(error: String?)
    }
}
