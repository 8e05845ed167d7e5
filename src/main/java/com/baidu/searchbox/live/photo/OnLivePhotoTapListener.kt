package com.baidu.searchbox.live.photo

import android.view.View

/**
 * Told where a photo was tapped (x, y as fractions of the photo's width and height).
 */
interface OnLivePhotoTapListener {
    fun onPhotoTap(view: View?, x: Float, y: Float)
}
