package com.baidu.live.giftdata;

import com.baidu.live.giftmanager.GiftDownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A gift of the room's gift list with its resource package: the dynamic gift's zip or video, the
 * files unpacked from it and whether it plays in landscape.
 */
public class GiftPackage {
    private String giftId;
    private boolean landscape;
    /** the played video's path, and the files unpacked from the zip (both dropped when the zip is cleared) */
    public String videoPath;
    public List<String> unZipFilesPathList = new ArrayList<>();
    public DynamicGiftData mAlaDynamicGift;

    public GiftPackage() {
    }

    public GiftPackage(String giftId, boolean landscape) {
        this.giftId = giftId;
        this.landscape = landscape;
    }

    public String getGiftId() {
        return giftId;
    }

    /** a gift with a resource package to download and play */
    public boolean isDynamic() {
        return mAlaDynamicGift != null;
    }

    public boolean isLandscape() {
        return landscape;
    }

    /** the video's path, once its file is fetched */
    public String getVideoPath() {
        GiftDownloadManager downloads = GiftDownloadManager.getInstance();
        if (videoPath == null && mAlaDynamicGift != null && mAlaDynamicGift.hasVideo()
                && downloads.isDownloaded(giftId, mAlaDynamicGift.giftZip.videoUrl)) {
            videoPath = downloads.getGiftFile(giftId, mAlaDynamicGift.giftZip.videoUrl).getPath();
        }
        return videoPath;
    }

    public List<String> getUnZipFiles() {
        return unZipFilesPathList;
    }
}
