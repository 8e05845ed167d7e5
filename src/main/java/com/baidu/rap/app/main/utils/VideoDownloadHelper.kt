package com.baidu.rap.app.main.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.baidu.rap.app.share.DownLoadVideoDialog
import common.download.Downloader

/**
 * Saves a work's video: asks for the storage permission first (request code 292, answered in the
 * activity's onRequestPermissionsResult, which then calls startDownload), then downloads it with
 * the progress dialog. The URL waits here while the permission is asked.
 */
object VideoDownloadHelper {
    const val REQUEST_CODE_STORAGE = 292

    private var url: String? = null

    @JvmStatic
    fun setPendingUrl(pendingUrl: String?) {
        url = pendingUrl
    }

    @JvmStatic
    fun getPendingUrl(): String? = url

    /**
     * True when the storage permission is granted; otherwise it is asked for (from an activity) and
     * false is returned.
     */
    @JvmStatic
    fun checkStoragePermission(context: Context): Boolean {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        if (context is Activity) {
            ActivityCompat.requestPermissions(context,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE_STORAGE)
        }
        return false
    }

    @JvmStatic
    fun showDownloadDialog(context: Context, downloadUrl: String?) {
        if (downloadUrl.isNullOrEmpty()) {
            return
        }
        val dialog = DownLoadVideoDialog(context)
        val downloader = Downloader(context, dialog)
        dialog.setDownloadManager(downloader)
        dialog.show()
        downloader.start(downloadUrl)
    }

    /** After the permission was granted: the given URL, or the one waiting. */
    @JvmStatic
    fun startDownload(activity: Activity, downloadUrl: String?) {
        showDownloadDialog(activity, downloadUrl ?: url)
    }
}
