/*
 * Middle step of the face pipeline. It takes frame handles from algoQueue, which FrameCreateThread
 * fills, runs detection and tracking through jniClient and queues the tracked data on animateQueue
 * for FaceAnimateThread. trackValid carries state from one frame to the next: while the last track
 * was good, detection is skipped and only trackFace runs. trackBusy is cleared while an item is
 * processed and set back afterwards; with nothing to do, the loop sleeps 3 ms.
 */
package com.baidu.ar.dumix.face;

import android.util.Log;

import com.baidu.ar.face.algo.FaceAlgoData;

class FaceTrackThread implements Runnable {

    final FaceSession session;

    FaceTrackThread(FaceSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        while (session.trackRunning) {
            if (session.trackBusy && session.initialized
                    && session.algoQueue.size() > 0) {
                session.trackBusy = false;
                FaceAlgoData algoData = null;
                long handle = 0;
                long timestamp = 0;
                synchronized (session.algoQueue) {
                    try {
                        algoData = session.algoQueue.get(0).getData();
                        handle = session.algoQueue.get(0).getHandle();
                        timestamp = session.algoQueue.get(0).getTimestamp();
                        session.algoQueue.remove(0);
                    } catch (IndexOutOfBoundsException e) {
                        Log.i(FaceSession.TAG, "FaceTrackThread IndexOutOfBoundsException:" + e.getMessage());
                        session.trackBusy = true;
                        continue;
                    }
                }
                long startTimestamp = System.currentTimeMillis();
                if (!session.trackValid) {
                    algoData = session.jniClient.detectFace(session.detectConfig, algoData, handle);
                    Log.v(FaceSession.TAG, "人脸detect耗时：" + (System.currentTimeMillis() - startTimestamp) + " mFaceHandle = "
                            + handle);
                    int result = algoData.getFaceFrame().getProcessResult();
                    // Tracking still runs after a failed detect when the last animate step saw
                    // faces (faceCount > 0). Only when both say no face is the frame reported at
                    // once as 201 and kept out of animateQueue.
                    if (result == 200 || session.faceCount > 0) {
                        startTimestamp = System.currentTimeMillis();
                        algoData = session.jniClient.trackFace(session.trackConfig, algoData, handle);
                        Log.v(FaceSession.TAG, "人脸track耗时：" + (System.currentTimeMillis() - startTimestamp) + " mFaceHandle = "
                                + handle);
                        // A track counts as valid only with result 200 and at least
                        // minTrackedPoints points. For example, with minTrackedPoints at 10 and 8
                        // points tracked, trackValid turns false and the next frame detects again.
                        if (algoData.getFaceFrame() != null
                                && algoData.getFaceFrame().getProcessResult() == 200
                                && algoData.getFaceFrame().getTrackedPointsList().size() >= session.minTrackedPoints) {
                            session.trackValid = true;
                        } else {
                            session.trackValid = false;
                        }
                        synchronized (session.animateQueue) {
                            session.animateQueue.add(new FaceQueueItem(algoData, handle, timestamp));
                        }
                    } else {
                        Log.v(FaceSession.TAG, "detect结果为未检测到， mFaceHandle = " + handle);
                        session.faceCount = 0;
                        session.dispatchResult(201, handle, algoData);
                    }
                } else {
                    // With a valid previous track, detection is skipped. A weak track here clears
                    // trackValid, so the following frame goes back to detection.
                    startTimestamp = System.currentTimeMillis();
                    algoData = session.jniClient.trackFace(session.trackConfig, algoData, handle);
                    Log.v(FaceSession.TAG, "人脸track耗时：" + (System.currentTimeMillis() - startTimestamp) + " mFaceHandle = "
                            + handle);
                    if (algoData.getFaceFrame() != null
                            && algoData.getFaceFrame().getProcessResult() == 200
                            && algoData.getFaceFrame().getTrackedPointsList().size() >= session.minTrackedPoints) {
                        session.trackValid = true;
                    } else {
                        session.trackValid = false;
                    }
                    synchronized (session.animateQueue) {
                        session.animateQueue.add(new FaceQueueItem(algoData, handle, timestamp));
                    }
                }
                session.trackBusy = true;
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
