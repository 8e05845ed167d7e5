package com.baidu.searchbox.live.interfaces.feedpay;

/**
 * What a paid-content payment is for: the paid item, where it was bought from and the business
 * extras.
 */
public class LiveFeedPayInfo {
    public String nid;
    public boolean isBatch;
    public String source;
    public String business;
    public String ext;

    public static LiveFeedPayInfo with(String nid, boolean isBatch, String source, String business, String ext) {
        LiveFeedPayInfo info = new LiveFeedPayInfo();
        info.nid = nid;
        info.isBatch = isBatch;
        info.source = source;
        info.business = business;
        info.ext = ext;
        return info;
    }
}
