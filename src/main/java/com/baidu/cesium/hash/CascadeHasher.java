/*
 * Produces a 5-byte hash by running four hashers in sequence. Each hasher covers the input
 * followed by every packer snapshot taken so far, and each 32-bit digest is folded into one shared
 * BitPacker.
 */
package com.baidu.cesium.hash;

import java.util.Arrays;

public class CascadeHasher
{
    AbstractHasher hashers[] = new AbstractHasher[]{
        new ReflectiveHasher(8, 0),
        new XxHash32Digest(0, 1),
        new XxHash32Digest(1, 1),
        new ReflectiveHasher(7, 1)
    };

    public byte[] hash(byte[] data)
    {
        BitPacker packer = new BitPacker();
        // Reserves five 5-byte slots after the data. For 10 input bytes the buffer is 35 bytes
        // long, stage 0 hashes 15 bytes and stage 3 hashes 30.
        byte[] buffer = ByteArrayUtils.copyOf(data, data.length + (hashers.length + 1) * BitPacker.outputLength);
        ByteArrayUtils.copyInto(buffer, packer.toByteArray(), data.length);
        AbstractHasher hashers[] = this.hashers;
        int length = hashers.length;
        for (int i = 0; i < length; i++)
        {
            AbstractHasher hasher = hashers[i];
            int offset = data.length + (BitPacker.outputLength * (i + 1));
            BitArray digest = hasher.digest(buffer, 0, offset);
            packer.absorb(digest, hasher.getAlgorithmId(), hasher.getBitWidth(), hasher.getVariant());

            // The new state is written just past the bytes that were hashed, so the next stage's
            // larger range includes it.
            ByteArrayUtils.copyInto(buffer, packer.toByteArray(), offset);
        }

        return Arrays.copyOf(packer.toByteArray(), BitPacker.outputLength);
    }
}
