/*
 * Shows a full-screen treasure-chest popup in a live room and closes it again, driven entirely by
 * actions arriving from the shared `Store<LiveState>`. A status result or a received-over action
 * starts an image load, and the load callback posts a message to `mHandler`. `handleMsg` turns
 * that message into `showPopWindow`, which queues the popup with `PopupExclusionManagerMap`; the
 * window only appears in the manager's `onShow`. Closing goes through `dismissTreasureChest`,
 * which fades the window out and dismisses it, and the dismiss listener then frees the exclusion
 * slot and shows the panels again. The top-level `treasureChestPopupShow` flag and
 * `isReceiveClicked` carry state across these steps.
 */
package com.baidu.searchbox.live.treasurechest

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.ui.imageview.imageloader.FrescoImageLoader
import com.baidu.live.ui.imageview.imageloader.ImageCallback
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveAction.CoreAction
import com.baidu.searchbox.live.frame.LiveAction.IMAction
import com.baidu.searchbox.live.frame.LiveAction.LoginAction
import com.baidu.searchbox.live.frame.LiveAction.PanelVisibleAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.treasurechest.LiveTreasureChestAction.OpenTreasureChestError
import com.baidu.searchbox.live.treasurechest.LiveTreasureChestAction.OpenTreasureChestSuccess
import com.baidu.searchbox.live.treasurechest.LiveTreasureChestAction.TreasureChestPopLoginSuccess
import com.baidu.searchbox.live.treasurechest.LiveTreasureChestAction.TreasureChestReceivedOver
import com.baidu.searchbox.live.treasurechest.LiveTreasureChestAction.TreasureChestStatusResultSuccess
import com.baidu.searchbox.live.treasurechest.data.LiveTreasureChestModel
import com.baidu.searchbox.live.treasurechest.data.LiveTreasureChestParams
import com.baidu.searchbox.live.treasurechest.utils.treasureChestPopupShow
import com.baidu.searchbox.live.treasurechest.view.LiveTreasureChestPopPage
import com.baidu.searchbox.live.ubc.LiveUbcExtAction.ClickTreasureChestPop
import com.baidu.searchbox.live.ubc.LiveUbcExtAction.CloseTreasureChestPop
import com.baidu.searchbox.live.ubc.LiveUbcExtAction.ShowTreasureChestPop
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.utils.WeakHandler
import com.baidu.searchbox.live.widget.LivePopupWindow

class LiveTreasureChestPopPlugin : AbsPlugin(), Subscriber<LiveState>, WeakHandler.IWeakHandleMsg {

    companion object {

        /**
         * Message code for showing the popup. `arg1` says which image is meant: 1 is the first
         * image, and 2 is the received-over image.
         */
        private const val SHOW_TREASURE_CHEST_POP = 1
    }

    /**
     * Image-load callbacks post through this handler instead of calling `showPopWindow`
     * themselves. `onDestroy` removes pending messages of this code, so none is handled after
     * teardown.
     */
    private var mHandler = WeakHandler(this)

    /**
     * Last model whose status list was non-empty. It is null until such a result arrives, and
     * while it is null a receive click sends no open request.
     */
    private var mLiveTreasureChestModel: LiveTreasureChestModel? = null

    private var mTreasureChestPopPage: LiveTreasureChestPopPage? = null

    var store: Store<LiveState>? = null

    /**
     * Set when receive is tapped while logged out, and consumed by the next `LoginAction.Result`.
     * `Detach` also clears it, so a pending click does not survive leaving the room.
     */
    private var isReceiveClicked = false

    /**
     * Created once in `onCreate` and reused for every show; each show replaces its content view
     * with a new page.
     */
    private var popWindow: LivePopupWindow? = null

