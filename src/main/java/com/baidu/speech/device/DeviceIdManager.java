/*
 * Returns the device id cached in PrefsStore under "device_id", building and saving it once when
 * none is stored.
 */
package com.baidu.speech.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * RecordDeviceId
 */
public final class DeviceIdManager {

	public static String getOrCreateDeviceId(Context context) {


		String uuid = PrefsStore.getString(context, "device_id", "");

		// Only an empty stored value triggers a rebuild, so a saved id persists across calls until
		// the preferences are cleared.
		if (TextUtils.isEmpty(uuid)) {

			uuid = DeviceIdBuilder.buildDeviceId(context);
			PrefsStore.putString(context, "device_id", uuid);

		} else {
			Log.d("Device", "read deviceID:"+uuid);
		}
		return uuid;
	}




}
