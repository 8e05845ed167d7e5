package com.baidu.live.giftdata;

import android.text.TextUtils;

/**
 * The resource of a dynamic gift: its zip (frames) or video, the resource branch and how the
 * frames play.
 */
public class DynamicGiftData {
    /** the gift the resource belongs to */
    public String giftId;
    public GiftZip giftZip;
    public String branch;
    public DynamicGiftConfig configInfo;

    /** a gift that plays a video rather than frames */
    public boolean hasVideo() {
        return giftZip != null && !TextUtils.isEmpty(giftZip.videoUrl);
    }

    /** Where the gift's package lies: the zip's name and its download URL, or the video's URL. */
    public static class GiftZip {
        public String zipName;
        public String zipDownloadUrl;
        public String videoUrl;
    }
}
