/*
 * Reacts to server IM pushes by showing mute and admin-change toasts and by requesting fresh user
 * data. Each IMPushServer action carries a list of items, and only items whose type equals
 * LIVE_SERVER are looked at. None of them are handled when the push came from FetchFirstMessage.
 * An item's serviceInfo is parsed as a JSON object whose fields pick the toast text. An admin
 * change can also update the login user's isAdmin in the pushed state's liveBean, and it
 * dispatches a RequestAction for that admin's user data.
 */
package com.baidu.searchbox.live.component

import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.data.UserParams
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.ToastUtils
import org.json.JSONObject

class MessageHandlePlugin : AbsPlugin(), Subscriber<LiveState> {

    private val DEBUG = LiveSdkRuntime.isDebug()
    /**
     * Compared as a string with each item's type.
     */
    private val LIVE_SERVER = 107.toString()

    private var store: Store<LiveState>? = null

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        if (state.action is LiveAction.IMAction.IMPushServer) {
            for (it in (state.action as LiveAction.IMAction.IMPushServer).data) {
                if (it.type == LIVE_SERVER) {//业务相关的才处理
                    // This test does not depend on the item, so for a FetchFirstMessage push every
                    // item is skipped.
                    if ((state.action as LiveAction.IMAction.IMPushServer).actionType is LiveAction.IMAction.FetchFirstMessage) {
                        if (DEBUG) Log.d(">>>>>>", " first message")
                        continue
                    }

                    // 禁言状态变更
                    if (it.data?.serviceType == 430) {
                        if (LiveSdkRuntime.isDebug()) {
                            Log.d(">>>>>>", "it.data.serviceInfo:${it.data?.serviceInfo}")
                        }
                        it.data?.serviceInfo?.let { serviceInfo ->
                            val json = JSONObject(serviceInfo)
                            val those = json.optString("ban_uid")
                            val who = json.optString("uid")
                            val type = json.optInt("ban_type")
                            val status = json.optInt("status")
                            // The role text keeps its default and switches to the other label only
                            // when ban_uid equals the anchor's uid in liveBean.
                            var upRole = "房管"

                            if (state.liveBean?.anchorUserInfo?.uid == those) {
                                upRole = "主播"
                            }

                            // Any status other than 1, including 0 when the key is absent, takes
                            // the lift-mute branch.
                            if (status == 1) {//添加禁言
                                var string = "禁言"
                                // ban_type 1, 2 and 3 each pick a string resource; any other
                                // value, such as 0 when absent, keeps the default text.
                                if (type == 1) {
                                    string = context.resources.getString(R.string.liveshow_silent_type_this_time)
                                } else if (type == 2) {
                                    string = context.resources.getString(R.string.liveshow_silent_type_this_week)
                                } else if (type == 3) {
                                    string = context.resources.getString(R.string.liveshow_silent_type_always)
                                }

                                val toast = context.resources.getString(R.string.liveshow_silent_im_toast).format(upRole, string)

                                // The toast is shown only when the message's uid equals the login
                                // user's uid, and other viewers see nothing.
                                if (state.liveBean?.loginUserInfo?.uid == who)
                                    ToastUtils.show(toast, Toast.LENGTH_SHORT)
                            } else {//解除禁言
                                val toast = context.resources.getString(R.string.liveshow_unsilent_im_toast).format(upRole)

                                if (state.liveBean?.loginUserInfo?.uid == who)
                                    ToastUtils.show(toast, Toast.LENGTH_SHORT)
                            }
                        }
                    } else if (it.data?.serviceType == 1007) {
                        // 房管变更
                        it.data?.serviceInfo?.let { serviceInfo ->
                            val json = JSONObject(serviceInfo)
                            val messsge = json.optString("msg")
                            val displayName = json.optString("displayname")
                            val adminId = json.optString("admin_id")
                            val operationType = json.optInt("operation_type")
                            // isAdmin is changed and the toast shown only when the admin id is the
                            // current user; an operation_type other than 0 or 1 leaves isAdmin as
                            // it was.
                            if (LiveUtils.isSelfByUid(adminId)) {
                                when (operationType) {
                                    0 -> state.liveBean?.loginUserInfo?.isAdmin = 0
                                    1 -> state.liveBean?.loginUserInfo?.isAdmin = 1
                                }
                                ToastUtils.show(displayName + messsge, Toast.LENGTH_SHORT)
                                if (DEBUG) Log.d(">>>>>>", displayName + messsge)
                            }

                            // Read from the store's current state rather than the pushed state,
                            // with an empty string when no liveBean is present.
                            val roomId = store?.state?.liveBean?.roomId ?: ""
                            val ownerId = store?.state?.liveBean?.anchorUserInfo?.uid ?: ""
                            // The request goes out for any non-empty admin id, not only the
                            // current user's, as long as someone is logged in.
                            if (AccountManager.isLogin() && !TextUtils.isEmpty(adminId)) {
                                if (LiveSdkRuntime.isDebug()) {
                                    Log.d(">>>>>>", " 发送请求，获取最新的用户数据" + "adminId:$adminId" + "+operationType:$operationType")
                                }
                                // 更新用户数据
                                store?.dispatch(LiveAction.RequestAction(UserParams(adminId, 0, 0, 10, roomId, ownerId)))
                            }
                        }
                    }
                }
            }
        }
    }
}
