package com.baidu.helios.common.crypto.impl.rsa;

import com.baidu.helios.common.crypto.spec.RsaKey;

import java.math.BigInteger;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;

public final class RsaUtil {

    public static final SecureRandom RANDOM = new SecureRandom();

    // get padded byte length of the key
    public static int getByteLength(BigInteger b) {
        // 1 byte length is 8 bit
        return (b.bitLength() + 7) >> 3;
    }

    // verify that the input data is smaller than the modulus
    // convert the input to a BigInteger
    private static BigInteger checkedBigInteger(byte[] input, BigInteger mod) throws BadPaddingException {
        // Signum 1 reads the input as unsigned, so a leading 0x80 byte does not make it negative.
        BigInteger m = new BigInteger(1, input);
        if (m.compareTo(mod) >= 0) {
            throw new BadPaddingException("Message is larger than modulus");
        }
        return m;
    }

    // convert the result to a byte array of the padded length
    private static byte[] toFixedBytes(BigInteger result, int outSize) {
        // toByteArray adds a leading zero when the top bit is set. For example, outSize 256 can
        // give 257 bytes.
        byte[] out = result.toByteArray();
        int n = out.length;
        if (n == outSize) {
            return out;
        }
        // BigInteger is not a fixed array, it may be padded 0 at the beginning
        if ((n == outSize + 1) && (out[0] == 0)) {
            byte[] t = new byte[outSize];
            System.arraycopy(out, 1, t, 0, outSize);
            return t;
        }
        // A value that is still too long does not fit, and callers get null, not an exception.
        if (n >= outSize) {
            return null;
        }
        // Short results are left-padded with zeros. For example, 254 bytes fill offsets 2 to 255.
        byte[] t = new byte[outSize];
        System.arraycopy(out, 0, t, (outSize - n), n);
        return t;
    }


    public static byte[] subArray(byte[] b, int i, int len) {
        // Returns the same array, not a copy, when the range covers all of it.
        if ((i == 0) && (len == b.length)) {
            return b;
        }
        byte[] t = new byte[len];
        System.arraycopy(b, i, t, 0, len);
        return t;
    }

    // do RSA with modulus and exponent
    public static byte[] process(byte[] msg, RsaKey key) throws BadPaddingException {
        return modPow2(msg, key.getModulus(), key.getExponent());
    }

    private static byte[] modPow2(byte[] msg, BigInteger mod, BigInteger exp) throws BadPaddingException {
        BigInteger m = checkedBigInteger(msg, mod);
        BigInteger c = m.modPow(exp, mod);
        return toFixedBytes(c, getByteLength(mod));
    }

}
