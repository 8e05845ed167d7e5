/*
 * Forwards login, account and uid queries to the account service found through ServiceManager.
 * When no service is registered, each call returns null, and isLogin returns false.
 */
package com.baidu.searchbox.live.utils

import android.content.Context
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.interfaces.service.LoginType

object AccountManager {

/**
 * The lookup runs once, on first use; a null result stays cached as null.
 */
private val manager by lazy {
    ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE) as AccountManagerService?
}

@JvmStatic fun login(context: Context, listener: AccountManagerService.LoginResultListener?) = manager?.login(context, listener)

@JvmStatic fun getAccount() = manager?.account

@JvmStatic fun getUid() = manager?.uid

@JvmStatic fun getUk(id: String) = manager?.getSocialEncryption(id, "baiduuid_")

@JvmStatic fun getUid(uk: String) = manager?.getSocialDecrypt(uk, "baiduuid_")

/**
 * The comparison with true turns a missing service into false.
 */
@JvmStatic fun isLogin(@LoginType type: Int) = manager?.isLogin(type) == true

@JvmStatic fun isLogin() = isLogin(2)
}