    override fun onCreate() {
        super.onCreate()
        val manager = getManager()
        store = manager.getStore()
        store?.subscribe(this)
        popWindow = LivePopupWindow()
        popWindow?.let {
            it.isFocusable = true
            it.isTouchable = true
            // The window is focusable with a transparent background, and touches outside it are
            // not treated as outside touches.
            it.isOutsideTouchable = false
            it.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            it.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // This runs on every dismiss, including the one at the end of the fade-out. It
            // releases the exclusion slot and shows the panels again. Because the window is no
            // longer showing by then, dismissTreasureChest only destroys the page.
            it.setOnDismissListener {
                PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP)
                store?.dispatch(PanelVisibleAction.Show(true))
                dismissTreasureChest()
            }
        }
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is TreasureChestStatusResultSuccess -> {
                // Only reacts while the room's chest flag is on and no popup has been marked as
                // shown. Once `onShow` sets the shared flag, later status results are ignored
                // here.
                if (store?.state?.liveBean?.isTreasureChestOpen == true) {
                    if (treasureChestPopupShow) {
                        return
                    }
                    // An empty status list is ignored entirely, and the model is not stored.
                    if ((state.action as TreasureChestStatusResultSuccess).liveTreasureChestModel.treasureChestStatusList.size > 0) {
                        mLiveTreasureChestModel = (state.action as TreasureChestStatusResultSuccess).liveTreasureChestModel
                        // Requests the received-over image early with no callback, ahead of a
                        // later `TreasureChestReceivedOver` for it.
                        bdImageLoader.loadImage((state.action as TreasureChestStatusResultSuccess).liveTreasureChestModel.receivedOverImg, null, null)
                        if (!TextUtils.isEmpty((state.action as TreasureChestStatusResultSuccess).liveTreasureChestModel.firstImg)) {
                            // Full-screen landscape is switched to portrait before the first image
                            // loads, so the popup opens in portrait.
                            if (store?.state?.screen is Screen.HFull) {
                                store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                            }
                            // Only a successful load posts the show message, with `arg1` 1, so
                            // `isOver` ends up false. A failed load shows nothing.
                            bdImageLoader.loadImage((state.action as TreasureChestStatusResultSuccess).liveTreasureChestModel.firstImg, null, object : ImageCallback {
                                override fun onLoadingComplete(imageUri: String?, loadedImage: Bitmap?) {
                                    val msg = Message()
                                    msg.what = SHOW_TREASURE_CHEST_POP
                                    msg.arg1 = 1
                                    msg.obj = action.liveTreasureChestModel.firstImg
                                    mHandler.sendMessage(msg)
                                }

                                override fun onLoadingFail(imageUri: String?) {
                                }

                            })
                        }
                    }
                }
            }

