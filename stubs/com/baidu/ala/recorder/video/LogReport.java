/* Stand-in for the live push/recorder engine (com.baidu.ala, an outside engine that no registry serves): called members only. */
package com.baidu.ala.recorder.video;

import java.util.ArrayList;
import java.util.List;

/** A recorder's log: the push it is configured for, and the exceptions its pipeline met. */
public class LogReport {
    private static final List<String> EXCEPTIONS = new ArrayList<>();
    private static Object cameraFps;
    private String pushType;
    private String pushUrl;

    public static synchronized void addExceptionMessage(String message) {
        EXCEPTIONS.add(message);
    }

    public static synchronized void setCameraFps(Object fps) {
        cameraFps = fps;
    }

    public void setPushConfig(String type, String url) {
        pushType = type;
        pushUrl = url;
    }

}
