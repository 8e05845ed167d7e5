/*
 * Answers role and state questions about the current audio room by looking up IAudioBeanService
 * through ServiceManager2 on every call, so nothing is cached and each result reflects what the
 * service holds at that moment. Every check works through safe calls, so a missing service, room
 * bean, user or field ends as null or false rather than throwing.
 */
package com.baidu.searchbox.live.audio.utils

import android.text.TextUtils
import com.baidu.live.arch.ServiceManager2
import com.baidu.searchbox.live.audio.data.AudioRoomBean
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.audio.service.IAudioBeanService

object AudioUserBeanUtil {

    fun getRoomInfo(): AudioRoomBean? {
            val audioService = ServiceManager2.getService(IAudioBeanService::class.java)
            return audioService?.audioBean
        }

    fun getCurrentLoginUserInfo(): AudioUserBean? {
            val bean = getRoomInfo()
            return bean?.loginUserInfo
        }

    fun isHost(): Boolean {
        val audioBean = getRoomInfo() ?: return false
        val loginUserInfo = audioBean.loginUserInfo
        return loginUserInfo?.isHost == true
    }

    fun isHost(liveUserInfo: AudioUserBean?): Boolean {
        return liveUserInfo?.isHost == true
    }

    fun isHouseOwner(liveUserInfo: AudioUserBean?): Boolean {
        return liveUserInfo?.isOwner == true
    }

    /**
     * Compares the login user's bdUK with the given user's; TextUtils.equals also returns true
     * when both sides are null, such as with no room bean and a user whose userBean is null.
     */
    fun isSelf(liveUserInfo: AudioUserBean?): Boolean {
        val audioBean = getRoomInfo()
        return TextUtils.equals(audioBean?.loginUserInfo?.userBean?.bdUK, liveUserInfo?.userBean?.bdUK)
    }

    fun isOnWheat(liveUserInfo: AudioUserBean?): Boolean {
        // A null isOnLink counts as 0; any other value, including a negative one, means on wheat.
        return if ((liveUserInfo?.userBean?.isOnLink ?: 0L) == 0L) {
            false
        } else true
    }

    fun isApply(liveUserInfo: AudioUserBean?): Boolean {
        // Only the exact value 1 counts as applying.
        return liveUserInfo?.userBean?.isOnApply == 1
    }

    fun isBan(liveUserInfo: AudioUserBean?): Boolean {
        return liveUserInfo?.isBan == true
    }
    fun isShareScreen(liveUserInfo: AudioUserBean?): Boolean {
        return liveUserInfo?.isShareScreen == true
    }

    fun hasAnotherHost(): Boolean {
        val bean = getRoomInfo()
        return bean?.hasAnotherHost() ?: false
    }
}
