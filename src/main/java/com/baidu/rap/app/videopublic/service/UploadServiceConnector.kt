/*
 * Binds to VideoProcessorService and uploads the given entity once the binder arrives, passing it
 * in a Bundle under "VIDEO_CONTRIBUTION". When the service connects, the binder is stored, a
 * listener is set that relays start, progress, success and failure to the UploadCallback, and the
 * upload starts on its own. bind() must come first: until the connection callback runs, processor
 * is null, so cancel() and startUpload() do nothing. unbind() releases the connection and detaches
 * the listener.
 */
package com.baidu.rap.app.videopublic.service

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.rap.app.videopublic.bean.UploadVideoEntity

class UploadServiceConnector(private val context: Context,
        private val entity: UploadVideoEntity,
        val callBack: UploadCallback) {

    /**
     * Guards unbind() so unbindService is called at most once per bind(); unbinding a connection
     * that is not registered throws IllegalArgumentException.
     */
    private var bound = false
    private var processor: VideoProcessorService.LocalBinder? = null

    @SuppressLint("WrongConstant")
    fun bind(){
        val intent = Intent(context, VideoProcessorService::class.java)
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        bound = true
    }

    fun cancel(){
        processor?.cancel()
    }

    /**
     * The binder reference is kept after unbinding; only its listener is cleared, so no further
     * events reach the callback.
     */
    fun unbind(){
        if(bound){
            context.unbindService(connection)
            bound = false
            processor?.setListener(null)
        }
    }

    fun startUpload(){
        val bundle = Bundle()
        bundle.putSerializable("VIDEO_CONTRIBUTION",entity)
        processor?.startUpload(bundle)
    }


    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // Keep the service binder, forward its upload events to the callback and start the upload
            Logger2.d("uploader", "onServiceConnected success ")
            processor = service as VideoProcessorService.LocalBinder?
            processor?.setListener(object : VideoProcessorService.UploadListener {
                override fun onStart3() {
                    callBack?.onStart()
                }

                override fun onProgress3(progress: Int) {
                    callBack?.onProgress(progress)
                }

                // Only fileKey is forwarded; workshopId and recordKey are dropped here.
                override fun onSuccess4(fileKey: String?, workshopId: String?, recordKey: String?) {
                    callBack?.onSuccess(fileKey)
                }

                override fun onFailed2(workshopId: String?) {
                    callBack?.onFailure(workshopId)
                }
            })
            // Starts the upload right away, so callers do not need to call startUpload()
            // themselves after bind().
            startUpload()
        }

        override fun onServiceDisconnected(name: ComponentName?) {

        }
    }

    interface UploadCallback{
        fun onStart()
        fun onProgress(progress:Int)
        fun onSuccess(fileKey:String?)
        fun onFailure(workshopId:String?)
    }
}
