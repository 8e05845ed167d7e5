/*
 * Last step of the face pipeline. It polls animateQueue, which FaceTrackThread fills, runs
 * animateFace on each frame handle and dispatches the outcome through the session. The loop only
 * takes an item while animateBusy is true, clears it during the work and sets it back afterwards.
 * When there is nothing to do, it sleeps 3 ms and polls again until animateRunning turns false.
 */
package com.baidu.ar.dumix.face;

import android.util.Log;

import com.baidu.ar.face.algo.FaceAlgoData;

class FaceAnimateThread implements Runnable {

    final FaceSession session;

    FaceAnimateThread(FaceSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        while (session.animateRunning) {
            if (session.animateQueue.size() > 0
                    && session.initialized && session.animateBusy) {
                session.animateBusy = false;
                FaceAlgoData algoData = null;
                long handle = 0;
                long timestamp = 0;
                synchronized (session.animateQueue) {
                    try {
                        algoData = session.animateQueue.get(0).getData();
                        handle = session.animateQueue.get(0).getHandle();
                        timestamp = session.animateQueue.get(0).getTimestamp();
                        session.animateQueue.remove(0);
                    } catch (IndexOutOfBoundsException e) {
                        Log.i(FaceSession.TAG, "FaceAnimateThread IndexOutOfBoundsException:" + e.getMessage());
                        session.animateBusy = true;
                        continue;
                    }
                }

                FaceAlgoData faceData;
                long startTimestamp = System.currentTimeMillis();
                // If the session stopped after the item was taken, the frame is dropped without
                // any result being dispatched.
                if (session.animateRunning) {
                    faceData = session.jniClient.animateFace(session.animateConfig, algoData, handle);
                    Log.v(FaceSession.TAG, "人脸animate耗时：" + (System.currentTimeMillis() - startTimestamp) + " mFaceHandle = "
                            + handle + " timestamp:" + timestamp);
                    if (faceData.getFaceFrame() != null
                            && faceData.getFaceFrame().getProcessResult() == 200) {
                        // On success without a face box list, faceCount keeps its old value. A
                        // failure resets it to 0, and FaceTrackThread reads that value to decide
                        // whether to track after a failed detect.
                        if (faceData.getFaceFrame().getFaceBoxes() != null) {
                            session.faceCount = faceData.getFaceFrame().getFaceBoxes().size();
                        }
                        session.dispatchResult(200, handle, faceData);
                    } else {
                        session.faceCount = 0;
                        session.dispatchResult(201, handle, faceData);
                    }
                }
                session.animateBusy = true;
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
