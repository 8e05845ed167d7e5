/*
 * Maps feed item type codes to the factories that build their items, and registers only USER_ITEM.
 */
package com.baidu.rap.app.follow

import android.util.SparseArray
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.feed.framework.FeedItemFactory
import com.baidu.rap.app.follow.template.UserItemFactory

/**
 * FollowItemFactories show feed item
 *
 */
class FollowItemFactories(logProvider: LogProvider?,isSearchUser : Boolean = false) : SparseArray<FeedItemFactory>() {

    /**
     * Without a LogProvider the USER_ITEM slot holds null, so a lookup of that type gets null, the
     * same as for an unregistered type.
     */
    init {
        put(USER_ITEM, if (logProvider != null) UserItemFactory(logProvider,isSearchUser) else null)
    }

    companion object {
        const val INVALID = -1
        const val USER_ITEM = 1
    }
}
