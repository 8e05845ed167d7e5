/*
 * Snapshot of a live room: a keyed map of sub-states, plus the last action, the screen mode and
 * the load snapshot. The getters pull typed values out of the map by key with safe casts. They
 * return null, false or 0 when the key is absent or holds another type. The status checks compare
 * the snapshot's type code only once it has loaded successfully.
 */
package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.data.bean.UserInfoBean
import com.baidu.searchbox.live.data.pojo.LiveBean

data class LiveState(
    var id: String,
    val isLogin: Boolean = false,
    val states: Map<String, State>,
    val action: Action = IgnoredAction,
    val screen: Screen = Screen.Half,
    val snap: Snap = Snap.Preview
) :
    State {

    // Read under this name by most callers.
    val liveSnap: Snap
        get() = snap


    /**
     * Only a Response.Data under "response" yields a bean; any other value or a missing key gives
     * null.
     */
    val liveBean: LiveBean?
        get() {
            val response = states["response"]
            if (response is Response.Data) {
                return response.data
            }
            return null
        }

    val userBean: UserInfoBean?
        get() {
            val response = states[Follow.KEY_USER_INFO]
            if (response is Follow.UpdateUserInfo) {
                return response.bean
            }
            return null
        }

    val intent: IntentData?
        get() = states["intent"] as? IntentData

    fun isBookingPage(): Boolean {
        return match(4)
    }

    fun isLiving(): Boolean {
        return match(0)
    }

    fun isLiveEnd(): Boolean {
        return match(2)
    }

    fun isReplay(): Boolean {
        return match(3)
    }

    fun isServerFull(): Boolean {
        return match(1046)
    }

    fun isError(): Boolean {
        return match(-1)
    }

    fun isLoading(): Boolean {
        return liveSnap == Snap.Loading
    }

    val followStatus: Boolean
        get() {
            val state = states[Follow.KEY] as? Follow.Success
            return state?.isFollow ?: false
        }


    /**
     * Declared nullable, but the elvis makes it return false rather than null when the state is
     * absent.
     */
    fun isQueryAskSucess(): Boolean? {
        val state = states["queryAsk"] as? QueryAsk
        return state?.status ?: false
    }


    fun isAskAnswerOpen(): Boolean? {
        val state = states[AskAnswerSwitch.KEY_ASK_ANSWER_SWITCH] as? AskAnswerSwitch
        return state?.getSwitch() ?: false
    }

    fun getBanWordsStatus(): Int? {
        val state = states["user_ban_words_status"] as? LiveUserBanWordsStatus
        return state?.status ?: 0
    }


    /**
     * Refuses entry for server-full, error and booking snapshots. Loading and failed snapshots
     * still pass, because match is false for anything that is not Success.
     */
    fun canEnter(): Boolean {
        return !isServerFull() && !isError() && !isBookingPage()
    }

    fun canPlayStream(): Boolean {
        return isLiving() || isReplay()
    }

    fun canJoinIM(): Boolean {
        return isLiving() || isReplay()
    }

    // True when the snapshot was loaded successfully with the given status type
    private fun match(type: Int): Boolean {
        return snap is Snap.Success && snap.type == type
    }
}


/**
 * False when the receiver, its LiveBean, the room detail info or the whitelist flag is null.
 */
fun LiveState?.isWhitelistRoom(): Boolean {
    return this?.liveBean?.liveRoomDetailInfo?.layout_whitelist ?: false
}
