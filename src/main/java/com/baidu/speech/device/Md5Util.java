/*
 * Turns bytes into hex strings and computes MD5 digests as hex, with a flag choosing upper or
 * lower case.
 */
package com.baidu.speech.device;

import android.annotation.SuppressLint;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Utility
 */
@SuppressLint("DefaultLocale")
public class Md5Util {

	protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	/**
	 * Created once when the class loads; stays null if MD5 is unavailable.
	 */
	protected static MessageDigest md5Digest = null;
	static {
		try {
			md5Digest = MessageDigest.getInstance("MD5");

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param toCase
	 *            true-upper,false -lower
	 */
	public static String toHexString(byte[] bytes, String seperator,
			boolean toCase) {
		StringBuilder hexString = new StringBuilder();
		for (byte aByte : bytes) {
			// Masking with 0xFF keeps negative bytes in 0-255; single digits get a leading "0", so
			// 0x0A becomes "0a".
			String hexStringChunk = Integer.toHexString(aByte & 0xFF);
			if (toCase)
				hexStringChunk = hexStringChunk.toUpperCase();
			if (hexStringChunk.length() == 1) {
				hexString.append("0");
			}
			// The separator follows every byte, including the last, so "-" gives "0a-ff-".
			hexString.append(hexStringChunk).append(seperator);
		}
		return hexString.toString();
	}

	public static String md5Hex(byte[] bytes, boolean toCase) {
		try {
			// Gets its own digest on each call, so calls share no digest state.
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(bytes);
			byte[] md5Bytes = md.digest();
			return toHexString(md5Bytes, "", toCase);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
