package com.baidu.searchbox.live.task

/**
 * The request beans of the live task: the task query ([TaskRequestBean], sent by
 * [com.baidu.searchbox.live.task.model.TaskAction.TaskRequestAction]) and the task report
 * ([TaskReportBean], sent by [com.baidu.searchbox.live.task.model.TaskAction.TaskReportAction]).
 */
class TaskRequester {

    /**
     * Asks for the room's task: its id and the room's source.
     */
    data class TaskRequestBean(val taskId: String?, val source: String?)

    /**
     * Reports one step of a task: its id, the action type (follow, comment, visit, duration) and
     * the action's value as a JSON string.
     */
    class TaskReportBean {
        var taskId: String? = null
        var type: String? = null
        var value: String? = null
    }
}
