/*
 * Fetches an electronic version of a vocal track in three stages and hands back a local file path.
 * requestElecSound posts a relay request; if errno is 0, ElecSoundResponseCallback starts polling
 * the get endpoint through requestElecSoundIfIdle, and ElecSoundFeatureCallback repeats that poll
 * on the main thread until a data object arrives. It then downloads feature_res.url through
 * downloadElecSound, and ElecSoundDownloadListener reports the file's absolute path. The companion
 * fields currentTask and downloading hold the only shared state, and the downloading flag gates
 * both polling and downloading.
 */
package com.baidu.rap.app.editvideo

import android.util.Pair
import com.baidu.rap.app.editvideo.helper.MainThreadRunner
import common.network.download.DownloadListener2
import common.network.download.DownloadManager
import common.network.download.DownloadRequest
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.json.JSONObject
import java.io.File

class ElecSoundManager {

    companion object {
        /**
         * Entry point of the chain: the caller hears back only through callback, either onSuccess
         * with a local path or onFailure with a message.
         */
        fun requestElecSound(key: String, vocal_url: String, callback: ElecSoundCallback) {
            val request = buildRelayRequest(key, vocal_url)
            val mVideoCallback = ElecSoundResponseCallback(key, vocal_url, callback)
            MVideoClient.getInstance().call(request, mVideoCallback)
        }

        fun isDownloading() = downloading

        /**
         * Does nothing while downloading is true. That flag becomes true only in cancelDownload
         * and is cleared again when a relay response arrives; otherwise this asks the get endpoint
         * whether the result is ready.
         */
        fun requestElecSoundIfIdle(key: String, mVocalUrl: String, callback: ElecSoundCallback) {
            if (downloading) return

            val request = buildGetRequest(key, mVocalUrl)
            val mVideoCallback = ElecSoundFeatureCallback(callback, key, mVocalUrl)
            MVideoClient.getInstance().call(request, mVideoCallback)
        }


        private fun buildRelayRequest(key: String, vocal_url: String): MVideoRequest {
            return RelayElecSoundRequest(key, vocal_url)
        }

        private fun buildGetRequest(key: String, vocal_url: String): MVideoRequest {
            return ElecSoundRequest(key, vocal_url)
        }

        /**
         * Gives a bare file name, not a directory path; the millisecond timestamp keeps repeated
         * downloads apart, e.g. key "abc" at 1234 ms gives
         * "electronic_abc_1234_download_audio_sysnc.aac".
         */
        private fun formatFileName(key: String): String {
            val time = System.currentTimeMillis()
            return "electronic_${key}_${time}_download_audio_sysnc.aac"
        }

        /**
         * The task is stored in currentTask so that cancelDownload and onComplete can cancel it
         * later through the DownloadManager.
         */
        fun downloadElecSound(downloadUrl: String, filePath: String, callback: ElecSoundCallback) {
            if (downloading) return

            val task = DownloadRequest(downloadUrl, filePath)
            currentTask = task
            DownloadManager.getInstance()
                .download(task, ElecSoundDownloadListener(callback))
        }

        /**
         * Raising the flag turns requestElecSoundIfIdle and downloadElecSound into no-ops, so a
         * poll loop still running stops at its next round.
         */
        fun cancelDownload() {
            downloading = true
            val task = currentTask
            if (task != null) {
                DownloadManager.getInstance()
                    .cancel(task)
                currentTask = null
            }
        }

        class ElecSoundResponseCallback(
            private val key: String,
            private val vocal_url: String,
            private val callback: ElecSoundCallback
        ) : MVideoCallback {
            /**
             * A null body is dropped without any callback. errno defaults to -1, so a reply that
             * lacks errno is reported as a failure carrying errmsg, which is empty if absent.
             */
            override fun onResponse(jsonObject: JSONObject?) {
                if (jsonObject != null) {
                    downloading = false
                    val errno = jsonObject.optInt("errno", -1)
                    val errmsg = jsonObject.optString("errmsg")

                    if (errno != 0) {
                        callback.onFailure(errmsg)
                    } else {
                        requestElecSoundIfIdle(key, vocal_url, callback)
                    }
                }
            }

            override fun onFailure(e: Exception?) {
                callback.onFailure("err:${e?.message}")
            }
        }


        class ElecSoundFeatureCallback(
            private val callback: ElecSoundCallback,
            private val key: String,
            private val mVocalUrl: String
        ) : MVideoCallback {
            /**
             * Three outcomes: a nonzero errno fails, a missing data object means the result is not
             * ready and the request is repeated, and otherwise the file download starts.
             */
            override fun onResponse(jsonObject: JSONObject?) {
                if (jsonObject != null) {
                    val errno = jsonObject.optInt("errno", -1)
                    val errmsg = jsonObject.optString("errmsg")
                    val data = jsonObject.optJSONObject("data")

                    if (errno != 0) {
                        callback.onFailure(errmsg)
                    } else if (data == null) {
                        // The re-request is posted to the main thread. The loop runs until data
                        // appears, errno turns nonzero, or cancelDownload raises the downloading
                        // flag.
                        MainThreadRunner.runOnMainThread(Runnable {
                            requestElecSoundIfIdle(
                                key,
                                mVocalUrl,
                                callback
                            )
                        })
                    } else {
                        val featureRes = data.optJSONObject("feature_res")
                        val downloadUrl = featureRes?.optString("url")
                        // If feature_res is absent, downloadUrl is null and neither onSuccess nor
                        // onFailure is called.
                        if (downloadUrl != null) {
                            downloadElecSound(
                                downloadUrl,
                                formatFileName(key), callback
                            )
                        }
                    }
                }
            }

            override fun onFailure(e: Exception?) {
                callback.onFailure("err:${e?.message}")
            }
        }

        class ElecSoundDownloadListener(private val callback: ElecSoundCallback) :
            DownloadListener2 {
            override fun onStart(target: File?, completed: Int, total: Int) {

            }

            override fun onComplete(target: File) {
                // The finished task is cancelled in the manager and then cleared before the path
                // is reported.
                DownloadManager.getInstance()
                    .cancel(currentTask)
                currentTask = null
                callback.onSuccess(target.absolutePath)
            }

            override fun onFail(e: Exception?) {
                callback.onFailure("err:${e?.message}")
            }

            override fun onProgress(completed: Int, total: Int) {

            }
        }

        /**
         * Sends the key and vocal_url with the fixed values start "0" and end "-1" to the relay
         * endpoint.
         */
        class RelayElecSoundRequest(private val key: String, private val vocal_url: String) :
            MVideoRequest {

            override fun getParameters(): MutableList<Pair<String, String>>? {
                val param = ArrayList<Pair<String, String>>()
                param.add(Pair("key", this.key))
                param.add(Pair("start", "0"))
                param.add(Pair("end", "-1"))
                param.add(Pair("vocal_url", this.vocal_url))
                return param
            }

            override fun getApiName(): String? {
                return "resource/relayElecSound"
            }

        }

        /**
         * Polling request: the same key and vocal_url, without the start and end values.
         */
        class ElecSoundRequest(private val key: String, private val vocal_url: String) :
            MVideoRequest {

            override fun getParameters(): MutableList<Pair<String, String>>? {
                val param = ArrayList<Pair<String, String>>()
                param.add(Pair("key", this.key))
                param.add(Pair("vocal_url", this.vocal_url))
                return param
            }

            override fun getApiName(): String? {
                return "resource/getElecSound"
            }

        }

        /**
         * Shared by every request and callback in the companion, so only one download is tracked
         * at a time.
         */
        private var currentTask: DownloadRequest? = null
        private var downloading = false

    }

    interface ElecSoundCallback {
        fun onSuccess(soundPath: String)
        fun onFailure(error: String)
    }
}
