/*
 * Turns follow-state change broadcasts into a follow result action on a live store. onReceive
 * reads a JSON string from the intent's data extra and takes its data array. It then compares the
 * first object entry with the anchor in liveBean, first by uid and then by followId plus type. A
 * match dispatches a Follow result through the weakly held store, so nothing is sent once that
 * store has been collected. liveBean is mutable and read on every broadcast.
 */
package com.baidu.searchbox.live.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveStore
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * 关注状态变更广播
 */
class FollowReceiver(var liveBean: LiveBean?, private val storeRef: WeakReference<LiveStore>?) : BroadcastReceiver() {
    companion object {
        const val ACTION_FOLLOW_CHANGE = "com.baidu.searchbox.livenps.followchanged"
        const val BROADCAST_INTENT_KEY_DATA = "data"

        const val ACCOUNT_INFO_UID = "uid"
        const val ACCOUNT_INFO_THIRD_ID = "third_id"
        const val ACCOUNT_INFO_TYPE = "type"
        const val ACCOUNT_INFO_IS_FOLLOW = "is_follow"
        /**
         * is_follow values equal to this string mean followed; anything else, including a missing
         * key, maps to false.
         */
        const val IS_FOLLOW = "1"

        /**
         * One filter object is shared by every instance and returned by getIntentFilter.
         */
        private val intentFilter = IntentFilter(ACTION_FOLLOW_CHANGE)
    }

    fun getIntentFilter(): IntentFilter = intentFilter

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == ACTION_FOLLOW_CHANGE) {
            val data: String? = intent.getStringExtra(BROADCAST_INTENT_KEY_DATA)
            if (data != null) {
                try {
                    val jsonObject = JSONObject(data)
                    val jsonArray = jsonObject.optJSONArray("data")
                    if (jsonArray != null) {
                        val arraySize = jsonArray.length()
                        for (i in 0 until arraySize) {
                            // Null or non-object entries are skipped; the first object entry
                            // decides the outcome, since every path below ends in return.
                            val jsonObject = jsonArray.optJSONObject(i) ?: continue
                            val liveBean = liveBean ?: return
                            val followId = jsonObject.optString(ACCOUNT_INFO_THIRD_ID)
                            val followType = jsonObject.optString(ACCOUNT_INFO_TYPE)
                            val userInfoId = jsonObject.optString(ACCOUNT_INFO_UID)
                            if (liveBean.anchorUserInfo != null) {
                                if (!TextUtils.isEmpty(userInfoId) && liveBean.anchorUserInfo?.uid == userInfoId) {
                                    val isFollowChanged = jsonObject.optString(ACCOUNT_INFO_IS_FOLLOW)
                                    val uk = liveBean.anchorUserInfo?.uk ?: ""
                                    // An empty type in the message falls back to the anchor's own
                                    // follow type, e.g. type "" with anchor followType "x"
                                    // dispatches "x".
                                    val type = if (TextUtils.isEmpty(followType)) {
                                        liveBean.anchorUserInfo?.followType ?: ""
                                    } else {
                                        followType
                                    }
                                    storeRef?.get()?.dispatch(LiveAction.FollowAction.Result(
                                            LiveAction.FollowAction.Follow(followId, uk, type, isFollowChanged == IS_FOLLOW)))
                                    return
                                }
                                // 按 followId 与 type 匹配时同步关注状态
                                if (liveBean.anchorUserInfo?.followId == followId
                                        && liveBean.anchorUserInfo?.followType == followType) {
                                    val isFollowChanged = jsonObject.optString(ACCOUNT_INFO_IS_FOLLOW)
                                    val uk = liveBean.anchorUserInfo?.uk ?: ""
                                    // Unlike the uid branch, the message type is sent as is, with
                                    // no fallback to the anchor's.
                                    storeRef?.get()?.dispatch(LiveAction.FollowAction.Result(
                                            LiveAction.FollowAction.Follow(followId, uk, followType, isFollowChanged == IS_FOLLOW)))
                                }
                            }
                            return
                        }
                    }
                } catch (e: JSONException) {
                    // Only JSONException is caught; malformed data is logged and dropped.
                    e.printStackTrace()
                }
            }
        }
    }
}
