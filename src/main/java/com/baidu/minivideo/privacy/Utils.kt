package com.baidu.minivideo.privacy

import android.content.Context

/**
 * Pixel helpers of the privacy dialog.
 */
object Utils {

    fun dip2pix(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
