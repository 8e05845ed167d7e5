package com.baidu.ugc.editvideo.record;

/**
 * Sizes and modes shared by the record and edit pipelines.
 */
public class RecordConstants {

    public static final int VIDEO_CONSTANT_WIDTH = 720;

    public static final int VIDEO_CONSTANT_HEIGHT = 1280;

    public static final int DEFAULT_FRAME_RATE = 25;
}
