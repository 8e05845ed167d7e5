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

    /**
     * The local file a filter or sticker resource is read from: a path without a scheme is already local; a
     * downloaded url has none known here (null).
     */
    public static String getLocalPath(String url) {
        if (url == null || url.contains("://")) {
            return null;
        }
        return url;
    }
}
