/*
 * Defines the closed set of messages that the fans-group feature passes through the arch frame's
 * Action type. Some carry room, anchor and group ids for a server call: the Request group, the
 * privilege and ladder requests, and the task reports. Their outcomes come back as paired success
 * and failure actions. Success actions hold a parsed model, and failure actions hold an integer
 * errNo. Field-less objects and classes signal UI steps such as showing panels, dialogs and
 * popups. Because the root is sealed, a when over FansGroupAction can be exhaustive without an
 * else branch.
 */
package com.baidu.searchbox.live.consult.action

import com.baidu.live.arch.frame.Action
import com.baidu.live.giftdata.GiftItem
import com.baidu.searchbox.live.consult.model.LiveFansGroupLadderData
import com.baidu.searchbox.live.consult.model.LiveFansGroupPrivilegeData
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskBean
import com.baidu.searchbox.live.consult.model.LiveJoinFansGroupResult

sealed class FansGroupAction : Action {

    sealed class Request : FansGroupAction() {
        /**
         * All four fields are raw strings, status included, so no parsing or range check happens
         * here.
         */
        data class RequestTaskAction(
            val anchorUid: String,
            val fansGroupId: String,
            val status: String,
            val roomid: String
        ) : FansGroupAction()


        /**
         * The from field is optional, so callers may leave it out.
         */
        data class JoinFansGroupAction(
            val anchorUid: String,
            val fansGroupId: String,
            val uid: String,
            val roomId: String,
            val from: String = ""
        ) : FansGroupAction()

        /**
         * Every field, the numeric-looking value among them, is a string that is carried through
         * unconverted.
         */
        data class FansGroupTaskReportAction(
            val anchorUid: String,
            val fansGroupId: String,
            val taskId: String,
            val value: String,
            val activityType: String,
            val userId: String,
            val roomId: String,
            val taskSource: String,
            val taskTypeId: String
        ) : FansGroupAction()

        data class ExitFansGroupAction(
            val anchorUid: String,
            val fansGroupId: String,
            val uid: String,
            val roomId: String
        ) : FansGroupAction()
    }

    /**
     * Holds its payload as one opaque string rather than typed fields.
     */
    data class ReportWatchTask(val data: String) : FansGroupAction()

    object ReportWatchTaskSuccess : FansGroupAction()

    object ReportWatchTaskFail : FansGroupAction()

    object VisitGoodsTask : FansGroupAction()

    object VisitBJHTask : FansGroupAction()

    data class ReportTaskSuccess(val data: LiveJoinFansGroupResult) : FansGroupAction()

    data class TaskSuccessAction(val data: LiveFansGroupTaskBean) : FansGroupAction()

    /**
     * Carries only an integer error code, with no message or cause.
     */
    data class TaskFailAction(val errNo: Int) : FansGroupAction()

    object ShowExitFansDialog : FansGroupAction()

    /**
     * Success can hold the from tag as well as the join result, and it defaults the same way that
     * JoinFansGroupAction does.
     */
    data class JoinFansGroupSuccessAction(val data: LiveJoinFansGroupResult, val from: String = "" ) : FansGroupAction()

    data class JoinFansGroupFailAction(val errNo: Int) : FansGroupAction()

    object ShowTaskPanel : FansGroupAction()
    object ShowJoinFansGroupPanel : FansGroupAction()
    /**
     * These field-less actions are classes rather than objects, so each instance is distinct and
     * equality falls back to identity. Match them with is, never by comparing to a fresh instance.
     */
    class OpenPrivilegePopupsAction() : FansGroupAction()
    class RequestPrivilegeDataAction(val roomId: String, val anchor_uid: String) : FansGroupAction()
    class RequestPrivilegeDataSuccessAction(val data: LiveFansGroupPrivilegeData) : FansGroupAction()
    class RequestPrivilegeDataFailureAction() : FansGroupAction()
    class OpenPrivilegeTipAction() : FansGroupAction()
    class OpenLadderPopupsAction() : FansGroupAction()
    class RequestLadderDataAction(
        val roomId: String,
        val anchorUid: String,
        val fansGroupId: String
    ) : FansGroupAction()
    data class RequestLadderDataSuccessAction(val data: LiveFansGroupLadderData) : FansGroupAction()
    class RequestLadderDataFailureAction() : FansGroupAction()

    /**
     * Join is also a plain class, so equality is by identity here too.
     */
    class Join() : FansGroupAction()
    data class ExitFansGroupSuccess(val data: LiveJoinFansGroupResult) : FansGroupAction()
    data class ExitFansGroupFail(val errNo: Int) : FansGroupAction()

    data class SendFansGroupGift(val giftItem: GiftItem) : FansGroupAction()

    object ReportSignInTaskReport : FansGroupAction()
    /**
     * This is a plain class, unlike the data-class success actions, so two results with the same
     * content are still not equal.
     */
    class ReportSignInTaskSuccess(val result: LiveJoinFansGroupResult) : FansGroupAction()

    object ReportShareTaskSuccess : FansGroupAction()
}
