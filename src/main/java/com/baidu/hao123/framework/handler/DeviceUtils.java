/*
 * Static device helpers: int codes for device kinds, the SDK level parsed from Build.VERSION.SDK,
 * and the telephony device ID, read only when READ_PHONE_STATE is granted.
 */
package com.baidu.hao123.framework.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceUtils {

	
	/**手机未知*/
	public static final int DEVICE_NULL = 0;
	
	/**手机未知*/
	public static final int DEVICE_UNKOWN = 1;
	
	/**小米*/
	public static final int DEVICE_XIAOMI = 2;
	
	/**三星*/
	public static final int DEVICE_SAMSUNG = 3;
	
	/**华为*/
	public static final int DEVICE_HUAWEI = 4;

	/**VIVO*/
	public static final int DEVICE_VIVO = 5;
	
	/**OPPO*/
	public static final int DEVICE_OPPO = 6;

	/**魅族*/
	public static final int DEVICE_MEIZU = 7;


	/**圆角屏vivo*/
	public static final int ROUNDED_IN_SCREEN_VIVO = 8;

	/**刘海屏vivo*/
	public static final int NOTCH_IN_SCREEN_VIVO = 32;

	private static int cachedSdkVersion;

	/** 是否是圆角屏*/
	private static boolean roundedFlag ;
	/** 是否是刘海屏*/
	private static boolean notchFlag ;

	public static int getSdkVersion() {
	    int sdkVer = 0;
	    try {
	        // Build.VERSION.SDK is a string; a value that fails to parse yields 0.
	        sdkVer = Integer.valueOf(Build.VERSION.SDK);
	    } catch (NumberFormatException e) {
	        e.printStackTrace();
	    }
	    return sdkVer;
	}
    @SuppressLint("MissingPermission")
	public static String getDeviceId2(Context context) {
		String deviceId = "";
        try {
            final String PERMISSION_PHONE_STATE="android.permission.READ_PHONE_STATE";
            // Returns "" at once when the app lacks the permission, so getDeviceId is reached only
            // with the permission granted.
            boolean isGranted = PackageManager.PERMISSION_GRANTED ==context.getPackageManager().checkPermission(PERMISSION_PHONE_STATE,context.getPackageName());
            if (!isGranted) {
                return "";
            }
            TelephonyManager phone = (TelephonyManager)context. getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = phone.getDeviceId();
   
            // A null ID and any exception from the service lookup or from getDeviceId both end as
            // the empty string.
            if(null == deviceId)
                deviceId = "";
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        return deviceId;
	}
}
