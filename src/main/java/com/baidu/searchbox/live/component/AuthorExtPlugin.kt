/*
 * Handles author-related forward actions from the live store. A personal-detail action is routed
 * by its scheme. A personal-chat action calls the IM chat service for the given id and shows a
 * failure toast when the error code is non-zero. It then resets the forward action to Empty and
 * logs a chat click. It subscribes in onCreate and unsubscribes in onDestroy.
 */
package com.baidu.searchbox.live.component

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.ToastService
import com.baidu.searchbox.live.interfaces.service.bd.IMChatService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction

class AuthorExtPlugin() : AbsPlugin(), Subscriber<LiveState> {


    var store: Store<LiveState>? = null

    /**
     * Looked up once, at construction. If the service is absent this is null, and failure toasts
     * are skipped.
     */
    private var toastImpl =
        ServiceManager.getService<ToastService>(ToastService.Companion.SERVICE_REFERENCE)

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveAction.ForwardAction.PersonalDetail -> {
                store?.dispatch(LiveAction.RouterAction(action.scheme))
            }
            is LiveAction.ForwardAction.PersonalChat -> {
                val invoker =
                    ServiceManager.getService<IMChatService>(IMChatService.SERVICE_REFERENCE)
                // The callback returns early on error code 0; any other code shows the
                // chat-failure toast. If the IM service is missing, nothing is invoked, but both
                // dispatches below still run.
                invoker?.invoke(action.id, "", 0) toast@{ errorCode ->
                    if (errorCode == 0) {
                        return@toast
                    }
                    toastImpl?.showNormal(context, context.getString(R.string.liveshow_account_invoke_chat_fail))
                }
                store?.dispatch(LiveAction.ForwardAction.Empty)
                store?.dispatch(LiveUbcExtAction.ClickChat)
            }
        }
    }

    override fun onDestroy() {
        store?.unsubscribe(this)
    }
}
