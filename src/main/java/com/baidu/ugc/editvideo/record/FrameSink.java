package com.baidu.ugc.editvideo.record;

import com.baidu.ugc.editvideo.record.entity.FrameInfo;

/**
 * Takes each frame the render pipeline has drawn, with the frame's size.
 */
public interface FrameSink {

    void drawFrame(FrameInfo frame);
}
