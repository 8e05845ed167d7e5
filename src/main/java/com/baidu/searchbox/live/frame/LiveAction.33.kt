package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.consult.model.LiveConsultOneToOneRecommendData

open class LiveAction : Action {

    /**
     * Sealed, so a when expression over this type must cover every consult action below; adding
     * one makes such whens fail to compile until it is handled.
     */
    sealed class ConsultOneToOneRecommendAction: LiveAction() {

        //im对话条的显示隐藏
        data class OneToOneRecommendShow(val isShow : Boolean): ConsultOneToOneRecommendAction()

        //添加im上屏的对话条
        data class AddIMOneToOneMessage(val messageBean: LiveMessageBean): ConsultOneToOneRecommendAction()

        data class OneToOneMessageBuyClick(val url : String): ConsultOneToOneRecommendAction()

        data class QueryOneToOneRecommendList(val roomId: String): ConsultOneToOneRecommendAction()

        data class QueryOneToOneRecommendListResult(val list : List<LiveConsultOneToOneRecommendData>): ConsultOneToOneRecommendAction()

        //横屏时展示推荐下单框
        object OneToOneRecommendShowHFull: ConsultOneToOneRecommendAction()

        object AddIMOneToOneRecommendMessage: ConsultOneToOneRecommendAction()
    }

    /**
     * Sealed like the consult group, so reply-mode actions stay a closed set.
     */
    sealed class HighLightReplyAction: LiveAction() {
        data class EnterReplyModel constructor(val isAnchorLive: Boolean) : HighLightReplyAction()
        object ExitReplyModel : HighLightReplyAction()
        data class ShowFollowGuide constructor(val des: String) : HighLightReplyAction()
        object ShowBackToLiveDone : HighLightReplyAction()
    }

    /**
     * Carries no payload, so one shared instance is reused.
     */
    object ScrollIMListToBottom : LiveAction()
}
