package com.baidu.searchbox.live.frame

import android.view.View
import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.data.QuestionDetailParams
import com.baidu.searchbox.live.data.QuestionRewardParams
import com.baidu.searchbox.live.data.bean.LiveQuestionDetailModel

/**
 * Open so the nested groups below can extend it. Data-class actions compare by field values;
 * object actions are single shared instances.
 */
open class LiveAction : Action {


    sealed class NoticeAction : com.baidu.searchbox.live.frame.LiveAction() {
        data class NoticeViewShow(val isShow: Boolean, val isFold: Boolean) : com.baidu.searchbox.live.frame.LiveAction.NoticeAction()
    }

    /**
     * Sealed, so a when over QuestionDetailAction that covers Result and Error needs no else
     * branch.
     */
    sealed class QuestionDetailAction : com.baidu.searchbox.live.frame.LiveAction() {
        data class Result(val model: LiveQuestionDetailModel) : com.baidu.searchbox.live.frame.LiveAction.QuestionDetailAction()
        data class Error(val params: QuestionDetailParams) : com.baidu.searchbox.live.frame.LiveAction.QuestionDetailAction()
    }

    sealed class QuestionRewardAction : com.baidu.searchbox.live.frame.LiveAction() {
        data class Result(val model: Int) : com.baidu.searchbox.live.frame.LiveAction.QuestionRewardAction()
        data class Error(val params: QuestionRewardParams) : com.baidu.searchbox.live.frame.LiveAction.QuestionRewardAction()
    }

    sealed class SlidAction : com.baidu.searchbox.live.frame.LiveAction() {
        data class Slid(val i: Int) : com.baidu.searchbox.live.frame.LiveAction.SlidAction()
    }

    data class CancelConsultImAction(
            val order_type: Int,
            val id: String,
            val orderUrl: String?,
            val cancel_type: Int
    ) : com.baidu.searchbox.live.frame.LiveAction()

    sealed class ConsultAction : com.baidu.searchbox.live.frame.LiveAction() {
        /**
         * consultView may be null, so handlers must accept this action without a view.
         */
        data class ShowConsultNoviceGuide(val consultView: View?) : com.baidu.searchbox.live.frame.LiveAction.ConsultAction()
        object CanShowConsultNoviceGuide : com.baidu.searchbox.live.frame.LiveAction.ConsultAction()
        // Nested here but derived from LiveAction directly, not from ConsultAction.
        object ShowConsultFollowGuide : com.baidu.searchbox.live.frame.LiveAction()
        /**
         * Like the object above, this extends LiveAction, so a when over ConsultAction never
         * matches it.
         */
        object ShowedConsultNoviceGuide : com.baidu.searchbox.live.frame.LiveAction()
        /**
         * Also a plain LiveAction, outside ConsultAction's subtypes.
         */
        object ClickBbarConsult : com.baidu.searchbox.live.frame.LiveAction()
        data class IsShowConsultNoviceGuide(val show: Boolean) : com.baidu.searchbox.live.frame.LiveAction.ConsultAction()
        /**
         * Also a plain LiveAction, outside ConsultAction's subtypes.
         */
        object OpenConsultListPanel : com.baidu.searchbox.live.frame.LiveAction()
        object FinishConsultOnceTask : com.baidu.searchbox.live.frame.LiveAction.ConsultAction()
    }

    data class ShowCardEntranceDone(val isShow: Boolean) : com.baidu.searchbox.live.frame.LiveAction()

    data class ShowInfoCardItem(val value: String) : com.baidu.searchbox.live.frame.LiveAction()

    data class ClickInfoCardItem(val value: String, val template: String) : com.baidu.searchbox.live.frame.LiveAction()

}
