/*
 * Video view that, when sensor rotation is switched on, counter-rotates itself by the angle a
 * rotation sensor reports. It also scales itself by the larger ratio of a VideoRotationRect's
 * destination size to the displayed video size; that rect is sized from the parent view. Sensor
 * callbacks are moved to the main thread through a Handler, where translation is cleared, scale
 * and rotation are applied and the registered IRotationCallback gets the applied angle. Switching
 * off stops the sensor and posts a reset to unit scale and zero rotation. The sensor and rect are
 * created on the first switch-on and reused afterwards.
 */
package com.baidu.minivideo.player.foundation.render;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.cyberplayer.sdk.CyberVideoView;
import com.baidu.minivideo.player.foundation.rotate.OnSensorChangedListener;
import com.baidu.minivideo.player.foundation.rotate.VideoRotationRect;
import com.baidu.minivideo.player.foundation.rotate.VideoRotationSensor;

public class CyberRenderView extends CyberVideoView implements IRenderView {

    private Handler mHandler;

    private VideoRotationSensor mRotationSensor;

    private VideoRotationRect mRotationRect;

    private IRotationCallback mRotationCallback;

    public CyberRenderView(Context context) {
        this(context, 0);
    }

    public CyberRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CyberRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CyberRenderView(Context context, int mode) {
        super(context, mode);
        init();
    }

    private void init() {

        // Handler on the main looper, so sensor callbacks arriving on any thread change view
        // properties only on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setRotationCallback(@NonNull IRotationCallback callback) {
        this.mRotationCallback = callback;
    }

    @Override
    public void sensorRotation(boolean isOpen) {
        if (isOpen) {
            switchRotationOn();
        } else {
            switchRotationOff();
        }
    }

    /**
     * 开启自动旋转
     */
    private void switchRotationOn() {
        // Created once; later switch-ons reuse the same sensor and listener.
        if (mRotationSensor == null) {
            mRotationSensor = new VideoRotationSensor();
            mRotationSensor.setSensorChangedListener(
                new OnSensorChangedListener() {
                    @Override
                    public void onSensorChanged(final float degree) {
                        mHandler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    CyberRenderView.this.setTranslationX(0.0f);
                                    CyberRenderView.this.setTranslationY(0.0f);

                                    // Uses the smaller of the measured view size and the video's
                                    // own size; while either is zero or negative the update is
                                    // skipped, which also keeps the divisions below from using a
                                    // zero size.
                                    int videoWidth = Math.min(CyberRenderView.this.getMeasuredWidth(),
                                            CyberRenderView.this.getVideoWidth());
                                    int videoHeight = Math.min(CyberRenderView.this.getMeasuredHeight(),
                                            CyberRenderView.this.getVideoHeight());
                                    if (videoWidth <= 0 || videoHeight <= 0) {
                                        return;
                                    }
                                    mRotationRect.setRotation(
                                            (float) Math.toRadians(-degree));
                                    // Both axes get the larger ratio, e.g. a 2000x1500 destination
                                    // over a 1000x500 video gives max(2, 3) = 3.
                                    float scale =
                                            Math.max(
                                                    mRotationRect.getDestRect().width() / videoWidth,
                                                    mRotationRect.getDestRect().height() / videoHeight);
                                    CyberRenderView.this.setScaleX(scale);
                                    CyberRenderView.this.setScaleY(scale);
                                    // The view is turned by the negated sensor angle, the same
                                    // angle given to the rect in radians and reported to the
                                    // callback.
                                    CyberRenderView.this.setRotation(-degree);

                                    // The callback is optional; rotation is applied whether or not
                                    // one is set.
                                    if (mRotationCallback != null) {
                                        mRotationCallback.onRotationChanged(-degree);
                                    }
                                }
                            });
                    }
                });
        }

        // Sized from the parent's measured size, so switch-on requires the view to have a parent;
        // built only once, so later parent resizes are not picked up.
        if (mRotationRect == null) {
            View parent = (View) this.getParent();
            int viewWidth = parent.getMeasuredWidth();
            int viewHeight = parent.getMeasuredHeight();

            mRotationRect = new VideoRotationRect(viewWidth, viewHeight);
        }

        // Started only after the listener and the rect both exist, since every posted update reads
        // mRotationRect.
        mRotationSensor.sensorOn();
    }

    private void switchRotationOff() {
        if (mRotationSensor != null) {
            mRotationSensor.sensorOff();
        }

        // Posted rather than applied directly, so it runs after any sensor update already queued
        // and is not overwritten by it; translation stays at the zero set by updates.
        mHandler.post(
            new Runnable() {
                @Override
                public void run() {
                    CyberRenderView.this.setScaleX(1.0f);
                    CyberRenderView.this.setScaleY(1.0f);
                    CyberRenderView.this.setRotation(0.0F);

                }
            });
    }
}
