package com.baidu.searchbox.live.photo

import android.view.View

/**
 * A single tap on the photo of a LivePhotoDraweeView, at the tap's position in the view.
 */
interface OnLivePhotoTapListener {
    fun onPhotoTap(view: View?, x: Float, y: Float)
}
