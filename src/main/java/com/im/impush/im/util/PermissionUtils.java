/*
 * Answers whether the app holds one permission or every permission in an array, and names the
 * storage, camera and audio permissions together with their request codes. hasPermissions calls
 * hasPermission for each entry and stops at the first one that is not granted.
 */
package com.im.impush.im.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtils extends PermissionBase{

    public final static String SDCARD_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public final static String CAMERA = Manifest.permission.CAMERA;
    public final static String AUDIO = Manifest.permission.RECORD_AUDIO;

    /**
     * The four request codes are distinct (20 to 23), so a result callback can tell the requests
     * apart. WRITE_SDCARD_CODE has no permission constant of its own here.
     */
    public final static int SDCARD_CODE = 22;
    public final static int CAMERA_CODE = 21;
    public final static int AUDIO_CODE = 20;
    public final static int WRITE_SDCARD_CODE = 23;

    /**
     * 判断是否具有某一个权限
     *
     * @param context
     * @param permission
     * @return boolean
     */
    public static boolean hasPermission(Context context, String permission) {
        // A null permission counts as not granted, so an array that contains null makes
        // hasPermissions return false.
        if (null == permission) {
            return false;
        }
        // checkSelfPermission exists only from API 23. Older versions use
        // checkCallingOrSelfPermission, which also counts a permission held by the calling process
        // during IPC.
        if (Build.VERSION.SDK_INT >= 23) {
            //android6.0以后判断
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } else {
            if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查是否具有某些权限
     *
     * @param context
     * @param permissions
     * @return boolean
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array returns true because the loop never runs. A null array throws
        // NullPointerException.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

}
