/*
 * Writes a bitmap as a JPEG at quality 80 into the app's private capture image folder and names
 * the file after the current time in milliseconds. It returns the file's absolute path, or an
 * empty string if any step throws.
 */
package com.baidu.rap.app.videopublic.util

import android.graphics.Bitmap
import com.baidu.rap.app.record.utils.UgcFileManager
import java.io.File
import java.io.FileOutputStream

class BitmapSaver {
    companion object {
        fun saveBitmap(bitmap: Bitmap): String {
            val tempDir = UgcFileManager.getPrivateCaptureRootChildDir("image")
            val saveFile = File(tempDir.absolutePath + File.separator + System.currentTimeMillis() + ".jpg")
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(saveFile)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                fos.flush()
                fos.close()
            } catch (ignore: Exception) {
                ignore.printStackTrace()
                return ""
            } finally {
                fos?.close()
            }
            return saveFile.absolutePath
        }
    }
}
