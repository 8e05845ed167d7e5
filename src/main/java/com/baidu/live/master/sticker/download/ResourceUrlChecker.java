package com.baidu.live.master.sticker.download;

/**
 * Whether a resource's download runs now, or has finished in this process.
 */
public class ResourceUrlChecker {

    public static boolean isDownloaded(String url) {
        return StickerDownloader.getInstance().isCompleted(url);
    }

    public static boolean isDownloading(String url) {
        return StickerDownloader.getInstance().isDownloaded(url);
    }
}
