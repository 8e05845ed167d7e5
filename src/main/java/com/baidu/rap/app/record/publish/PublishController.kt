/*
 * Connects to AudioProcessorService through a bound-service connection and relays its publish
 * events to an optional IPublishView. bindController must run before publishing, because mService
 * is only set once onServiceConnected fires and a result callback is registered on the binder.
 * publishAudioWork packs the paths and entity into a Bundle for the binder. Service start, finish
 * and error events become show() and dissmiss() calls on the view.
 */
package com.baidu.rap.app.record.publish

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import com.baidu.rap.app.record.AudioProcessorService
import com.baidu.rap.app.repository.model.RapStoreEntity

class PublishController(val context: Context, val publishView: PublishController.IPublishView?) {

    interface IPublishView {
        fun show()
        fun onProgress(progress: Int)
        fun dissmiss(resean: Int, msg: String)
    }

    private var mService: AudioProcessorService.ProcessBinder? = null
    private val mServiceConnection: ServiceConnection =
            object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    // The binder is cast to the service's own binder type, so this connection only
                    // works with AudioProcessorService running in the same process.
                    mService = service as AudioProcessorService.ProcessBinder?
                    mService?.setAudioPublishCallBackResult(object : AudioProcessorService.AudioProcessorResultCallBack {
                        override fun onStart() {
                            publishView?.show()
                        }

                        override fun onCompleted(publishPath: String) {
                            // A reason code of 0 with an empty message marks success; the
                            // published path is not passed on.
                            publishView?.dissmiss(0, "")
                        }

                        override fun onError(error:String) {
                            // A reason code of 1 marks failure, and the service's error text is
                            // forwarded as the message.
                            publishView?.dissmiss(1,error)
                        }
                    })
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                }
            }

    fun bindController() {
        val intent = Intent(context, AudioProcessorService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running; mService stays null until the
        // connection callback arrives.
        context.bindService(intent,
                mServiceConnection, Context.BIND_AUTO_CREATE)
    }

    fun unbindController() {
        context.unbindService(mServiceConnection)
    }


    /**
     * Tells the service to stop, then unbinds and binds again so a fresh connection and callback
     * registration replace the old one.
     */
    fun cancelPublish() {
        mService?.cancelPublish()
        context.unbindService(mServiceConnection)
        bindController()
    }

    fun publishAudioWork(mOutputFile:String,mRapStoreEntity: RapStoreEntity,recordPath:String?){
        var bundle = Bundle()
        bundle.putString("repair_audio_path", mOutputFile)
        bundle.putString("beat_audio_path",recordPath);
        bundle.putSerializable("rap_transter_data", mRapStoreEntity)
        // If the service is not connected yet, the safe call skips it and nothing is published.
        mService?.startPublish(bundle)
    }
}
