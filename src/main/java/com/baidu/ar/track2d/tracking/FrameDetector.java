/*
 * Reads camera frames as NV21 at 1280x720 and hands each frame to a TrackerEngine on a dedicated
 * handler thread, with results coming back through a ResultCallback. setupFrameDetector creates
 * the engine, starts the thread and queues the engine start as message 1001. onPixelsRead queues
 * frames as message 1002, and detectFrame runs them on that thread. releaseFrameDetector removes
 * both kinds of pending message, clears the fields and queues one last task that releases the
 * engine and quits the thread. The detector field is read by both the reading side and the handler
 * thread, and a null value means not set up or already released.
 */
package com.baidu.ar.track2d.tracking;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.baidu.ar.arplay.core.engine.pixel.FramePixels;
import com.baidu.ar.arplay.core.engine.pixel.PixelReadParams;
import com.baidu.ar.arplay.core.engine.pixel.PixelType;
import com.baidu.ar.detector.PixelDetector;
import com.baidu.ar.util.ARLog;

/**
 * 前后帧识别
 */
public class FrameDetector extends PixelDetector {
    /**
     * Also used as the handler thread's name and as the value getName returns, which
     * ResultCallback stamps on each event.
     */
    private static final String TAG = "e";

    /**
     * Volatile because it is written by callers and read both when pixels are read and on the
     * handler thread.
     */
    private volatile boolean paused = false;
    private HandlerThread handlerThread;
    private FrameHandler handler;
    TrackConfig config;

    /**
     * Package-private so the task and callback classes can read it, and each of them treats null
     * as released.
     */
    TrackerEngine detector;

    public FrameDetector(TrackConfig config) {
        pixelReadParams = new PixelReadParams(PixelType.NV21);
        // The output size is fixed here and does not come from the width or height in config.
        pixelReadParams.setOutputWidth(1280);
        pixelReadParams.setOutputHeight(720);
        this.config = config;
    }

    void detectFrame(FramePixels pixels) {
        // A local copy keeps a release that runs between the null check and the call from causing
        // a NullPointerException.
        final TrackerEngine engine = detector;
        if (engine == null || paused) {
            // 识别器没有初始化或者暂停时，直接抛弃检测的帧
            return;
        }
        // 识别结果通过回调返回
        engine.detect(pixels, new ResultCallback(this));
    }

    @Override
    protected boolean onPixelsRead(final FramePixels pixels) {
        if (detector != null && !paused) {
            // 1002: 帧检测消息
            handler.post(1002, new FrameTask(this, pixels));
        }

        // Returns true whether the frame was queued or dropped.
        return true;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    protected void setupFrameDetector() {
        if (config != null) {
            ARLog.debug(TAG, "setupFrameDetector modelPath: " + config.getModelPath());
        }

        detector = new TrackerEngine();
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        // The handler is bound to the new thread's looper, so the start task, frame tasks and
        // release task all run one at a time on that thread.
        handler = new FrameHandler(handlerThread.getLooper());
        // 1001: 启动识别器消息
        handler.post(1001, new DetectorStartTask(this));
    }


    @Override
    protected void releaseFrameDetector() {
        // Pending messages are removed before detector is cleared.
        if (handler != null) {
            // Drops queued start and frame messages and interrupts the handler thread before the
            // fields are cleared.
            handler.release();
            final TrackerEngine engine = detector;
            final HandlerThread thread = handlerThread;
            detector = null;
            handlerThread = null;
            // The engine is released and the thread quit on the handler thread, after any running task.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (engine != null) {
                        engine.release();
                    }
                    if (thread != null) {
                        thread.quit();
                    }
                }
            });
            handler = null;
        }

        // After the branch above, both fields are already null, so this direct release on the
        // calling thread only acts when handler was null.
        if (detector != null) {
            detector.release();
            detector = null;
        }

        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    private static final class FrameHandler extends Handler {

        public FrameHandler(Looper looper) {
            super(looper);
        }

        public void post(int what, Runnable run) {
            // Any earlier unprocessed message with the same code is replaced. For example, if
            // frames A and B arrive while the engine is busy, only B is processed.
            removeMessages(what);
            final Message msg = Message.obtain();
            msg.what = what;
            msg.obj = run;
            sendMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message sent through post(int, Runnable) carries its task in obj.
            final Runnable run = (Runnable) msg.obj;
            if (run != null) {
                run.run();
            }
        }

        public void release() {
            removeMessages(1001);
            removeMessages(1002);
            getLooper().getThread().interrupt();
        }
    }

}
