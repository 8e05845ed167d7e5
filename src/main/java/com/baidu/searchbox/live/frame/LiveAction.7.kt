package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean

/**
 * Actions of the live frame. IMAction groups the IM action types, which carry message lists,
 * sticking and input-box state, and pagination flags.
 */
open class LiveAction : Action {

    sealed class IMAction : LiveAction() {

            /**
             * Each Result built without hasMore gets its own IMHasMore, because Kotlin evaluates
             * the default argument on every call.
             */
            data class Result(val data: List<LiveMessageBean>,
                              /**数据来源动作类型*/
                              val actionType: IMAction,
                              val hasMore: IMHasMore = IMHasMore()) : IMAction(), State
            object SendLogin : IMAction(), Login
            /**
             * Fields are var, so paging flags can change after the holding Result is built, and
             * data-class equality reads their current values.
             */
            data class IMHasMore(var hasMoreNew: Boolean = false,
                                 var newestId: Long = 0L,
                                 var hasMoreOld: Boolean = false,
                                 var oldestId: Long = 0L)

            data class IMPushLiveClose(val data: List<LiveMessageBean>) : IMAction(), State
            data class IMPushRoomNotice(val data: List<LiveMessageBean>) : IMAction(), State
            data class IMPushStateMessage(val data: List<LiveMessageBean>,
                                         val actionType: IMAction) : IMAction(), State
            /**DeleteMessage result*/
            data class DeleteMessageResult(val castId: Long, val msgId: Long, val state: Boolean) :
                IMAction(), State

            /**StickMessage result*/
            data class StickMessageResult(val castId: Long, val operation: Int, val messageBean: LiveMessageBean, val state: Boolean) :
                IMAction(), State

            data class StickMessage(val roomId: String, val castId: Long, val messageBean: LiveMessageBean, val operation: Int) :
                IMAction()

            data class ShowInputBox(val type: Int, val replay: LiveMessageBean) : IMAction(), State
    }
    /**
     * SendLogin implements this, so it matches both IMAction and Login type checks.
     */
    interface Login : Action
}
