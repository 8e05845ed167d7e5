/*
 * Frame detector that reads each frame as NV21 pixels and hands them to a VpasTracker, passing a
 * ResultCallback so results reach this detector's listener tagged with its name. startWorker
 * creates a handler thread and posts an InitTask to it, so tracker.init runs on that worker thread
 * and not on the caller's. stopWorker quits the thread and drops the handler. InitTask reaches the
 * tracker through the package-visible tracker field.
 */
package com.baidu.ar.vpas.tracking;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.baidu.ar.arplay.core.engine.pixel.FramePixels;
import com.baidu.ar.arplay.core.engine.pixel.PixelReadParams;
import com.baidu.ar.arplay.core.engine.pixel.PixelType;
import com.baidu.ar.detector.FrameDetector;

/**
 * VPAS图像分析类
 */
public class VpasDetector extends FrameDetector {
    VpasTracker tracker;

    private HandlerThread workerThread;
    private VpasHandler handler;


    public VpasDetector(VpasTracker tracker) {
        this.tracker = tracker;
        // Frames are requested as NV21 at 1280 by 720, and VpasEngine passes these bytes to the
        // native tracker as FrameType.TYPE_YUV.
        this.readParams = new PixelReadParams(PixelType.NV21);
        readParams.setOutputWidth(1280);
        readParams.setOutputHeight(720);
    }

    @Override
    protected boolean processPixels(FramePixels frame) {
        // 处理算法
        tracker.processFrame(frame, new ResultCallback(this));
        // Each frame gets a new ResultCallback, and results come back only through it. False is
        // returned whatever the tracking outcome.
        return false;
    }

    @Override
    protected void startWorker() {
        // A new thread is started on each call. stopWorker quits it.
        workerThread = new HandlerThread("VpasDetector");
        workerThread.start();
        handler = new VpasHandler(workerThread.getLooper());
        handler.postTask(1001, new InitTask(this));
    }

    @Override
    protected void stopWorker() {
        if (workerThread != null) {
            workerThread.quit();
            workerThread = null;
            handler = null;
        }
    }

    @Override
    public PixelReadParams getPixelReadParams() {
        return super.getPixelReadParams();
    }

    @Override
    public String getName() {
        return "VpasDetector";
    }

    private static final class VpasHandler extends Handler {

        public VpasHandler(Looper looper) {
            super(looper);
        }

        public void postTask(int type, Runnable task) {
            // Removing queued messages of the same type first keeps at most one pending task per
            // type on this handler. Type 1001 carries the InitTask.
            removeMessages(type);
            Message msg = Message.obtain();
            msg.what = type;
            msg.obj = task;
            sendMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Runnable runnable = (Runnable)msg.obj;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
