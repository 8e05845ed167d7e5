/*
 * Declares the host account calls for third-party use: fetching an open access token, binding a
 * phone and showing a login dialog. Each call answers through its own callback interface, which
 * may be null.
 */
package com.baidu.searchbox.live.interfaces.service

import android.content.Context
import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * The host's account as a third party sees it: open access tokens, phone binding and sign-in.
 */
interface ThirdPartAccountService {

    fun getOpenAccessToken(callback: OpenAccessTokenCallback?, forceRefresh: Boolean)

    fun bindPhone(context: Context, callback: BindPhoneCallback?)

    fun showLoginDialog(context: Context, title: String, callback: LoginResultCallback?)

    /**
     * A token arrives in onResult, an error text in onFailed.
     */
    interface OpenAccessTokenCallback {
        fun onResult(accessToken: String)

        fun onFailed(errMsg: String)
    }

    interface BindPhoneCallback {
        fun onResult(state: Int)
    }

    interface LoginResultCallback {
        fun onResult(state: Int)

        fun onBtnClick(clickFrom: Int)
    }

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<ThirdPartAccountService>("thirdPartAccount")
    }
}
