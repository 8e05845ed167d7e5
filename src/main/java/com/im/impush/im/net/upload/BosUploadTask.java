/*
 * Performs a single HTTP PUT of a local file to a signed store url on MessageExecutor, streaming
 * it at a fixed length with the given Authorization and x-bce-date headers. Each written buffer
 * posts a percentage to the callback. A 2xx answer posts sendMessage with the file path, while a
 * non-2xx code or any exception posts onFailed, all on the main thread through one Handler. The
 * connection is disconnected on every outcome.
 */
package com.im.impush.im.net.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.android.imsdk.utils.LogUtils;
import com.im.impush.im.message.MessageExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads one file to the file store (BOS): an HTTP PUT of the file to the signed put url, with the signature
 * and its date. Progress, failure and the end (sendMessage with the file) are told to the callback on the main
 * thread.
 */
public class BosUploadTask {

    private static final String TAG = "BosUploadTask";

    private final Context context;
    private final String putUrl;
    private final String filePath;
    private final String bosPath;
    private final String authorization;
    private final String xBceDate;
    private final UploadCallback callback;
    /**
     * Bound to the main looper so every callback runs on the UI thread, whichever worker does the
     * upload.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public BosUploadTask(Context context, String putUrl, String filePath, String bosPath, String authorization,
                         String xBceDate, UploadCallback callback) {
        this.context = context;
        this.putUrl = putUrl;
        this.filePath = filePath;
        this.bosPath = bosPath;
        this.authorization = authorization;
        this.xBceDate = xBceDate;
        this.callback = callback;
    }

    public void execute() {
        MessageExecutor.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        });
    }

    private void upload() {
        HttpURLConnection connection = null;
        try {
            File file = new File(filePath);
            long total = file.length();
            connection = (HttpURLConnection) new URL(putUrl).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            // Fixed-length streaming sends the known size as Content-Length and keeps
            // HttpURLConnection from buffering the whole file in memory.
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Authorization", authorization);
            connection.setRequestProperty("x-bce-date", xBceDate);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            byte[] buffer = new byte[8192];
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                int n;
                // read returns -1 at the end of the file; a return of 0 would also end the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    sent += n;
                    // Example: 16384 of 65536 bytes sent gives 25. The product is computed in
                    // long, so large files do not overflow, and the zero check guards the
                    // division.
                    progress(total == 0 ? 100 : (int) (sent * 100 / total));
                }
            }
            // Reading the code waits for the server's answer once the body stream is closed.
            final int code = connection.getResponseCode();
            // Integer division keeps only the class of the code: 200 to 299 pass, while 404 gives
            // 4 and fails.
            if (code / 100 != 2) {
                fail(code, "upload of " + bosPath + " answered " + code);
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.sendMessage(filePath);
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "upload " + bosPath, e);
            // -1 marks a thrown failure, as opposed to an HTTP code; a null exception message
            // becomes the text "null".
            fail(-1, String.valueOf(e.getMessage()));
        } finally {
            // Null when building the url or opening the connection threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void progress(final int percent) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(bosPath, percent);
            }
        });
    }

    private void fail(final int code, final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(code, message);
            }
        });
    }
}
