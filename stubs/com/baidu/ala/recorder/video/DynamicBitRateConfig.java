/* Stand-in for the live push/recorder engine (com.baidu.ala, an outside engine that no registry serves): called members only. */
package com.baidu.ala.recorder.video;

/** The bitrate ladder the encoder steps along. */
public class DynamicBitRateConfig {

    /** One step of the ladder: a bitrate (bit/s) and the frame rate sent at it. */
    public static class DynamicBitRateItem {
        public final int bitRate;
        public final int fps;

        public DynamicBitRateItem(int bitRate, int fps) {
            this.bitRate = bitRate;
            this.fps = fps;
        }
    }
}
