/*
 * Checks AesCipher round trips with a 16-byte key. The 14-byte JSON payload seals into one block,
 * and the tagged form appends the payload's 16-byte MD5 after that block. Both forms decrypt back
 * to the exact payload.
 */
package com.baidu.sofire.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {

    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
    private static final byte[] DATA = "{\"zid\":\"A1B2\"}".getBytes(StandardCharsets.UTF_8);

    @Test
    public void encryptedDataComesBackWithOrWithoutItsTag() throws Exception {
        byte[] sealed = AesCipher.encrypt(KEY, DATA);
        // The 14 bytes of data are padded up to a single 16-byte AES block.
        assertEquals(16, sealed.length);
        assertArrayEquals(DATA, AesCipher.decryptTrimmed(KEY, sealed, false));

        byte[] tagged = AesCipher.encryptAndAppend(KEY, DATA);
        assertArrayEquals(sealed, Arrays.copyOf(tagged, 16));
        assertArrayEquals(MessageDigest.getInstance("MD5").digest(DATA), Arrays.copyOfRange(tagged, 16, 32));
        // true tells decryptTrimmed that the input carries the 16-byte tag after the ciphertext.
        assertArrayEquals(DATA, AesCipher.decryptTrimmed(KEY, tagged, true));

        // same key and zero IV as a string pair
        assertArrayEquals(DATA, AesCipher.decrypt(new String(new char[16]).replace('\0', '\0'), "0123456789abcdef", sealed));

        // A wrong key gives null rather than an exception.
        assertNull(AesCipher.decryptTrimmed("fedcba9876543210".getBytes(StandardCharsets.UTF_8), sealed, false));
        // Five bytes is not a valid AES key length (16, 24 or 32), so encrypt returns null.
        assertNull(AesCipher.encrypt(new byte[5], DATA));
    }
}
