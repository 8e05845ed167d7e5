/*
 * Maps feed item type keys to factories; its single entry binds TYPE, used for user works and
 * drafts, to WorksFeedItem.
 */
package com.baidu.rap.app.hiphophome.itemtype;

import android.util.SparseArray;

import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.feed.framework.FeedItemFactory;
import com.baidu.rap.app.hiphophome.item.WorksFeedItem;

public class FeedItemTypes extends SparseArray<FeedItemFactory> {
    public static int TYPE = 291; //用户作品以及草稿

    public FeedItemTypes(LogProvider provider) {
        put(TYPE, new WorksFeedItem());
    }

}
