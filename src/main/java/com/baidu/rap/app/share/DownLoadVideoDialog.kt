/*
 * Full-screen progress dialog that listens to a download through DownloadListener2 and saves the
 * finished video to the gallery. A Downloader must be handed in through setDownloadManager; until
 * then the cancel button, back key and failure path only dismiss or report. onProgress redraws the
 * percent label and progress view, onComplete saves, dismisses and toasts, and onFail cancels and
 * toasts. The context must be an Activity, because both completion callbacks cast it to check
 * whether it is finishing.
 */
package com.baidu.rap.app.share

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.baidu.android.util.devices.RomUtils
import com.baidu.hao123.framework.widget.ToastUtil
import com.baidu.rap.R
import com.baidu.rap.ViewIds

import common.download.DownloadListener2
import common.download.Downloader
import common.download.FileUtils2
import common.network.download.DownloadRequest

import java.io.File

class DownLoadVideoDialog(private val context: Context) : Dialog(context, R.style.ugc_capture_dialog), View.OnClickListener, DownloadListener2 {

    /**
     * Stays null until setDownloadManager is called, which turns every cancel call here into a
     * no-op.
     */
    private var downloadManager: Downloader? = null


    /**
     * Start events are ignored; the dialog only reacts to progress, completion and failure.
     */
    override fun onStart(url: String?, request: DownloadRequest?, percent: Float) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.download_progress_layout)
        findViewById<ImageView>(ViewIds.Id.download_cancel).setOnClickListener(this)
        setCanceledOnTouchOutside(true)
        // Consuming the back key cancels the download along with closing the dialog; repeatCount 0
        // skips auto-repeated key events.
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
                this@DownLoadVideoDialog.downloadManager?.cancel()
                this@DownLoadVideoDialog.dismiss()
                true
            } else {
                false
            }
        }

        val window = window
        if (window != null) {
            window.setWindowAnimations(R.style.ugc_capture_dialog_animation)
            val lp = window.attributes
            lp.gravity = Gravity.CENTER
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Assigning flags replaces all earlier window flags instead of adding to them.
            lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        }
    }


    override fun onComplete(path: String?) {
        val activity = context as Activity
        // If the screen is closing, the downloaded file is deleted rather than saved, so nothing
        // is left behind.
        if (!activity.isFinishing) {
            saveVideoToGallery(activity, path)
            dismiss()
            ToastUtil.showLongText(getContext().resources.getString(R.string.download_complete))
        } else {
            downloadManager?.cancel()
            FileUtils2.deleteFile(path)
        }
    }

    /**
     * Failure cancels the downloader first, so it also stops when the activity is finishing and no
     * toast is shown.
     */
    override fun onFail() {
        downloadManager?.cancel()
        val activity = context as Activity
        if (!activity.isFinishing) {
            dismiss()
            ToastUtil.showLongText(getContext().resources.getString(R.string.download_fail))
        }
    }

    /**
     * Progress is a fraction, e.g. 0.456 shows 45 after truncation; the views are looked up again
     * on each call and exist only after onCreate set the layout.
     */
    override fun onProgress(progress: Float) {
        val progressText = findViewById<TextView>(ViewIds.Id.download_progress_text)
        progressText.text = "正在保存 " + (progress * 100).toInt() + "%"
        val progressView = findViewById<DownloadProgressView>(ViewIds.Id.download_progress)
        progressView.setmCurrentProgress(progress)
    }

    override fun onClick(v: View?) {
        val cancel = findViewById<ImageView>(ViewIds.Id.download_cancel)
        // Only the cancel image triggers cancel and dismiss; any other clicked view is ignored.
        if (v != null && v.id == cancel.id) {
            downloadManager?.cancel()
            dismiss()
        }
    }


    fun setDownloadManager(downloadManager: Downloader) {
        this.downloadManager = downloadManager
    }

    //保存文件到启动相册
    fun saveVideoToGallery(activity: Activity, path: String?) {
        if (RomUtils.isVivo()) {
            MediaScannerConnection.scanFile(getContext(), arrayOf(path), null, null)
        } else {
            val resolver = activity.contentResolver
            val file = File(path)
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.TITLE, file.name)
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            // DATE_TAKEN is in milliseconds while DATE_MODIFIED and DATE_ADDED are in seconds, as
            // MediaStore expects.
            values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            values.put(MediaStore.MediaColumns.SIZE, file.length())
            val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            // Asks the media scanner to process the newly inserted content URI.
            getContext().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        }
    }
}
