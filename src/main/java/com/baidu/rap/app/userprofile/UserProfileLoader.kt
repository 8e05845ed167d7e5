/*
 * Starts a user-profile fetch for the given uk through the shared client, with the reply handled
 * by a new UserProfileCallback on each call.
 */
package com.baidu.rap.app.userprofile

import com.baidu.hao123.framework.handler.Logger2
import com.baidu.rap.app.mine.data.MineDataloaderManager
import common.network.mvideo.MVideoClient

object UserProfileLoader {

    /**
     * User信息请求
     */
    fun loadUserProfile(uk: String?) {
        Logger2.log("hsl", "请求User信息")
        val request = MineDataloaderManager.userProfileRequest(uk, true)
        MVideoClient.getInstance().call(request, UserProfileCallback())
    }
}
