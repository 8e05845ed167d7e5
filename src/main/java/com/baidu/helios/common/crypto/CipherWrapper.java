/*
 * Encrypts and decrypts byte arrays by delegating to one CipherEngine built with the argument 32,
 * which both directions share.
 */
package com.baidu.helios.common.crypto;

import com.baidu.helios.common.crypto.impl.cipher.CipherEngine;

import java.security.GeneralSecurityException;

public class CipherWrapper {
    private CipherEngine engine;

    public CipherWrapper() {
        engine = new CipherEngine(32);
    }

    public byte[] encrypt(byte[] plain) throws GeneralSecurityException {
        return engine.encrypt(plain);
    }

    public byte[] decrypt(byte[] cipher) throws GeneralSecurityException {
        return engine.decrypt(cipher);
    }
}
