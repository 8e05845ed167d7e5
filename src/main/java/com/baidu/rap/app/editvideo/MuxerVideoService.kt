/*
 * Bound service that runs video muxing in the background and forwards its events to one registered
 * listener. A client binds, takes the LocalBinder and calls bindListener, then calls readExtras.
 * That call reads the muxer data and optional topic id from a Bundle and starts a new VideoMuxer.
 * Events go to whatever listener is set when they fire, and errors are also sent as a stage log.
 */
package com.baidu.rap.app.editvideo

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.rap.app.record.utils.UgcFileManager
import com.baidu.rap.app.record.utils.filePaths
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.ugc.api.listener.OnMuxerListener
import com.baidu.ugc.editvideo.data.VideoMuxerData
import com.baidu.ugc.editvideo.muxer.VideoMuxer
import common.log.LogEntry
import common.log.UbcHelper
import org.json.JSONObject

class MuxerVideoService : Service() {

    private var videoMuxerData: VideoMuxerData? = null
    private var rapStoreEntity: RapStoreEntity? = null
    /**
     * Stays -1 unless the Bundle carries a topic id.
     */
    private var topicId = -1
    /**
     * Replaced with a new VideoMuxer on each readExtras call; interruptProcess acts on the latest
     * one and does nothing before the first.
     */
    private var muxer: VideoMuxer? = null
    private val binder = LocalBinder()
    /**
     * Null until bindListener runs; events are dropped while it is null.
     */
    private var muxerListener: MuxerListener? = null

    inner class LocalBinder : Binder() {
        fun readExtras(intent: Bundle) {
            rapStoreEntity = intent.getSerializable("rap_with_subtitle_data") as RapStoreEntity?
            videoMuxerData = intent.getSerializable("video_with_subtitle_data") as VideoMuxerData?
            if (intent.getSerializable("topic_id_data") != null) {
                // The value is cast to Int, so a topic id stored under another type throws here.
                topicId = intent.getSerializable("topic_id_data") as Int
            }
            startMuxer(videoMuxerData)
        }

        fun interruptProcess() {
            muxer?.interruptProcess()
        }

        fun bindListener(operateListener: MuxerListener) {
            this@MuxerVideoService.muxerListener = operateListener
        }
    }

    override fun onCreate() {
        super.onCreate()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }


    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    private fun startMuxer(videoMuxerData: VideoMuxerData?) {
        muxer = VideoMuxer()
        muxer?.startMuxer(videoMuxerData)
        muxer?.setListener(object : OnMuxerListener {
            override fun onProgress(progress: Int) {
                muxerListener?.onProgress(progress)
            }

            override fun onFinish() {

            }

            override fun onSuccess(path: String) {
                try {
                    filePaths.add(UgcFileManager.getPrivateCaptureRootChildDir("mix").absolutePath)
                    filePaths.add(UgcFileManager.getPrivateCaptureRootChildDir("draft").absolutePath)
                    // If adding either directory throws, the exception is printed and the listener
                    // never receives onSuccess.
                    muxerListener?.onSuccess(path)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onCancel() {
                // Cancellation carries no reason, so the listener gets an empty message.
                muxerListener?.onCancel("")

            }

            override fun onError(errMsg: String) {
                muxerListener?.onError(errMsg)
                // Errors are logged as stage 1 with error code "1", alongside the message.
                sendStageLog(1, 1.toString(), errMsg)
            }

            override fun onStart() {
                muxerListener?.onStart()
            }
        })
    }

    /**
     * Puts the stage, error code, optional message and network type in a content object under ext,
     * then logs the entry. Exceptions while building or sending are ignored.
     */
    private fun sendStageLog(stage: Int, errCode: String, errMsg: String?) {
        try {
            val entry = LogEntry()
            val ext = JSONObject()
            val content = JSONObject()
            ext.put("content", content)
            content.put("stage", stage)
            content.put("errCode", errCode)
            if (!TextUtils.isEmpty(errMsg)) {
                content.put("errMsg", errMsg)
            }
            content.put("netType", entry.toNetworkCode(NetWorkUtils.getNetworkType().type))
            entry.ext = ext
            UbcHelper.logEvent("2711", entry)
        } catch (e: Exception) {
        }

    }

    interface MuxerListener {
        fun onStart()

        fun onProgress(progress: Int)

        fun onSuccess(path: String)

        fun onError(errMsg: String)

        fun onCancel(msg: String)
    }
}
