/*
 * Downloads a URL into a local file path with one shared OkHttpClient and reports start, success
 * or failure to a listener. download only enqueues the call and returns at once. OkHttp runs the
 * callbacks on its own thread, and each listener call is routed through MainThreadRunner so it
 * reaches the main thread. A null listener is allowed; the download still runs but reports
 * nothing.
 */
package com.baidu.rap.app.editvideo.helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    private static FileDownloader instance = null;
    /**
     * Lazily creates the single instance, using double-checked locking on the class.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * One client is reused for every download, so all calls share its connection pool and
     * dispatcher threads.
     */
    private final OkHttpClient client = new OkHttpClient();
    public interface DownloadListener2 {
        void onDownloadStart();
        void onDownloadSuccess(String path);
        void onDownloadFailed();
    }

    private FileDownloader() {

    }

    /**
     * An existing file at path is overwritten. If its parent directory does not exist,
     * FileOutputStream throws and onDownloadFailed is reported.
     */
    public void download(String url, final String path, final DownloadListener2  listener) {

        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            // Network-level failures land here, and no onDownloadStart is sent before
            // onDownloadFailed.
            @Override
            public void onFailure(Call call, IOException e) {
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDownloadFailed();
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // onDownloadStart is posted before the status check, so a non-2xx response
                // produces start followed by failed. Both go to the same main looper queue and
                // arrive in that order.
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDownloadStart();
                        }
                    }
                });
                try {
                    is = response.body().byteStream();
                    // A non-2xx status is turned into an exception, so the single catch below
                    // reports it as a failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(path);
                    fos = new FileOutputStream(file);
                    // Copies the body in 2048-byte chunks until read returns -1.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    MainThreadRunner.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDownloadSuccess(path);
                            }
                        }
                    });

                } catch (final Exception e) {
                    // A file partly written before the error stays at path.
                    MainThreadRunner.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDownloadFailed();
                            }
                        }
                    });
                } finally {
                    // Close errors are ignored so that both streams get a close attempt and the
                    // outcome already posted stands.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });

    }

}
