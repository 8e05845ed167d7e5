package com.baidu.sofire.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CipherUtil {

    /**
     * The 16-byte tag (MD5 of the plain data) that AesCipher.encryptAndAppend puts after the
     * ciphertext and decryptTrimmed drops.
     */
    public static byte[] computeTag(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(data);
    }
}
