/*
 * Computes a 32-bit hash incrementally. update splits the input into 16-byte blocks that
 * processBlock mixes into four int lanes, holding any tail in buffer. finish merges the lanes, the
 * total length and the buffered tail into the result. Because state persists across update calls,
 * input fed in chunks gives the same result as one call.
 */
package com.baidu.cesium.hash;

class XxHash32State
{
    private static int readInt(byte[] data, int offset)
    {
        return (int) (readLong(data, offset, 4) & 0xffffffffL);
    }

    /**
     * Assembles the bytes little-endian, so bytes 01 02 03 04 give 0x04030201. More than eight
     * bytes would shift past 64 bits, hence the check.
     */
    private static long readLong(byte[] data, int offset, int length)
    {
        if (length > 8)
        {
            throw new IllegalArgumentException("can't read more than eight bytes into a long value");
        }

        long result = 0;

        for (int i = 0; i < length; i++)
        {
            result |= (long) (data[offset + i] & 0xff) << (8 * i);
        }

        return result;
    }

    private final byte[] singleByte;
    private final int seed;
    private final int[] state;
    private final byte[] buffer;
    private int totalLength;
    private int bufferFill;

    protected XxHash32State()
    {
        this(0);
    }

    protected XxHash32State(int seed)
    {
        this.singleByte = new byte[1];
        this.state = new int[4];
        this.buffer = new byte[4 * 4];
        this.seed = seed;

        initState();
    }

    private void initState()
    {
        // Lane sums wrap modulo 2^32 through Java int overflow.
        state[0] = seed + -1640531535 + -2048144777;
        state[1] = seed + -2048144777;
        state[2] = seed;
        state[3] = seed - -1640531535;
    }

    private void processBlock(byte[] data, int offset)
    {
        int s0 = state[0];
        int s1 = state[1];
        int s2 = state[2];
        int s3 = state[3];

        s0 = Integer.rotateLeft(s0 + readInt(data, offset) * -2048144777, 13) * -1640531535;
        s1 = Integer.rotateLeft(s1 + readInt(data, offset + 4) * -2048144777, 13) * -1640531535;
        s2 = Integer.rotateLeft(s2 + readInt(data, offset + 8) * -2048144777, 13) * -1640531535;
        s3 = Integer.rotateLeft(s3 + readInt(data, offset + 12) * -2048144777, 13) * -1640531535;

        this.state[0] = s0;
        this.state[1] = s1;
        this.state[2] = s2;
        this.state[3] = s3;
        // Resetting the fill leaves bufferFill at zero when update consumes its input exactly in
        // whole blocks.
        this.bufferFill = 0;
    }

    /**
     * Reads state without changing it. Totals under 16 bytes skip the lane merge and start
     * from lane 2.
     */
    protected long finish()
    {
        int hash;

        if (totalLength >= buffer.length)
        {
            hash = Integer.rotateLeft(state[0], 1) + Integer.rotateLeft(state[1], 7) + Integer.rotateLeft(state[2],
                    12) + Integer.rotateLeft(state[3], 18);
        }
        else
        {
            hash = state[2] + 0x165667B1;
        }

        // Only the low 32 bits of the byte count take part, since the addition wraps as an int.
        hash += totalLength;

        int idx = 0;
        // Mixes the 0 to 15 buffered tail bytes, whole 4-byte words first and then single bytes.
        // With 7 buffered, bytes 0 to 3 are mixed as one word, then bytes 4, 5 and 6 one at a
        // time.
        int limit = bufferFill - 4;

        while (idx <= limit)
        {
            hash = Integer.rotateLeft(hash + readInt(buffer, idx) * -1028477379, 17) * 668265263;
            idx += 4;
        }

        while (idx < bufferFill)
        {
            hash = Integer.rotateLeft(hash + (buffer[idx] & 0xff) * 0x165667B1, 11) * -1640531535;
            idx++;
        }

        // These final xor-shift and multiply steps spread high and low bits across the word.
        hash = hash ^ (hash >>> 15);
        hash *= -2048144777;
        hash = hash ^ (hash >>> 13);
        hash *= -1028477379;
        hash = hash ^ (hash >>> 16);

        // Masking yields the unsigned value, 0 to 4294967295, held in a long.
        return hash & 0xffffffffL;
    }

    protected void update(byte[] input, int offset, int length)
    {
        if (length <= 0)
        {
            return;
        }

        totalLength += length;

        int index = offset;
        int remaining = length;
        int limit = offset + length;

        // Input that still leaves the buffer short of 16 bytes is only appended.
        if (bufferFill + remaining < buffer.length)
        {
            System.arraycopy(input, offset, buffer, bufferFill, length);
            bufferFill += length;
        }
        else
        {
            // A partial buffer is topped up and processed first, so blocks stay aligned to the
            // stream. With 10 bytes buffered and 30 new bytes, 6 complete the buffer, one block is
            // read straight from the input and the last 8 are kept.
            if (bufferFill > 0)
            {
                int fill = buffer.length - bufferFill;
                System.arraycopy(input, offset, buffer, bufferFill, fill);
                processBlock(buffer, 0);
                index += fill;
                remaining -= fill;
            }

            for (int i = index, bound = limit - buffer.length; i <= bound; i += buffer.length)
            {
                processBlock(input, i);
                index += buffer.length;
                remaining -= buffer.length;
            }

            if (remaining > 0)
            {
                bufferFill = limit - index;
                System.arraycopy(input, index, buffer, 0, bufferFill);
            }
        }
    }
}
