/*
 * Runs one RSA block with PKCS#1 v1.5 padding. Callers check the padding name, call init with a
 * mode, key and random source, then call doFinal on a slice of input. Encryption pads the data to
 * the modulus length k and passes the block with the key to RsaUtil.process. Decryption processes
 * the block first and then strips type-1 padding. The mode and key set by init stay in place
 * across doFinal calls.
 */
package com.baidu.helios.common.crypto.impl.rsa;

import com.baidu.helios.common.crypto.spec.RsaKey;

import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA with PKCS#1 v1.5 padding over the public keys of RsaKeyFactory: encryption pads with random
 * non-zero bytes (block type 2), decryption recovers data padded with 0xFF bytes (block type 1).
 */
public final class RsaEngine {

    /**
     * Padding must be at least 8 bytes, so a 128-byte modulus allows at most 128 - 3 - 8 = 117
     * data bytes.
     */
    private static final int MIN_PADDING = 8;

    private int mode;
    private RsaKey key;
    private SecureRandom random;

    public void setPadding(String padding) throws NoSuchPaddingException {
        if (!"PKCS1Padding".equalsIgnoreCase(padding)) {
            throw new NoSuchPaddingException("Unsupported padding " + padding);
        }
    }

    public void init(int opmode, RsaKey key, SecureRandom random) {
        if (opmode != Cipher.ENCRYPT_MODE && opmode != Cipher.DECRYPT_MODE) {
            throw new IllegalArgumentException("Unsupported mode " + opmode);
        }
        this.mode = opmode;
        this.key = key;
        this.random = random;
    }

    public byte[] doFinal(byte[] input, int offset, int length) throws BadPaddingException, IllegalBlockSizeException {
        if (key == null) {
            throw new IllegalStateException("Cipher not initialized");
        }
        // k is the modulus length in bytes and is the size of every padded block.
        int k = RsaUtil.getByteLength(key.getModulus());
        byte[] data = RsaUtil.subArray(input, offset, length);
        if (mode == Cipher.ENCRYPT_MODE) {
            return RsaUtil.process(pad(data, k), key);
        }
        if (data.length > k) {
            throw new IllegalBlockSizeException("Data must not be longer than " + k + " bytes");
        }
        return unpad(RsaUtil.process(data, key), k);
    }

    private byte[] pad(byte[] data, int k) throws IllegalBlockSizeException {
        // The block is laid out as 00 02, then the padding, then 00, then the data. With k = 128
        // and 20 data bytes, padLength = 105.
        int padLength = k - 3 - data.length;
        if (padLength < MIN_PADDING) {
            throw new IllegalBlockSizeException("Data must not be longer than " + (k - 3 - MIN_PADDING) + " bytes");
        }
        byte[] block = new byte[k];
        // block[0] and the separator at index 2 + padLength keep the zero they get when the array
        // is created.
        block[1] = 2;
        for (int i = 2; i < 2 + padLength; i++) {
            byte b;
            do {
                // Zero bytes are drawn again, because a zero inside the padding would be read as
                // the separator.
                b = (byte) random.nextInt(256);
            } while (b == 0);
            block[i] = b;
        }
        System.arraycopy(data, 0, block, 3 + padLength, data.length);
        return block;
    }

    private byte[] unpad(byte[] block, int k) throws BadPaddingException {
        // A type-1 block must be exactly k bytes long and start with 00 01.
        if (block == null || block.length != k || block[0] != 0 || block[1] != 1) {
            throw new BadPaddingException("Decryption error");
        }
        int i = 2;
        while (i < k && block[i] == (byte) 0xFF) {
            i++;
        }
        // This rejects a block where the FF run reaches the end, a non-zero byte follows the run,
        // or fewer than 8 FF bytes were found. The data starts just after the zero separator.
        if (i == k || block[i] != 0 || i - 2 < MIN_PADDING) {
            throw new BadPaddingException("Decryption error");
        }
        return RsaUtil.subArray(block, i + 1, k - i - 1);
    }
}
