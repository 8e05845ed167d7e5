/*
 * An abstract FrameLayout that inflates a subclass layout into itself and turns drags on its
 * view_container child into one of three gestures: seek, brightness or volume. Construction ends
 * in initView, which inflates getLayoutId(), records the screen size and audio manager, and then
 * calls setupPlayer. onTouch picks one gesture per drag once movement passes THRESHOLD; a
 * horizontal drag wins for seeking, and otherwise the half of the screen where the finger went
 * down chooses brightness or volume. Subclasses supply the media position, duration and status,
 * and receive the start, seek-progress and end callbacks.
 */
package com.baidu.rap.app.main.widget

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.rap.R
import com.baidu.rap.app.beat.util.TimeFormatter

abstract class PlayLayout : FrameLayout, View.OnTouchListener {
    protected val TAG = "PlayLayout"

    protected var mScreenWidth: Int = 0
    protected var mScreenHeight: Int = 0

    protected var mAudioManager: AudioManager? = null

    /**
     * Set on every ACTION_DOWN; all move deltas are measured from this point, not from the
     * previous move.
     */
    protected var mDownX: Float = 0.toFloat()
    protected var mDownY: Float = 0.toFloat()
    /**
     * Reset on ACTION_DOWN; at most one of the three becomes true, because they are only set while
     * all are false and each pass sets one.
     */
    protected var mChangeVolume: Boolean = false
    protected var mChangePosition: Boolean = false
    protected var mChangeBrightness: Boolean = false

    /**
     * Captured when the seek gesture is chosen, not on ACTION_DOWN, so the seek is relative to
     * playback at that moment.
     */
    protected var mGestureDownPosition: Long = 0
    protected var mGestureDownVolume: Int = 0
    protected var mGestureDownBrightness: Float = 0.toFloat()
    /**
     * Holds the clamped target from the latest move and is not cleared on ACTION_UP, so it still
     * holds that target when onSeekGestureEnd runs.
     */
    protected var mSeekTimePosition: Long = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors chain here, so every instance runs initView.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }


    /**
     * setupPlayer runs during the superclass constructor, before any subclass property
     * initializers, so subclass properties are not yet set when it is called.
     */
    fun initView(context: Context) {
        // Attaches the inflated layout as children of this view.
        View.inflate(context, getLayoutId(), this)

        mScreenWidth = getContext().resources.displayMetrics.widthPixels
        mScreenHeight = getContext().resources.displayMetrics.heightPixels

        mAudioManager = getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        setupPlayer()

    }

    abstract fun getLayoutId(): Int

    abstract fun setupPlayer()

    /**
     * Only events for a view with id view_container are handled; event.action is compared
     * unmasked, and any other action, including ACTION_CANCEL, is ignored.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        if (v.id == R.id.view_container) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    Logger2.log(TAG, "onTouch surfaceContainer actionDown [" + this.hashCode() + "] ")
                    mDownX = x
                    mDownY = y
                    mChangeVolume = false
                    mChangePosition = false
                    mChangeBrightness = false
                }
                MotionEvent.ACTION_MOVE -> {
                    Logger2.log(TAG, "onTouch surfaceContainer actionMove [" + this.hashCode() + "] ")
                    val deltaX = x - mDownX
                    val deltaY = y - mDownY
                    val absDeltaX = Math.abs(deltaX)
                    val absDeltaY = Math.abs(deltaY)
                    if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                        // The gesture is picked on the first move past the threshold. Example:
                        // deltaX 50, deltaY 90 gives brightness or volume; deltaX 80, deltaY 120
                        // gives seek, because the inner test uses >= and horizontal wins even when
                        // vertical is larger.
                        if (absDeltaX > THRESHOLD || absDeltaY > THRESHOLD) {
                            onGestureStart()
                            if (absDeltaX >= THRESHOLD) {
                                // 播放器错误状态(-1)下不响应进度拖动事件
                                if (getMediaStatus() != -1) {
                                    mChangePosition = true
                                    mGestureDownPosition = getMediaCurrentPosition().toLong()
                                    onProgressGestureStart()
                                }

                            } else {
                                if (mDownX < mScreenWidth * 0.5f) {//左侧改变亮度
                                    mChangeBrightness = true
                                } else {//右侧改变声音
                                    mChangeVolume = true
                                }
                            }
                        }
                    }
                    // Runs on every move once seeking is chosen, including the move that chose it.
                    if (mChangePosition) {
                        val totalTimeDuration: Long = getMediaDuration()
                        // Example: down at 30000 ms, duration 200000 ms, width 1000 px, deltaX 100
                        // gives 30000 + 100*200000/1000 = 50000 ms. The result is clamped
                        // between zero and the duration.
                        mSeekTimePosition = (mGestureDownPosition + deltaX * totalTimeDuration / mScreenWidth).toLong()
                        if (mSeekTimePosition > totalTimeDuration)
                            mSeekTimePosition = totalTimeDuration
                        if (mSeekTimePosition < 0)
                            mSeekTimePosition = 0
                        val seekTime: String = TimeFormatter.formatDuration(mSeekTimePosition)
                        val totalTime: String = TimeFormatter.formatDuration(totalTimeDuration)

                        // The raw deltaX is passed along so the subclass can tell the drag
                        // direction.
                        showSeekInfo(deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration)
                    }
                }
                // End callbacks fire in the order seek, brightness, volume, and onGestureEnd fires
                // on every ACTION_UP, even when no gesture was started.
                MotionEvent.ACTION_UP -> {

                    if (mChangePosition) {
                        onSeekGestureEnd()
                    }
                    if (mChangeBrightness) {
                        onBrightnessGestureEnd()
                    }
                    if (mChangeVolume) {
                        onVolumeGestureEnd()
                    }
                    onGestureEnd()
                }
            }
        }
        // The event is never consumed, so the view's own handling still runs.
        return false
    }

    abstract fun showSeekInfo(deltaX:Float, positionText: String, position: Long, durationText: String, duration: Long)

    abstract fun onProgressGestureStart()
    abstract fun onVolumeGestureEnd()
    abstract fun onBrightnessGestureEnd()
    abstract fun onSeekGestureEnd()
    abstract fun onGestureEnd()
    abstract fun onGestureStart()
    abstract fun getMediaCurrentPosition(): Long
    abstract fun getMediaDuration(): Long
    abstract fun getMediaStatus(): Int

    companion object {
        /**
         * In pixels, because it is compared with raw differences between touch coordinates.
         */
        const val THRESHOLD = 80
    }
}
