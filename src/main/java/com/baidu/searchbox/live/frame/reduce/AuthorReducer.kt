/*
 * Turns follow-panel actions into LiveState entries: ShowAuthor and Clicked each produce a
 * UserInfoBean that is stored under "user_info", wrapped in Follow.UpdateUserInfo, and
 * ForwardAction is stored as-is under "forward". Both follow branches need the room's LiveBean and
 * its anchorUserInfo, and they compare uids with the anchor to decide whether the bean describes
 * the host. The private helpers only fill beans, and reduce makes the state copy.
 */
package com.baidu.searchbox.live.frame.reduce

import android.text.TextUtils
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Reducer
import com.baidu.searchbox.live.data.bean.UserInfoBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.frame.Follow
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class AuthorReducer : Reducer<LiveState> {
    override fun reduce(state: LiveState, action: Action): LiveState {
        // The trailing elvis covers the whole when expression, so a null anchorUserInfo makes let
        // yield null and the unchanged state is returned.
        return when (action) {
            is LiveAction.FollowAction.ShowAuthor -> {
                val liveBean = state.liveBean ?: return state
                // The bean carried by the action is filled in place before it is stored, so the
                // same object the action holds ends up in state.
                liveBean.anchorUserInfo?.let { userInfo ->
                    updateUserInfo(userInfo, liveBean, action.bean)

                    val iter = state.copy(
                        states = state.states.plus(Pair("user_info", Follow.UpdateUserInfo(action.bean)))
                    )
                    iter
                }
            }
            is LiveAction.FollowAction.Clicked -> {
                val liveBean = state.liveBean ?: return state
                liveBean.anchorUserInfo?.let { userInfo ->
                    val bean = buildUserBean(userInfo, action, liveBean)
                    val iter =  state.copy(
                        states = state.states.plus(Pair("user_info", Follow.UpdateUserInfo(bean)))
                    )
                    iter
                }
            }
            is LiveAction.ForwardAction -> {
                state.copy(
                        states = state.states.plus(Pair("forward", action))
                )
            }
            else -> state
        } ?: state
    }

    private fun updateUserInfo(userInfo: LiveUserInfo, roomBean: LiveBean, bean: UserInfoBean) {
        // A bean whose uid equals the anchor's uid becomes the host and takes the anchor's follow
        // id and type, while any other uid keeps the follow fields it arrived with.
        bean.isHost = bean.uid == userInfo.uid
        bean.roomId = roomBean.roomId
        if (bean.isHost) {
            bean.followId = userInfo.followId
            bean.followType = userInfo.followType
        }
    }

    private fun buildUserBean(userInfo: LiveUserInfo, action: LiveAction.FollowAction.Clicked, roomBean: LiveBean): UserInfoBean {
        // Clicking the anchor builds a full profile from the anchor info, and any other user gets
        // only the id and name from the action.
        val bean = if (userInfo.uid == action.id) {
            genHostUserBean(userInfo)
        } else {
            UserInfoBean().apply {
                this.uid = action.id
                this.displayName = action.name
            }
        }
        bean.roomId = roomBean.roomId
        // isAdmin is read from the anchor info for every bean, and the follow id, type and uk from
        // the action overwrite whatever the host path set.
        bean.isAdmin = userInfo.isAdmin == 1
        bean.followId = action.followId
        bean.followType = action.followType
        bean.uk = action.uk
        return bean
    }

    private fun genHostUserBean(host: LiveUserInfo): UserInfoBean {
        val bean = UserInfoBean()
        bean.uid = host.uid
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty nickname falls back to
        // userName.
        bean.displayName = if (TextUtils.isEmpty(host.nickname)) host.userName else host.nickname
        bean.isHost = true
        bean.avatar = host.portraitInfo?.image33
        // A NumberFormatException from these assignments is printed, and the fields after the
        // failing one are left unset, but the bean is still returned.
        try {
            bean.fansNum = host.fans
            bean.followNum = host.follows
            bean.gender = host.sex
            bean.contentNum = host.contentNum
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return bean
    }
}
