package com.baidu.cesium.hash;

import java.util.BitSet;

/**
 * A fixed number of bits; bit i sits in byte i / 8 of toByteArray, at position i % 8.
 */
final class BitArray
{
    private final BitSet bits;
    private final int size;

    public BitArray(int size)
    {
        this(new BitSet(size), size);
    }

    private BitArray(BitSet bits, int size)
    {
        this.bits = bits;
        this.size = size;
    }

    /**
     * 64 bits per long, the lowest bit of the first long first.
     */
    public static BitArray valueOf(long[] longs)
    {
        return new BitArray(BitSet.valueOf(longs), longs.length * 64);
    }

    public boolean get(int index)
    {
        return bits.get(index);
    }

    public void set(int index, boolean value)
    {
        bits.set(index, value);
    }

    /**
     * Sets bits [from, to).
     */
    public void setRange(int from, int to, boolean value)
    {
        bits.set(from, to, value);
    }

    /**
     * Copies bits [from, to) into a new array of to - from bits.
     */
    public BitArray getRange(int from, int to)
    {
        return new BitArray(bits.get(from, to), to - from);
    }

    public void and(BitArray other)
    {
        bits.and(other.bits);
        clearAbove();
    }

    public void or(BitArray other)
    {
        bits.or(other.bits);
        clearAbove();
    }

    public void andNot(BitArray other)
    {
        bits.andNot(other.bits);
    }

    public void xor(BitArray other)
    {
        bits.xor(other.bits);
        clearAbove();
    }

    /**
     * (size + 7) / 8 bytes, trailing zero bytes included.
     */
    public byte[] toByteArray()
    {
        byte[] out = new byte[(size + 7) / 8];
        byte[] set = bits.toByteArray();
        System.arraycopy(set, 0, out, 0, Math.min(set.length, out.length));
        return out;
    }

    private void clearAbove()
    {
        bits.clear(size, Math.max(size, bits.length()));
    }
}
