package com.baidu.live.giftmanager;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.live.giftdata.DynamicGiftData;
import com.baidu.live.msgframework.MessageDispatcher;
import com.baidu.live.msgframework.message.ParsedMessage;
import com.baidu.live.runtime.TbadkCoreApplication;
import com.baidu.live.utils.Md5Utils;
import com.baidu.live.utils.download.DownloadEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Where the gifts' resource files (animation zips, videos) of the room lie, and which of them are
 * being fetched: a gift's file is kept under the app's files dir, named by the gift and its URL.
 */
public final class GiftDownloadManager {

    private static final String DIR = "live_gift";
    /** the message that carries each step of a gift's download (a {@link DownloadEvent}) */
    public static final int CMD_GIFT_DOWNLOAD = 2913078;
    private static final int STATUS_WAITING = 1;
    private static final int STATUS_FAILED = 2;
    private static final int STATUS_DONE = 5;
    private static final GiftDownloadManager INSTANCE = new GiftDownloadManager();

    /** keys (gift id and URL) of the files being fetched */
    private final Set<String> downloading = new HashSet<>();

    private GiftDownloadManager() {
    }

    public static GiftDownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return the file the gift's resource at {@code url} is kept in, or null without a URL or an
     * app
     */
    public File getGiftFile(String giftId, String url) {
        File dir = getGiftDir();
        if (dir == null || TextUtils.isEmpty(url)) {
            return null;
        }
        return new File(dir, giftId + "_" + Md5Utils.toMd5(url.getBytes(StandardCharsets.UTF_8), false));
    }

    /**
     * @return the dir the gifts' files are kept in, or null before the app is up
     */
    public File getGiftDir() {
        Context context = TbadkCoreApplication.getInstance();
        return context == null ? null : new File(context.getFilesDir(), DIR);
    }

    public boolean isDownloaded(String giftId, String url) {
        File file = getGiftFile(giftId, url);
        return file != null && file.exists();
    }

    public synchronized boolean isDownloading(String giftId, String url) {
        return downloading.contains(giftId + "|" + url);
    }

    /**
     * Fetches a dynamic gift's package (its video, else its zip) into the gift's file, off the main
     * thread, and tells each step on the message bus: waiting, then done or failed. A package
     * already there or already being fetched is left as it is.
     */
    public void downloadGift(DynamicGiftData data, boolean force) {
        if (data == null || data.giftZip == null) {
            return;
        }
        final String url = data.hasVideo() ? data.giftZip.videoUrl : data.giftZip.zipDownloadUrl;
        final File file = getGiftFile(data.giftId, url);
        if (file == null || file.exists()) {
            return;
        }
        synchronized (this) {
            if (!downloading.add(data.giftId + "|" + url)) {
                return;
            }
        }
        final DownloadEvent.DownloadData task = new DownloadEvent.DownloadData(data.giftId, url, force, 0);
        post(STATUS_WAITING, task);
        new Thread(() -> {
            boolean done = fetch(url, file);
            synchronized (GiftDownloadManager.this) {
                downloading.remove(task.getId() + "|" + url);
            }
            post(done ? STATUS_DONE : STATUS_FAILED, task);
        }, "gift-download").start();
    }

    private static boolean fetch(String url, File file) {
        File part = new File(file.getPath() + "." + Thread.currentThread().getId() + ".part");
        file.getParentFile().mkdirs();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(file);
        } catch (Exception e) {
            part.delete();
            return false;
        }
    }

    private static void post(int status, DownloadEvent.DownloadData task) {
        MessageDispatcher.getInstance().dispatchResponse(new ParsedMessage<>(CMD_GIFT_DOWNLOAD, new DownloadEvent(status, task)));
    }

    /** Forgets the fetches under way (the room is left). */
    public synchronized void clearDownloadTask() {
        downloading.clear();
    }
}