            is OpenTreasureChestSuccess -> {
                dismissTreasureChest()
            }
            is OpenTreasureChestError -> {
                // Only this one error type closes the popup; any other open error leaves it on
                // screen.
                if ((state.action as OpenTreasureChestError).errorType == 240000) {
                    dismissTreasureChest()
                }
            }
            is TreasureChestReceivedOver -> {

                // This branch does not check the room's chest flag, but `onShow` checks it again
                // before anything is displayed. A successful load posts `arg1` 2, which makes
                // `isOver` true.
                bdImageLoader.loadImage((state.action as TreasureChestReceivedOver).url, null, object : ImageCallback {
                    override fun onLoadingFail(imageUri: String?) {
                    }

                    override fun onLoadingComplete(imageUri: String?, loadedImage: Bitmap?) {
                        val msg = Message()
                        msg.what = SHOW_TREASURE_CHEST_POP
                        msg.arg1 = 2
                        msg.obj = action.url
                        mHandler.sendMessage(msg)
                    }

                })
            }
            is IMAction.IMPushLiveClose -> {
                dismissTreasureChest()
            }
            is CoreAction.Detach -> {
                isReceiveClicked = false
            }
            is LoginAction.Result -> {
                // A pending receive click turns into `TreasureChestPopLoginSuccess` only on a
                // logged-in result. Every login result clears the flag, so a failed login forgets
                // the click.
                if (state.isLogin && isReceiveClicked) {
                    isReceiveClicked = false
                    store?.dispatch(TreasureChestPopLoginSuccess)
                } else {
                    isReceiveClicked = false
                }
            }
        }
    }

    /**
     * 宝箱弹窗事件回调
     */
    private val onPageEventListener = object : LiveTreasureChestPopPage.OnPageEventListener {
        // Sends the click statistic and marks the click pending. When logged in, it clears the
        // mark, stops with a toast if offline, and otherwise requests the chest open with the
        // stored `boxDate` and 1, then routes `bearPawScheme` if it is non-empty. When logged out,
        // it dispatches a login and leaves the mark for `subscribe`.
        override fun onClickReceive() {
            store?.dispatch(ClickTreasureChestPop)
            isReceiveClicked = true
            if (AccountManager.isLogin()) {
                isReceiveClicked = false
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtils.show(getContext().resources.getString(R.string.liveshow_shopping_list_no_network), Toast.LENGTH_LONG)
                    return
                }
                mLiveTreasureChestModel?.let {
                    // Falls back to "0" when there is no live bean.
                    val roomId = store?.state?.liveBean?.roomId ?: "0"
                    store?.dispatch(LiveAction.RequestAction(LiveTreasureChestParams.OpenTreasureChestParams(roomId, it.boxDate, 1)))
                    if (!TextUtils.isEmpty(it.bearPawScheme)) {
                        store?.dispatch(LiveAction.RouterAction(it.bearPawScheme))
                    }
                }
            } else {
                store?.dispatch(object : LiveAction.Login {})
            }
        }

        override fun onClickClose() {
            store?.dispatch(CloseTreasureChestPop)
            dismissTreasureChest()
        }
    }

    /**
     * Does nothing when the room id or the image url is empty, when the window is already showing,
     * or when the activity is finishing. Otherwise it builds a fresh page and hands showing to the
     * exclusion manager, so the popup may appear only later.
     */
    private fun showPopWindow(isOver: Boolean, url: String) {
        val liveId = store?.state?.liveBean?.roomId
        if (TextUtils.isEmpty(liveId) || TextUtils.isEmpty(url)) {
            return
        }
        if (popWindow != null && popWindow!!.isShowing) {
            return
        }

        val activity = context as? Activity
        if (activity != null && activity.isFinishing) {
            return
        }

        mTreasureChestPopPage = LiveTreasureChestPopPage(context)
        mTreasureChestPopPage?.isReceivedOver(isOver, url)
        popWindow?.contentView = mTreasureChestPopPage?.rootView
        popWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        PopupExclusionManagerMap.getInstance().addPopup("live_home", object : PopupExclusionManagerMap.PopupCallback(
            PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP, 2, true, true, true, System.currentTimeMillis()
        ) {
            override fun onShow(haveWaited: Boolean) {
                // Conditions are checked again here because state may have changed while the popup
                // waited in the exclusion queue.
                if (popWindow != null && popWindow!!.isShowing) {
                    return
                }

                // If the chest is closed or a popup is already marked shown, the slot is removed
                // without showing anything.
                if (store?.state?.liveBean?.isTreasureChestOpen == true && !treasureChestPopupShow) {
                    mTreasureChestPopPage?.startShowAnim()
                    val alphaAnimator = ObjectAnimator.ofFloat(mTreasureChestPopPage?.rootView, "alpha", 0f, 1f)
                            .setDuration(200)
                    alphaAnimator.start()
                    popWindow?.showAtLocation((context as? Activity)?.window?.decorView, Gravity.CENTER, 0, 0)
                    // Marks the popup as shown, which stops further status results from starting
                    // another one.
                    treasureChestPopupShow = true
                    mTreasureChestPopPage?.setOnPageEventListener(onPageEventListener)
                    // Panels stay hidden while the popup is up; the dismiss listener shows them
                    // again.
                    store?.dispatch(PanelVisibleAction.Show(false))
                    store?.dispatch(ShowTreasureChestPop)
                } else {
                    PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP)
                }
            }
        })
    }

    /**
     * If the window is showing, it fades the content out over 200 ms and then dismisses it. The
     * dismiss listener calls this method again, and by then the window is no longer showing, so
     * that second call only destroys the page. The page is destroyed right away on every call,
     * even while the fade is still running.
     */
    private fun dismissTreasureChest() {
        if (popWindow != null && popWindow!!.isShowing) {
            val alphaAnimator = ObjectAnimator.ofFloat(popWindow?.contentView, "alpha", 1f, 0f)
                    .setDuration(200)
            alphaAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    popWindow?.dismiss()
                    // The dismiss listener dispatches `Show(true)` as well, so the panels get two
                    // show actions on this path.
                    store?.dispatch(PanelVisibleAction.Show(true))
                }

                override fun onAnimationCancel(animation: Animator?) {

                }
            })
            alphaAnimator.start()
        }
        mTreasureChestPopPage?.onDestroy()
    }

    /**
     * Dismisses without a fade, which still runs the dismiss listener, then drops queued show
     * messages and unsubscribes from the store.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (popWindow != null && popWindow!!.isShowing) {
            popWindow?.dismiss()
        }
        mHandler.removeMessages(SHOW_TREASURE_CHEST_POP)
        store?.unsubscribe(this)
    }

    /**
     * Any configuration change, such as a rotation, closes the popup through the fade path.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissTreasureChest()
    }

    /**
     * One loader serves every image request in this plugin.
     */
    private val bdImageLoader: FrescoImageLoader by lazy { FrescoImageLoader() }
    /**
     * 处理显示宝箱弹窗的消息
     *
     * @param msg obj 为图片地址
     */
    override fun handleMsg(msg: Message?) {
        msg?.let {
            when (it.what) {
                SHOW_TREASURE_CHEST_POP -> {
                    if (it.obj != null && it.obj is String) {
                        // Any `arg1` other than 1, for example 2, yields `isOver` true; a message
                        // whose `obj` is not a String is ignored.
                        val isOver = if (it.arg1 == 1) false else true
                        showPopWindow(isOver, it.obj as String)
                    }
                }
            }
        }
    }
}
