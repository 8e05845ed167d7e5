package com.baidu.rap.app.feed.framework

/**
 * FeedItem 数据过滤器
 */
interface FeedItemFilter {
    /**
     * 判断给定的数据项是否应该在更新的数据中被保留下来
     * @param item 数据项
     * @return True to retain the item, false otherwise.
     */
    fun accept(item: FeedItemFilter): Boolean
}
