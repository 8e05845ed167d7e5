/*
 * Upload card for the video publish screen, inflated from a layout that holds four panels: select,
 * loading, complete and fail. showSelect, showLoading, showComplete, showFail and setVideoCover
 * each make at most one panel visible and hide the rest. setVideoCover also shows the cover image,
 * renders a frame from the video into it and remembers the uri for clearCoverCache. Clicks on the
 * card's buttons are sent to UploadViewListener; the delete buttons also reset the card themselves
 * before they notify it.
 */
package com.baidu.rap.app.videopublic.view

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.baidu.rap.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.facebook.drawee.backends.pipeline.Fresco
import common.ui.widget.glide.GlideRoundTransform
import android.widget.ImageView
import android.widget.TextView
import com.baidu.rap.app.share.DownloadProgressView

class VideoUploadView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0): RelativeLayout(context,attrs,defStyleAttr),View.OnClickListener{

    /**
     * When this is null, clicks still change the view where onClick does so, but nothing is
     * notified.
     */
    var mVideoUploadViewEvent:UploadViewListener? = null
    /**
     * Set only by setVideoCover and read by clearCoverCache to find the cache entry to evict.
     */
    var videoUri:String?=null

    init {
        initViews()
    }

    private fun initViews(){
        LayoutInflater.from(context).inflate(R.layout.view_video_upload_layout, this)
        findViewById<View>(R.id.ivUploadSelect).setOnClickListener(this)
        findViewById<View>(R.id.uploadCompleteDelete).setOnClickListener(this)
        findViewById<View>(R.id.failDelete).setOnClickListener(this)
        findViewById<View>(R.id.ivPlay).setOnClickListener(this)
        findViewById<View>(R.id.uploadVideoFail).setOnClickListener(this)
    }

    fun showLoading(){
        findViewById<View>(R.id.uploadVideComplete).visibility = View.GONE
        findViewById<View>(R.id.uploadVideoFail).visibility = View.GONE
        findViewById<View>(R.id.uploadSelect).visibility = View.GONE
        // Resets the label and bar so no value from an earlier upload shows.
        updateProgress(0)
        // The cover stays visible under the loading panel.
        findViewById<ImageView>(R.id.publishWorkCoverImage).visibility = View.VISIBLE
        findViewById<View>(R.id.uploadVideoLoading).visibility = View.VISIBLE
    }

    fun updateProgress(progress:Int){
        findViewById<TextView>(R.id.textProgressUpload).text = "上传中${progress}%"
        // Converts a percentage to the bar's 0 to 1 fraction; toFloat comes first so 45 gives
        // 0.45, not the 0 that integer division would give.
        findViewById<DownloadProgressView>(R.id.uploadProgressView).setmCurrentProgress(progress.toFloat()/100)
    }

    /**
     * Unlike showSelect, this leaves the cover image's visibility as it was.
     */
    fun showComplete(){
        findViewById<View>(R.id.uploadVideComplete).visibility = View.VISIBLE
        findViewById<View>(R.id.uploadVideoLoading).visibility = View.GONE
        findViewById<View>(R.id.uploadVideoFail).visibility = View.GONE
        findViewById<View>(R.id.uploadSelect).visibility = View.GONE
    }

    fun showFail(){
        findViewById<View>(R.id.uploadVideoFail).visibility = View.VISIBLE
        findViewById<View>(R.id.uploadVideoLoading).visibility = View.GONE
        findViewById<View>(R.id.uploadVideComplete).visibility = View.GONE
        findViewById<View>(R.id.uploadSelect).visibility = View.GONE
    }

    fun showSelect(){
        findViewById<View>(R.id.uploadVideComplete).visibility = View.GONE
        findViewById<View>(R.id.uploadVideoLoading).visibility = View.GONE
        findViewById<View>(R.id.uploadVideoFail).visibility = View.GONE
        findViewById<ImageView>(R.id.publishWorkCoverImage).visibility = View.GONE
        findViewById<View>(R.id.uploadSelect).visibility = View.VISIBLE
    }

    fun setVideoCover(uri: String) {
        findViewById<View>(R.id.uploadVideComplete).visibility = View.GONE
        findViewById<View>(R.id.uploadVideoLoading).visibility = View.GONE
        findViewById<View>(R.id.uploadVideoFail).visibility = View.GONE
        findViewById<View>(R.id.uploadSelect).visibility = View.GONE
        findViewById<ImageView>(R.id.publishWorkCoverImage).visibility = View.VISIBLE

        // Reads one frame from the video on the calling thread, so a slow source blocks the
        // caller.
        val retriever = MediaMetadataRetriever()
        context?.run{
            retriever.setDataSource(this, Uri.parse(uri))
        }
        val bitmap = retriever.frameAtTime
        // The retriever is released before loading, but the bitmap it returned is still used by
        // Glide.
        retriever.release()
        // Center-crops the frame first and then rounds its corners with radius 9.
        Glide.with(context).load(bitmap).transform(CenterCrop(), GlideRoundTransform(context, 9))
                .into(findViewById<ImageView>(R.id.publishWorkCoverImage))
        videoUri = uri
    }

    fun clearCoverCache(){
        // Does nothing if no cover was ever set.
        videoUri?.let {
            Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(it))
        }
    }

    interface UploadViewListener{

        fun onDelete()

        fun onSelect()

        fun onPlay()

        fun onRetry()

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivUploadSelect ->{
                mVideoUploadViewEvent?.onSelect()
            }
            // Both delete buttons go back to the select state and evict the cover before they
            // notify the listener.
            R.id.uploadCompleteDelete,R.id.failDelete ->{
                showSelect()
                clearCoverCache()
                mVideoUploadViewEvent?.onDelete()
            }
            R.id.ivPlay ->{
                mVideoUploadViewEvent?.onPlay()
            }
            R.id.uploadVideoFail ->{
                mVideoUploadViewEvent?.onRetry()
            }
        }
    }
}
