/*
 * Checks that XxHash32Digest, built with the arguments 0 and 1, yields the expected 32-bit values
 * for short inputs and for an input longer than one stripe. It also checks that BitPacker.absorb
 * writes the digest's bits into its output under three variant codes. The digest helper keeps only
 * the first four bytes of the digest's byte array and compares them against le. The expected
 * values are therefore written as hex numbers but checked in little-endian byte order.
 */
package com.baidu.cesium.hash;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XxHash32DigestTest {

    private static byte[] digest(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        byte[] all = new XxHash32Digest(0, 1).digest(data, 0, data.length).toByteArray();
        // Only the first four bytes are compared, and any longer array from toByteArray is cut, so
        // the checks do not depend on its full length.
        return java.util.Arrays.copyOf(all, 4);
    }

    /** little-endian bytes of a 32-bit value */
    private static byte[] le(long v) {
        // Low byte first: 0x32D153FF becomes FF, 53, D1, 32.
        return new byte[] {(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    @Test
    public void digestsMatchTheXxHash32ReferenceValues() {
        assertArrayEquals(le(0x02CC5D05L), digest(""));
        assertArrayEquals(le(0x550D7456L), digest("a"));
        assertArrayEquals(le(0x32D153FFL), digest("abc"));
        // longer than one 16-byte stripe
        assertArrayEquals(le(0xE2293B2FL), digest("Nobody inspects the spammish repetition"));
    }

    @Test
    public void packerMergesADigestIntoItsBitRangeByVariant() {
        // This is the same input as the "abc" case above, so the bits packed below come from the
        // digest bytes FF 53 D1 32.
        BitArray digest = new XxHash32Digest(0, 1).digest("abc".getBytes(StandardCharsets.UTF_8), 0, 3);

        BitPacker xor = new BitPacker();
        xor.absorb(digest, 0, 32, 1);
        assertArrayEquals(new byte[] {0x00, (byte) 0xAC, 0x2E, (byte) 0xCD, (byte) 0xFF}, xor.toByteArray());

        BitPacker and = new BitPacker();
        // Each packer starts fresh. Offset 8 instead of 0 moves where the 32 digest bits land, and
        // the last argument picks the merge variant.
        and.absorb(digest, 8, 32, 0);
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xFF, 0x53, (byte) 0xD1, 0x32}, and.toByteArray());

        BitPacker andNot = new BitPacker();
        andNot.absorb(digest, 8, 32, 2);
        assertArrayEquals(new byte[] {(byte) 0xFF, 0x00, (byte) 0xAC, 0x2E, (byte) 0xCD}, andNot.toByteArray());
    }
}
