/*
 * Lazily created, process-wide holder for one feed extension string, which stays null until
 * setFeedExt is first called; the second null check under the lock keeps racing first callers to
 * one instance.
 */
package com.baidu.rap.app.scheme;

public class FeedExtHolder {
    private static FeedExtHolder instance;
    public static final String FEED_EXT_CONSTANTS = "feedext";
    private String feedExt;

    public static FeedExtHolder getInstance() {
        if (instance == null) {
            synchronized (FeedExtHolder.class) {
                if (instance == null) {
                    instance = new FeedExtHolder();
                }
            }
        }
        return instance;
    }

    public void setFeedExt(String feedExt) {
        this.feedExt = feedExt;
    }

}
