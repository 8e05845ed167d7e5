package com.baidu.helios.common.crypto.spec;

import java.math.BigInteger;

/**
 * An RSA key: modulus and exponent.
 */
public interface RsaKey {
    BigInteger getModulus();

    BigInteger getExponent();
}
