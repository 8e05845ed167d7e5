package com.baidu.searchbox.live.player;

/**
 * One stream address of a room and its kind: the default url, the avc or hevc copy, or the
 * real-time (rtc) stream.
 */
public class MediaUrl {
    public static final int MEDIA_CATEGORY_DEF = 0;
    public static final int MEDIA_CATEGORY_AVC = 1;
    public static final int MEDIA_CATEGORY_HEVC = 2;
    public static final int MEDIA_CATEGORY_DURTC = 3;

    private final String url;
    private final int type;

    public MediaUrl(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
