/*
 * Base for the per-stage hashers: subclasses set the protected settings in their constructors and
 * digest a byte range into a BitArray.
 */
package com.baidu.cesium.hash;

abstract class AbstractHasher
{
    protected long mask;
    protected int algorithmId;
    protected int byteLength;
    protected int bitWidth;
    protected int variant;

    public int getAlgorithmId()
    {
        return algorithmId;
    }

    abstract public BitArray digest(final byte[] data, final int offset, int length);

    public int getVariant()
    {
        return variant;
    }

    public int getBitWidth()
    {
        return bitWidth;
    }
}
