/*
 * Resolves the "video" cache directory under the app's external or internal cache root. Only
 * getIndividualCacheDirectory may pick external storage; getCacheDirectory always uses internal
 * cacheDir.
 */
package com.baidu.minivideo.player.foundation.proxy2

import android.content.Context
import android.os.Environment
import android.text.TextUtils

import com.baidu.minivideo.player.utils.PlayerLog

import java.io.File

object StorageUtils {
    private const val INDIVIDUAL_DIR_NAME = "video"

    fun getIndividualCacheDirectory(context: Context): File {
        return File(getCacheDirectory(context, true), INDIVIDUAL_DIR_NAME)
    }

    fun getCacheDirectory(context: Context): File {
        return File(getCacheDirectory(context, false), INDIVIDUAL_DIR_NAME)
    }

    private fun getCacheDirectory(context: Context, preferExternal: Boolean): File? {
        // External storage is chosen when it is non-removable, or removable but currently mounted.
        return if (preferExternal && (!Environment.isExternalStorageRemovable() || isMounted())) {
            context.externalCacheDir
        } else {
            context.cacheDir
        }
    }

    private fun isMounted(): Boolean {
        return TextUtils.equals(try {
            Environment.getExternalStorageState()
        } catch (e: Exception) {
            // Falling back to "" never equals MEDIA_MOUNTED, so a failing state query counts as
            // unmounted.
            PlayerLog.e(e)
            ""
        }, Environment.MEDIA_MOUNTED)
    }
}
