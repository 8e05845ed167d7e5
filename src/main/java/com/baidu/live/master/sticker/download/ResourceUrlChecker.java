package com.baidu.live.master.sticker.download;

/**
 * Whether a resource's download runs now.
 */
public class ResourceUrlChecker {

    public static boolean isDownloading(String url) {
        return StickerDownloader.getInstance().isDownloaded(url);
    }
}
