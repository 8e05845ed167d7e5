/*
 * Drives the activity's requested orientation from device tilt. The constructor registers an
 * accelerometer listener that posts angle messages to an internal handler, and a content observer
 * that copies the system auto-rotate setting into autoRotateEnabled. The handler picks landscape,
 * reverse landscape or portrait from the angle and that setting. toggleOrientation lets the user
 * force an orientation, which blocks the opposite automatic switch until the device is tilted into
 * the forced range. release unregisters the sensor listener and the observer and drops pending
 * messages.
 */
package com.baidu.live.master.tieba.rotation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.tieba.rotation.RotationObserver.RotationListener;

/**
 * 自动旋转控制
 */
public class AutoRotateHelper {

    /**
     * Set when the user toggles to landscape; it blocks the automatic return to portrait until a
     * landscape-band angle is seen.
     */
    private boolean lockedLandscape = false;
    /**
     * Set when the user toggles to portrait; it blocks the automatic switch to landscape until a
     * portrait-band angle is seen.
     */
    private boolean lockedPortrait = false;
    private boolean autoRotateEnabled = false;
    private boolean active = false; // 为 false 时不处理角度消息

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private OrientationListener orientationListener;
    private RotationObserver rotationObserver;

    private Activity activity;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null || activity == null) {
                return;
            }
            if (!active) {
                return;
            }
            switch (msg.what) {
                case OrientationListener.MSG_CHECK_ANGLE:
                    final int originRequestedOrientation = activity.getRequestedOrientation();
                    final int rotation = msg.arg1;
                    // With system auto-rotate off, this only flips between the two landscape
                    // orientations, and only when one of them is already requested; portrait is
                    // never entered or left here. For example, angle 270 while in reverse
                    // landscape switches to landscape.
                    if (!autoRotateEnabled) { // 系统自动旋转关闭的情况下
                        if (rotation > 225 && rotation < 315) {
                            if (originRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                                BdUtilHelper.hideSoftKeyPad(activity, activity.getWindow().getDecorView());
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                        } else if (rotation > 45 && rotation < 135) {
                            if (originRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                BdUtilHelper.hideSoftKeyPad(activity, activity.getWindow().getDecorView());
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            }
                        }
                        return;
                    }
                    // With auto-rotate on, the landscape bands (55–125 and 235–305, exclusive) are
                    // narrower than the 45–135 and 225–315 bands used when it is off, and portrait
                    // spans 325–35 across zero. Angles in the gaps, such as 40 or 140, change
                    // nothing.
                    if ((rotation > 235 && rotation < 305) || (rotation > 55 && rotation < 125)) {
                        if (!lockedPortrait) {
                            // An angle near 90 maps to reverse landscape and one near 270 to
                            // landscape; the soft keyboard is hidden before each change.
                            if (rotation > 55 && rotation < 125) {
                                if (originRequestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                                    BdUtilHelper.hideSoftKeyPad(activity, activity.getWindow().getDecorView());
                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                }
                            } else {
                                if (originRequestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                    BdUtilHelper.hideSoftKeyPad(activity, activity.getWindow().getDecorView());
                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                }
                            }
                        }
                        // A landscape-band angle clears the landscape lock so a later portrait
                        // angle can rotate back; the portrait lock clears only at a portrait
                        // angle.
                        lockedLandscape = false;
                    } else if ((rotation > 325 && rotation < 360) || (rotation >= 0 && rotation < 35)) {
                        if (!lockedLandscape) {
                            if (originRequestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                BdUtilHelper.hideSoftKeyPad(activity, activity.getWindow().getDecorView());
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        }
                        lockedPortrait = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Kept in sync by the observer, which also reports the initial setting when this listener is
     * attached.
     */
    private RotationListener rotationListener = new RotationListener() {
        @Override
        public void onRotationChanged(boolean rotationOn) {
            autoRotateEnabled = rotationOn;
        }
    };

    public AutoRotateHelper(Activity activity) {
        // A null activity leaves every field unset, so the helper stays inactive,
        // toggleOrientation returns early and release skips the unregistering.
        if (activity == null) {
            return;
        }
        this.activity = activity;
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationListener = new OrientationListener(handler);
        sensorManager.registerListener(orientationListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        active = true;
        rotationObserver = new RotationObserver(this.activity, handler);
        rotationObserver.setListener(rotationListener);
        Uri rotationSetting = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
        this.activity.getContentResolver().registerContentObserver(rotationSetting, false, rotationObserver);
    }

    public void toggleOrientation() {
        if (activity == null) {
            return;
        }
        BdUtilHelper.hideSoftKeyPad(activity, activity.getWindow().getDecorView());
        // Either landscape variant toggles to portrait; portrait or any other requested value,
        // such as unspecified, toggles to landscape.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            lockedPortrait = true;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            lockedLandscape = true;
        }
    }

    public void release() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(orientationListener);
        }
        // A null token removes every queued angle message, so none is handled after release.
        handler.removeCallbacksAndMessages(null);
        if (activity != null) {
            activity.getContentResolver().unregisterContentObserver(rotationObserver);
        }
    }

}
