/*
 * Keeps a 40-bit state that starts as all ones. Each absorb call combines a window of that state
 * with a digest and writes the window back, and toByteArray exports the current state.
 */
package com.baidu.cesium.hash;

class BitPacker
{
    public static final long BIT_MASK = 0xFFFFFFFFFFL;
    //  8 * 5 = 40 bits
    public static int outputLength = 5;
    public static int bufferBits = 8 * outputLength;
    private BitArray buffer;

    public BitPacker()
    {
        buffer = new BitArray(bufferBits);
        buffer.setRange(0, bufferBits, true);
    }

    /**
     * CascadeHasher passes a hasher's algorithm id as targetOffset, its bit width as length and
     * its variant as the last argument. For example, ReflectiveHasher(8, 0) ANDs 32 bits into
     * positions 8 to 39.
     */
    public void absorb(BitArray input, int targetOffset, int length, int algorithmId)
    {
        // bits [targetOffset, targetOffset + length) of the buffer, combined with the input below
        BitArray digest = buffer.getRange(targetOffset, targetOffset + length);

        switch (algorithmId)
        {
            case 0:
                digest.and(input);
                break;

            case 3:
                digest.or(input);
                break;

            case 2:
                digest.andNot(input);
                break;

            default:
                digest.xor(input);
                break;
        }

        for (int i = 0; i < length; i++)
        {
            buffer.set(targetOffset + i, digest.get(i));
        }
    }

    public byte[] toByteArray()
    {
        return buffer.toByteArray();
    }
}
