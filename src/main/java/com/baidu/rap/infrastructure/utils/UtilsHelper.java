package com.baidu.rap.infrastructure.utils;

import android.app.Activity;
import android.content.Context;

import com.baidu.rap.app.setting.AppPermissionActivity;

/**
 * Opens the system page where the user grants the app's permissions.
 */
public class UtilsHelper {

    /**
     * True once the app's settings page is opened; false when the context is no activity or no
     * settings page answers.
     */
    public static boolean isAllowed(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        try {
            AppPermissionActivity.openAppSettings((Activity) context);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
