/*
 * Drives a treasure-chest pendant in a live room by subscribing to the store's LiveState and
 * reacting to actions: it fetches chest status, shows or hides the pendant view, and dispatches
 * open, login, web and tracking actions. A status result first preloads every level's image, then
 * loads the first one; its completion posts a message through a WeakHandler, so showEntranceView
 * runs from handleMsg. An open click while logged out dispatches Login and leaves isOpenClicked
 * set, so the later login result resumes the open request. The flags hasSendCountDownToNa,
 * openTreasureChestFirst and isOpenClicked carry state between actions and are cleared on detach
 * or live close. onCreate must run first, because store stays null until then and every dispatch
 * is skipped.
 */
package com.baidu.searchbox.live.treasurechest

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.ui.imageview.imageloader.ImageCallback
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.treasurechest.action.LiveDispatchToWebAction
import com.baidu.searchbox.live.treasurechest.action.LiveTreasureChestWebAction
import com.baidu.searchbox.live.treasurechest.data.LiveTreasureChestModel
import com.baidu.searchbox.live.treasurechest.data.LiveTreasureChestParams
import com.baidu.searchbox.live.treasurechest.data.LiveTreasureChestStatus
import com.baidu.searchbox.live.treasurechest.utils.FrescoGifLoader
import com.baidu.searchbox.live.treasurechest.utils.bearPawExchangeGiftGuideShow
import com.baidu.searchbox.live.treasurechest.utils.removeRelevantKey
import com.baidu.searchbox.live.treasurechest.utils.treasureChestBindUserId
import com.baidu.searchbox.live.treasurechest.view.TreasureChestPendantView
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.utils.WeakHandler

/**
 * Serves as the WeakHandler callback target, so image-load callbacks reach the view through
 * handleMsg instead of touching it directly.
 */
class TreasureChestPendantComponent : UiComponent(), Subscriber<LiveState>, WeakHandler.IWeakHandleMsg {
    private val bdGifLoader by lazy { FrescoGifLoader() }
    /**
     * Holds this component weakly; pending SHOW_TREASURE_CHEST_PENDANT messages are removed in
     * onDestroy.
     */
    private var mHandler = WeakHandler(this)
    private val onClickListener = object : TreasureChestPendantView.OnClickListener {
        override fun onClickOpen(liveTreasureChestModel: LiveTreasureChestModel, chestStatus: LiveTreasureChestStatus?) {
            chestStatus?.let {
                store?.dispatch(LiveUbcExtAction.ClickTreasureChestPendant("get", it))
                // The flag is set before the login check. When logged out it stays true, so the
                // LoginAction.Result branch in subscribe can repeat the open. The logged-in path
                // clears it at once.
                isOpenClicked = true
                if (AccountManager.isLogin()) {
                    isOpenClicked = false
                    if (!NetWorkUtils.isNetworkConnected()) {
                        // 网络不可用
                        val msg: String? = context.resources.getString(R.string.liveshow_shopping_list_no_network)
                        ToastUtils.show(msg, Toast.LENGTH_LONG)
                        return
                    }
                    //点击开宝箱按钮
                    store?.dispatch(LiveAction.RequestAction(LiveTreasureChestParams.OpenTreasureChestParams(store?.state?.liveBean?.roomId
                            ?: "0", liveTreasureChestModel.boxDate, it.level)))
                } else {
                    // No open request is sent here; subscribe retries it when LoginAction.Result
                    // reports a login.
                    store?.dispatch(object : LiveAction.Login {})
                }
            }
        }

        // Tracking is sent only when a status exists, but the panel opens whenever the room has a
        // treasureChestUrl.
        override fun onClickShowPanel(chestStatus: LiveTreasureChestStatus?) {
            chestStatus?.let {
                store?.dispatch(LiveUbcExtAction.ClickTreasureChestPendant("non-get", it))
            }
            store?.state?.liveBean?.treasureChestUrl?.let {
                val uri = Uri.parse(it)
                val join = if (TextUtils.isEmpty(uri.query)) "?" else "&"
                val newUrl = if (store?.state?.screen == Screen.HFull) "$it${join}orientation=1" else "$it${join}orientation=0"
                store?.dispatch(LiveAction.CommonWebAction("", 2, newUrl, true))
            }
        }

        override fun onCountDown(level: Int, countDown: Int) {
            // Only the first tick sends the countdown to the web side. The flag is cleared by
            // onCountDownFinish and by detach or live close, so each countdown run reports once.
            if (!hasSendCountDownToNa) {
                store?.dispatch(LiveDispatchToWebAction.LiveSendKickTimeToWebAction(countDown, level))
                hasSendCountDownToNa = true
            }
        }

        override fun onCountDownFinish() {
            hasSendCountDownToNa = false
        }

        override fun treasureChestReceivedOver(url: String) {
            // The pendant is hidden in every case. Forcing portrait and dispatching the
            // received-over action happen only for a non-empty url.
            dismissEntranceView()
            if (!TextUtils.isEmpty(url)) {
                val screen = store?.state?.screen
                if (screen is Screen.HFull) {
                    store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                }
                store?.dispatch(LiveTreasureChestAction.TreasureChestReceivedOver(url))
            }
        }
    }

