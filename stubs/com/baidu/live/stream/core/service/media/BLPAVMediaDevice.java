/* Stand-in for the real-time audio/video engine's media device (an outside SDK that no registry serves): the camera
 * preview and the users' video views; without an engine there is no video, so there are none. */
package com.baidu.live.stream.core.service.media;

public class BLPAVMediaDevice {
    public BLPAVVideoView getCameraPreviewView() {
        return null;
    }

    public BLPAVVideoView getUserVideoView(String bduid) {
        return null;
    }
}
