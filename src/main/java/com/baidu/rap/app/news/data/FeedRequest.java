package com.baidu.rap.app.news.data;

/**
 * One page request of a message list: whose messages (uid), which tab (catalog), where the page
 * starts (endCursor, 0 for the first page) and how many items it holds (count).
 */
public class FeedRequest {
    public String uid;
    public String catalog;
    public long endCursor;
    public int count;
}
