/*
 * Tracks one touch sequence at a time in mGesture. ACTION_DOWN records the start point and resets
 * to InitChange. The first ACTION_MOVE past the touch slop picks volume, brightness or seek and
 * captures the starting value, and later moves map the offset from the down point onto that value.
 * ACTION_UP or ACTION_CANCEL reports the end to the listener and resets the state. The constructor
 * reads the display width once through onConfigurationChanged, which keeps the half-screen split
 * and the seek scale in step with the width.
 */
package com.baidu.searchbox.live.view.player;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Turns a player view's touch stream into gestures: a vertical slide on the right half changes the
 * volume, on the left half the brightness; a horizontal slide seeks. The listener hears
 * {@code InitChange} when a slide starts and {@code Finish} when it ends.
 */
public class BdVideoGesture {

    /**
     * InitChange is both the idle state between slides and the start signal passed to onSlideUp;
     * Finish is only passed to the listener and is never stored in mGesture.
     */
    public enum VideoPluginGesture {
        InitChange, VolumeChange, BrightChange, SeekChange, Finish
    }

    protected final Context mContext;
    protected final IBdVideoGestureListener mListener;
    /**
     * Smallest offset in pixels on either axis before a slide kind is chosen; smaller moves leave
     * the touch undecided.
     */
    private final int mTouchSlop;
    private boolean mEnableUpDownGesture = true;
    /**
     * Slide kind of the current touch, chosen on the first move past the slop and kept until up or
     * cancel.
     */
    private VideoPluginGesture mGesture = VideoPluginGesture.InitChange;
    private float mDownX;
    private float mDownY;
    private int mScreenWidth;
    /**
     * The start values are captured once when the kind is chosen, and each move is applied to
     * them, so the result depends only on the total offset from the down point.
     */
    private float mStartVolume;
    private float mStartBright;
    private int mStartPosition;
    private int mSeekPosition;

    public BdVideoGesture(Context context, IBdVideoGestureListener listener) {
        mContext = context;
        mListener = listener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        onConfigurationChanged(context);
    }

    public void onConfigurationChanged(Context context) {
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setEnableUpDownGesture(boolean enable) {
        mEnableUpDownGesture = enable;
    }

    /**
     * Returns true only while a chosen slide consumes a move or when a slide ends; down and other
     * actions return false.
     */
    public boolean gestureEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mGesture = VideoPluginGesture.InitChange;
                return false;
            case MotionEvent.ACTION_MOVE:
                return onMove(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return onEnd();
            default:
                return false;
        }
    }

    private boolean onMove(MotionEvent event) {
        float dx = event.getX() - mDownX;
        // Inverted so an upward finger move gives a positive dy, which raises volume or
        // brightness.
        float dy = mDownY - event.getY();
        if (mGesture == VideoPluginGesture.InitChange) {
            if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                return false;
            }
            // Ties and mostly horizontal moves become a seek. When up/down gestures are off, or
            // playback has ended, the state stays InitChange, so later moves are checked again.
            if (Math.abs(dy) > Math.abs(dx)) {
                if (!mEnableUpDownGesture) {
                    return false;
                }
                mListener.onSlideUp(VideoPluginGesture.InitChange);
                // The side is decided by where the finger went down, not where it is now.
                if (mDownX > mScreenWidth / 2f) {
                    mGesture = VideoPluginGesture.VolumeChange;
                    AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                    mStartVolume = audio == null ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                } else {
                    mGesture = VideoPluginGesture.BrightChange;
                    float bright = mListener.getBindActivity() == null ? -1
                            : mListener.getBindActivity().getWindow().getAttributes().screenBrightness;
                    // A negative window brightness, or no bound activity, starts the slide from
                    // 0.5.
                    mStartBright = bright < 0 ? 0.5f : bright;
                }
            } else {
                if (mListener.isPlayerEnd()) {
                    return false;
                }
                mGesture = VideoPluginGesture.SeekChange;
                mStartPosition = mListener.getCurrentPosition();
            }
        }
        // Floored at 1 to avoid dividing by zero; a slide over the full display height moves
        // volume by its full range and brightness by 1.0.
        float height = Math.max(1, mContext.getResources().getDisplayMetrics().heightPixels);
        switch (mGesture) {
            case VolumeChange: {
                AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                int max = audio == null ? 15 : audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // For example, max 15, start 5 and a slide up a third of the height gives 10; the
                // result is clamped to 0..max.
                mListener.onVolumeSlide(Math.max(0, Math.min(max, mStartVolume + dy / height * max)));
                return true;
            }
            case BrightChange:
                // Clamped to 0.01..1; start 0.5 plus a slide up half the height gives 1.0.
                mListener.onBrightSlide(Math.max(0.01f, Math.min(1f, mStartBright + dy / height)));
                return true;
            case SeekChange:
                // A swipe across the whole width moves the position by 90; start 100 and dx of a
                // third of the width gives 130, and results below 0 become 0.
                mSeekPosition = Math.max(0, mStartPosition + (int) (dx / Math.max(1, mScreenWidth) * 90));
                mListener.onPlayPositionSlide(mStartPosition, mSeekPosition);
                return true;
            default:
                return false;
        }
    }

    private boolean onEnd() {
        // The state is reset before the listener is called, so the next touch starts undecided.
        VideoPluginGesture gesture = mGesture;
        mGesture = VideoPluginGesture.InitChange;
        switch (gesture) {
            case VolumeChange:
                mListener.onVolumeComplete();
                mListener.onSlideUp(VideoPluginGesture.Finish);
                return true;
            case BrightChange:
                mListener.onSlideUp(VideoPluginGesture.Finish);
                return true;
            // A seek ends with onSeekComplete only; onSlideUp(Finish) is sent for volume and
            // brightness slides.
            case SeekChange:
                mListener.onSeekComplete(mStartPosition, mSeekPosition);
                return true;
            default:
                return false;
        }
    }
}
