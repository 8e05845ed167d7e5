/*
 * Hashes a byte range on a fresh seed-0 XxHash32State per call and wraps the unsigned 32-bit
 * result in a BitArray.
 */
package com.baidu.cesium.hash;

final class XxHash32Digest extends AbstractHasher
{
    public static final int ALGORITHM_ID = 0;

    public XxHash32Digest(int algorithmId, int variant)
    {
        this.mask = 4294967295L;
        this.algorithmId = algorithmId;
        this.byteLength = 4;
        this.bitWidth = 32;
        this.variant = variant;
    }

    @Override
    public BitArray digest(byte[] array, int index, int end)
    {
        XxHash32State state = new XxHash32State();
        // The third argument is used as a byte count, not an end index.
        state.update(array, index, end);

        return BitArray.valueOf(new long[] { state.finish() });
    }
}
