package com.baidu.live.giftmanager;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.live.runtime.TbadkCoreApplication;
import com.baidu.live.utils.Md5Utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Where the gifts' resource files (animation zips, videos) of the room lie, and which of them are
 * being fetched: a gift's file is kept under the app's files dir, named by the gift and its URL.
 */
public final class GiftDownloadManager {

    private static final String DIR = "live_gift";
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

    /** Forgets the fetches under way (the room is left). */
    public synchronized void clearDownloadTask() {
        downloading.clear();
    }
}
