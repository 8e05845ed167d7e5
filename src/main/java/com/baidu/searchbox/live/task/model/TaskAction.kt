/*
 * Lists the store actions of the live task feature. The request and report actions carry beans
 * that the middlewares turn into network calls. The success and error actions are what those
 * middlewares dispatch afterwards.
 */
package com.baidu.searchbox.live.task.model

import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.task.TaskInfoHolder
import com.baidu.searchbox.live.task.TaskRequester

sealed class TaskAction : LiveAction(){
    /**
     * Handled by LiveTaskMiddleware, which swallows it and starts the fetch.
     */
    data class TaskRequestAction(val requestBean: TaskRequester.TaskRequestBean) : TaskAction()
    /**
     * Handled by LiveTaskReportMiddleware, which swallows it and sends the report.
     */
    data class TaskReportAction(val taskReportBean: TaskRequester.TaskReportBean) : TaskAction()
    data class TaskRequestSuccessAction(val taskBean: TaskBean) : TaskAction()
    /**
     * Carries no payload, so the response code is not passed on.
     */
    object TaskRequestErrorAction : TaskAction()
    data class TaskReportSuccessAction(val taskBean: TaskBean) : TaskAction()
    object TaskReportErrorAction : TaskAction()
    data class CountDownFinishAction(val countDownEvent: TaskInfoHolder.CountDownEvent) : TaskAction()
    object TaskEntryDismissAction : TaskAction()
    object TaskVisitAction : TaskAction()
    object TaskInvalidAward : TaskAction()
}
