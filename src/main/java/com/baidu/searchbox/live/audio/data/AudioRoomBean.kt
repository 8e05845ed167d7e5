/*
 * Room state made of the users on the wheat list, the logged-in user and the live bean, with host
 * checks over them.
 */
package com.baidu.searchbox.live.audio.data

import android.text.TextUtils
import com.baidu.searchbox.live.data.pojo.LiveBean

class AudioRoomBean {
    var onWheatList: List<AudioUserBean>? = null
    var loginUserInfo: AudioUserBean? = null
    var liveBean: LiveBean? = null

    fun isHost(): Boolean {
        // False when there is no login user or its isHost is null.
        return loginUserInfo?.isHost ?: false
    }

    fun hasAnotherHost(): Boolean {
        onWheatList?.let {
            for (user in it) {
                // Users are matched by bdUK, and two null bdUK values count as equal, so such a
                // user is skipped.
                if (true == user.isHost && !TextUtils.equals(user.userBean?.bdUK, loginUserInfo?.userBean?.bdUK)) {
                    return true
                }
            }
        }
        return false
    }
}
