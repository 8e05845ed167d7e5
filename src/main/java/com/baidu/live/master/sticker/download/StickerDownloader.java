/*
 * Fetches a url over HTTP into a file on a two-thread pool and reports each stage to a
 * DownloadListener2 through a main-thread Handler. download claims the url in the running set,
 * posts the start callbacks, then runs fetch on the pool. fetch creates the parent directory,
 * streams the body to disk and posts progress each time the whole percent changes. On success the
 * url moves from running to completed; on a DownloadException it leaves running, the partial file
 * is deleted and onFailed is posted. Both sets live only in memory and are shared between the
 * caller's thread and the pool threads.
 */
package com.baidu.live.master.sticker.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.live.master.sticker.download.exception.DownloadException;
import com.baidu.live.master.sticker.download.listener.DownloadListener2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads sticker and effect resources into a directory under a given name, one download per url at a time, on a
 * background thread; the listener hears each stage on the main thread.
 */
public class StickerDownloader {
    /**
     * Volatile so the double-checked lock in getInstance never gives another thread a half-built
     * instance.
     */
    private static volatile StickerDownloader sInstance;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * At most two transfers run at once; further downloads wait in the pool's queue while their
     * urls already count as running.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Urls whose transfer is queued or in progress; an entry goes away on success or on failure.
     */
    private final Set<String> running = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Urls fetched successfully since the process started; nothing removes them.
     */
    private final Set<String> completed = Collections.synchronizedSet(new HashSet<String>());

    public static StickerDownloader getInstance() {
        if (sInstance == null) {
            synchronized (StickerDownloader.class) {
                if (sInstance == null) {
                    sInstance = new StickerDownloader();
                }
            }
        }
        return sInstance;
    }

    /** Whether a download of url runs now. */
    public boolean isDownloaded(String url) {
        return !TextUtils.isEmpty(url) && running.contains(url);
    }

    /** Whether a download of url finished (in this process). */
    public boolean isCompleted(String url) {
        return !TextUtils.isEmpty(url) && completed.contains(url);
    }

    /** Downloads url into dir/name; a url already downloading is not started again. */
    public void download(final String url, final String dir, final String name, final DownloadListener2 listener) {
        // add returns false for a url already present, so the duplicate check and the claim are
        // one atomic step on the synchronized set; empty arguments return before anything is
        // claimed.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dir) || TextUtils.isEmpty(name) || !running.add(url)) {
            return;
        }
        // Posted from the calling thread before the task is queued, so these two callbacks reach
        // the main looper ahead of any post made by the worker.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStarted();
                listener.onConnecting();
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final File target = new File(dir, name);
                try {
                    fetch(url, target, listener);
                    // completed is filled before running is cleared, so there is no instant when a
                    // finished url is in neither set.
                    completed.add(url);
                    running.remove(url);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCompleted(target.getAbsolutePath());
                        }
                    });
                } catch (final DownloadException e) {
                    running.remove(url);
                    // Removes whatever part of the file was written, so a failed download leaves
                    // no truncated file behind.
                    target.delete();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(e);
                        }
                    });
                }
            }
        });
    }

    private void fetch(String url, File target, final DownloadListener2 listener) throws DownloadException {
        File parent = target.getParentFile();
        // A directory that cannot be created fails with code -1 before any request is sent.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new DownloadException("cannot create " + parent);
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body fails with the status as error code, e.g. a 404
            // gives code 404 and the message "HTTP 404".
            if (!response.isSuccessful() || body == null) {
                throw new DownloadException(response.code(), "HTTP " + response.code());
            }
            // -1 when the server sends no length.
            final long total = body.contentLength();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnected(0, false);
                }
            });
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // With total 20000 and 8192-byte reads the values are 40, then 81, then 100 at
                    // 20000 bytes; with an unknown length the percent stays 0.
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Posts only when the whole percent changes, so a file with a known length
                    // makes about one post per percent instead of one per chunk; lastPercent
                    // starts at -1 so the first chunk always posts.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // Copied into a final local because the posted runnable reads it later
                        // while done keeps growing.
                        final long downloaded = done;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(total, downloaded, percent);
                            }
                        });
                    }
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            // IllegalArgumentException comes from OkHttp rejecting a malformed url; both kinds end
            // with error code -1, and a null message becomes the text "null".
            throw new DownloadException(String.valueOf(e.getMessage()));
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
