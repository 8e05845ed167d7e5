/*
 * Turns touches on a player surface into tap and slide gestures and passes the results to outside
 * listeners. onTouchEvent first asks the parent not to intercept. It then offers each event to a
 * GestureDetector for taps and, if that does not consume it, to a BdVideoGesture helper that is
 * built with this view. The IBdVideoGestureListener methods this view implements hand each call on
 * to videoGestureListener, or return a fallback value when it is unset. Tap callbacks go the same
 * way to tapGestureListener. Both helpers are created from the constructor, so they exist before
 * any touch arrives.
 */
package com.baidu.searchbox.live.view.player

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.frame.LiveState

class PlayerGestureView :
    FrameLayout,
    IBdVideoGestureListener, Renderer<LiveState> {

    /**
     * Second in line for touch events, and also the receiver of configuration changes and the
     * up/down slide switch.
     */
    protected var mGestureHelper: BdVideoGesture? = null

    protected var mGestureDetector: GestureDetector? = null

    /**
     * Receives every forwarded gesture call; while null, calls do nothing and queries return their
     * defaults.
     */
    var videoGestureListener: IBdVideoGestureListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        mGestureHelper = BdVideoGestureNew(context, this)
        // gestureListener is declared further down, but property initializers run before the
        // constructor body, so it is already set here.
        mGestureDetector = GestureDetector(context, gestureListener)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Since requestInterceptTouchEvent returns true, every event, moves included, stops the
        // parent from stealing the gesture.
        if (requestInterceptTouchEvent() && parent != null) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        // onDown is not overridden and returns false, so ACTION_DOWN falls through to the helper
        // and the fallback below.
        if (mGestureDetector?.onTouchEvent(event) == true) {
            return true
        }
        if (mGestureHelper?.gestureEvent(event) == true) {
            return true
        }

        // Claiming ACTION_DOWN keeps this view as the touch target, so the later MOVE and UP
        // events still reach both detectors.
        return if (event.action == MotionEvent.ACTION_DOWN) true else super.onTouchEvent(event)
    }

    /**
     * 是否禁止父布局拦截触摸事件
     */
    protected fun requestInterceptTouchEvent(): Boolean {
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        mGestureHelper?.onConfigurationChanged(context)
    }

    /**
     * 设置是否开启上下滑动
     */
    fun setEnableUpDownGesture(enableUpDownGesture: Boolean) {
        mGestureHelper?.setEnableUpDownGesture(enableUpDownGesture)
    }

    /**
     * When set, its return values replace the defaults in gestureListener.
     */
    var tapGestureListener: GestureDetector.SimpleOnGestureListener? = null

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapUp(event: MotionEvent): Boolean {
            return tapGestureListener?.onSingleTapUp(event) ?: true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // With no tapGestureListener, onSingleTap reports the tap as handled.
            return tapGestureListener?.onSingleTapConfirmed(e) ?: onSingleTap(e)
        }

        private fun onSingleTap(event: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            return tapGestureListener?.onDoubleTap(e) ?: true
        }

        override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
            // With no tapGestureListener, the result comes from SimpleOnGestureListener.
            return tapGestureListener?.onDoubleTapEvent(e) ?: super.onDoubleTapEvent(e)
        }
    }

    override fun onSeekComplete(duration: Int, lastProgressTime: Float) {
        videoGestureListener?.onSeekComplete(duration, lastProgressTime)
    }

    override fun isPlayerEnd(): Boolean {
        return videoGestureListener?.isPlayerEnd() ?: false
    }

    override fun getBindActivity(): Activity {
        // Without a listener, the view's context must be an Activity, or the cast throws.
        return videoGestureListener?.getBindActivity() ?: context as Activity
    }

    override fun onVolumeSlide(lastPercent: Float) {
        videoGestureListener?.onVolumeSlide(lastPercent)
    }

    override fun onVolumeComplete() {
        videoGestureListener?.onVolumeComplete()
    }

    override fun onSlideUp(gesture: BdVideoGesture.VideoPluginGesture) {
        videoGestureListener?.onSlideUp(gesture)
    }

    override fun onBrightSlide(lastPercent: Float) {
        videoGestureListener?.onBrightSlide(lastPercent)
    }

    override fun getCurrentPosition(): Int {
        // Reports 0 while no listener is set.
        return videoGestureListener?.getCurrentPosition() ?: 0
    }

    override fun onPlayPositionSlide(duration: Int, lastProgressTime: Int) {
        videoGestureListener?.onPlayPositionSlide(duration, lastProgressTime)
    }

    override fun render(state: LiveState) {

    }

    protected fun syncPos(position: Int, duration: Int, buffer: Int) {

    }


}
