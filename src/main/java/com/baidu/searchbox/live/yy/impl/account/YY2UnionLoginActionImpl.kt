/*
 * Bridges YY login requests to the host account services: login state, uid as open id, open access
 * tokens, and a login or phone-binding flow whose host callbacks are relayed to the YY listener.
 * Both services are looked up at construction and again before each use while still null.
 * Construction also records the current login state and registers a listener that asks the YY side
 * to log out when that state changes.
 */
package com.baidu.searchbox.live.yy.impl.account

import android.content.Context
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.interfaces.service.ThirdPartAccountService
import com.yy.mobile.internal.InternalApiBridge
import com.yy.mobile.internal.union2yy.Union2YYLoginAction
import com.yy.mobile.internal.yy2union.LoginResultListener
import com.yy.mobile.internal.yy2union.OpenThirdPartyInfoCallback
import com.yy.mobile.internal.yy2union.YY2UnionLoginAction

class YY2UnionLoginActionImpl : YY2UnionLoginAction {

    private var accountService: AccountManagerService? = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE)
    private var thirdAccountService: ThirdPartAccountService? = ServiceManager.getService(ThirdPartAccountService.SERVICE_REFERENCE)
    /**
     * Read through isHostLogined(), which already sees accountService because property
     * initializers run in declaration order, before the init block below registers the listener.
     */
    private var oldStatus: Boolean = isHostLogined()

    override fun getOpenAccessToken(context: Context,
                                    callback: OpenThirdPartyInfoCallback,
                                    forceRefresh:Boolean) {
        // Adapts the host token callback: a token is passed through as is and a failure message is
        // wrapped in an Exception. If the service is still null after the lookup, no request is
        // made and neither method runs.
        val openAccessTokenCallback = object : ThirdPartAccountService.OpenAccessTokenCallback {
            override fun onResult(accessToken: String) {
                callback?.onResult(accessToken)
            }

            override fun onFailed(errMsg: String) {
                callback?.onFailed(Exception(errMsg))
            }
        }
        if (thirdAccountService == null) {
            thirdAccountService = ServiceManager.getService(ThirdPartAccountService.SERVICE_REFERENCE)
        }
        thirdAccountService?.getOpenAccessToken(openAccessTokenCallback,forceRefresh)

    }

    override fun getOpenId(): String {
        if (accountService == null) {
            accountService = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE)
        }
        // Falls back to an empty string when the service is absent or returns no uid.
        return (accountService?.getUid()) ?: ""
    }

    override fun isHostLogined(): Boolean {
        if (accountService == null) {
            accountService = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE)
        }
        // False when the service cannot be obtained.
        return accountService?.isLogin(2) ?: false
    }

    override fun showLoginDialog(context: Context,
                                 listener: LoginResultListener?) {
        // Passes no extra info, so the dialog title resolves to an empty string.
        showLoginDialog(context, listener, mutableMapOf())

    }

    override fun showLoginDialog(context: Context,
                                 listener: LoginResultListener?,
                                 extInfo: Map<String, String>) {
        if (accountService == null) {
            accountService = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE)
        }
        if (thirdAccountService == null) {
            thirdAccountService = ServiceManager.getService(ThirdPartAccountService.SERVICE_REFERENCE)
        }
        // Phone binding is chosen only when isLogin(0) is true and isLogin(2) is false; with a
        // null service both comparisons fail, so the login dialog branch runs.
        if (accountService?.isLogin(0) == true &&
                accountService?.isLogin(2) == false) {
            thirdAccountService?.bindPhone(context, object : ThirdPartAccountService.BindPhoneCallback {
                override fun onResult(state: Int) {
                    listener?.onResult(state)
                }
            })
        } else {
            val showLoginDialogCallback = object : ThirdPartAccountService.LoginResultCallback {
                override fun onResult(state: Int) {
                    listener?.onResult(state)
                }

                override fun onBtnClick(clickFrom: Int) {
                    listener?.onBtnClick(clickFrom)
                }
            }
            // Title comes from the LOGIN_DIALOG_TITLE key, empty if absent.
            val title: String = extInfo.get("LOGIN_DIALOG_TITLE") ?: ""
            thirdAccountService?.showLoginDialog(context, title, showLoginDialogCallback)
        }
    }

    init {
        val statusChangedListener = (object : AccountManagerService.AccountStatusChangedListener {
            override fun onAccountStatusChanged(newStatus: Boolean) {
                // Logout runs on every change except logged out to logged in: old true with any
                // new value, or old false with new false, triggers it, while old false with new
                // true does not.
                if (oldStatus || !newStatus) {
                    //发生userchange
                    InternalApiBridge.getApi(Union2YYLoginAction::class.java)?.logout()
                }
                oldStatus = newStatus
            }

        })
        if (accountService == null) {
            accountService = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE)
        }
        accountService?.addLoginStatusChangedListener(statusChangedListener)
    }
}
