/*
 * Forwards each network reply to the wrapped callback, except a reply whose errno equals
 * NOT_LOGIN_ERROR. For that reply it marks the session expired, starts the login flow, and reports
 * the login result to loginCallback. A null reply has no errno to check, so it is forwarded as it
 * is, and every failure goes straight to the wrapped callback.
 */
package com.baidu.rap.app.api

import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import common.network.mvideo.MVideoCallback
import org.json.JSONObject

/**
 * 需要登录的接口还要拦截下是否是未登录的errno码，
 * 如果是需要重新登录的errno码，请用ReLoginCallback对原network的callback包一层，使用ReLoginCallback的回调，
 */
open class ReLoginCallback(
    private val callback: MVideoCallback?,
    val loginCallback: LoginCallback2?
) : MVideoCallback {
    override fun onResponse(resultJson: JSONObject?) {
        // The wrapped callback never receives the not-logged-in reply; only loginCallback hears
        // how the new login ended.
        if (resultJson != null && resultJson.optInt("errno") == NOT_LOGIN_ERROR) {
            val mContext = Application.get()
            LoginFlow.handleSessionExpired()
            LoginFlow.startLogin(mContext, object : LoginCallback2 {
                override fun onSuccess() {
                    loginCallback?.onSuccess()
                }

                override fun onCancel() {
                    loginCallback?.onCancel()
                }
            })
        } else {
            callback?.onResponse(resultJson)
        }
    }

    override fun onFailure(e: Exception?) {
        callback?.onFailure(e)
    }

    companion object {
        /**
         * Read once, from the Application's resources, when the companion is first used.
         */
        val reLoginHint: String =
            Application.get().resources.getString(R.string.re_login_hint)
        const val NOT_LOGIN_ERROR = 102001
    }
}
