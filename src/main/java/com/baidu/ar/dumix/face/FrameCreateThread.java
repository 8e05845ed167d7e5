/*
 * First step of the face pipeline. It turns the pending camera buffer into a native frame handle
 * via jniClient.createFrame and queues it on algoQueue, with fresh FaceAlgoData, for
 * FaceTrackThread. It only takes a buffer once algoQueue is empty, so at most one frame created
 * here waits there, and whichever buffer is pending at that moment is the one used.
 */
package com.baidu.ar.dumix.face;

import android.util.Log;

import com.baidu.ar.face.algo.FAUImage;
import com.baidu.ar.face.algo.FaceAlgoData;
import com.baidu.ar.face.algo.FaceFrame;

import java.nio.ByteBuffer;

class FrameCreateThread implements Runnable {

    final FaceSession session;

    FrameCreateThread(FaceSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        while (session.frameRunning) {
            if (session.frameBusy && session.initialized
                    && session.pendingBuffer != null
                    && session.algoQueue.size() <= 0) {
                session.frameBusy = false;
                long timestamp = session.pendingTimestamp;
                ByteBuffer buffer = session.pendingBuffer;
                // Clearing the slot makes each buffer used once; the loop then waits until a new
                // one is stored.
                session.pendingBuffer = null;
                FAUImage faImage = new FAUImage(buffer, session.frameWidth, session.frameHeight, session.imageFormat);
                long startTimestamp = System.currentTimeMillis();
                long handle = session.jniClient.createFrame(faImage);
                Log.v(FaceSession.TAG, "人脸createFrame耗时：" + (System.currentTimeMillis() - startTimestamp) + " mFaceHandle = "
                        + handle);
                // Starts with the session's algoConfig and an empty FaceFrame, which detection and
                // tracking then fill.
                FaceAlgoData algoData = new FaceAlgoData();
                algoData.setAlgoConfig(session.algoConfig);
                algoData.setFaceFrame(new FaceFrame());
                synchronized (session.algoQueue) {
                    session.algoQueue.add(new FaceQueueItem(algoData, handle, timestamp));
                }
                session.frameBusy = true;
            } else {
                try {
                    Thread.sleep(3);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
