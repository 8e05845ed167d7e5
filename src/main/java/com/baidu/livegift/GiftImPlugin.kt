/*
 * Turns live-room IM pushes into gift animations. After onCreate subscribes the plugin to the
 * manager's store, each state is checked for pushed show messages. Those of type 24 are parsed in
 * handleGift and handed to GiftData for batch gifts or to LiveGiftManager for single ones. Attach
 * and Detach actions toggle a flag that drops gift pushes while the page is detached. Messages
 * sent by the logged-in user are skipped except for one fixed gift id.
 */
package com.baidu.livegift

import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.giftdata.GiftData
import com.baidu.live.utils.NumberUtils2
import com.baidu.livegift.giftmanager.LiveGiftManager
import com.baidu.livegift.log.GiftLogger
import com.baidu.searchbox.live.data.ala.ALAUserData
import com.baidu.searchbox.live.data.ala.ChatMessage
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GiftImPlugin : AbsPlugin(), Subscriber<LiveState> {
    companion object {
        /**
         * Gift id whose messages also carry wish_msg, wish_title and jump_uri.
         */
        const val CONSULT_GAOKAO_WISHING_BARRAGE = "11424"
    }

    private var stateSource: Store<LiveState>? = null

    // 页面detach后收到的礼物消息都丢弃
    private var detached: Boolean = false

    override fun subscribe(state: LiveState) {
        handleState(state as LiveState)
    }

    override fun onCreate() {
        super.onCreate()
        // Subscribing here means no state reaches handleState before onCreate runs.
        stateSource = this.manager.getStore()
        stateSource?.subscribe(this)
    }

    fun handleState(state: LiveState) {
        val action = state.action;
        when (action) {
            is LiveAction.IMAction.IMPushLiveShowMsg -> {
                if (detached) {
                    return
                }
                action.data?.forEach {
                    // 24：礼物消息
                    if (it.msgType == 24) {
                        GiftLogger.log("receive gift msgId " + it.msgId + " " + it.content)
                        // Without a LiveBean there is no room or anchor id to attach, so the gift
                        // is skipped.
                        val liveBean = state.liveBean
                        if (liveBean != null) {
                            handleGift(liveBean, it)
                        }
                    } else {
                        GiftLogger.log("zhangsan", "receive not gift " + it.msgId + " " + it.content)
                    }
                }
            }
            is LiveAction.CoreAction.Attach -> {
                detached = false
            }
            is LiveAction.CoreAction.Detach -> {
                // From here until the next Attach action, IMPushLiveShowMsg states return before
                // any message is read.
                detached = true
            }
            else -> {
                // ignore all of them
            }
        }
    }

    private fun handleGift(bean: LiveBean, message: ChatMessage) {
        var json: JSONObject? = null
        try {
            val content = message.objContent
            // Prefers the already parsed objContent and otherwise parses the raw content string.
            // On JSONException json stays null, so every optString below yields null and the
            // single-gift path runs with null fields.
            json = if (content is JSONObject) content else JSONObject(message.content)
        } catch (e: JSONException) {
        }

        val giftId = json?.optString("gift_id")

        val userInfo: ALAUserData = message.userInfo
        // For gift id 11364 the sender check is skipped, so the user's own message is still shown;
        // for any other gift, a message whose sender matches the logged-in uid returns here.
        if (TextUtils.equals(giftId, "11364")) {
        } else {
            if (userInfo.userId.equals(bean.loginUserInfo?.uid)) {
                return
            }
        }
        val giftName = json?.optString("gift_name")
        val giftCount = json?.optString("gift_count")
        val giftUrl = json?.optString("gift_url")
        val attach = json?.optString("attach")
        val isTrackMp4 = "1" == json?.optString("is_track_mp4")
        val giftZip = json?.optString("gift_zip")

        val attach_new = json?.optString("attach_new")
        val gift_mul = json?.optString("gift_mul")

        // The wish fields stay empty strings unless the gift id is CONSULT_GAOKAO_WISHING_BARRAGE.
        var wish_msg: String? = ""
        var wish_title: String? = ""
        var jump_uri: String? = ""
        if (TextUtils.equals(giftId, GiftImPlugin.CONSULT_GAOKAO_WISHING_BARRAGE)) {
            wish_msg = json?.optString("wish_msg")
            wish_title = json?.optString("wish_title")
            jump_uri = json?.optString("jump_uri")
        }
        val benefitUserType = json?.optString("benefit_usertype")
        val benefitUserName = json?.optString("benefit_username")
        val benefitUserId = json?.optString("benefit_userid")
        val showImType = json?.optString("show_im_type")

        val liveId = bean.liveRoomDetailInfo.liveId
        val authorId = bean.anchorUserInfo.uid

        //自己发的礼物，匿名名称后面拼接小尾巴
        var anonymityName = json?.optString("anonymity_name")
        // Because self-sent messages already returned above unless the gift id is 11364, the
        // suffix is appended only for that gift.
        if (userInfo.userId == bean.loginUserInfo?.uid) {
            anonymityName += LiveSdkRuntime.getAppContext()?.getString(R.string.liveshow_audio_chat_anonymity_suffix)
        }

        val anonymityPortrait = json?.optString("anonymity_portrait")
        // anonymity is passed on as true only when its value is exactly 1; a missing field or a
        // null json gives false.
        val anonymity = json?.optInt("anonymity")

        // When both fields are non-empty, the batch path is chosen even if flag_show rules it out:
        // with flag_show 0, for example, neither dispatch nor sendGift runs and the message is
        // dropped.
        if (!attach_new.isNullOrEmpty() && !gift_mul.isNullOrEmpty()) {
            val flag_show = json?.optInt("flag_show")
            val showCustomGift = 1

            if (showCustomGift == flag_show) {
                // Hands the whole gift_mul payload and attach_new to GiftData, along with the
                // sender and room ids.
                GiftData.dispatchBatchGift(gift_mul,
                        userInfo.userId,
                        userInfo.portrait,
                        userInfo.nameShow,
                        liveId.toString(),
                        "",
                        false,
                        authorId,
                        "",
                        attach_new,
                        "",
                        "",
                        message.msgId)
                try {

                    val giftArray = JSONArray(gift_mul)
                    if (giftArray.length() > 0) {
                        val len = giftArray.length()
                        for (i in 0 until len) {
                            giftArray.getJSONObject(i).optString("gift_id")
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        } else {
            // attach_new 或 gift_mul 为空时按单个礼物处理
            LiveGiftManager.getInstance().sendGift(giftId,
                    NumberUtils2.parseLongOrDefault(giftCount, 1),
                    giftName,
                    giftUrl,
                    userInfo.userId,
                    userInfo.portrait,
                    userInfo.nameShow,
                    liveId.toString(),
                    authorId,
                    attach,
                    "",
                    "",
                    message.msgId,
                    isTrackMp4,
                    giftZip, wish_msg, wish_title, jump_uri, benefitUserType, benefitUserName, benefitUserId, showImType, anonymityName, anonymityPortrait, anonymity == 1)
        }
    }
}
