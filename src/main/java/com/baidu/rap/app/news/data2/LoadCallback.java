package com.baidu.rap.app.news.data2;

/**
 * Result of a list model's refresh or load-more request (room feed, selection feed, messages): the
 * update type on success; on failure a message, an error type and the request's extra data.
 */
public interface LoadCallback {
    void success(int type);

    void fail(String msg, int errorType, String extra);
}
