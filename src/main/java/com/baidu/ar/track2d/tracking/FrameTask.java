/*
 * Carries one frame to the handler thread, where run passes it to the owner's detectFrame.
 */
package com.baidu.ar.track2d.tracking;

import com.baidu.ar.arplay.core.engine.pixel.FramePixels;

class FrameTask implements Runnable {

    final FrameDetector owner;
    final FramePixels pixels;

    FrameTask(FrameDetector detector, FramePixels pixels) {
        owner = detector;
        this.pixels = pixels;
    }
    @Override
    public void run() {
        owner.detectFrame(pixels);
    }
}
