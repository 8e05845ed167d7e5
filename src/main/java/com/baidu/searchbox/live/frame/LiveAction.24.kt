package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action

open class LiveAction : Action {
    // 举报相关
    abstract class ViolationReportAction private constructor() : LiveAction() {
        /**
         * The private constructor leaves this class as a grouping only; each report action extends
         * LiveAction directly, not ViolationReportAction.
         */
        data class RequestReportUserViolation(
            val room_id: String,
            val author_id: String,
            val author_name: String,
            val dm_content: String,
            val create_time: String,
            val message_id: String,
            val us_author: String,
            val us_uid: String,
            val dm_source: String = "live"
        ) : LiveAction()

        data class RequestReportRoomViolation(
            val audience_uid: String,
            val audience_uname: String,
            val anchor_uid: String,
            val anchor_uname: String,
            val room_id: String
        ) : LiveAction()

        /**
         * Ubc cannot be instantiated and is not an action; only its nested events are LiveActions.
         */
        abstract class Ubc private constructor() {
            companion object {
                /**
                 * Values for the type field of the Ubc events below.
                 */
                const val ENTRANCE_TYPE_MASTER = 1
                const val ENTRANCE_TYPE_AUDIENCE = 2
            }

            data class EntranceShow(val type: Int) : LiveAction()

            data class EntranceClick(val type: Int) : LiveAction()

            data class ReportButtonShow(val type: Int) : LiveAction()

            data class ReportButtonClick(val type: Int, val reason: String) : LiveAction()
        }
    }

    data class CommonWebAction(val title: String?, val screen: Int, val scheme: String, val enableUpRound: Boolean, val enableLeftRound: Boolean = false) : LiveAction()

    /**
     * One shared instance, since hiding carries no data.
     */
    object CommonWebHideAction : LiveAction()

    // 是否一律隐藏挂件区域,true隐藏
    data class AllPendantHide(val isAllHide: Boolean, val pendantType: Int) : LiveAction()

    // 大挂件是否被隐藏,true隐藏
    data class FirstPendantHide(val isHide: Boolean) : LiveAction()
}
