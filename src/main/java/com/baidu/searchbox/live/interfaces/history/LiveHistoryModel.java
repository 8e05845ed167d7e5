package com.baidu.searchbox.live.interfaces.history;

/**
 * One record of the host's browsing history.
 */
public class LiveHistoryModel {
    public String ukey;
    public String tplId;
    public String title;
    public String img;
    public String url;
    public String cmd;
    public long createTime;
    public LiveHistoryFeature feature;
    public String extra;
}
