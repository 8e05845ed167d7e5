/*
 * Shows product popups one at a time, fed by two sources: a history request sent after room
 * resources load, and IM push messages. Both sources validate a LiveGoodsPopModel, offer it to
 * mQueue and call handGoodsPop, which polls the queue and hands the model to GoodsPopView. If a
 * popup is already showing, handGoodsPop only asks the view to hide, and the view's end callback
 * calls handGoodsPop again, so the queue drains one popup per end. Clicks go through goodsJump and
 * dispatch IM or bottom-bar actions. Panel hiding, detach and onDestroy release the view and empty
 * the queue.
 */
package com.baidu.searchbox.live.goods

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.utils.ScreenUtils2
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.goods.data.GoodsParams
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import com.baidu.searchbox.live.goods.view.GoodsPopView
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.interfaces.service.ToastService
import com.baidu.searchbox.live.service.FloatingPlayService
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.CuidUtils
import com.baidu.searchbox.live.widget.LiveContainer
import org.json.JSONObject
import java.util.concurrent.ConcurrentLinkedQueue

class GoodsPopComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Stays null until onCreate, and every dispatch is null-safe, so anything called before
     * onCreate simply does nothing.
     */
    var store: Store<LiveState>? = null

    /**
     * Pending popups in arrival order; the subscribe branches offer to it, handGoodsPop polls one
     * at a time, and clearData empties it.
     */
    private val mQueue = ConcurrentLinkedQueue<LiveGoodsPopModel>()

    /**
     * The lazy delegate runs on first use, in createView or subscribe, after construction is done,
     * so onPopListener, declared below, is already assigned.
     */
    private val view: GoodsPopView by lazy {
        GoodsPopView(context).apply {
            listener = onPopListener
        }
    }

    /**
     * Looked up once at construction; if it is null, goodsJump skips navigation without any
     * message.
     */
    private var routerImpl: RouterService? =
            ServiceManager.getService(RouterService.SERVICE_REFERENCE) as RouterService?

    private val onPopListener: GoodsPopView.OnGoodsPopClickListener =
            object : GoodsPopView.OnGoodsPopClickListener {
                // Returns without doing anything if there is no model or no FloatingPlayService.
                // When the runtime check passes, it jumps with cmdAndroid, or with cmd if
                // cmdAndroid is empty, then sends an IM CommonMessage of type 1002 with the
                // parseShoppingExt JSON. That message is sent even when neither command is set or
                // goodsJump returns early. Otherwise it dispatches a shop click. The click
                // statistics action is dispatched in both cases.
                override fun onClick(model: LiveGoodsPopModel?) {
                    val floatingService = manager.getService(FloatingPlayService::class.java)
                    if (model == null || floatingService == null) {
                        return
                    }
                    if (LiveSdkRuntime.isMobileBaidu()) {
                        if (!TextUtils.isEmpty(model.cmdAndroid)) {
                            goodsJump(floatingService, model.cmdAndroid)
                        } else if (!TextUtils.isEmpty(model.cmd)) {
                            goodsJump(floatingService, model.cmd)
                        }
                        store?.state?.let { state ->
                            state.liveBean?.run {
                                // A room id that is not numeric becomes 0, so "abc" sends 0L.
                                val roomId = this.roomId.toLongOrNull() ?: 0L
                                val chatMCastId = this.liveImBean.mCastIds?.chatMCastId ?: 0L
                                val shoppingExt = parseShoppingExt(this)
                                store?.dispatch(LiveAction.IMAction.CommonMessage(
                                        roomId,
                                        chatMCastId,
                                        1002,
                                        shoppingExt
                                ))
                            }
                        }
                    } else {
                        store?.dispatch(LiveAction.BottomBarAction.ShopActionClicked())
                    }
                    store?.dispatch(LiveUbcExtAction.ClickGoodsPop(model))
                }

                override fun start() {
                    // Paired with Show(true) in end, so the panel stays hidden for as long as a
                    // popup is up.
                    store?.dispatch(LiveAction.PanelVisibleAction.Show(false))
                }

                override fun end(model: LiveGoodsPopModel?) {
                    model?.let {
                        store?.dispatch(LiveUbcExtAction.CloseGoodsPop(it))
                    }
                    // Runs before the panel is shown again, so the next queued model, if there is
                    // one, starts as soon as the current popup ends.
                    handGoodsPop()
                    store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
                }

                // If models were queued while this popup was appearing, handGoodsPop is called at
                // once rather than waiting for the popup to end.
                override fun onShowed() {
                    if (mQueue.isEmpty()) {
                        return
                    }
                    handGoodsPop()
                }
            }

    override fun onCreate() {
        store = manager.getStore()
        // After this registration, every state change arrives in subscribe.
        store?.subscribe(this)
    }

    override fun createView(): View = view

    override fun getViewId(): Int = R.id.liveshow_cmp_goods_pop

    override fun subscribe(state: LiveState) {
        // The view gets the store and renders every state before the action is examined, whatever
        // the action is.
        view.store = store
        view.render(state)
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                if (!checkGoodsPopValid(action.data, state)) {
                    return
                }
                if (isHLReplay(state)) {
                    return
                }
                // The intent ext becomes an empty string when the intent, model or ext is missing.
                val params =
                    GoodsParams.FetchHistoryPopMsg(action.data.roomId, state.intent?.model?.ext?.toString() ?: "")
                store?.dispatch(LiveAction.RequestAction(params))
            }
            is GoodsAction.HistoryGoodsMsgResult -> {
                // A history result is queued only if the bean passes checkGoodsPopValid, the model
                // is valid and in introduce status, its room matches the current room, and its
                // shop_id differs from the popup shown now.
                if (!checkGoodsPopValid(store?.state?.liveBean, state)) {
                    return
                }
                if (!LiveGoodsPopModel.checkValidate(action.goodsPopModel) ||
                        !action.goodsPopModel.isInIntroduceStatus()) {
                    return
                }
                if (state.liveBean?.roomId != action.goodsPopModel?.roomId) {
                    return
                }
                // The shop_id is compared only with the current popup. With shop_id 5 on screen, a
                // result for 5 is dropped and a result for 7 is queued.
                if (view.currentModel?.shop_id == action.goodsPopModel.shop_id) {
                    return
                }
                mQueue.offer(action.goodsPopModel)
                handGoodsPop()
            }
            is LiveAction.IMAction.IMPushServer -> {
                // Messages are scanned in order, and the first one that is not a popup (type "107"
                // and serviceType 400) ends the whole branch. From [popup, popup, chat, popup],
                // only the first two are handled. A FetchFirstMessage action, or a popup with an
                // empty taskServiceInfo, also ends the branch.
                for (item in action.data) {
                    // 只处理商品气泡消息，遇到其他消息即停止
                    if (item != null && TextUtils.equals(107.toString(), item.type) &&
                        item.data?.serviceType == 400) {
                        if (action.actionType is LiveAction.IMAction.FetchFirstMessage) {
                            return
                        }
                        if (TextUtils.isEmpty(item.data?.taskServiceInfo)) {
                            return
                        }
                        if (checkGoodsPopValid(store?.state?.liveBean, state)) {
                            try {
                                val json = JSONObject(item.data?.taskServiceInfo)
                                val goodsPopModel = LiveGoodsPopModel.parseFromImToModel(json)
                                if (LiveGoodsPopModel.checkValidate(goodsPopModel)) {
                                    if (view.currentModel?.shop_id != goodsPopModel.shop_id) {
                                        mQueue.offer(goodsPopModel)
                                        handGoodsPop()
                                    }
                                }
                            } catch (e: Exception) {
                                // Bad JSON or a parse failure drops that message silently; the
                                // stack trace is printed only in debug builds.
                                if (LiveSdkRuntime.isDebug()) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Moves on to the next message, whether or not this one was queued.
                        continue
                    }
                    return
                }
            }
            is LiveAction.PanelVisibleAction.OnVisible -> {
                // Only hiding the panel matters here: the popup is removed, the queue is emptied
                // and MarkGoodsPopShow(false) is dispatched. Showing the panel changes nothing.
                if (!action.shown) {
                    view.visibility = View.GONE
                    view.release()
                    clearData()
                }
            }
            is LiveAction.CoreAction.Detach -> {
                view.visibility = View.GONE
                view.release()
                clearData()
            }
            is LiveAction.GoodsCardSection.ShowSectionPanelDone -> {
                //商品卡片状态
                if (view.mPopShowing) {
                    // Hides a popup that is on screen while the goods card section is open, and
                    // shows it again when the section closes; if no popup is showing, this does
                    // nothing.
                    if (action.isShow) {
                        view.visibility = View.GONE
                    } else {
                        view.visibility = View.VISIBLE
                    }
                }
            }
            is LiveAction.AskAnswerSection.ShowSectionPanelDone -> {
                //问题问答状态
                if (view.mPopShowing) {
                    // Same hide and restore as for the goods card section, for the question
                    // section.
                    if (action.isShow) {
                        view.visibility = View.GONE
                    } else {
                        view.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Has a side effect: a missing liveItemModel is filled from state.states["LiveItemModel"], so
     * later calls read the cached value. Returns false when there is no bean or no model.
     */
    private fun isHLReplay(state: LiveState): Boolean {
        if (state.liveBean?.liveItemModel == null) {
            state.liveBean?.liveItemModel =
                state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }
        return state.liveBean?.liveItemModel?.isHLReplay() ?: false
    }

    /**
     * True only when bean and state exist, the paid service is closed or already paid, the room is
     * not an HL replay, and the sale service is open while the room is live.
     */
    private fun checkGoodsPopValid(bean: LiveBean?, state: LiveState?): Boolean {
        if (bean == null || state == null) {
            return false
        }
        if (bean.isPayServiceOpen() && !bean.isLivePaid()) {
            return false
        }
        if (isHLReplay(state)) {
            return false
        }
        if (!(bean.isSaleServiceOpen() && bean.isInLive())) {
            //不是直播，或者销售服务没开，不显示商品气泡
            return false
        }
        return true
    }

    /**
     * The only place a popup is shown, so at most one is on screen. With [A, B] queued and nothing
     * showing, A is polled and shown, and B waits for A's end callback.
     */
    private fun handGoodsPop() {
        if (mQueue.isEmpty()) {
            return
        }
        if (view.mPopShowing) {
            //先隐藏当前气泡，结束回调里再展示队列中的下一个
            view.hideGoodsComponent()
            return
        }
        // poll returns null on an empty queue, so the elvis return covers a queue that was emptied
        // after the isEmpty check.
        val goodsPopModel = mQueue.poll() ?: return
        view.visibility = View.VISIBLE
        view.show(goodsPopModel)
        store?.dispatch(GoodsAction.ShowGoodsPop)
        store?.dispatch(LiveUbcExtAction.ShowGoodsPop(goodsPopModel))
    }

    private fun goodsJump(floatingService: FloatingPlayService, cmd: String?) {
        // During an audio chat or a paid audio chat there is never any navigation. A paid chat
        // that is still waiting quits its queue, an active chat is stopped, and any other case
        // just returns.
        val audioChatService = manager.getService(LiveAudioChatService::class.java)
        if(audioChatService != null){
            if (audioChatService.isInAudioChat() || audioChatService.isPayAudioChat()) {
                if (audioChatService.isPayAudioChat() && audioChatService.isWaitAudioChat()) {
                    store?.dispatch(LiveAction.VoiceAction.LiveAcceleratAudioChatQuitLiveRoomQuitQueue)
                } else if(audioChatService.isInAudioChat()){
                    store?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickStopChat())
                }
                return
            }
        }
        //判断权限
        if (floatingService.needAlertFloatingPermission()) {
            return
        }
        val packageName = "com.baidu.searchbox"
        val mContext = context
        // When the runtime check fails, the named package is not installed and the command starts
        // with the payment landing-page scheme, a toast is shown instead of jumping.
        if (!LiveSdkRuntime.isMobileBaidu() && !ScreenUtils2.isInstalled(mContext, packageName) && cmd != null &&
                cmd.startsWith("baiduboxapp://feed/payment/openLandpage")) {
            val toast = ServiceManager.getService(ToastService.SERVICE_REFERENCE) as ToastService?
            toast?.showNormal(mContext, mContext.resources.getString(R.string.liveshow_not_support_column_tip), 1)
            return
        }
        // A null command is passed to the router as an empty string.
        routerImpl?.invoke(context, cmd ?: "")
    }

    /**
     * Numeric fields fall back to 0 when parsing fails, so uid "12a" becomes 0. The timestamp is
     * in whole seconds, so 5999 ms gives 5. app_version is "" without the service. Passing a null
     * nickname to org.json put removes the "name" key.
     */
    private fun parseShoppingExt(liveBean: LiveBean): String {
        val json = JSONObject()
        val roomId = liveBean.roomId.toLongOrNull() ?: 0L
        val userId = liveBean.loginUserInfo?.uid?.toLongOrNull() ?: 0L
        json.put("room_id", roomId)
        json.put("uid", userId)
        json.put("name", liveBean.loginUserInfo?.nickname)
        json.put("action_type", 1)
        json.put("device_id", CuidUtils.getCuid())
        json.put("device_type", 1)
        val appInfoService = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?
        val versionCode = appInfoService?.getVersionCode() ?: ""
        json.put("app_version", versionCode)
        json.put("ext_param", "")
        json.put("timestamp", System.currentTimeMillis() / 1000)
        return json.toString()
    }

    private fun clearData() {
        // The reset is always dispatched, whether or not anything was queued.
        store?.dispatch(GoodsAction.MarkGoodsPopShow(false))
        if (mQueue.isNotEmpty()) {
            mQueue.clear()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing first means this component does not receive the MarkGoodsPopShow action
        // that clearData dispatches next.
        store?.unsubscribe(this)
        view.release()
        clearData()
    }
}
