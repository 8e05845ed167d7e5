/* Stand-in for the live push/recorder engine (com.baidu.ala, an outside engine that no registry serves): called members only. */
package com.baidu.ala.recorder.video;

/** What a recorder captures: the camera or the screen. */
public enum VideoRecorderType {
    CAMERA,
    SCREEN
}
