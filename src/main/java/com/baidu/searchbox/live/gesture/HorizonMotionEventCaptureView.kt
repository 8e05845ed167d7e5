package com.baidu.searchbox.live.gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * The room list's root: it takes a drag that goes sideways more than up or down (when its
 * [ICapture] allows) and hands it to its [HorizonMotionEventAdapter]; vertical drags stay with the
 * room pager below.
 */
class HorizonMotionEventCaptureView(context: Context) : FrameLayout(context) {

    private var adapter: HorizonMotionEventAdapter? = null
    private var capture: ICapture? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    fun setEventAdapter(adapter: HorizonMotionEventAdapter) {
        this.adapter = adapter
    }

    fun setCapture(capture: ICapture) {
        this.capture = capture
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                adapter?.onDown(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(ev.x - downX)
                val dy = Math.abs(ev.y - downY)
                if (capture?.isEnable() != false && dx > touchSlop && dx > dy) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return adapter?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }
}
