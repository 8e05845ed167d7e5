package com.baidu.searchbox.live.interfaces.history;

/**
 * Extra facts of a history record.
 */
public class LiveHistoryFeature {
    public String source;
}
