package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.data.pojo.LiveBean

open class LiveAction : Action {

    data class ConsultTipHide(val height:Int) : LiveAction()

    data class UpdateQuestionStatus(val question: String, val status: Int) : LiveAction()

    /**
     * Sealed, so a when over these ask-answer actions can be exhaustive without an else branch.
     */
    sealed class LiveAskAnswerPageAction : LiveAction() {

        /**
         * Implements State as well as the action type, so the same value can be dispatched and
         * also kept as state.
         */
        data class AskAnswerBubbleShow(val isShow: Boolean, val isWhiteCard: Boolean): LiveAskAnswerPageAction(),State


        object BarClicked : LiveAskAnswerPageAction()
        data class RequestShowAskAnswerPage(val id:String) : LiveAskAnswerPageAction()
        object ClickSendQuestionButton : LiveAskAnswerPageAction()
        object OpenAskAnswer : LiveAskAnswerPageAction()
        object CloseAskAnswer : LiveAskAnswerPageAction()
        object RefreshQuestionList : LiveAskAnswerPageAction()
        data class QuestionReplayClick(val jumpUrl: String, val startTime: Int): LiveAskAnswerPageAction()
        data class QuestionJumpToLive(val jumpToLive: LiveBean.JumpToLive): LiveAskAnswerPageAction()
        object QuestionBackToLiveClick: LiveAskAnswerPageAction()
        data class ChatClickOpenQuestionPage(var questionId: Int): LiveAskAnswerPageAction()
    }

}
