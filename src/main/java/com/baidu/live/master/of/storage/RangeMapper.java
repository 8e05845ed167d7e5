/*
 * Linearly rescales a float from one interval to another, returning the MAP_ERROR value -1000
 * instead of throwing.
 */
package com.baidu.live.master.of.storage;

public class RangeMapper {

    public static final float MAP_ERROR = -1000;


    /**
     * 将 src 从 [range1Min, range1Max] 线性映射到 [range2Min, range2Max]，越界或区间无效时返回 MAP_ERROR
     */
    public static float mapRange(float src, float range1Min, float range1Max, float range2Min, float range2Max) {
        if (range1Max <= range1Min || range2Max <= range2Min) {
            return MAP_ERROR;
        }

        if (src < range1Min || src > range1Max) {
            return MAP_ERROR;
        }

        // Both bounds are inclusive; for example, 5 mapped from [0,10] to [100,200] gives rate 0.5
        // and result 150.
        float rate = (src - range1Min) / (range1Max - range1Min);
        return range2Min + (range2Max - range2Min) * rate;
    }
}
