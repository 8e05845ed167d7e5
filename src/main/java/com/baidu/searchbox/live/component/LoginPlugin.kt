/*
 * Turns login requests from the live store into account-login calls, and reports account changes
 * back to the store. A GoLogin action while the screen is Screen.HFull first dispatches a forced
 * portrait layout and sets isNeedLogin. In that case login waits for a later Orientation action
 * with Screen.VFull; otherwise it starts at once. The account-status listener is added on Attach
 * and removed on Detach or onDestroy. onStop and onResume track whether an account change must
 * wait for the foreground.
 */
package com.baidu.searchbox.live.component

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.interfaces.service.LoginResult
import com.baidu.searchbox.live.utils.AccountManager

class LoginPlugin : AbsPlugin(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null
    /**
     * Set only by GoLogin in HFull, and cleared by the next VFull orientation or by a GoLogin
     * outside HFull.
     */
    private var isNeedLogin = false
    /**
     * May be null, in which case adding and removing the status listener do nothing.
     */
    private val accountImpl: AccountManagerService? = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE)
    /**
     * True from onStop until onResume, and decides whether an account change is applied now or
     * deferred.
     */
    private var isInBackground = false

    //账户信息有变更且在后台，则在生命周期前台之后，兜底去更新一次房间数据
    private var accountChangedInBackground = false

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.LoginAction.GoLogin -> {
                if (state.screen is Screen.HFull) {
                    store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                    isNeedLogin = true
                } else {
                    // Login is skipped when already logged in, but the flag is still cleared
                    // below, so a later orientation change does not start one.
                    if (!AccountManager.isLogin()) {
                        AccountManager.login(context, object : AccountManagerService.LoginResultListener {
                            override fun onResult(@LoginResult state: Int) {
                                store?.dispatch(LiveAction.LoginAction.Result(state))
                            }
                        })
                    }
                    isNeedLogin = false
                }
            }

            is LiveAction.Orientation -> {
                // Only the first VFull orientation after a deferred GoLogin starts login, and
                // other orientation actions are ignored.
                if (state.screen is Screen.VFull && isNeedLogin) {
                    if (!AccountManager.isLogin()) {
                        AccountManager.login(context, object : AccountManagerService.LoginResultListener {
                            override fun onResult(@LoginResult state: Int) {
                                store?.dispatch(LiveAction.LoginAction.Result(state))
                            }
                        })
                    }
                    isNeedLogin = false
                }
            }
            is LiveAction.CoreAction.Attach -> {
                addLoginStatusChangedListener()
            }

            is LiveAction.CoreAction.Detach -> {
                removeLoginStatusChangedListener()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isInBackground = false
        // Replays a single deferred change however many arrived in the background, and clears the
        // flag before dispatching.
        if (accountChangedInBackground) {
            accountChangedInBackground = false
            notifyAccountChange()
        }
    }

    override fun onStop() {
        super.onStop()
        isInBackground = true
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        removeLoginStatusChangedListener()
    }

    private val accountStatusChangedListener = object : AccountManagerService.AccountStatusChangedListener {
        override fun onAccountStatusChanged(newStatus: Boolean) {
            // Only newStatus == true is acted on, and false is ignored.
            if (newStatus) {
                if (isInBackground) {
                    accountChangedInBackground = true
                } else {
                    notifyAccountChange()
                }
            }
        }
    }

    private fun addLoginStatusChangedListener() {
        accountImpl?.addLoginStatusChangedListener(accountStatusChangedListener)
    }

    private fun removeLoginStatusChangedListener() {
        accountImpl?.removeLoginStatusChangedListener(accountStatusChangedListener)
    }

    /**
     * Dispatches Result with state 0 and then ReqBegin, in that order, so subscribers see the
     * result before ReqBegin.
     */
    private fun notifyAccountChange() {
        //通知登录状态变更
        store?.dispatch(LiveAction.LoginAction.Result(0))
        //通知刷新直播接口
        store?.dispatch(LiveAction.CoreAction.ReqBegin)
    }
}
