/*
 * Popup window that dismisses itself when the user flings downward over its content.
 * setContentView attaches a touch listener that passes every event to a gesture detector, whose
 * inner listener calls dismiss on the enclosing window.
 */
package com.baidu.searchbox.live.audio.view

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.baidu.searchbox.live.widget.LivePopupWindow

open class AudioCommonPopWindow(context: Context) : LivePopupWindow(context) {
    inner class MyGuestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Dismisses when velocityY is positive (downward) and larger than the magnitude of velocityX. For
            // example, velocityY 800 with velocityX 300 dismisses, but velocityY 300 with
            // velocityX 800 does not.
            if (velocityY > Math.abs(velocityX) && velocityY > 0) {
                this@AudioCommonPopWindow.dismiss()
            }
            // Returns the default listener result whether or not the window was dismissed.
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }
    /**
     * Created at construction with the inner listener, so each touch on the content view reaches
     * the fling check above.
     */
    private var gestureDetector: GestureDetectorCompat = GestureDetectorCompat(context, MyGuestureListener())


    override fun setContentView(contentView: View?) {
        super.setContentView(contentView)

        contentView?.isClickable = true//防止Touch事件传递

        contentView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(event)
                // Returning false lets the clickable view's own onTouchEvent run; it consumes
                // ACTION_DOWN, so the later move and up events keep arriving here and a fling can
                // be detected.
                return false
            }
        })
    }
}
