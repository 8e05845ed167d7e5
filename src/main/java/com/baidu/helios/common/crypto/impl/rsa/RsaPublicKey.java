/*
 * Holds an RSA modulus and exponent as BigIntegers parsed from byte arrays. The bytes are read as
 * signed two's complement, so an array whose first byte has its top bit set gives a negative
 * value.
 */
package com.baidu.helios.common.crypto.impl.rsa;

import com.baidu.helios.common.crypto.spec.RsaKey;

import java.math.BigInteger;

public class RsaPublicKey implements RsaKey {
    private BigInteger modulus;
    private BigInteger exponent;

    public RsaPublicKey(byte[] mod, byte[] exp) {
        modulus = new BigInteger(mod);
        exponent = new BigInteger(exp);
    }

    @Override
    public BigInteger getExponent() {
        return exponent;
    }

    @Override
    public BigInteger getModulus() {
        return modulus;
    }
}