    private val view by lazy {
        TreasureChestPendantView(context).apply {
            listener = onClickListener
        }
    }
    var store: Store<LiveState>? = null
    private var hasSendCountDownToNa = false
    private var openTreasureChestFirst = false
    private var isOpenClicked = false

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // On core resource success, status is fetched with false, and only while the
                // room's chest feature is open.
                if (store?.state?.liveBean?.isTreasureChestOpen == true) {
                    store?.dispatch(LiveAction.RequestAction(LiveTreasureChestParams.FetchTreasureChestStatusParams(false)))
                }
            }
            is LiveTreasureChestAction.TreasureChestPopLoginSuccess -> {
                // Consumed by showEntranceView, which auto-opens level 1 the next time the pendant
                // is shown.
                openTreasureChestFirst = true
            }
            is LiveTreasureChestWebAction.NotifyTreasureChestOpend -> {
                state.action.let {
                    view.openTreasureChest(true, it.index)
                }
            }
            is LiveDispatchToWebAction.LiveRequestTimeToWebAction -> {
                // Replies with the view's current countdown and level. If the view has no current
                // status, nothing is sent.
                view.getCurrentTreasureChestStatus()?.let {
                    store?.dispatch(LiveDispatchToWebAction.LiveSendKickTimeToWebAction(view.getCurrentCountDown(), it.level))
                }
            }
            is LiveTreasureChestAction.TreasureChestStatusResultSuccess -> {
                store?.state?.liveBean?.let { liveBean ->
                    if (liveBean.isTreasureChestOpen) {
                        val treasureChestStatusList = state.action.liveTreasureChestModel.treasureChestStatusList
                        // The pendant is shown only when the list is non-empty and the last
                        // entry's status is not 1. Otherwise, or when the chest feature is off, it
                        // is hidden.
                        if (treasureChestStatusList.size > 0 && treasureChestStatusList.last().status != 1) {
                            // Warms the cache for every level's image. The first image is then
                            // loaded again below, and its completion triggers the display.
                            downloadGif(treasureChestStatusList)
                            if (state.action.isReset) {
                                ToastUtils.show(R.string.live_treasure_chest_receive_error_reset)
                                removeRelevantKey()
                            }
                            bdGifLoader.loadImage(treasureChestStatusList[0].img, null, object : ImageCallback {
                                override fun onLoadingComplete(s: String?, bitmap: Bitmap?) {
                                    // The model travels in obj and handleMsg casts it back. A load
                                    // failure does nothing, so the pendant keeps its previous
                                    // visibility.
                                    val message = Message().apply {
                                        what = SHOW_TREASURE_CHEST_PENDANT
                                        obj = state.action.liveTreasureChestModel
                                    }
                                    mHandler.sendMessage(message)
                                }

                                override fun onLoadingFail(s: String?) {
                                }
                            })
                        } else {
                            dismissEntranceView()
                        }
                    } else {
                        dismissEntranceView()
                    }
                }
            }
            is LiveTreasureChestAction.OpenTreasureChestSuccess -> {
                view.openTreasureChest(state.action.isSuccess, state.action.level)
                // Records which account opened the chest.
                treasureChestBindUserId = AccountManager.getUid()
                // 如果开宝箱的时候开了咧嘴兔的引导
                if (state.liveBean?.isBearPawExchangeGiftGuideOpen == true
                        && state.liveBean?.isPresentServiceOpen == true
                        && !bearPawExchangeGiftGuideShow) {
                    store?.dispatch(LiveAction.LiveBearPawAction.ReceiveBearPawSuccess)
                }
            }
            is LiveTreasureChestAction.OpenTreasureChestError -> {
                // Error type 240000 shows the has-received toast and refetches status with false.
                // 240001 refetches with true. Every other type shows a generic receive-error
                // toast. Both refetches require the chest feature to be open.
                if (state.action.errorType == 240000) {
                    ToastUtils.show(R.string.live_treasure_chest_pop_has_received)
                    if (store?.state?.liveBean?.isTreasureChestOpen == true) {
                        store?.dispatch(LiveAction.RequestAction(LiveTreasureChestParams.FetchTreasureChestStatusParams(false)))
                    }
                } else if (state.action.errorType == 240001) {
                    if (store?.state?.liveBean?.isTreasureChestOpen == true) {
                        store?.dispatch(LiveAction.RequestAction(LiveTreasureChestParams.FetchTreasureChestStatusParams(true)))
                    }
                } else {
                    ToastUtils.show(R.string.live_treasure_chest_receive_error)
                }
            }
            is LiveAction.LoginAction.Result -> {
                // Resumes the open only when this login was triggered by an open click. Any other
                // login result just clears the flag.
                if (state.isLogin && isOpenClicked) {
                    isOpenClicked = false
                    if (!NetWorkUtils.isNetworkConnected()) {
                        // 网络不可用
                        val msg: String? = context.resources.getString(R.string.liveshow_shopping_list_no_network)
                        ToastUtils.show(msg, Toast.LENGTH_LONG)
                        return
                    }
                    // Uses the model and status the view currently holds. If either is null, no
                    // request is sent.
                    view.getLiveTreasureChestModel()?.let { liveTreasureChestModel ->
                        view.getCurrentTreasureChestStatus()?.let {
                            //点击开宝箱按钮
                            store?.dispatch(LiveAction.RequestAction(LiveTreasureChestParams.OpenTreasureChestParams(store?.state?.liveBean?.roomId
                                    ?: "0", liveTreasureChestModel.boxDate, it.level)))
                        }
                    }
                } else {
                    isOpenClicked = false
                }
            }
            is LiveAction.CoreAction.Detach, is LiveAction.IMAction.IMPushLiveClose -> {
                // Pauses the countdown, hides the pendant and resets all three flags, so a later
                // room starts without stale click or countdown state.
                view.onPauseCountDown()
                dismissEntranceView()
                openTreasureChestFirst = false
                isOpenClicked = false
                hasSendCountDownToNa = false
            }
        }
    }

    private fun showEntranceView(liveTreasureChestModel: LiveTreasureChestModel) {
        // An empty status list returns before the view is touched, so visibility and pendant
        // layout stay unchanged.
        if (liveTreasureChestModel.treasureChestStatusList.size == 0) {
            return
        }
        view.onEnterRoom(liveTreasureChestModel)
        view.visibility = View.VISIBLE
        // PendantRefresh is sent after the visibility change so the position it carries matches
        // the new state. dismissEntranceView follows the same order.
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition()))
        store?.dispatch(LiveUbcExtAction.ShowTreasureChestPendant)
        if (openTreasureChestFirst) {
            // Without a network this returns before openTreasureChestFirst is cleared, so the
            // auto-open is retried on the next show.
            if (!NetWorkUtils.isNetworkConnected()) {
                // 网络不可用
                val msg: String? = context.resources.getString(R.string.liveshow_shopping_list_no_network)
                ToastUtils.show(msg, Toast.LENGTH_LONG)
                return
            }
            store?.dispatch(LiveAction.RequestAction(LiveTreasureChestParams.OpenTreasureChestParams(
                    store?.state?.liveBean?.roomId ?: "0",
                    liveTreasureChestModel.boxDate, 1)))
            // The bear-paw scheme is routed only when the model provides a non-empty one.
            if (!TextUtils.isEmpty(liveTreasureChestModel.bearPawScheme)) {
                store?.dispatch(LiveAction.RouterAction(liveTreasureChestModel.bearPawScheme))
            }
            openTreasureChestFirst = false
        }
    }

    private fun dismissEntranceView() {
        view.visibility = View.GONE
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition()))
    }


    private fun downloadGif(treasureChestStatusList: ArrayList<LiveTreasureChestStatus>) {
        treasureChestStatusList.forEach {
            // Images already cached are skipped. The null callback means these loads only fill the
            // cache.
            if (!bdGifLoader.hasCache(it.img)) {
                bdGifLoader.loadImage(it.img, null, null)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The countdown follows the host lifecycle: paused here and resumed in onResume.
        view.onPauseCountDown()
    }

    override fun onResume() {
        super.onResume()
        view.onResumeCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping queued show messages keeps a late image callback from showing the pendant after
        // destruction. Unsubscribing stops further actions from reaching subscribe.
        mHandler.removeMessages(SHOW_TREASURE_CHEST_PENDANT)
        view.onDestroyCountDown()
        store?.unsubscribe(this)
    }

    override fun handleMsg(msg: Message?) {
        // Only SHOW_TREASURE_CHEST_PENDANT is handled; messages with any other what value are
        // ignored.
        when (msg?.what) {
            SHOW_TREASURE_CHEST_PENDANT -> {
                msg?.obj.let {
                    showEntranceView(it as LiveTreasureChestModel)
                }
            }
        }
    }

    companion object {
        /**
         * Message id used by the image callback in subscribe and matched in handleMsg.
         */
        private const val SHOW_TREASURE_CHEST_PENDANT = 1
    }
}
