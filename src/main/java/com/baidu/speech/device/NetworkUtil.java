/*
 * Reports device facts for the agent string: OS and model info, whether the active network is
 * Wi-Fi, and a coarse network type code. Both network checks first confirm ACCESS_NETWORK_STATE is
 * granted and return the "none" value otherwise. Exceptions are printed and turned into false or
 * the current type code.
 */
package com.baidu.speech.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public final class NetworkUtil {
	private static ConnectivityManager connectivityManager = null;
	private static int NETWORK_MOBILE = 1;

	/**
	 * Left at their default of 0, so "unknown" and "none" share the same value.
	 */
	private static int NETWORK_UNKNOWN;
	private static int NETWORK_NONE;
	private static int NETWORK_2G = 2;
	private static int NETWORK_4G = 3;
	private static int NETWORK_WIFI = 4;


	/**
	 * 系统版本信息
	 */
	static String getSystemInfo() {
		StringBuilder sysInfo = new StringBuilder();
		// Yields "Android&<model>&<release>&<sdk>" with model and release URL-encoded in UTF-8; if
		// encoding fails, those parts are skipped but the SDK level is still appended.
		sysInfo.append("Android").append('&');

		try {
			sysInfo.append(URLEncoder.encode(Build.MODEL, "utf-8"));
			sysInfo.append('&');
			sysInfo.append(URLEncoder.encode(Build.VERSION.RELEASE, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sysInfo.append('&').append(Build.VERSION.SDK_INT);


		return sysInfo.toString();
	}

	static boolean isWifiConnected(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			// Permission is checked after the service lookup, and a denied permission returns
			// false before the active network is read.
			if (!hasNetworkStatePermission(context))
				return false;

			NetworkInfo info = cm.getActiveNetworkInfo();

			// The type name is lowercased with Locale.US so the match does not depend on the
			// device locale.
			if (info != null && "wifi".equals(info.getTypeName().toLowerCase(Locale.US))) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Uses checkCallingOrSelfPermission, whereas the network-state check below asks PackageManager
	 * about this package by name.
	 */
	public static boolean hasPermission(Context context, String name) {
		return PackageManager.PERMISSION_GRANTED == context
				.checkCallingOrSelfPermission(name);
	}

	private static boolean hasNetworkStatePermission(Context context) {
		try {
			return (PackageManager.PERMISSION_GRANTED == context
					.getPackageManager().checkPermission(
							"android.permission.ACCESS_NETWORK_STATE",
							context.getPackageName()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@SuppressLint("DefaultLocale")
	public static int getNetworkType(Context context) {
		// A null context, missing permission, or no connected or connecting network all return
		// NETWORK_NONE (0).
		int netType = NetworkUtil.NETWORK_NONE;
		if (context == null) {
			return netType;
		}
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			if (!hasNetworkStatePermission(context))
				return netType;

			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null || !info.isConnectedOrConnecting()) {
				netType = NetworkUtil.NETWORK_NONE;
			} else {
				String strTypeName = info.getTypeName().toLowerCase(Locale.US);
				if (strTypeName.equals("wifi")) {
					netType = NetworkUtil.NETWORK_WIFI;
				} else {// 3g
					// Non-Wi-Fi networks start as NETWORK_MOBILE (1); subtype 13 becomes
					// NETWORK_4G (3). The ten listed subtypes become NETWORK_2G (2), and any other
					// subtype stays 1.
					netType = NETWORK_MOBILE;
					if (info.getSubtype() == 13) {
						netType = NetworkUtil.NETWORK_4G;
					} else if (info.getSubtype() != 3 && info.getSubtype() != 8
							&& info.getSubtype() != 5 && info.getSubtype() != 10
							&& info.getSubtype() != 14 && info.getSubtype() != 6
							&& info.getSubtype() != 12 && info.getSubtype() != 15
							&& info.getSubtype() != 7 && info.getSubtype() != 9) {
					} else {
						netType = NetworkUtil.NETWORK_2G;
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return netType;
	}
}
