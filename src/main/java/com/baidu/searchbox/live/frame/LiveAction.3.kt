package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.interfaces.service.LoginResult
import com.baidu.searchbox.live.scheme.business.ICommonCallback
import org.json.JSONObject

open class LiveAction: Action {
    /**
     * Sealed, so a when over loading actions is exhaustive with only StartLoading and StopLoading.
     */
    sealed class LiveLoadingAction: LiveAction() {
        data class StartLoading(val delay: Long = 0): LiveLoadingAction()

        object StopLoading: LiveLoadingAction()
    }

    // Marks actions that require a logged-in user
    interface Login : Action

    data class CloseRoomAction(val json: JSONObject): LiveAction()

    sealed class LiveOperatorMsgResult: LiveAction() {
        object OperatorSuccess: LiveOperatorMsgResult()
        object OperatorError: LiveOperatorMsgResult()
    }

    sealed class LiveUserBanWordsStatus: LiveAction() {
        data class UserBanWordsStatus(val status: Int): LiveUserBanWordsStatus()
    }

    /**
     * As both an Action and a State, a login subtype can be dispatched and also kept as state.
     */
    sealed class LoginAction: LiveAction(), State {
        data class Result(@LoginResult val state: Int) : LoginAction()
        companion object {
            const val KEY = "login"
        }

        // 跳转登录
        data class GoLogin(val action: Action? = null) : LoginAction()
    }

    sealed class ExitGuideAction: LiveAction() {
        data class ShowExitGuide(val bean: LiveBean?): LiveAction()
        sealed class Ubc {
            object ShowExitGuide: LiveAction()
        }

    }

    sealed class FollowAction: LiveAction() {
        data class Follow @JvmOverloads constructor(
            val id: String,
            val uk: String,
            val type: String,
            val isFollow: Boolean,
            val from: String = "",
            val callback: ((Boolean) -> Unit)? = null,
        ) : FollowAction(), Login

        data class Clicked @JvmOverloads constructor(
            val id: String,
            val name: String,
            val isAnchor: Boolean,
            val msg: LiveMessageBean? = null,
            val followId: String? = null,
            val followType: String? = null,
            val uk: String? = null,
            val callback: ICommonCallback? = null
        ): FollowAction()
    }

}
