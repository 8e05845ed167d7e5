package com.baidu.ugc.editvideo.record.element;

/**
 * Asks for the camera frame in the record mode.
 */
public class CameraRequester extends BaseElement {

    public CameraRequester() {
        super("record");
    }
}
