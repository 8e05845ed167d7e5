/*
 * Callback for handing a loaded list of FeedItemFilter entries, possibly null, back to its
 * requester.
 */
package com.baidu.rap.app.callback;

import androidx.annotation.Nullable;

import com.baidu.rap.app.feed.framework.FeedItemFilter;

import java.util.List;

/**
 * 列表中获取数据后的回调
 */
public interface FeedListCallbacks {
    interface ListCallback {
        void onLoaded(@Nullable List<FeedItemFilter> list);
    }
}
