/* Stand-in for the real-time audio/video engine's media device (an outside SDK that no registry serves): the camera
 * preview and the users' video views (no video flows, so there are none) and the microphone's mute. */
package com.baidu.live.stream.core.service.media;

public class BLPAVMediaDevice {
    private boolean microphoneMuted;

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public BLPAVVideoView getCameraPreviewView() {
        return null;
    }

    public BLPAVVideoView getUserVideoView(String bduid) {
        return null;
    }
}
