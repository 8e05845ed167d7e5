/*
 * Wraps a bound connection to VideoProcessorService. bindService starts and binds the service.
 * Once Android delivers the binder, the connector installs a listener that relays the service's
 * start, progress, finish and error events to the optional ServiceCallback. The binder is kept in
 * a field, so startProcessing and restartService reach the service only after the connection
 * exists. Callers bind first, send work with startProcessing, and unbind when done.
 */
package com.baidu.rap.app.editvideo

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.videopublic.bean.RecommendTagEntity
import java.io.Serializable

/**
 * Binds to VideoProcessorService and forwards its processing events to a callback.
 */
class EditVideoServiceConnector(
    private val context: Context,
    val callback: ServiceCallback?,
) {

    /**
     * Null until onServiceConnected runs. Every use goes through a safe call, so a call made
     * before the connection exists is silently dropped.
     */
    private var processor: VideoProcessorService.LocalBinder? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The listener is attached on every connection, so after a rebind the new binder
            // reports to the same callback.
            processor = service as VideoProcessorService.LocalBinder?
            processor?.setListener(object : VideoProcessorService.UploadListener {
                override fun onStart2() {
                    callback?.onFinished()
                }

                override fun onProgress2(progress: Int) {
                    callback?.onProgress(progress)
                }

                override fun onFinish(code: Int, msg: String?, path: String?) {
                    callback?.onResult(code, msg, path)
                }

                override fun onError2(msg: String?) {
                    // Errors reach the callback as result code 1, with the message passed in both
                    // text arguments.
                    callback?.onResult(1, msg, msg)
                }

            })
        }

        override fun onServiceDisconnected(name: ComponentName?) {

        }

    }

    fun bindService() {
        val intent = Intent(context, VideoProcessorService::class.java)
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    fun unbindService() {
        // Android requires this connection to be bound at this point; calling it before
        // bindService or a second time throws.
        context.unbindService(connection)
    }

    /**
     * Cancels the current work, then unbinds and binds again. The same connection object is
     * reused, so the listener is reinstalled when the new binder arrives.
     */
    fun restartService() {
        processor?.cancel()
        context.unbindService(connection)
        bindService()
    }

    fun startProcessing(
        rapWithSubTitleEntity: RapStoreEntity,
        topicId: Int,
        tagList: List<RecommendTagEntity>?,
    ) {
        // Packs the entity, the topic id and, when present, the tag list under fixed keys. A null
        // tag list simply leaves out the tag_data entry. The list is cast to Serializable, so its
        // runtime type must implement it.
        Bundle().apply {
            putSerializable("rap_with_subtitle_data", rapWithSubTitleEntity)
            putSerializable("topic_id_data", topicId)
            tagList?.let {
                putSerializable("tag_data", it as Serializable)
            }
        }.let {
            processor?.startPublish(it)
        }
    }


    interface ServiceCallback {

        fun onFinished()

        fun onProgress(progress: Int)

        fun onResult(resultCode: Int, path: String?, url: String?)

    }


}
