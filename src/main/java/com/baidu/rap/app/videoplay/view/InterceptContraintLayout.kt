package com.baidu.rap.app.videoplay.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.rap.app.videoplay.VideoPlayActivity
import com.baidu.rap.infrastructure.widget.SwipeLayout

class InterceptContraintLayout : ConstraintLayout {

    private var mContext: Context? = null

    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        mContext = context
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Applies only when the context is the VideoPlayActivity itself. On every event it stops
        // parents from intercepting, and between DOWN and UP or CANCEL it turns off the activity's swipe
        // layout.
        if (mContext is VideoPlayActivity) {
            getParent().requestDisallowInterceptTouchEvent(true)
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    val swipeLayout: SwipeLayout = (mContext as VideoPlayActivity).swipeLayout
                    swipeLayout.setSwipeEnabled(false)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val swipeLayout: SwipeLayout = (mContext as VideoPlayActivity).swipeLayout
                    swipeLayout.setSwipeEnabled(true)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
