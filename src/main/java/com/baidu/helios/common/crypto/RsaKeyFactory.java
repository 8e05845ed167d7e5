/*
 * Builds an RsaKey from modulus and exponent bytes, always as an RsaPublicKey.
 */
package com.baidu.helios.common.crypto;

import com.baidu.helios.common.crypto.impl.rsa.RsaPublicKey;
import com.baidu.helios.common.crypto.spec.RsaKey;

public class RsaKeyFactory {
    public static RsaKey createKey(byte[] mod, byte[] exp) {
        return new RsaPublicKey(mod, exp);
    }
}
