package com.baidu.searchbox.live.goods.data

import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate

/**
 * One page of the room's goods list, filled by LiveGoodsRepository.parseData from LiveShoppingParser.
 */
class GoodsListModel {
    var shoppingItemList: List<LiveShoppingItemDate>? = null
    var total: Int = 0
    var index: Int = 0
    var preDownloadSwanScheme: String? = null
    var orderCenterScheme: String? = null
    var askIntroduceEnable: Boolean = true
    var errNo: Int = 0
    var errMsg: String = ""
}
