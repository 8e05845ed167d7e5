package com.baidu.live.master.tbadk.core.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

/**
 * Reads the answer of a permission request.
 */
public class PermissionResults {

    /** Each permission asked with whether it was granted; null when the answer is empty. */
    public static ArrayMap<String, Boolean> toResultMap(String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null || permissions.length == 0) {
            return null;
        }
        ArrayMap<String, Boolean> map = new ArrayMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            map.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return map;
    }

    public static ArrayMap<String, Boolean> toPermissionMap(String[] permissions, int[] grantResults) {
        return toResultMap(permissions, grantResults);
    }

    /** The location permission (fine or coarse) is granted. */
    public static boolean isPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
