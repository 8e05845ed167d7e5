/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk.rtc;

/** Takes the frames the host captures itself (external video capture) for the engine to publish; none is sent on here. */
public class BLMExternalCapturer {
    private long frames;

    public void onPixelRead(byte[] data, int width, int height) {
        if (data != null && width > 0 && height > 0) {
            frames++;
        }
    }
}
