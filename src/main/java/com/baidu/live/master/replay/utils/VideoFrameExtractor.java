/*
 * Pulls still frames from one video file on a thread pool and delivers each as a Bitmap on the
 * main thread. The constructor opens the file in a MediaMetadataRetriever. extractFrame queues a
 * task that reads a frame while holding the retriever's lock. release takes the same lock, so it
 * waits for any read in progress, then marks the extractor released so that queued tasks return
 * without a callback.
 */
package com.baidu.live.master.replay.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VideoFrameExtractor {
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Executor executor = createExecutor();
    private MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private boolean released;

    private static Executor createExecutor() {
        // Each instance gets its own fixed pool of twice the core count. Core threads time out
        // after 60 idle seconds, and the unbounded queue never rejects tasks for lack of room.
        int threads = Runtime.getRuntime().availableProcessors() * 2;
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public VideoFrameExtractor(String path) {
        retriever.setDataSource(path, new HashMap<String, String>());
    }

    /**
     * Frees the native retriever once no frame is being read; frames still queued are then
     * dropped without a callback.
     */
    public void release() {
        synchronized (retriever) {
            released = true;
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    public void extractFrame(long timeInMs, int width, int height, FrameCallback frameCallback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap scaledBitmap;

                // One retriever is shared by all pool threads, so this lock means only one frame
                // is decoded at a time, whatever the pool size.
                synchronized (retriever) {
                    if (released) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        // Times are in microseconds, so 1500 ms becomes 1500000.
                        // OPTION_CLOSEST_SYNC picks the nearest sync frame rather than the exact
                        // time.
                        scaledBitmap = retriever.getScaledFrameAtTime(timeInMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height);
                    } else {
                        final Bitmap originBitmap = retriever.getFrameAtTime(timeInMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // Older versions scale only to the target width, keeping the aspect ratio;
                        // the height argument is not used on this path.
                        scaledBitmap = scaleBitmap(originBitmap, width);
                    }
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        frameCallback.onFrameReady(scaledBitmap);
                    }
                });
            }
        });
    }

    private Bitmap scaleBitmap(Bitmap bitmap, int target) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For example, a 1280x720 frame with target 320 gives a scale of 0.25 and a 320x180
        // result.
        float scale = 1.0f * target / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap newBimap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // The source bitmap is recycled unless it was returned as is, so it must not be used after scaling.
        if (newBimap != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newBimap;
    }

    public interface FrameCallback {
        void onFrameReady(Bitmap frame);
    }
}
