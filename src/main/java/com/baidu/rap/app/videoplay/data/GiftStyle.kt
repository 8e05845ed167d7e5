/*
 * Maps view-type ids to item factories and registers one GiftFactory with the given listener under
 * GIFT_ITEM; from returns INVALID for any template name.
 */
package com.baidu.rap.app.videoplay.data

import android.util.SparseArray
import com.baidu.rap.app.feed.framework.FeedItemFactory

class GiftStyle(giftCheckListener: GiftFactory.GiftCheckListener? = null) : SparseArray<FeedItemFactory>() {
    init {
        put(GIFT_ITEM, GiftFactory(giftCheckListener))
    }

    companion object {
        const val INVALID = -1
        const val GIFT_ITEM = 1

        fun from(tplName: String?): Int {
            return INVALID
        }
    }


}
