/*
 * Sends leveled log lines to the default yalog Logger and schedules uploads of the collected logs
 * through the IUploadTask service from ServiceManager. The five level methods pass channel, tag
 * and text straight to that shared logger. activeUpload debounces on the main looper: each call
 * cancels any pending upload and schedules a new one, so a burst of calls yields one
 * realActiveUpload three seconds after the last call. The class initializer also tries to load the
 * c++_shared native library and prints any failure instead of rethrowing it, so class loading
 * still succeeds.
 */
package com.baidu.rap.app.clubhouse;

import android.os.Handler;
import android.os.Looper;

import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.retrieve.inter.upload.IActiveUploadListener;
import com.baidu.searchbox.retrieve.inter.upload.IUploadTask;
import com.baidu.yalog.Logger;
import com.baidu.yalog.LoggerManager;

import java.util.Arrays;
import java.util.List;

public class YaLog {

    private static final String TAG = "hiphopYaLog";
    private static final String WEPOD_CLU_HOUSE_TYPE = "hiphopCluHouse";

    /**
     * Added to the current time to form the end of the upload window, in milliseconds; with a
     * start of 0 the window covers everything up to one second from now.
     */
    private static final Long END_TIME = 1000L;
    /**
     * Debounce delay for activeUpload, in milliseconds.
     */
    private static final Long DELAY_MILLIS = 3000L;
    /**
     * Size limit passed to the upload service unchanged; its unit is whatever IUploadTask defines.
     */
    private static final Long MAX_SIZE = 5120L;

    /**
     * Bound to the main looper, so the debounced runnable and the listener posts run on the UI
     * thread whatever thread the caller is on.
     */
    private static final Handler MAIN_THREAD_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Fetched once when the class initializes and shared by every level method.
     */
    private static Logger defaultLogger  = LoggerManager.getDefaultLogger();

    static {
        // Throwable is caught because a missing native library raises UnsatisfiedLinkError, which
        // is an Error rather than an Exception.
        try {
            System.loadLibrary("c++_shared");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void v(String channelName, String tag, String text) {
        defaultLogger.v(channelName, tag, text);
    }

    public static void d(String channelName, String tag, String text) {
        defaultLogger.d(channelName, tag, text);
    }

    public static void i(String channelName, String tag, String text) {
        defaultLogger.i(channelName, tag, text);
    }

    public static void w(String channelName, String tag, String text) {
        defaultLogger.w(channelName, tag, text);
    }

    public static void e(String channelName, String tag, String text) {
        defaultLogger.e(channelName, tag, text);
    }

    /**
     * Kept in a single static field so that removeCallbacks in activeUpload can find and cancel
     * the exact instance posted earlier.
     */
    private static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            realActiveUpload();
        }
    };

    /**
     * Example: calls at 0 ms and at 2000 ms leave one upload at 5000 ms, because the second call
     * removes the first posting before it posts again.
     */
    public static void activeUpload() {
        MAIN_THREAD_HANDLER.removeCallbacks(runnable);
        MAIN_THREAD_HANDLER.postDelayed(runnable, DELAY_MILLIS);
    }

    /**
     * Runs on the main thread via the runnable. It builds the arguments for the upload service: a
     * file filter list, a start time of 0 and an end time of now plus END_TIME.
     */
    private static void realActiveUpload() {
        final IUploadTask service = (IUploadTask) ServiceManager.getService(IUploadTask.SERVICE_REFERENCE);
        String ext = "*/*";
        List<String> exts = Arrays.asList(ext.split(","));

        if (exts.size() == 0) {
            exts.add("*/*");
        }

        // Example: if now is 1,000,000 ms, endTime is 1,001,000 ms.
        Long endTime = System.currentTimeMillis() + END_TIME;
        Long startTime = 0L;

        service.activeUpload(WEPOD_CLU_HOUSE_TYPE, "10002", exts, MAX_SIZE,
                startTime, endTime, new IActiveUploadListener() {

                    @Override
                    public void onSuccess() {
                        MAIN_THREAD_HANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }

                    @Override
                    public void onFailure(String s) {
                        MAIN_THREAD_HANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
    }

}
