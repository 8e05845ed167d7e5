/*
 * Composes a device id from a base id and a second id, both read through DeviceIdReader, as
 * "base|reversed".
 */
package com.baidu.speech.device;

import android.content.Context;
import android.text.TextUtils;

public class DeviceIdBuilder {

	public static String AGENT_URL = "";

	public static String REQUEST_URL = "";


	private static final String typeName = "int";

	public static String buildDeviceId(Context context) {

		String base = getBaseDeviceId(context);
		String add = DeviceIdReader.readDeviceId(context);

		// An empty second id becomes "0" so the part after '|' is never empty.
		if(TextUtils.isEmpty(add)){
			add="0";
		}
		//再转换
		String uu = new StringBuffer(add).reverse().toString();

		// Reverses the second id before joining, so "123" is stored as "321".
		return base
				+ "|"
				+ uu;
	}

	private static String getBaseDeviceId(Context context) {

        return DeviceIdReader.readBaseDeviceId(context);
	}


}
