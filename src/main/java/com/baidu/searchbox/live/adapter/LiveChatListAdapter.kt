package com.baidu.searchbox.live.adapter

import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.ala.ChatMessage

/**
 * The chat list's adapter contracts: what a tap on a chat line reports (the room's click handler
 * implements it) and the notice that the list reached its message cap.
 */
class LiveChatListAdapter {

    interface LiveChatItemClickListener {
        fun onAvatarClick(message: LiveMessageBean)
        fun onNickNameClick(message: LiveMessageBean, giftInfo: ChatMessage.GiftInfo?)
        fun onNickNameLongClick(message: LiveMessageBean): Boolean
        fun onItemClick(message: LiveMessageBean)
        fun onItemLongClick(message: LiveMessageBean): Boolean
        fun onItemFollowGuideClick()
        fun onItemFollowLeadClick()
        fun onItemEmotionAssessmentClick(scheme: String?)
        fun onItemShareGuideClick()
        fun onItemQueryAskClick(message: LiveMessageBean)
        fun onItemQueryAskExit(bean: LiveMessageBean?)
        fun onItemPrayGuideClick(url: String)
        fun onItemJoinGroupClick()
        fun onItemJoinFansGroup()
        fun onItemOneToOneBuy(url: String)
        fun onItemCommentNoticeClick(message: LiveMessageBean)
        fun onItemRedEnvelopeGrab()
        fun onContentClick(message: LiveMessageBean)
    }

    interface OnIMCountOverMaxListener {
        fun onImCountOverMax()
    }
}
