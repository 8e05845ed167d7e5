/*
 * Wraps RsaEngine with PKCS1 padding behind a factory method: getInstance configures the engine,
 * and init must be called with a mode and an RsaKey before doFinal. doFinal processes the whole
 * input array in one call.
 */
package com.baidu.helios.common.crypto;

import com.baidu.helios.common.crypto.impl.rsa.RsaEngine;
import com.baidu.helios.common.crypto.impl.rsa.RsaUtil;
import com.baidu.helios.common.crypto.spec.RsaKey;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {
    private RsaEngine cipher;

    private RsaCipher() {
    }

    public static RsaCipher getInstance() throws NoSuchPaddingException {
        RsaCipher rsa = new RsaCipher();
        rsa.cipher = new RsaEngine();
        rsa.cipher.setPadding("PKCS1Padding");
        return rsa;
    }

    public void init(int opmode, RsaKey key) {
        // Passes the shared SecureRandom from RsaUtil to the engine along with the mode and key.
        cipher.init(opmode, key, RsaUtil.RANDOM);
    }

    public final byte[] doFinal(byte[] input) throws BadPaddingException, IllegalBlockSizeException {
        if (input == null) {
            throw new IllegalArgumentException("Null input buffer");
        }
        return cipher.doFinal(input, 0, input.length);
    }
}
