/*
 * Exposes device id, agent and package name to callers. getDeviceId prefers an external DeviceId
 * class found by reflection and otherwise falls back to the id cached by DeviceIdManager.
 * getDeviceAgent forwards to DeviceAgentBuilder.
 */
package com.baidu.speech.device;

import android.content.Context;

/**
 * Device id provider
 */
public class DeviceIdProvider{

	public static String getEmptyDeviceId(Context context) {
		return "";
	}

	public static String getAppPackage(Context context) {

		// The demo package name maps to an empty string; any other package name is returned
		// unchanged.
		if ("com.baidu.speech.demo".equals(context.getPackageName())) {
			return "";
		}
		return context.getPackageName();
	}


    public static String getDeviceId(Context context){
        boolean useGalaxy = false;
        try {
            // Only probes that the class and its getDeviceID(Context) method exist; any lookup
            // failure leaves useGalaxy false.
            Class.forName("com.baidu.android.common.util.DeviceId").getDeclaredMethod("getDeviceID", Context.class);
            useGalaxy = true;
        } catch (Exception e) {
            // galaxy library not present, fall back to the locally stored id
        }
        LogUtil2.logInfo("Policy", "use custom galaxy = "+useGalaxy);
        if(useGalaxy){
            try {
                return (String) Class.forName("com.baidu.android.common.util.DeviceId")
                        .getDeclaredMethod("getDeviceID", Context.class)
                        .invoke(null, context.getApplicationContext());
            } catch (Exception e) {
                // Once the class is found, a failing call is rethrown with the phone-state
                // permission in the message instead of falling back.
                throw new IllegalArgumentException("[Asr session] android.permission.READ_PHONE_STATE", e);
            }
        }
        else{
            return DeviceIdManager.getOrCreateDeviceId(context);
        }
    }

	public static String getDeviceAgent(Context context){
        return DeviceAgentBuilder.buildAgent(context);
    }


}
