/*
 * Returns the 20-byte SHA-1 digest of the input, wrapping a missing algorithm in RuntimeException.
 */
package com.baidu.speech.device;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha1Util {

	public static byte[] sha1(byte[] bytes){
		try {
			return MessageDigest.getInstance("SHA-1").digest(bytes);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

}
