/*
 * Blocks navigation to a personal detail page while a paid audio chat is waiting, and lets every
 * other action through. The check needs the room to support paid chat and the login user to have
 * paid chat set. It then asks the LiveAudioChatService, looked up from the manager, whether it is
 * waiting.
 */
package com.baidu.searchbox.live.frame.middleware

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.service.LiveAudioChatService

class ForwardInterceptorMiddleware(
    private val manager: ComponentArchManager
) : Middleware<LiveState> {

    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when (action) {
            // 付费连麦等待中时拦截个人详情跳转
            is LiveAction.ForwardAction.PersonalDetail -> {
                val hasAudioChat = store.state.run {
                    liveBean?.loginUserInfo?.isChatPay ?: false
                }
                val isSupportPayLiveChat = store.state.run {
                    liveBean?.isSupportPayLiveChat ?: false
                }

                // If the service is not registered the result is null and the action is passed on.
                val liveAudioService = manager.getService(LiveAudioChatService::class.java)
                if (isSupportPayLiveChat && hasAudioChat) {
                    liveAudioService?.let {
                        if (it.isWaitAudioChat()) {
                            // Returns from apply itself, so next is skipped and the detail jump is
                            // dropped.
                            return IgnoredAction
                        }
                    }
                }
                next.handle(store, action)
            }
            else -> next.handle(store, action)
        }
    }
}
