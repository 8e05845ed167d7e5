package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate

/**
 * Live场景Action
 */
sealed class LiveAction : Action {

    /**
     * Sealed, so every subtype lives in this file and a `when` over it can be exhaustive. A new
     * subtype makes such exhaustive `when` expressions elsewhere fail to compile until they handle
     * it.
     */
    sealed class AskAnswerSection : LiveAction() {
        /**
         * 展示引导tip
         */
        data class ShowSectionTip(val title: String) : AskAnswerSection()

        /**
         * 打开小卡片
         */
        data class ShowSectionPanel(val cardInfoBean: LiveQaCardInfoBean?) : AskAnswerSection()

        /**
         * 打开小卡片结束，结束show/hide过程，在show流程表用
         */
        data class ShowSectionPanelDone(val isShow: Boolean) : AskAnswerSection()

        /**
         * 关闭小卡片
         */
        data class HideSectionPanel(val cardInfoBean: LiveQaCardInfoBean?) : AskAnswerSection()

        /**
         * 切换问答列表选中项
         */
        data class QaSelectionChanged(val playUrl: String?) : AskAnswerSection()

        /**
         * 是否显示问答回放入口
         */
        data class QaPlayBackEntranceShow(val isShow: Boolean) : AskAnswerSection()

        /**
         * 点击小卡片列表中某一项
         */
        data class ClickSectionItem(val item: LiveQaCardInfoBean): AskAnswerSection()

        /**
         * 点击问答回放入口
         */
        object ClickQaPlayBackEntrance : AskAnswerSection()
    }

    /**
     * Success may still carry a null list, so handlers must treat null cards apart from
     * RequestQaCardListFail.
     */
    sealed class QaCardAction : LiveAction() {

        /**
         * 拉取问答卡片列表
         */
        data class RequestQaCardListSuccess(val cards: List<LiveQaCardInfoBean>?) : QaCardAction()

        /**
         * A singleton with no payload, so every failure looks the same and carries no cause.
         */
        object RequestQaCardListFail : QaCardAction()
    }

    /**
     * Reuses the names ShowSectionTip, ShowSectionPanel, HideSectionPanel and ShowSectionPanelDone
     * from AskAnswerSection. These are distinct types, so match them by qualified name.
     */
    sealed class GoodsCardSection : LiveAction() {

        /**
         * 展示引导tip
         */
        data class ShowSectionTip(val title: String) : GoodsCardSection()

        /**
         * 打开小卡片
         */
        data class ShowSectionPanel(val sectionId: String) : GoodsCardSection()


        /**
         * 关闭小卡片
         */
        data class HideSectionPanel(val shopItem: LiveShoppingItemDate?) : GoodsCardSection()

        /**
         * 小卡片show/hide流程结束 在show流程表示打开小卡片结束
         */
        data class ShowSectionPanelDone(val isShow: Boolean) : GoodsCardSection()

        /**
         * 点击卡片回放
         */
        data class ClickReplay(val item: LiveShoppingItemDate, val list: List<LiveShoppingItemDate>?) :
            GoodsCardSection()

    }
}
