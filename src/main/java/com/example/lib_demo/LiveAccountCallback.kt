/*
 * Supplies the live SDK with the current user by copying fields from the AccountManagerService
 * looked up once at construction, and asks that service to log in again when the SDK requests a
 * refresh.
 */
package com.example.lib_demo

import android.content.Context
import com.baidu.live.master.sdk.callback.SdkProvider
import com.baidu.live.master.sdk.user.UserAccount2
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.data.UserAccount
import com.baidu.searchbox.live.interfaces.service.AccountManagerService

class LiveAccountCallback(private var context: Context?) : SdkProvider {

    private var accountService: AccountManagerService? = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE)

    override fun getAccount(): UserAccount2 {
        return UserAccount2().apply {
            // If the service or its account is null, every field is set to null instead of
            // throwing.
            val account: UserAccount? = accountService?.account
            userName = account?.displayname
            userId = account?.uid
            portrait = account?.protrait
            bduss = account?.bduss
            nickName = account?.nickName
        }
    }

    override fun refresh() {
        context?.let {
            accountService?.login(it, null)
        }
    }

}
