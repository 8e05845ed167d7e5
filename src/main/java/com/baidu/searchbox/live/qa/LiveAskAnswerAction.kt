/*
 * Groups the result actions for the ask/answer list and question list loads, which the bubble
 * component reads from the state's action. Success variants carry the loaded model, and error
 * variants carry a page number or a flag that defaults to true.
 */
package com.baidu.searchbox.live.qa

import com.baidu.live.arch.frame.LinkageEntity
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.qa.data.LiveAskAnswerListModel
import com.baidu.searchbox.live.qa.data.LiveAskQuestionListModel

/**
 * The private constructor means this class is never instantiated or subclassed from outside. Its
 * nested data classes extend LiveAction directly and also implement LinkageEntity.
 */
abstract class LiveAskAnswerAction private constructor() : LiveAction() {

    data class AskAnswerListResultSuccess(val liveAskAnswerListModel: LiveAskAnswerListModel, val isToBottom: Boolean) : LiveAction(), LinkageEntity

    data class AskAnswerListResultError(val page: Int) : LiveAction(), LinkageEntity

    data class AskQuestionListResultSuccess(val liveQuestionListModel: LiveAskQuestionListModel) : LiveAction(), LinkageEntity

    data class AskQuestionListResultError(val isError: Boolean = true) : LiveAction(), LinkageEntity

    data class AnsweredQuestionListResultSuccess(val liveQuestionListModel: LiveAskQuestionListModel) : LiveAction(), LinkageEntity

    data class AnsweredQuestionListResultError(val isError: Boolean = true) : LiveAction(), LinkageEntity
}
