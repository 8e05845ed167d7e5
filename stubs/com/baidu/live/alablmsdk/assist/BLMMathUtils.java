/*
 * Stand-in for the BLM live-media SDK's math helper (an outside SDK that no registry serves):
 * sizes for the video encoder are rounded up to even numbers.
 */
package com.baidu.live.alablmsdk.assist;

public final class BLMMathUtils {

    private BLMMathUtils() {
    }

    /** The smallest even integer not below value, e.g. 100.2 gives 102 and 101 gives 102. */
    public static int structureCeilEvenNumbers(float value) {
        int ceil = (int) Math.ceil(value);
        return ceil % 2 == 0 ? ceil : ceil + 1;
    }
}
