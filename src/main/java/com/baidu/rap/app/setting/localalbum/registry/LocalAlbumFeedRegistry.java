/*
 * Maps the single view type TYPE (18) to a LocalAlbumFeedItem factory, so feed models carrying
 * that type are rendered by it.
 */
package com.baidu.rap.app.setting.localalbum.registry;

import android.util.SparseArray;

import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.feed.framework.FeedItemFactory;
import com.baidu.rap.app.setting.localalbum.feed.LocalAlbumFeedItem;

public class LocalAlbumFeedRegistry extends SparseArray<FeedItemFactory> {
    public static int TYPE = 18;

    public LocalAlbumFeedRegistry(LogProvider logProvider) {
        put(TYPE, new LocalAlbumFeedItem());
    }
}
