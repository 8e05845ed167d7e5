/*
 * Runs a cloud repair flow for recorded rap audio: a local file is uploaded through the shared
 * BosUploadManager, its URL goes to a repair endpoint, and a lyric-timestamp endpoint is then
 * polled for a flow pattern. repairAudio starts the chain, loopSynthetic sends one repair request,
 * and lyricRequest retries itself on the main thread while analysis is still busy. Progress and
 * results reach the caller through an IRepaireAudioResult. The companion holds one mutable
 * counter, times, and writes the shared user voice address globals, so overlapping runs share that
 * state.
 */
package com.baidu.rap.app.record

import android.text.TextUtils
import android.util.Pair
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.app.beat.data.FlowEntity
import com.baidu.rap.app.editvideo.helper.MainThreadRunner
import com.baidu.rap.app.record.utils.user_voice_embellished_address
import com.baidu.rap.app.record.utils.user_voice_original_address
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.api.ApiConfig
import com.baidu.rap.infrastructure.upload.BosUploadManager
import com.baidu.rap.infrastructure.upload.UploadResult
import com.baidu.rap.infrastructure.upload.UploadTask
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.json.JSONObject

class FreeStyleRepaireAudioHelper {

    companion object {
        const val IMAGE_TYPE = 0//拿图片打的分
        const val VIDEO_TYPE = 1//拿视频打的分
        const val AUDIO_WORDS = 2//拿音频文字打的分
        const val AUDIO_TYPE = 3//拿音频打的分

        /**
         * Counts consecutive "still merging" replies (errno 100012) from the repair endpoint and
         * is handed to onMerging. Any other reply from either endpoint resets it to 0. It lives in
         * the companion, so one counter serves every caller.
         */
        var times = 0
        /**
         * 对云端的用户音频进行双修
         */
        @JvmStatic
        fun loopSynthetic(remoteAudioPath: String?, lyricContent: String, rapEntity: RapStoreEntity, repaireCallBack: IRepaireAudioResult?) {
            // The uploaded URL is stored in the shared original-address global before the request
            // is sent, so it stays set even if the request later fails.
            user_voice_original_address = remoteAudioPath
            val request = makeRequest(remoteAudioPath, lyricContent)
            // One request per call: on a busy reply this method reports onMerging and issues no
            // further request itself.
            MVideoClient.getInstance().call(request, object : MVideoCallback {
                override fun onResponse(response: JSONObject?) {
                    // A null response, or a success reply that carries no data object, ends the
                    // flow with no callback at all.
                    if (response != null) {
                        val errorNo = response.optInt("errno", -1)
                        val errorMsg = response.optString("errmsg")
                        //音频合成中
                        if (errorNo == 100012) {
                            // For example, the third busy reply in a row reports onMerging(3,
                            // remoteAudioPath).
                            times++
                            repaireCallBack?.onMerging(times, remoteAudioPath)
                            return
                        }
                        // Reached for every non-busy errno, so the next run of busy replies counts
                        // from 1 again.
                        times = 0
                        //修复过程出现异常
                        if (errorNo != 0) {
                            // optString returns an empty string when errmsg is absent, so the
                            // message may be empty.
                            repaireCallBack?.onError(errorMsg)
                            return
                        }
                        val dataObj = response.optJSONObject("data")
                        if (dataObj != null) {
                            //获取到了修复后的音频
                            val userVoiceEmbellishedAddress = dataObj.optString("modify_audio_address")
                            val patternAddress = dataObj.optString("pattern_address")
                            val flowId = dataObj.optDouble("flow_id")
                            // The shared embellished-address global is cleared here, and the
                            // repaired address travels on to lyricRequest, which hands it out only
                            // through onSuccess.
                            user_voice_embellished_address = ""
                            // The timestamp request is sent with the original uploaded URL, not
                            // the repaired one; the repaired address is carried along only to be
                            // returned.
                            lyricRequest(remoteAudioPath, userVoiceEmbellishedAddress, lyricContent, rapEntity, repaireCallBack)
                        }
                    }
                }

                override fun onFailure(e: java.lang.Exception?) {
                    repaireCallBack?.onError(e?.message)
                }
            }
            )
        }

        /**
         * 对音频进行修复
         */
        @JvmStatic
        fun repairAudio(localAudioPath: String?, lyricContent: String, rapEntity: RapStoreEntity, repaireCallBack: IRepaireAudioResult?) {
            // This replaces any listener already set on the shared upload manager. Upload errors
            // show a toast and failures log, and both are reported to repaireCallBack.
            BosUploadManager.getInstance().setListener(object : BosUploadManager.BosUploadListener {
                override fun onStart(uploadTask: UploadTask) {
                }

                override fun onError(errrorCode: Int, retMsg: UploadResult) {
                    ToastUtil2.showToastText(retMsg.msg)
                    repaireCallBack?.onError(retMsg.msg)
                }

                override fun onSuccess(uploadTask: UploadTask?) {
                    // A null task produces no callback, while a task with an empty URL reports
                    // onError(null).
                    if (uploadTask != null) {
                        if (!TextUtils.isEmpty(uploadTask.url)) {
                            loopSynthetic(uploadTask.url, lyricContent, rapEntity, repaireCallBack)
                        } else {
                            repaireCallBack?.onError(null)
                        }
                    }
                }

                override fun onFailed(uploadTask: UploadTask) {
                    Logger2.log("task.Status:" + uploadTask.status)
                    repaireCallBack?.onError("task.Status:" + uploadTask.status)
                }

                override fun onProgress(uploadTask: UploadTask, i1: Int) {
                }
            })

            // The upload holds a single task. The listener, URL and upload type are all set on the
            // shared manager before upload is called.
            val uploadTasks = ArrayList<UploadTask>()
            uploadTasks.add(UploadTask(localAudioPath))
            BosUploadManager.getInstance().setUrl(ApiConfig.getFullUrl())
            BosUploadManager.getInstance().setUploadType(0)
            BosUploadManager.getInstance().upload(uploadTasks)
        }

        /**
         * 获取歌词时间戳请求
         */
        private fun lyricRequest(remoteAudioPath: String?, modifyAudioAddress: String, lyricContent: String, rapEntity: RapStoreEntity, repaireCallBack: IRepaireAudioResult?) {
            // Polls until analysis is done: errno 2 reschedules this same call 5000 ms later on
            // the main thread, with no cap on attempts and without changing times.
            val request = makeLyricRequest(remoteAudioPath, lyricContent)
            MVideoClient.getInstance().call(request, object : MVideoCallback {
                override fun onResponse(response: JSONObject?) {
                    if (response != null) {
                        val errorNo = response.optInt("errno", -1)
                        //还在分析中
                        if (errorNo == 2) {
                            MainThreadRunner.runOnMainThreadDelayed(object : Runnable {
                                override fun run() {
                                    lyricRequest(remoteAudioPath, modifyAudioAddress, lyricContent, rapEntity, repaireCallBack)
                                }
                            }, 5000)
                            return
                        }
                        times = 0
                        val errorMsg = response.optString("errmsg")
                        val dataObj = response.optJSONObject("data")
                        // A missing data or flow_info object leaves patternAddress null, which
                        // TextUtils.isEmpty treats as empty, so onError receives errmsg, possibly
                        // an empty string.
                        val flowJson = dataObj?.optJSONObject("flow_info")
                        val patternAddress = flowJson?.optString("pattern_address")
                        if (TextUtils.isEmpty(patternAddress)) {
                            repaireCallBack?.onError(errorMsg)
                            return
                        }
                        if (dataObj != null) {
                            val flowJson = dataObj.optJSONObject("flow_info")
                            if (flowJson != null) {
                                val patternAddress = flowJson.optString("pattern_address")
                                val flowId = flowJson.optDouble("flow_id")
                                val lists = ArrayList<FlowEntity>()
                                val flowEntity = FlowEntity()
                                // flow_id is read as a double and truncated, so 42.0 gives "42". A
                                // missing flow_id reads as NaN, which toInt turns into "0".
                                flowEntity.id = flowId.toInt().toString()
                                flowEntity.pattern = patternAddress
                                lists.add(flowEntity)
                                // The beat's flows are replaced by this one entry. If beatInfo is
                                // null nothing is stored, yet onSuccess still fires, and it is
                                // always given duration 0.
                                rapEntity.beatInfo?.flows = lists
                                repaireCallBack?.onSuccess(modifyAudioAddress, 0)
                            }
                        }
                    }
                }

                override fun onFailure(e: java.lang.Exception?) {
                    repaireCallBack?.onError(e?.message)
                }

            })
        }

        /**
         * 音频修复
         */
        private fun makeRequest(voice: String?, lyric: String): MVideoRequest {
            // The raw lyric text is sent here. voice may be null and is then passed as a null
            // parameter value.
            return object : MVideoRequest {

                override fun getApiName(): String {
                    return "resource/getmodifyaudio"
                }

                override fun getParameters(): MutableList<Pair<String, String?>> {
                    val params = ArrayList<Pair<String, String?>>()
                    params.add(Pair.create("lyric", lyric))
                    params.add(Pair.create("user_voice_address", voice))
                    return params
                }

            }
        }

        /**
         * 获取歌词时间戳
         */
        private fun makeLyricRequest(voice: String?, lyric: String): MVideoRequest {
            return object : MVideoRequest {

                override fun getApiName(): String {
                    return "resource/getlyrictimestamp"
                }

                override fun getParameters(): MutableList<Pair<String, String?>> {
                    val params = ArrayList<Pair<String, String?>>()
                    // Unlike the repair request, the lyric is first spaced by formatLyric.
                    params.add(Pair.create("lyric", formatLyric(lyric)))
                    params.add(Pair.create("user_voice_address", voice))
                    return params
                }

            }
        }

        /**
         * 格式化对齐
         */
        private fun formatLyric(content: String?): String {
            if (content != null) {
                val charList = content.toCharArray()
                val builder = StringBuffer()
                var beforeIsNum = false//前一个字符是否数字
                var beforeIsStr = false//前一个字符是否字母
                // Despite its name, true suppresses the space: it marks a letter after a letter or
                // a digit after a digit, so runs of ASCII letters and runs of digits stay joined.
                var needAddBlank = false
                charList.forEachIndexed { index, char ->
                    needAddBlank = false
                    var isStr = checkIsLetter(char)
                    if (isStr) {
                        // A letter right after a digit is not joined, so "2a" becomes "2 a".
                        if (beforeIsNum) {//前一个字符是数字,需要
                            beforeIsStr = true
                            beforeIsNum = false
                        } else {
                            if (beforeIsStr) {
                                needAddBlank = true
                            }
                            beforeIsStr = true
                        }
                    } else {
                        var isNum = checkIsNum(char)
                        if (isNum) {
                            // A digit right after a letter is not joined, so "a2" becomes "a 2".
                            if (beforeIsStr) {//前一个字符是字母，需要加空格
                                beforeIsNum = false
                                beforeIsStr = false
                            } else {
                                if (beforeIsNum) { //连续数字
                                    needAddBlank = true
                                }
                            }
                            beforeIsStr = false
                            beforeIsNum = true
                        } else {
                            if (checkIsLetter(char) || checkIsNum(char)) {
                            } else {
                                // Any other character, such as CJK text, punctuation or a space,
                                // clears both flags, so the next letter or digit starts a new run.
                                beforeIsStr = false
                                beforeIsNum = false
                            }
                        }
                    }
                    // Every character except the first one, a literal space or a joined letter or
                    // digit gets a space before it. Tracing "我爱rap2024" gives "我 爱 rap 2024". For
                    // "a b" the space is copied and b still gets its own, giving two spaces
                    // between a and b.
                    if (!char.equals(' ') && !needAddBlank && index != 0) {
                        builder.append(' ')
                        builder.append(char)
                    } else {
                        builder.append(char)
                    }
                }
                return builder.toString()
            }
            // A null input returns an empty string, and an empty input also yields "" because the
            // loop runs zero times.
            return ""
        }

        /**
         * 检查一个字符是字母
         */
        fun checkIsLetter(_char: Char): Boolean {
            // Only ASCII A–Z and a–z count as letters, so accented or full-width letters are
            // treated as other characters and each one is separated.
            return if ('a' <= _char && 'z' >= _char || 'A' <= _char && 'Z' >= _char) {
                true
            } else {
                false
            }
        }

        /**
         * 检查一个字符是数字
         */
        fun checkIsNum(_char: Char): Boolean {
            // Only ASCII 0–9 count as digits, so full-width digits fall through as other
            // characters.
            return if ('0' <= _char && '9' >= _char) {
                true
            } else {
                false
            }
        }
    }

    /**
     * onMerging is called on each busy repair reply, and onError on upload, network or server
     * failure, possibly with a null or empty message. onSuccess receives the repaired audio
     * address once a flow pattern is stored. Some replies end the flow without calling any of
     * these.
     */
    interface IRepaireAudioResult {
        fun onSuccess(audioPath: String, duraiton: Int)
        fun onError(error: String?)
        fun onMerging(time: Int, remotePath: String?)
    }
}
