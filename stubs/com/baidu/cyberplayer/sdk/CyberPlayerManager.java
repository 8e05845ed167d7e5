/*
 * Stand-in for the player kernel SDK's CyberPlayerManager (an outside SDK that no registry serves): the kernel
 * needs no separate install here, so its core counts as loaded; the device's decode score comes from the
 * platform's codec list. install() gives the kernel its video cache (a folder under the app's cache); prefetch
 * loads the first bytes of a video into it on a worker thread; the cache's size is that folder's, and clearing it
 * deletes its files.
 */
package com.baidu.cyberplayer.sdk;

import android.media.MediaCodecList;
import android.media.MediaFormat;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CyberPlayerManager {

    private CyberPlayerManager() {
    }

    /** Told how installing the kernel goes. */
    public interface InstallListener {
        void onInstallSuccess(int type, String ver);

        void onInstallError(int type, int errorType, String detail);

        void onInstallProgress(int type, int progress);
    }

    public static boolean isCoreLoaded(int installType) {
        return true;
    }

    /**
     * 100 when a decoder of the platform plays mime at width x height, 0 otherwise.
     */
    public static int getDevicePlayQualityScore(String mime, int level, int width, int height, Map<String, String> options) {
        try {
            MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
            String decoder = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findDecoderForFormat(format);
            return decoder != null ? 100 : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static volatile File sCacheDir;
    private static final Map<String, Thread> sPrefetches = new ConcurrentHashMap<>();

    /** Callbacks of one kernel player. */
    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height, int sarNum, int sarDen);
    }

    public interface OnErrorListener {
        boolean onError(int what, int extra, Object obj);
    }

    public interface OnInfoListener {
        boolean onInfo(int what, int extra, Object obj);
    }

    /** Resolves a video's host for the kernel. */
    public interface HttpDNS {
        List<String> getIpList(String url);
    }

    /** Loaded once install() has given the kernel its context. */
    public static boolean isCoreLoaded() {
        return sCacheDir != null;
    }

    public static void install(Context context, String cuid, String libPath, int installType, Class<?> playerService,
            Map<String, String> options, InstallListener listener) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "cyber_video_cache");
        dir.mkdirs();
        sCacheDir = dir;
        if (listener != null) {
            listener.onInstallSuccess(installType, dir.getAbsolutePath());
        }
    }

    /** True when prefetch has cached bytes of this video. */
    public static boolean hasCacheFile(String url) {
        File file = cacheFile(url);
        return file != null && file.length() > 0;
    }

    /**
     * Loads the first size bytes of the video at url into the cache, once; does nothing before install().
     */
    public static void prefetch(final String url, String userAgent, String header, int type, final int size,
            HttpDNS dns) {
        final File file = cacheFile(url);
        if (file == null || file.length() > 0 || sPrefetches.containsKey(url)) {
            return;
        }
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(file.getPath() + ".part");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestProperty("Range", "bytes=0-" + (size - 1));
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int total = 0;
                        int read;
                        while (total < size && !Thread.currentThread().isInterrupted()
                                && (read = in.read(buffer, 0, Math.min(buffer.length, size - total))) > 0) {
                            out.write(buffer, 0, read);
                            total += read;
                        }
                    } finally {
                        connection.disconnect();
                    }
                    if (!Thread.currentThread().isInterrupted()) {
                        part.renameTo(file);
                    }
                } catch (Exception e) {
                    // the video stays uncached
                } finally {
                    part.delete();
                    sPrefetches.remove(url);
                }
            }
        }, "cyber-prefetch");
        sPrefetches.put(url, worker);
        worker.start();
    }

    public static void stopPrefetch(String url) {
        Thread worker = url != null ? sPrefetches.remove(url) : null;
        if (worker != null) {
            worker.interrupt();
        }
    }

    /** Told when the video cache has been cleared: how many files went and how many bytes that freed. */
    public interface OnDeleteListener {
        void onDeleteComplete(int count, long size);
    }

    public static long getVideoCacheSize() {
        File[] files = sCacheDir != null ? sCacheDir.listFiles() : null;
        long size = 0;
        for (int i = 0; files != null && i < files.length; i++) {
            size += files[i].length();
        }
        return size;
    }

    public static void deleteVideoCache(OnDeleteListener listener) {
        File[] files = sCacheDir != null ? sCacheDir.listFiles() : null;
        int count = 0;
        long size = 0;
        for (int i = 0; files != null && i < files.length; i++) {
            long length = files[i].length();
            if (files[i].delete()) {
                count++;
                size += length;
            }
        }
        if (listener != null) {
            listener.onDeleteComplete(count, size);
        }
    }

    private static File cacheFile(String url) {
        File dir = sCacheDir;
        if (dir == null || url == null) {
            return null;
        }
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(dir, name.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
