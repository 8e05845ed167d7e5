package common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of byte data.
 */
public class EncryptUtils {

    /**
     * The digest of data by the named algorithm ("MD5", "SHA-1", ...) as hex, upper case when
     * upperCase is set; null for an unknown algorithm.
     */
    public static String encrypt(String algorithm, byte[] data, boolean upperCase) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
