/*
 * Static helpers for the mini-video player: thread checks, sorting playback paths into local
 * files, loopback proxy URLs and ijkio cache URLs, thumbnail extraction, file size, copy and
 * delete, URL host rewriting through HTTP DNS, and text formatting for logs. A thumbnail passes
 * from extract through saveToFile to recycleBitmap, which always frees the bitmap. Two cached
 * results live in static fields: SD card writability, refreshed by a call counter, and VPP
 * support, parsed once from /proc/cpuinfo. Most methods log and swallow exceptions, so callers get
 * false, zero or the unchanged input instead of a throw.
 */
package com.baidu.minivideo.player.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.baidu.hao123.framework.BaseApplication;
import com.baidu.hao123.framework.handler.NetworkUtils;
import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.minivideo.player.foundation.MiniVideoManager;
import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerPlugin;
import com.baidu.minivideo.player.foundation.plugin.protocol.OnIterateInvokePluginCallback;
import com.baidu.minivideo.player.foundation.proxy.StorageUtils;

import common.network.dns.HttpDnsHolder;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlayerUtils {
    private static final String QUALCOMM_SDM_845 = "845";
    private static final String QUALCOMM_SDM_855 = "855";
    public static final String IJK_IO_PROTOCOL = "ijkio:cache:ffio:";
    public static final String IJK_IO_PROTOCOL_PREFIX = "ijkio";
    public static final String PROXY_HOST = "127.0.0.1";
    public static final String LOCAL_NOT_CONTAINS = "http";
    public static String PLAYER_DEBUG = "playerDebug";
    /**
     * Counts calls to isSDCardAvailable; it decides when the cached sIsSDCardAvailable is probed
     * again.
     */
    private static int sInvokeTimes = 0;
    private static boolean sIsSDCardAvailable = false;
    private static boolean isSupportVPP = false;
    /**
     * Set only after /proc/cpuinfo is read through without an exception, so a failed read is
     * retried on the next call.
     */
    private static boolean isParseCpuInfo = false;

    public static boolean isMainThread() {
        // The thread must own the main looper, and the main looper's thread must be the current
        // one.
        return (Looper.getMainLooper() == Looper.myLooper() && Looper.getMainLooper().getThread() == Thread.currentThread());
    }

    public static boolean isPlayerJobThread() {
        // Compares against the looper that MiniVideoManager hands out for player jobs, so this is
        // true only on the thread running that looper.
        return Looper.myLooper() == MiniVideoManager.getInstance().getPlayerJobLooper();
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                PlayerLog.e(e);
            }
        }
    }

    public static void release(MediaMetadataRetriever retriever) {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Throwable e) {
                PlayerLog.e(e);
            }
        }
    }

    public static boolean isLocalFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        if (!path.contains(LOCAL_NOT_CONTAINS)) {
            return true;
        }
        return false;
    }

    public static boolean isProxyPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (!path.contains(LOCAL_NOT_CONTAINS)) {
            return false;
        }

        if (path.contains(PROXY_HOST)) {
            return true;
        }
        return false;
    }

    public static boolean isIjkIoCache(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.startsWith(IJK_IO_PROTOCOL_PREFIX)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when either path is empty, because no work is attempted; false only when
     * opening the source or grabbing the frame throws.
     */
    public static boolean extract(String path, String thumbnailPath) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(thumbnailPath)) {
            return true;
        }

        MediaMetadataRetriever retriever = null;
        boolean success = true;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // With no argument, the retriever picks a representative frame rather than a fixed
            // timestamp.
            Bitmap bitmap = retriever.getFrameAtTime();
            // saveToFile recycles the bitmap whatever happens, so it must not be used after this
            // call.
            saveToFile(bitmap, thumbnailPath);
        } catch (Throwable t) {
            PlayerLog.e(t);
            success = false;
        } finally {
            release(retriever);
        }

        return success;
    }

    public static void saveToFile(final Bitmap bitmap, final String filepath) {
        if (bitmap == null || TextUtils.isEmpty(filepath)) {
            return;
        }
        File file = new File(filepath);
        // Any old thumbnail is removed first, so a failed write does not leave a stale file in
        // place.
        if (file.exists()) {
            file.delete();
        }
        try (BufferedOutputStream fo = new BufferedOutputStream(new FileOutputStream(file));
             ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            // The image is encoded to memory as JPEG at quality 100, then written to the file in
            // one write.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            final byte[] byteArray = baos.toByteArray();
            fo.write(byteArray);
        } catch (Exception e) {
            PlayerLog.e(e);
        } finally {
            // The bitmap is recycled here even when compression or writing failed, so the caller
            // gives up ownership on entry.
            recycleBitmap(bitmap);
        }
    }

    private static void recycleBitmap(final Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                bitmap.recycle();
            } catch (Exception e) {
                PlayerLog.e(e);
            }
        }
    }

    /**
     * Uses decimal units of 1000. For example, 2,500,000 gives "2.50 MB", 500 gives "0.5 KB"
     * because anything from 100 bytes up is shown in KB, and 50 gives "50 B".
     */
    public static String formatSize(long size) {
        if (size >= 1000 * 1000) {
            return String.format(Locale.US, "%.2f MB", size / 1000F / 1000F);
        } else if (size >= 100) {
            return String.format(Locale.US, "%.1f KB", size / 1000F);
        } else {
            return String.format(Locale.US, "%d B", size);
        }
    }

    /**
     * For example, 1500 gives "1.50 sec" and 999 gives "999 msec".
     */
    public static String formatDurationMilli(long duration) {
        if (duration >= 1000) {
            return String.format(Locale.US, "%.2f sec", duration / 1000F);
        } else {
            return String.format(Locale.US, "%d msec", duration);
        }
    }

    public static boolean DEBUG() {
        // Debug logging is switched by the preference stored under the PLAYER_DEBUG key.
        return PreferenceUtils.getBoolean(PLAYER_DEBUG);
    }

    public static boolean isIPv4Host(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        return isIPv4(host);
    }

    private static boolean isIPv4(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }

        // TextUtils.split treats its second argument as a regular expression, so the dot is
        // escaped to match a literal dot.
        String[] array = TextUtils.split(s, "\\.");
        int length = array.length;
        if (length != 4) {
            return false;
        }
        for (int i = 0; i < length; ++i) {
            int num = toInt(array[i]);
            if (num > 255 || num < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any text that does not parse maps to -1, which isIPv4 then rejects as out of range.
     */
    private static int toInt(String input) {
        int total;
        try {
            total = Integer.valueOf(input);
        } catch (Exception e) {
            total = -1;
        }
        return total;
    }

    /**
     * Asks HttpDnsHolder for the host's addresses and swaps in the first one, but only if it is
     * IPv4. On any other outcome, including a lookup exception, the URL comes back unchanged.
     */
    public static String replaceDns(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        try {
            List<InetAddress> inetAddresses = HttpDnsHolder.getInstance()
                    .lookup(host);
            if (inetAddresses == null || inetAddresses.size() == 0 ||
                    inetAddresses.get(0) == null) {
                return url;
            }
            String address = inetAddresses.get(0).getHostAddress();
            if (!isIPv4(address)) {
                return url;
            }
            // String.replace swaps every occurrence of the host text, not just the authority part,
            // so a host name repeated in the path or query is replaced too.
            url = url.replace(host, address);
            return url;
        } catch (Exception e) {
            return url;
        }
    }

    public static void printThreadPoolInfo() {
        if (!DEBUG()) {
            return;
        }
        int size = PlayerThreadPool.getInstance().getWaitingQueueSize();
        // A backlog of more than one waiting task is raised to a warning; the active count is
        // logged on every debug call.
        if (size > 1) {
            PlayerLog.w("ThreadPool", "ThreadPool's queue waiting size is greater than 1, the size is " + size +
                    ". And current thread name is " + Thread.currentThread().getName());
        }
        PlayerLog.i("ThreadPool", "ThreadPool's active thread size is " + PlayerThreadPool.getInstance().getActiveCount() +
                ". And current thread name is " + Thread.currentThread().getName());
    }

    public static boolean isSDCardAvailable(Context context) {
        // The card is probed on the very first call, and then on every tenth call, but only off
        // the main thread. For example, calls 0 and 10 on a worker thread probe, while call 10 on
        // the main thread reuses the cached value.
        if (sInvokeTimes % 10 == 0 && (!isMainThread() || sInvokeTimes == 0)) {
            sIsSDCardAvailable = isSDCardOK(context);
        }
        sInvokeTimes += 1;
        return sIsSDCardAvailable;
    }

    private static boolean isSDCardOK(Context context) {
        try {
            File cacheDir = StorageUtils.getIndividualCacheDirectory(context);
            if (!cacheDir.exists()) {
                // A missing cache directory counts as usable only if it can be created now.
                return cacheDir.mkdirs();
            } else {
                return checkSDCard(context);
            }
        } catch (Throwable t) {
            PlayerLog.e(t);
            return false;
        }
    }

    private static boolean checkSDCard(Context context) {
        try {
            String path = StorageUtils.getIndividualCacheDirectory(context).getAbsolutePath()
                    + File.separator + System.currentTimeMillis();
            File file = new File(path);
            if (!file.exists()) {
                file.delete();
            }
            // Writability is proven by creating the file and removing it; an IOException from
            // createNewFile lands in the catch and yields false.
            file.createNewFile();
            file.delete();
        } catch (Throwable t) {
            PlayerLog.e(t);
            return false;
        }
        return true;
    }

    public static String getNetType() {
        String netType = NetworkUtils.getNetworkType(BaseApplication.getContext());
        if (!TextUtils.isEmpty(netType)) {
            // The network type is mapped to an nt code: wifi 0, 4g 1, 3g 2, 2g 3, and anything
            // else, including an empty type, 4.
            if ("wifi".equals(netType)) {
                return "&nt=0";
            } else if ("4g".equals(netType)) {
                return "&nt=1";
            } else if ("3g".equals(netType)) {
                return "&nt=2";
            } else if ("2g".equals(netType)) {
                return "&nt=3";
            }
        }

        return "&nt=4";
    }

    public static boolean canChangeUrl(String url) {
        // Ping URLs and loopback proxy URLs are never eligible, before any query parsing.
        if (TextUtils.isEmpty(url) || url.contains("ping") || url.contains("127.0.0.1")) {
            return false;
        }

        try {
            Uri uri = Uri.parse(url);
            String pd = uri.getQueryParameter("pd");
            String pt = uri.getQueryParameter("pt");
            String vt = uri.getQueryParameter("vt");
            String dt = uri.getQueryParameter("dt");
            String nt = uri.getQueryParameter("nt");

            // only urls without the dt and nt parameters can be changed
            if ("2".equals(pd) && "0".equals(pt) && "0".equals(vt)
                    && dt == null && nt == null) {
                return true;
            } else {
                return false;
            }
        } catch (UnsupportedOperationException | NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void deleteFileOrDir(File file) {
        try {
            if (file.exists()) {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // Plain files are deleted directly and subdirectories are emptied by
                    // recursion, because File.delete only removes an empty directory.
                    for (File f : files) {
                        if (f.isFile()) {
                            f.delete();
                        } else {
                            deleteFileOrDir(f);
                        }
                    }
                }
                file.delete();
            }
        } catch (Exception e) {
            PlayerLog.e(e.getMessage());
        }
    }

    public static long calculateFileSize(String filepath) {
        final File file = new File(filepath);
        return calculateFileSize(file);
    }

    public static long calculateFileSize(final File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        return getSize(file);

    }


    /**
     * Sums the lengths of all files under a directory, recursing into subdirectories; a missing
     * path or an empty or unreadable directory adds 0.
     */
    public static long getSize(File f) {
        long size = 0;
        if (null == f || !f.exists()) {
            return 0;
        }
        if (f.isDirectory()) {
            // 1.如果是文件夹，先获取里面的文件数组
            File[] files = f.listFiles();
            // 2.如果是空文件夹，直接返回0
            if (files == null || files.length == 0) {
                return 0;
            }
            // 3.如果不是空文件夹，遍历文件 ->如果是文件直接获取大小，如果是文件夹，再重复以上动作
            for (File file : files) {
                // 4.递归
                size += getSize(file);
            }
        } else if (null != f) {
            // 5.在递归中获取文件的大小
            size += f.length();
        }
        return size;
    }

    public static void iterateMap(Map<String, IMediaPlayerPlugin> map, OnIterateInvokePluginCallback callback) {
        if (callback == null || map == null || map.size() == 0) {
            return;
        }
        try {
            // Iterating over a copy lets a callback add or remove plugins in the original map
            // without a ConcurrentModificationException.
            HashMap<String, IMediaPlayerPlugin> copy = new HashMap<>(map);
            for (Iterator<Map.Entry<String, IMediaPlayerPlugin>> it = copy.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, IMediaPlayerPlugin> entry = it.next();
                IMediaPlayerPlugin plugin = entry.getValue();
                if (plugin == null) {
                    continue;
                }

                // A throw from any callback is caught outside the loop, so the plugins after it
                // are skipped.
                callback.onIterate(plugin);
            }
        } catch (Throwable e) {
            PlayerLog.e(e);
        }
    }

    public static void deleteFile(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        deleteFile(new File(filepath));
    }

    public static void deleteFile(File file) {
        try {
            if (file == null || !file.exists()) {
                return;
            }
            if (file.isFile()) {
                file.delete();
                return;
            }
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                file.delete();
                return;
            }
            // Each child is removed by recursion. The directory delete is retried after every
            // child and only succeeds once the last child is gone.
            for (int i = 0; i < files.length; ++i) {
                deleteFile(files[i]);
                file.delete();
            }
        } catch (Throwable t) {
            PlayerLog.e(t);
        }
    }

    @WorkerThread
    public static boolean isSupportVpp() {
        if (isParseCpuInfo) {
            return isSupportVPP;
        }
        // Both flags are reset before parsing, so a read that fails midway leaves the result false
        // and uncached.
        isParseCpuInfo = false;
        isSupportVPP = false;
        try (FileReader fileReader = new FileReader("/proc/cpuinfo");
             BufferedReader reader = new BufferedReader(fileReader)) {
            String content;
            while ((content = reader.readLine()) != null) {
                if (TextUtils.isEmpty(content)) {
                    continue;
                }
                content = content.toLowerCase();

                // Only "hardware" lines are checked, in lower case, for the chip numbers 845 or
                // 855. The first match ends the scan.
                if (content.contains("hardware")) {
                    if (content.contains(QUALCOMM_SDM_845) || content.contains(QUALCOMM_SDM_855)) {
                        isSupportVPP = true;
                        break;
                    }
                }
            }
            isParseCpuInfo = true;
        } catch (Throwable e) {
            PlayerLog.e(e);
        }
        return isSupportVPP;
    }

    @WorkerThread
    public static boolean copyFile(String srcFile, String destFile) {
        try (InputStream inputStream = new FileInputStream(srcFile);
             FileOutputStream outputStream = new FileOutputStream(destFile)) {
            // Copies in 1 KB chunks; an existing destination file is truncated and overwritten.
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return true;
        } catch (Exception e) {
            PlayerLog.e(e);
        }
        return false;
    }

    public static String formatPlayerType(int type) {
        String name = "unknown";
        // Type 2 is the system player and 1 is ijkplayer; any other value reports "unknown".
        if (type == 2) {
            name = "system";
        } else if (type == 1) {
            name = "ijkplayer";
        }
        return name;
    }
}
