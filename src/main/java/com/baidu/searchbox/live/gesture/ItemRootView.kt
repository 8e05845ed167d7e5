package com.baidu.searchbox.live.gesture

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Store

/**
 * A room's item root: it watches the touches that pass through it (without taking them) and tells
 * the room's store of a single tap ([GestureAction.SingleTapAction]) and of a double tap
 * ([GestureAction.DoubleTapAction]) at the touch point.
 */
class ItemRootView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var store: Store<out State>? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            store?.dispatch(GestureAction.SingleTapAction(e.x.toInt(), e.y.toInt()))
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            store?.dispatch(GestureAction.DoubleTapAction(e.x, e.y))
            return true
        }
    })

    fun setStore(store: Store<out State>?) {
        this.store = store
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        detector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A touch no child takes still reaches the detector through dispatchTouchEvent; taking it
        // here keeps the following move/up events coming so the taps can be recognised.
        return true
    }
}
