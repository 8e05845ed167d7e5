package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.live.msgext.router.IntentConfig
import com.baidu.searchbox.live.data.bean.SilentResultResp
import com.baidu.searchbox.live.data.bean.UnSilentResultResp
import com.baidu.searchbox.live.data.bean.UserInfoBean

/**
 * Kept open so the nested action groups below can extend it.
 */
open class LiveAction : Action {

    sealed class MedalAction : LiveAction() {
        class UserInfoUpdate(val bean: UserInfoBean) : MedalAction()
    }

    sealed class RouterActivityConfigAction : LiveAction() {
        data class startGo(val config: IntentConfig) : RouterActivityConfigAction()
        data class showHalfH5(val url: String) : RouterActivityConfigAction()
    }

    data class PreDownloadSwan(val scheme: String?): LiveAction()

    /**
     * Sealed, so a `when` over these cases can cover all five without an else branch; adding a
     * case breaks such exhaustive checks.
     */
    sealed class RoomManagerAction: LiveAction() {
        data class SilentTypeSelectorShow(
            val roomId: String,
            val authorId: String,
            val authorName: String
        ) : RoomManagerAction()

        /**
         * Error cases are singletons with no payload; only the success cases carry the server
         * response.
         */
        object SilentUserError : RoomManagerAction()
        data class SilentUserSuccess(val resp: SilentResultResp) : RoomManagerAction()
        object UnSilentUserError : RoomManagerAction()
        data class UnSilentUserSuccess(val resp: UnSilentResultResp) : RoomManagerAction()
    }
}
