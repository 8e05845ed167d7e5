@file:JvmName("AccountManager")

package com.baidu.searchbox.live.utils

import android.content.Context
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.interfaces.service.LoginType

/**
 * The service is looked up once. If none is registered, every wrapper returns null, and isLogin
 * returns false.
 */
private val manager by lazy {
    ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE) as AccountManagerService?
}

fun login(context: Context, listener: AccountManagerService.LoginResultListener?) = manager?.login(context, listener)

fun getAccount() = manager?.account

fun getUid() = manager?.uid

fun getUk(id: String) = manager?.getSocialEncryption(id, "baiduuid_")

fun getUid(uk: String) = manager?.getSocialDecrypt(uk, "baiduuid_")

fun isLogin(@LoginType type: Int) = manager?.isLogin(type) == true

/**
 * Uses login type 2.
 */
fun isLogin() = isLogin(2)
