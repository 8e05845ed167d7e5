/*
 * Builds a device agent string that joins OS and model details, a network flag and, when
 * available, the telephony device id with '&'. The id is fetched by reflection, and any failure
 * just leaves it out.
 */
package com.baidu.speech.device;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 设备号builder
 */
public final class DeviceAgentBuilder {

	private static String getDeviceLabel(){
		return "Device";
	}

	public static String buildAgent(Context context)
			throws SecurityException {


		boolean isWifi = NetworkUtil.isWifiConnected(context);

		// Flag is "&1" on Wi-Fi and "&3" otherwise, giving e.g.
		// "Android&<model>&<release>&<sdk>&1".
		String agent = NetworkUtil.getSystemInfo()  + ( isWifi ? "&1" :"&3");

		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				String tmDeviceId = getTelephonyDeviceId(tm);
				if (!TextUtils.isEmpty(tmDeviceId)) {

					agent += "&";
					agent += tmDeviceId;
				}
			}
		} catch (Exception ex) {
			// the telephony id is optional
		}
		return agent;
	}

	public static String getTelephonyDeviceId(TelephonyManager tm){

		if (tm == null) {
			return "";
		}
		try {
			// Builds the getter name from getDeviceLabel and calls it by reflection; anything
			// other than a String result, or any exception, yields "".
			Method getDeviceIdMethod = tm.getClass().getMethod("get"+ getDeviceLabel() +"Id");
			Object deviceId = getDeviceIdMethod.invoke(tm);
			if (deviceId instanceof String) {
				return (String) deviceId;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return "";
	}

	public static String md5Hex(byte[] b, boolean toUpperCase) {
		return Md5Util.md5Hex(b, toUpperCase);
	}


}
