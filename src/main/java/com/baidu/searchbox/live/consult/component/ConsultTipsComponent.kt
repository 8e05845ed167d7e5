/*
 * Shows a sliding banner made of a user's name and question text, fed by two sources: IM push
 * batches of ask-and-answer audit messages, and new audio-chat actions. canShowTips acts as a
 * gate, turned off while the goods or ask-answer panel or the fan base invite card is open, and
 * turned back on by attach, detach or those panels closing. Whenever a banner starts or ends, and
 * whenever one is cut short, the view's height is dispatched as a show or hide action so the rest
 * of the page can react. onCreate fetches the store before anything is dispatched through it.
 */
package com.baidu.searchbox.live.consult.component

import android.text.TextUtils
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.consult.component.view.ConsultTipsView
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.LiveUtils
import org.json.JSONObject

open class ConsultTipsComponent : UiComponent(), Subscriber<LiveState> {
    /**
     * Messages that arrive while this flag is false are dropped, not queued.
     */
    private var canShowTips = true

    var store: Store<LiveState>? = null

    private val view by lazy {
        ConsultTipsView(context)
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun createView(): ConsultTipsView {
        return view
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.IMAction.IMPushServer -> {
                if (state.liveBean != null) {
                    // The batch from the first-message fetch is skipped, so only later pushes
                    // produce banners.
                    if (action.actionType !is LiveAction.IMAction.FetchFirstMessage) {
                        action.data.filter {
                            isAskAnswerAuditMsg(it)
                        }.forEach {
                            if (!TextUtils.isEmpty(it.data.taskServiceInfo)) {
                                // Any parse failure drops only that message, and the stack trace
                                // is printed only in debug builds.
                                try {
                                    val jsonObject = JSONObject(it.data.taskServiceInfo)

                                    /**
                                     * 抛送的消息中可能区分消息来源
                                     * 当前页面是连麦时，过滤所有的Ask Tips
                                     * **/
                                    val askSource = jsonObject.optInt("ask_source")
                                    // Skips only this message; the rest of the batch is still
                                    // handled.
                                    if (state.liveBean?.isConsultLive == true && askSource == 1) {
                                        return@forEach
                                    }

                                    val text = jsonObject.optString("text")
                                    // When anonymity is 1 the anonymous name is used. Otherwise
                                    // userinfo is itself a JSON string; when it is missing,
                                    // optString returns "" and new JSONObject("") throws, which
                                    // the catch below absorbs.
                                    val name: String = if (jsonObject.optInt("anonymity") == 1) {
                                        jsonObject.optString("anonymity_name")
                                    } else {
                                        val user = jsonObject.optString("userinfo")
                                        JSONObject(user).optString("nickname")
                                    }
                                    var nickName = name
                                    // With user protection on, the displayed name is replaced by
                                    // the protected form of the name.
                                    if (state.liveBean?.isSwitchUserProtect == true) {
                                        nickName = LiveUtils.getProtectedName(name)
                                    }
                                    // No banner is shown unless both the text and the name are
                                    // non-empty.
                                    if(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(nickName)) {
                                        showConsultTipsView(nickName, text)
                                    }
                                } catch (e: Exception) {
                                    if (LiveSdkRuntime.isDebug()) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            is LiveAction.VoiceAction.NewAudioChatImAction -> {
                val speechData = action.speechData
                // Follows the same naming and protection rules as the push path, but takes its
                // fields directly from the speech data, with no JSON.
                val name: String = if (speechData.isAnonymity) {
                    speechData.anonymityName
                } else {
                    speechData.applyUserName
                }
                var nickName = name
                if (state.liveBean?.isSwitchUserProtect == true) {
                    nickName = LiveUtils.getProtectedName(name)
                }
                if(!TextUtils.isEmpty(speechData.text) && !TextUtils.isEmpty(nickName)) {
                    showConsultTipsView(nickName, speechData.text)
                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                // Cancels any running banner and reports it hidden, but leaves canShowTips as it
                // was.
                view.releaseAnimator()
                setTipsViewVisible(true)
            }
            is LiveAction.CoreAction.Attach, is LiveAction.CoreAction.Detach -> {
                view.releaseAnimator()
                setTipsViewVisible(true)
                // Attach and Detach also clear any block left by a panel or card.
                canShowTips = true
            }
            is LiveAction.GoodsCardSection.ShowSectionPanelDone -> {
                // An open panel blocks tips and cuts off the current banner; a closed panel
                // unblocks them.
                canShowTips = !action.isShow
                if (!canShowTips) {
                    view.releaseAnimator()
                    setTipsViewVisible(true)
                }
            }
            is LiveAction.AskAnswerSection.ShowSectionPanelDone -> {
                canShowTips = !action.isShow
                if (!canShowTips) {
                    view.releaseAnimator()
                    setTipsViewVisible(true)
                }
            }
            is LiveAction.FanBaseInviteCardAction.FanBaseInviteCardShow -> {
                // The invite card blocks tips until FanBaseInviteCardHide arrives.
                canShowTips = false
                view.releaseAnimator()
                setTipsViewVisible(true)
            }
            is LiveAction.FanBaseInviteCardAction.FanBaseInviteCardHide -> {
                canShowTips = true
            }
        }
    }

    /**
     * 展示连麦通知horizontal
     */
    private fun showConsultTipsView(name:String, text:String) {
        if (!canShowTips) {
            return
        }
        // The animation start reports the banner as shown and the end reports it as hidden, each
        // carrying the view's height.
        view.executeSlip(object : ConsultTipsView.AnimListener {
            override fun onAnimStart() {
                setTipsViewVisible(false)
            }

            override fun onAnimEnd() {
                setTipsViewVisible(true)
            }
        }, "${getMaxString(name)} $text")
    }

    /**
     * 根据当前手机densityDpi设置字符串最大长度，超过这个最大长度进行缩略
     */
    private fun getMaxString(text: String): String {

        // Densities of 320 or lower allow 6 characters and higher ones allow 10. For example, at
        // 320 dpi "ABCDEFGH" (8 characters) becomes "ABCDE...".
        val maxLength  = if (context.resources.displayMetrics.densityDpi <= 320) 6 else 10
        if (text.length <= maxLength) {
            return text
        }
        // Keeps maxLength - 1 characters and appends three dots, so a shortened name is maxLength
        // + 2 characters long.
        return "${text.substring(0,maxLength - 1)}..."
    }

    /**
     * true dispatches ConsultTipHide and false dispatches ConsultTipShow.
     */
    private fun setTipsViewVisible(hide: Boolean) {
        if (hide) {
            store?.dispatch(LiveAction.ConsultTipHide(view.getHeight()))
        } else {
            store?.dispatch(LiveAction.ConsultTipShow(view.getHeight()))
        }
    }

    /**
     * Matches only messages whose type is the string "107" and whose data is present with service
     * type 422; the null check runs before serviceType is read.
     */
    private fun isAskAnswerAuditMsg(message: LiveMessageBean): Boolean {
        return TextUtils.equals(107.toString(), message.type)
                && message.data != null
                && message.data.serviceType == 422
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        // The view is released only after unsubscribing, so no later action can start a banner on
        // it.
        view.onDestroy()
    }
}
