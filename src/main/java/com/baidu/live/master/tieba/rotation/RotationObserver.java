/*
 * Watches the system auto-rotate setting. On every content change, and once when a listener is
 * attached, it reads ACCELEROMETER_ROTATION and reports to the RotationListener whether the value
 * equals 1. The constructor's context is not used; the setting is read through the application
 * instance's content resolver.
 */
package com.baidu.live.master.tieba.rotation;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

public class RotationObserver extends ContentObserver {
    private RotationListener listener;

    public interface RotationListener {
        public void onRotationChanged(boolean rotationOn);
    }

    public static final int SCREEN_ROTATION_ENABLED = 1;

    public RotationObserver(Context context, Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean isChanged) {
        checkRotationSetting();
    }

    private void checkRotationSetting() {
        int value;
        try {
            value = Settings.System
                    .getInt(TbadkCoreApplication.getInst().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            if (listener != null) {
                listener.onRotationChanged(value == SCREEN_ROTATION_ENABLED);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setListener(RotationListener listener) {
        this.listener = listener;
        // Reads at once so the new listener gets the current state without waiting for a change.
        checkRotationSetting();
    }

}
