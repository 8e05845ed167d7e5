/*
 * Switches a listener into or out of a clean mode based on rotation angle. The absolute angle
 * strictly between 45 and 315 enters the mode, and anything else leaves it. For example, -90 gives
 * 90 and enters, while 30 or 320 leaves. The isInAllCleanMode flag ensures each switch is reported
 * once, and each listener call is posted to the main thread.
 */
package com.baidu.minivideo.player.foundation.plugin;

import android.os.Handler;
import android.os.Looper;

import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerPluginAdapter;
import com.baidu.minivideo.player.foundation.plugin.strategy.IPagerPluginStrategy;

public class VideoRotationPlugin extends MediaPlayerPluginAdapter implements IPagerPluginStrategy {

    public interface OnChangeModeListener {
        void changeMode(boolean isRotation);
    }

    private static final float CLEAN_MODE_MAX_DEGREE = 315;
    private static final float CLEAN_MODE_MIN_DEGREE = 45;

    private OnChangeModeListener mModeListener;
    private Handler mMainHandler;
    private boolean isInAllCleanMode;

    public VideoRotationPlugin(OnChangeModeListener changeModeListener) {
        mModeListener = changeModeListener;
        isInAllCleanMode = false;
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onRotation(float degrees) {
        float realDegree = Math.abs(degrees);
        // Bounds are exclusive: exactly 45 or 315 counts as outside and leaves the mode.
        if (realDegree > CLEAN_MODE_MIN_DEGREE && realDegree < CLEAN_MODE_MAX_DEGREE) {
            if (!isInAllCleanMode && mModeListener != null) {
                isInAllCleanMode = true;
                mMainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        mModeListener.changeMode(true);
                    }

                });
            }
        } else {
            if (isInAllCleanMode && mModeListener != null) {
                isInAllCleanMode = false;
                mMainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        mModeListener.changeMode(false);
                    }

                });
            }
        }
    }

    @Override
    public void notifyShow(boolean isVisible, boolean hasChanged) {
        if (isVisible) {
            // Resets the flag without calling the listener, so the next in-range angle after a
            // show reports entering again.
            isInAllCleanMode = false;
        }
    }

}
