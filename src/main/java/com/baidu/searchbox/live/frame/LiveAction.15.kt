package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action

//liveAction
open class LiveAction: Action {
    /**
     * 关注按钮
     */
    sealed class FollowBtnUbcAction : LiveAction() {
        companion object {
            /**
             * Position codes for the pos field of FollowBtnShow and FollowBtnClick.
             */
            const val POS_TOP_BAR: Int = 1
            const val POS_PERSON_CARD: Int = 2
            const val POS_FOLLOW_GUIDE: Int = 3
            const val POS_EXIT_FOLLOW_GUIDE: Int = 4
            const val POS_IM_FOLLOW_GUIDE: Int = 5
            const val POS_BOOK_FOLLOW_BTN: Int = 6
        }

        /**
         * pos is a plain Int, so values outside the POS_ constants pass unchecked. As data
         * classes, events with equal fields compare equal.
         */
        data class FollowBtnShow(val uid: String, val hasFollowed: Boolean, val pos: Int) : FollowBtnUbcAction()
        data class FollowBtnClick(val uid: String, val hasFollowed: Boolean, val pos: Int) : FollowBtnUbcAction()
        data class FollowBtnClickJoinGrroup(val uid: String) : FollowBtnUbcAction()
    }

    /**
     * 转发分享
     */
    sealed class ShareBtnUbcAction : LiveAction() {
        companion object {
            /**
             * These codes overlap the follow-button codes (1 is also POS_TOP_BAR), so a pos value
             * has meaning only together with its action type.
             */
            const val POS_IM_SHARE_GUIDE: Int = 1
            const val POS_BOTTOM_BAR: Int = 2
        }

        data class ShareBtnShow(val pos: Int) : ShareBtnUbcAction()
        data class ShareBtnClick(val pos: Int) : ShareBtnUbcAction()
    }

    /**
     * 底部业务
     */
    sealed class CommonbarUbcAction : LiveAction() {
        /**
         * Being sealed, a when covering every subclass needs no else branch.
         */
        data class ShortCutChatReportAction(val type: String, val pos: Int, val text: String) : CommonbarUbcAction()
        data class StarIconShow(val isStar: Boolean) : CommonbarUbcAction()
        data class ConsultLiveHealthTab(val value: String, val isShow: Boolean): CommonbarUbcAction()
        /**
         * Field-less actions are singletons, so every use is the same instance.
         */
        object InputBoxShow : CommonbarUbcAction()
        object InputBoxClick : CommonbarUbcAction()
        object TopBarLiveInfoTitleShow : CommonbarUbcAction()
        object TopBarLiveInfoTitleClick : CommonbarUbcAction()
        object ShopCarShow : CommonbarUbcAction()
        object ShopCarClick : CommonbarUbcAction()
        object AskAnswerBarShow : CommonbarUbcAction()
        object AskAnswerBarClick : CommonbarUbcAction()
        object SendMsgClick : CommonbarUbcAction()
        object AudioChatBarShow : CommonbarUbcAction()
        object PayAudioChatBarShow : CommonbarUbcAction()
        object PayAudioChatGuideShow : CommonbarUbcAction()
        object AudioChatBarClick : CommonbarUbcAction()
        object PayAudioChatBarClick : CommonbarUbcAction()
        object PayAudioChatGuideClick : CommonbarUbcAction()
        object GiftBarShow : CommonbarUbcAction()
        object GiftBarClick : CommonbarUbcAction()
        object ShowConsultLiveHealthEnter : CommonbarUbcAction()
        object ClickConsultLiveHealthEnter : CommonbarUbcAction()
    }
}
