/* Stand-in for the live push/recorder engine (com.baidu.ala, an outside engine that no registry serves): called members only. */
package com.baidu.ala.recorder.video.camera;

/** Camera helpers. */
public class CameraUtils {

    /** x limited to [min, max]. */
    public static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        return Math.max(x, min);
    }
}
