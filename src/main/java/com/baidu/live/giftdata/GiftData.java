package com.baidu.live.giftdata;

import com.baidu.live.giftmanager.GiftDownloadManager;

/**
 * The room's gift list as the room's parts ask about it: the list itself is kept by a subclass,
 * which registers itself; the static queries answer from the registered one (and answer "no" while
 * none is registered).
 */
public abstract class GiftData {

    private static GiftData sInstance;

    protected static synchronized void register(GiftData data) {
        sInstance = data;
    }

    private static synchronized GiftData current() {
        return sInstance;
    }

    /** Drops the gift list and its session (the room list is closed). */
    public static void release() {
        GiftData data = current();
        if (data != null) {
            data.reset();
        }
    }

    public static GiftItem queryGiftItem(String giftId) {
        GiftData data = current();
        return data == null ? null : data.getGiftItem(giftId);
    }

    /** A dynamic gift plays an animation, whose resource is fetched from its URL. */
    public static boolean isDynamicGift(String giftId) {
        GiftData data = current();
        return data != null && data.getGiftUrl(giftId) != null;
    }

    /** A special gift (the list marks it so) shows on the small track in full screen. */
    public static boolean isSpecialGift(String giftId) {
        GiftItem item = queryGiftItem(giftId);
        return item != null && item.isSpecial();
    }

    /** the version of the gift's resource: the URL it is fetched from ("" without one) */
    public static String getGiftVersion(String giftId) {
        GiftData data = current();
        String url = data == null ? null : data.getGiftUrl(giftId);
        return url == null ? "" : url;
    }

    public static boolean isResourceReady(String giftId) {
        GiftData data = current();
        return data != null && data.isGiftUsable(giftId);
    }

    public static boolean isDownloadSuccess(String giftId) {
        return isResourceReady(giftId);
    }

    public static boolean isDynamicResourceReady(String giftId) {
        return isDynamicGift(giftId) && isResourceReady(giftId);
    }

    public static boolean isDownloading(String giftId) {
        GiftData data = current();
        return data != null && GiftDownloadManager.getInstance().isDownloading(giftId, data.getGiftUrl(giftId));
    }

    public static boolean isDynamicResDownloading(String giftId) {
        return isDynamicGift(giftId) && isDownloading(giftId);
    }

    /** Hands a batch of gifts received from the room's IM to the registered gift list. */
    public static void dispatchBatchGift(String gifts, String username, String portrait, String nickname, String roomId, String giftSendTime, boolean isAnonymity, String fromHead, String fromName, String graffiti, String chatMCastId, String ensureMCastId, long conboSendTime) {
        GiftData data = current();
        if (data != null) {
            data.onBatchGiftReceived(gifts, username, portrait, nickname, roomId, giftSendTime, isAnonymity, fromHead, fromName, graffiti, chatMCastId, ensureMCastId, conboSendTime);
        }
    }

    protected abstract void onBatchGiftReceived(String gifts, String username, String portrait, String nickname, String roomId, String giftSendTime, boolean isAnonymity, String fromHead, String fromName, String graffiti, String chatMCastId, String ensureMCastId, long conboSendTime);

    /** whether the gift's resource has been fetched */
    protected abstract boolean isGiftUsable(String giftId);

    public abstract GiftItem getGiftItem(String giftId);

    public abstract boolean hasGift(String giftId);

    public abstract void reset();

    /** the URL of the gift's resource, or null for a gift without one */
    protected abstract String getGiftUrl(String giftId);

    public abstract boolean needsDownload(String giftId);

    public abstract String getSubAppKey();
}
