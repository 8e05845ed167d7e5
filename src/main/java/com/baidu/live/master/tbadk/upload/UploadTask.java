/*
 * Queues the upload on a worker thread through execute, builds a PUT of the file with the optional
 * headers there, and posts the single outcome back through the main-thread handler. Every path
 * through upload ends in exactly one posted callback: onFailed through failed, or onProgress then
 * onSuccess.
 */
package com.baidu.live.master.tbadk.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Puts a file to the url given (HTTP PUT with the authorisation and extra header given) and tells
 * the listener on the main thread: onSuccess with the server's answer, or onFailed with the HTTP
 * code (-1 when the file is missing or the server can't be reached).
 */
public class UploadTask {

    /**
     * One worker thread shared by every UploadTask, so uploads run one at a time in the order
     * execute was called.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so every listener call runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String putUrl;
    private final String filePath;
    private final String mimeType;
    private final String authInfo;
    private final String extraInfo;
    private final UploadTaskListener listener;

    public UploadTask(Context context, String putUrl, String filePath, String mimeType, String authInfo, String extraInfo,
                      UploadTaskListener listener) {
        this.putUrl = putUrl;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.authInfo = authInfo;
        this.extraInfo = extraInfo;
        this.listener = listener;
    }

    public void execute(Void... params) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        });
    }

    private void upload() {
        File file = filePath == null ? null : new File(filePath);
        // A null or empty url, or a path that is not an existing regular file (a directory, say),
        // fails with -1 before any request is made.
        if (TextUtils.isEmpty(putUrl) || file == null || !file.isFile()) {
            failed(-1);
            return;
        }
        // A null mime type is sent as application/octet-stream.
        Request.Builder builder = new Request.Builder().url(putUrl)
                .put(RequestBody.create(MediaType.parse(mimeType == null ? "application/octet-stream" : mimeType), file));
        if (!TextUtils.isEmpty(authInfo)) {
            builder.header("Authorization", authInfo);
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            builder.header("x-extra-info", extraInfo);
        }
        // try-with-resources closes the response and its body on every path, including the early
        // return.
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            // Any non-2xx answer reaches onFailed with its HTTP code, for example 403.
            if (!response.isSuccessful()) {
                failed(response.code());
                return;
            }
            // The body is read here on the worker thread, while the response is still open; it is
            // closed once the try ends.
            final String body = response.body() == null ? "" : response.body().string();
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // Progress is reported only once, as 100, just before success; no
                        // intermediate progress is sent.
                        listener.onProgress(filePath, 100);
                        listener.onSuccess(body);
                    }
                }
            });
        } catch (Exception e) {
            // Network and I/O errors, including a failure while reading the body, fail with -1.
            failed(-1);
        }
    }

    /**
     * Posts onFailed with the code and the path to the main thread; a null listener gets nothing.
     */
    private void failed(final int code) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed(code, filePath);
                }
            }
        });
    }
}
