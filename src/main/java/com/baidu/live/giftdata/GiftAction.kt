/*
 * Defines the closed set of gift-panel actions sent through the live store. Plain objects mark
 * panel close, open, idle and reset. Data classes carry a graffiti gift list with a selected gift
 * id, a category, a free-gift count, or a free gift paired with a follow-up action.
 */
package com.baidu.live.giftdata

import com.baidu.live.arch.frame.Action

sealed class GiftAction : Action {
    /**
     * 礼物面板关闭
     */
    object GiftPanelClosed : GiftAction()

    /**
     * 礼物面板已经打开
     */
    object GiftPanelOpened : GiftAction()

    /**
     * 礼物面板空闲
     */
    object GiftPanelIdle : GiftAction()

    /**
     * 显示涂鸦礼物面板
     */
    data class ShowGraffitiPanel(val list: List<GiftItem>, val gift_id: String) : GiftAction()

    /**
     * 显示礼物面板
     */
    data class ShowGiftPanel(val categoryId: String?) : GiftAction()

    /**
     * 重置面板
     */
    object GiftPanelReset : GiftAction()

    /**
     * 免费礼物数量发生变化
     */
    data class OnFreeGiftCountChanged(val count: Int) : GiftAction()

    /**
     * 发送免费礼物
     */
    data class SendFreeGift(val data: GiftItem, val action: Action) : GiftAction()
}
