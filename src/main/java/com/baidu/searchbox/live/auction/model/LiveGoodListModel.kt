/*
 * Holds one page of goods-list results, the total count, an index, and two scheme strings.
 */
package com.baidu.searchbox.live.auction.model

import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate

class LiveGoodListModel{

    var shoppingItemList: List<LiveShoppingItemDate?>? = null
    var total: Int = 0
    var index: Int = 0
    var preDownloadSwanScheme: String? = null
    var orderCenterScheme: String? = null
}
