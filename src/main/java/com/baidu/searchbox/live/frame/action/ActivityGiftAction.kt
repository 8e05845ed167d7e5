package com.baidu.searchbox.live.frame.action

import com.baidu.live.giftdata.GiftItem
import com.baidu.searchbox.live.frame.LiveAction

/**
 * 活动礼物相关的事件
 */
open class ActivityGiftAction : LiveAction() {
    /**
     * 礼物配置UBC上报
     * @property type String 统计类型
     * @property hasJumpUrl String 上报字段
     * @property item GiftItem 礼物数据
     */
    data class GiftConfigUBCAction(
        val type: String,
        val hasJumpUrl: String,
        val item: GiftItem
    ) : ActivityGiftAction()
}
