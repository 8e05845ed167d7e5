/*
 * Checks RsaCipher against the JDK's RSA/ECB/PKCS1Padding with a freshly generated 1024-bit key
 * pair. The public key is rebuilt through RsaKeyFactory from its modulus and exponent bytes.
 * RsaCipher encrypts with that key for the JDK to decrypt with the private key, and it also
 * decrypts blocks the JDK produced with the private key. A flipped bit must raise
 * BadPaddingException, and an oversized input must raise IllegalBlockSizeException.
 */
package com.baidu.helios.common.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import com.baidu.helios.common.crypto.spec.RsaKey;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RsaCipherTest {

    private static final byte[] DATA = "device id 42".getBytes(StandardCharsets.UTF_8);

    @Test
    public void publicKeyEncryptsForThePrivateKeyAndReadsWhatItSigned() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
        // BigInteger.toByteArray gives the big-endian two's-complement form and may add a leading
        // zero byte to keep the value positive.
        RsaKey key = RsaKeyFactory.createKey(pub.getModulus().toByteArray(), pub.getPublicExponent().toByteArray());

        RsaCipher encrypt = RsaCipher.getInstance();
        encrypt.init(Cipher.ENCRYPT_MODE, key);
        byte[] sealed = encrypt.doFinal(DATA);
        Cipher jdk = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        jdk.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertArrayEquals(DATA, jdk.doFinal(sealed));

        // Encrypting with the private key gives a PKCS#1 signature-type block, which a decrypt
        // with the public key reverses.
        jdk.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        byte[] signed = jdk.doFinal(DATA);
        RsaCipher decrypt = RsaCipher.getInstance();
        decrypt.init(Cipher.DECRYPT_MODE, key);
        assertArrayEquals(DATA, decrypt.doFinal(signed));

        // Flipping the lowest bit of the last byte changes the decrypted block so that its padding
        // no longer checks out.
        signed[signed.length - 1] ^= 1;
        try {
            decrypt.doFinal(signed);
            fail("tampered block accepted");
        } catch (BadPaddingException expected) {
        }
        try {
            // A 1024-bit key gives 128-byte blocks, and PKCS#1 padding needs at least 11 bytes, so
            // at most 117 bytes of data fit; 118 is one byte too many.
            encrypt.doFinal(new byte[128 - 10]);
            fail("too long for one block");
        } catch (IllegalBlockSizeException expected) {
        }
    }
}
