/*
 * Turns live-room state changes into consult question-card actions on the same store. When the
 * room's data loads for a room that is live, it requests the card list. The returned list is
 * cached in cards and sent back as an update. IM pushes of type "107" are sorted by serviceType
 * 471, 421 or 10013 and their serviceInfo JSON is parsed; several resulting actions fire only when
 * the push's user id equals the logged-in uid. The store is fetched and subscribed in onCreate and
 * unsubscribed in onDestroy, so subscribe only reacts between those calls.
 */
package com.baidu.searchbox.live.consult.component

import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.plugin.PluginQueue
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.consult.paylink.ConsultAction
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.qa.data.LiveAskAnswerParams
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.log
import org.json.JSONObject

class ConsultQaCardPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Holds the latest list from RequestQaCardListSuccess; stays null until that action arrives.
     */
    private var cards: List<LiveQaCardInfoBean>? = null
    /**
     * Set in onCreate; every dispatch goes through a safe call, so nothing is dispatched while
     * this is null.
     */
    private var store: Store<LiveState>? = null
    /**
     * May be null; then every uid comparison below fails, so the user-specific actions are
     * skipped.
     */
    private var accountService: AccountManagerService? = null

    override fun onCreate() {
        // The store must be fetched before subscribing, since subscribe is called on it through a
        // safe call.
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
        // Also run again on CoreAction.Attach, so the lookup is repeated when the room attaches.
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further callbacks; the store reference itself is kept.
        store?.unsubscribe(this)
    }

    private fun initService() {
        // The nullable cast stores a null lookup result as null instead of throwing.
        accountService = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE) as AccountManagerService?
    }

    /**
     * Branches on the action carried by each state; actions not listed here are ignored.
     */
    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.Attach -> {
                //初始化
                initService()
            }
            is LiveAction.CoreAction.ResSuccess -> {
                // A null liveBean counts as not live, so no request is sent.
                if (state.liveBean?.isInLive() == true) {
                    // A missing roomId is sent as an empty string.
                    store?.dispatch(LiveAction.RequestAction(LiveAskAnswerParams.ConsultQaListParams(state.liveBean?.roomId
                            ?: "")))
                }


            }

            is LiveAction.QaCardAction.RequestQaCardListSuccess -> {
                // The explicit cast reads state.action as the matched type; the same list is
                // cached and then dispatched.
                cards = (state.action as LiveAction.QaCardAction.RequestQaCardListSuccess).cards
                store?.dispatch(ConsultQaCardAction.UpdateCardList(cards))
            }

            is LiveAction.IMAction.IMPushServer -> {
                // Only an explicit false drops the whole batch; a null liveBean still lets
                // messages through.
                if (state.liveBean?.isLivingAnswerOpen() == false) {
                    return
                }
                for (bean in (state.action as LiveAction.IMAction.IMPushServer).data) {
                    // The type is compared as the string "107"; TextUtils.equals also accepts a
                    // null type without throwing.
                    if (bean != null && TextUtils.equals(107.toString(), bean.type)
                            && bean.data != null) {
                        // An unsupported serviceType skips only this message; later messages in
                        // the same batch are still processed.
                        if (!(bean.data.serviceType == 421
                                || bean.data.serviceType == 471
                                || bean.data.serviceType == 10013)) {
                            continue
                        }
                        // serviceType is already limited to these three values by the check above.
                        when (bean.data.serviceType) {
                            471 -> {
                                try {
                                    // A parse error is caught below, so only this message is
                                    // skipped.
                                    val jsonObject = JSONObject(bean.data?.serviceInfo)
                                    log("consult_ask", "im 471 $jsonObject")
                                    val askId = jsonObject.optString("ask_id")
                                    val message = jsonObject.optString("c_content")
                                    val uid = jsonObject.optString("uid")
                                    val orderUrl = jsonObject.optString("order_url")
                                    // Missing keys give "" from optString and 0 from optInt, so a
                                    // missing ask_source counts as 0.
                                    val askSource = jsonObject.optInt("ask_source")
                                    // In a consult room, asks with ask_source 1 are not shown;
                                    // only this message is skipped.
                                    if (state.liveBean?.isConsultLive() == true && askSource == 1) {
                                        continue
                                    }
                                    // An empty uid never matches, even if the account uid is also
                                    // empty.
                                    if (!TextUtils.isEmpty(uid) && uid == accountService?.getUid()) {
                                        store?.dispatch(ConsultQaCardAction.ShowTip("1", uid, askId, message, orderUrl))
                                        store?.dispatch(ConsultQaCardAction.HideCardEntrance())
                                        // Runs after the tip and the entrance hide, in that order,
                                        // for the matching user only.
                                        store?.dispatch(ConsultAction.RefreshConsultListData)
                                    }
                                } catch (e: Exception) {
                                    // a malformed push payload is ignored
                                }
                            }
                            421 -> {//问一问
                                try {
                                    val jsonObject = JSONObject(bean.data?.serviceInfo)
                                    // Filled from the push JSON; missing keys leave "" or 0 in the
                                    // card fields.
                                    val qaCardInfoBean = LiveQaCardInfoBean()
                                    with(qaCardInfoBean) {
                                        id = jsonObject.optString("question_id")
                                        askId = jsonObject.optString("ask_id")
                                        content = jsonObject.optString("content")
                                        status = jsonObject.optString("status")
                                        viewNums = jsonObject.optInt("views_num")
                                        duration = jsonObject.optInt("duration")
                                        orderId = jsonObject.optString("order_id")
                                        playerUrl = jsonObject.optString("jump_url")
                                    }
                                    val uid = jsonObject.optString("user_id")
                                    // Only the exact string "1" means anonymous; a missing key
                                    // gives false.
                                    val isAnonymous = jsonObject.optString("anonymity").equals("1")
                                    log("consult_ask", "im ask 421 " + jsonObject)
                                    // Status "2": every viewer gets the replay update, while only
                                    // the asker gets AnswerEnd, a list refresh and possibly the
                                    // comment prompt.
                                    if ("2" == qaCardInfoBean.status) {//回答结束
                                        store?.dispatch(ConsultQaCardAction.UpdateCardReplay(qaCardInfoBean))
                                        if (accountService?.getUid() != null && accountService?.getUid() == uid) {
                                            store?.dispatch(ConsultQaCardAction.AnswerEnd(qaCardInfoBean))
                                            store?.dispatch(ConsultAction.RefreshConsultListData)
                                            // The comment prompt is shown only when the plugin
                                            // queue holds no blocking plugin.
                                            if (qaCardInfoBean.content != null && PluginQueue.isNoBlockingPlugin) {
                                                // Passes orderId, the value 2, the card content and
                                                // false, unlike the connect-mic case below, which
                                                // passes 1 and true.
                                                store?.dispatch(ConsultAction.ShowConsultCommentAction(qaCardInfoBean.orderId, 2, qaCardInfoBean.content
                                                        ?: "", false, isAnonymous))
                                            }
                                        }
                                    } else if ("1" == qaCardInfoBean.status) {//问一问卡片
                                        // The viewNums parsed from JSON is replaced by the room's
                                        // online user count, or 0 when that is unknown.
                                        qaCardInfoBean.viewNums = state.liveBean?.liveRoomDetailInfo?.onlineUserCount ?: 0
                                        // The card is inserted for every viewer; only the asker
                                        // also gets the answer dialog, a refresh and the "show"
                                        // UBC event.
                                        store?.dispatch(ConsultQaCardAction.InsertCard(qaCardInfoBean))
                                        if (accountService?.getUid() != null && accountService?.getUid() == uid) {
                                            store?.dispatch(ConsultAction.ShowAnswerDialog)
                                            store?.dispatch(ConsultAction.RefreshConsultListData)
                                            store?.dispatch(LiveUbcExtAction.ConsultBeginAnswerDialog("show"))
                                        }
                                    }
                                } catch (e: Exception) {
                                    // a malformed push payload is ignored
                                }
                            }
                            10013 -> {
                                try {
                                    val jsonObject = JSONObject(bean.data?.serviceInfo)
                                    log("consult_ask", "im 10013 $jsonObject")

                                    jsonObject.optString("room_i")
                                    jsonObject.optString("msg_type")
                                    // If "content" is absent, optJSONObject returns null and the
                                    // next line throws; the catch then skips this message.
                                    val content = jsonObject.optJSONObject("content")
                                    val contentType = content.optString("content_type")
                                    val connectStatus = content.optString("connect_status")
                                    val uid = content.optString("user_id")
                                    val orderId = content.optString("order_id")
                                    // anonymity is read from the top-level object, not from the
                                    // nested content.
                                    val isAnonymous = jsonObject.optString("anonymity").equals("1")
                                    if ("connect_info" == contentType) {//开始连麦
                                        // Needs connect_status "4" and a non-empty user_id equal
                                        // to the logged-in uid.
                                        if ("4" == connectStatus && !TextUtils.isEmpty(uid) && uid == accountService?.getUid()) {
                                            // Without a room title or an enabled queue, only this
                                            // message is skipped; continue keeps processing the
                                            // batch.
                                            if (store?.state?.liveBean?.liveRoomDetailInfo?.title == null || !PluginQueue.isNoBlockingPlugin) {
                                                continue
                                            }
                                            // The title comes from the store's current state
                                            // rather than the state passed in; the earlier check
                                            // ensures it is non-null.
                                            store?.dispatch(ConsultAction.ShowConsultCommentAction(orderId, 1, store?.state?.liveBean?.liveRoomDetailInfo?.title
                                                    ?: "", true, isAnonymous))
                                        }
                                    } else if ("connect_end" == contentType) {//连麦结束
                                        // connect_end with status "4" updates the entrance for
                                        // every viewer, with no uid check.
                                        if ("4" == connectStatus) {
                                            store?.dispatch(ConsultQaCardAction.EntranceShowTheme)
                                        }
                                    }
                                } catch (e: Exception) {
                                    // a malformed push payload is ignored
                                }


                            }
                        }


                    } else {
                        // any message that is not a matching push is skipped
                        continue
                    }
                }

            }
        }

    }
}
