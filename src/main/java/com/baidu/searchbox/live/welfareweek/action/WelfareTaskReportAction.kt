/*
 * Defines the three actions of a welfare task report: a begin action that carries the room id and
 * task bean, and a success action and an error action that echo that same bean once the report
 * ends.
 */
package com.baidu.searchbox.live.welfareweek.action

import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.welfareweek.model.WelfareTaskReportRepository
import com.baidu.searchbox.live.welfareweek.utils.LiveWelfareWeekUtil

/**
 * Sealed, so a when over these actions covers all three cases; WelfareTaskReportMiddleware
 * consumes the begin action and later dispatches the success or error action.
 */
sealed class WelfareTaskReportAction: LiveAction() {
    /** 任务上报开始 */
    data class TaskReportBeginAction(var roomId: String?, var taskReportBean: LiveWelfareWeekUtil.LiveWelfareWeekBean?): WelfareTaskReportAction()

    /** 任务上报成功 */
    data class TaskReportSuccessAction(
            val taskReportBean: LiveWelfareWeekUtil.LiveWelfareWeekBean?,
            var welfareTaskResult: WelfareTaskReportRepository.WelfareTaskResult
    ): WelfareTaskReportAction()

    /** 任务上报失败 */
    data class TaskReportErrorAction(var taskReportBean: LiveWelfareWeekUtil.LiveWelfareWeekBean?): WelfareTaskReportAction()
}
