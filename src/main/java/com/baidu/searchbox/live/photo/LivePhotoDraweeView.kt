/*
 * Shows a picture in a Fresco drawee view sized to the image's aspect ratio, and reports single
 * taps to its listener as fractions of the view's width and height. Touches go to a gesture
 * detector first, and only a confirmed single tap reaches the listener.
 */
package com.baidu.searchbox.live.photo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.facebook.drawee.view.SimpleDraweeView

/**
 * A photo view: it shows the picture and tells its listener where it was tapped.
 */
class LivePhotoDraweeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SimpleDraweeView(context, attrs) {

    private var tapListener: OnLivePhotoTapListener? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true marks the down as handled, so the view keeps getting the moves and the up
        // that the detector needs to confirm a tap.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // At least 1, so a view that has not been laid out divides by 1 instead of 0. For
            // example, a tap at (150, 300) in a 300x600 view reports (0.5, 0.5).
            val w = width.coerceAtLeast(1)
            val h = height.coerceAtLeast(1)
            tapListener?.onPhotoTap(this@LivePhotoDraweeView, e.x / w, e.y / h)
            return true
        }
    })

    fun setOnPhotoTapListener(listener: OnLivePhotoTapListener?) {
        tapListener = listener
    }

    /** The loaded image's pixel size: the view keeps the image's aspect ratio. */
    fun update(imageInfoWidth: Int, imageInfoHeight: Int) {
        if (imageInfoWidth > 0 && imageInfoHeight > 0) {
            // For example, 1080x720 gives 1.5. A zero or negative size leaves the ratio as it was.
            aspectRatio = imageInfoWidth / imageInfoHeight.toFloat()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return detector.onTouchEvent(event) || super.onTouchEvent(event)
    }
}
