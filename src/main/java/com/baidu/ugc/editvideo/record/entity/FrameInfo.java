package com.baidu.ugc.editvideo.record.entity;

/**
 * Size in pixels of a frame drawn by the render pipeline.
 */
public class FrameInfo {

    public int width;

    public int height;
}
