/*
 * Checks runtime permissions one by one and answers false at the first one not granted; an empty
 * array yields true because the loop never runs.
 */
package com.pridatec.image;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether the app holds runtime permissions.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
