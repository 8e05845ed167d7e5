/*
 * Estimates a decibel level from 16-bit little-endian audio samples held in a ByteBuffer.
 */
package com.baidu.ugc.record.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioLevelMeter {

    public static double computeDecibel(ByteBuffer buf, int len) {
        if (buf == null || len == 0) {
            return 0;
        }
        double ret = 0d;
        ((Buffer) buf).position(len);
        ((Buffer) buf).flip();
        byte[] data = new byte[len];
        buf.get(data);
        ((Buffer) buf).position(len);
        ((Buffer) buf).flip();
        for (int i = 0; i < data.length; i += 2) {
            // [i+1] - most significant byte
            // [i] - least significant byte
            int val = (data[i] & 0xFF) + ((data[i + 1] & 0xFF) << 8);
            if (val >= 32768) {
                val = 0xFFFF - val;
            }
            ret += (val * val);
        }
        ret /= len;
        ret /= 2;
        // Example: one sample of 100 with len 2 gives 10000/2/2 = 2500, so 10*log10 is about 34; a
        // zero sum returns 0.
        ret = ret > 0 ? Math.log10(ret) * 10 : 0;
        ret = Math.abs(ret);
        return ret;
    }

}
