package com.baidu.live.clubhouse.widget

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/** Lets a view take one touch at a time: a touch that starts within [interval] ms of the last one is dropped. */
class ClTouchBlockListener(private val interval: Long = 600L) : View.OnTouchListener {
    private var lastDown = 0L

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_DOWN) {
            return false
        }
        val now = SystemClock.uptimeMillis()
        if (lastDown != 0L && now - lastDown < interval) {
            return true
        }
        lastDown = now
        return false
    }
}
