package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate

/**
 * Open rather than sealed, so subclasses can be added outside this file; a when over LiveAction
 * needs an else branch.
 */
open class LiveAction : Action {

    /**
     * Separate from GoodsCardSection.BackToLive, which carries no show or hide case.
     */
    sealed class BackToLive : LiveAction() {
        object SHOW : BackToLive()

        object HIDE : BackToLive()
    }

    /**
     * 讲解商品卡片
     */
    sealed class GoodsCardSection : LiveAction() {
        // 回放入口是否显示
        data class GoodsPlayBackEntranceShow(val isShow: Boolean) : GoodsCardSection()
        // 讲解商品是否显示
        data class AuctionIsShow(val isShow: Boolean, val isSmallCard: Boolean) : GoodsCardSection()

        // 请求讲解商品列表成功
        data class RequestGoodsIntroduceSuccess(val list: List<LiveShoppingItemDate>?) : GoodsCardSection()

        // 加入讲解商品列表进行展示
        data class InsertGoodsIntroduce(val list: List<LiveShoppingItemDate>?) : GoodsCardSection()

        // 回到直播按钮点击事件
        object BackToLive : GoodsCardSection()

        // 刷新回到直播按钮宽度
        data class RefreshBackToLiveWidth(val width: Int) : GoodsCardSection()

        data class ClickSectionItem (val item: LiveShoppingItemDate) : GoodsCardSection()

        data class UpdateIntroducingItem(val item: LiveShoppingItemDate) : GoodsCardSection()

        object NoSelectIntroducingItem : GoodsCardSection()
        /**
         * 商品回到直播是否显示
         */
        data class ShowBackToLiveDone(val isShow: Boolean) : GoodsCardSection()

    }

    /**
     * Its subclasses also implement State, so one value can be dispatched as an action and also
     * held as state.
     */
    sealed class ShoppingGoodsAction : LiveAction() {
        // 打开关闭商品列表浮吐
        data class ShoppingMarkGoodsPopShow(val isShow: Boolean, val isSmallCard: Boolean, val source: String) : ShoppingGoodsAction(), State
        // 刷新讲解商品卡片显示“电商列表入口”icon的商品数量
        data class RefreshShoppingBbarCount(val count: Int) : ShoppingGoodsAction(), State
    }

    /**
     * 底部PopUpWindow
     */
    sealed class PopupWindowViewAction : LiveAction() {

        /**
         * Fields are var, so equals and hashCode follow the current coordinates and change if they
         * are reassigned.
         */
        data class SingleTapAction(var posX: Int, var posY: Int) : PopupWindowViewAction()

        data class DoubleTapAction(var posX: Int, var posY: Int) : PopupWindowViewAction()

    }

}
