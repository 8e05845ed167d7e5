/*
 * Encrypts bytes for a server: loadRSAPublicKey builds an RSA public key from its X.509-encoded
 * bytes, and encryptWithRSA then encrypts data with that key under PKCS#1 v1.5 padding.
 */
package com.baidu.live.master.adp.lib.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a server's public key.
 */
public final class SecureHelper {

    private SecureHelper() {
    }

    /**
     * @param encoded the key in X.509 form
     */
    public static PublicKey loadRSAPublicKey(byte[] encoded) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    public static byte[] encryptWithRSA(PublicKey key, byte[] data) throws Exception {
        // ECB here means a single RSA block, so the data must fit within the key size minus the
        // padding overhead, or doFinal throws.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
