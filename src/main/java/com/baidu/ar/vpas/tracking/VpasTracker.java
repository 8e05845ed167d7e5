/*
 * Contract VpasDetector relies on: init runs on the detector's worker thread, and processFrame
 * runs per frame and reports through the callback.
 */
package com.baidu.ar.vpas.tracking;

import com.baidu.ar.arplay.core.engine.pixel.FramePixels;
import com.baidu.ar.callback.ICallbackWith;

/**
 * VPAS算法接口
 * */
public interface VpasTracker {
    void processFrame(FramePixels pixels, ICallbackWith<VpasFrameResult> callback);
    void init();
}
