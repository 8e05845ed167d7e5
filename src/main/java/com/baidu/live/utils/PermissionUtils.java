package com.baidu.live.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The microphone permission that audio chat (and the consult and date chats) need.
 */
public final class PermissionUtils {

    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context) {
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks the user; the answer comes to the activity's onRequestPermissionsResult with the code. */
    public static void requestPermission(Activity activity, int requestCode) {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode);
        }
    }

    /** @return whether the user refused before and can still be asked again */
    public static boolean shouldShowRationale(Activity activity) {
        return activity != null
                && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO);
    }

    /** @return true when the permission was missing and has been asked for */
    public static boolean requestPermissionsIfNeeded(Activity activity, int requestCode) {
        if (hasPermission(activity)) {
            return false;
        }
        requestPermission(activity, requestCode);
        return true;
    }
}
