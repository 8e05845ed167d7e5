/*
 * Shows auction dialogs in response to actions from the live room's state store and closes them
 * again after a delay. onCreate subscribes the plugin, and each ShowAuctionDialog payload is
 * parsed as JSON into a LiveFlashGoodsPopModel whose status picks the bid dialog or the success
 * dialog. Each parsed or failing payload posts a delayed close to a main-looper handler, whose
 * handleMessage closes both dialogs. Replay and side-slide actions set flags that suppress new
 * dialogs, and onDestroy drops queued closes and unsubscribes.
 */
package com.baidu.searchbox.live.auction

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.auction.model.LiveFlashGoodsPopModel
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.gesture.GestureAction
import org.json.JSONObject
import java.lang.ref.WeakReference

class LiveAuctionDialogPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Assigned in onCreate; each lazy dialog copies its value once, when that dialog is first
     * built.
     */
    var store: Store<LiveState>? = null

    /**
     * Delivers MSG_REMOVE_DIALOG on the main looper, so dialogs are closed on the UI thread;
     * created on first use.
     */
    private val mainHandler by lazy { InnerHandler(this@LiveAuctionDialogPlugin, Looper.getMainLooper()) }
    /**
     * Set by a replay click and cleared by a back-to-live action; while true, ShowAuctionDialog is
     * ignored.
     */
    var isReplaying = false
    var isSlideClearing = false //标识是左划侧边、下面板清屏 暂时隐藏拍卖彈层

    private val mAuctionSuccessDialog: LiveAuctionSuccessDialog? by lazy {
        LiveAuctionSuccessDialog(context).apply {
            liveStore = store
        }
    }

    private val mAuctionBidDialog: LiveAuctionBidDialog by lazy {
        LiveAuctionBidDialog(context).apply {
            liveStore = store
        }
    }


    companion object {
        const val MSG_REMOVE_DIALOG = 1001
        /**
         * Delay in milliseconds between queuing a close and both dialogs being closed.
         */
        const val DELAY_SECOND_TIME: Long = 2000

        /**
         * Holds the plugin only through a WeakReference, so a queued close does not keep the
         * plugin reachable; if the plugin is gone, the message is dropped.
         */
        private class InnerHandler constructor(component: LiveAuctionDialogPlugin, looper: Looper) : Handler(looper) {
            private val mReference: WeakReference<LiveAuctionDialogPlugin>

            init {

                mReference = WeakReference<LiveAuctionDialogPlugin>(component)
            }

            override fun handleMessage(msg: Message) {
                val mDialogPlugin = mReference.get()
                mDialogPlugin?.handleMessage(msg)
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
    }


    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.IMAction.ShowAuctionDialog -> {
                val liveBean = state.liveBean
                // Because && binds tighter than ||, this returns for a playback room or whenever
                // either flag is set, even when liveBean is null.
                if (liveBean != null &&
                        liveBean.isPlaybackStatus ||
                        isReplaying ||
                        isSlideClearing) {
                    return
                }
                // A null payload skips the let block entirely, so nothing is shown and no close is
                // queued.
                val taskServiceInfo = (state.action as? LiveAction.IMAction.ShowAuctionDialog)?.taskServiceInfo
                try {
                    taskServiceInfo?.let {
                        JSONObject(it).apply {
                            LiveFlashGoodsPopModel.parseToModel(this).let { model ->

                                when (model.status) {
                                    // Status 1 shows the bid dialog with the bidder's portrait,
                                    // nickname and price (a price of 1500 is passed as "1500"),
                                    // then its delay state.
                                    1 -> {

                                        mAuctionBidDialog?.apply {
                                            showDialog(  )
                                        }
                                        mAuctionBidDialog.updateUi(
                                                model?.userPortrait,
                                                model?.userNickname,
                                                model?.price?.toString()
                                        )
                                        mAuctionBidDialog.updateDelayUi(model.isDelay,model.delayTime.toString())
                                        // Earlier pending closes are removed, so the close
                                        // counts from the newest bid.
                                        removeMessage()
                                        mainHandler?.sendEmptyMessageDelayed(MSG_REMOVE_DIALOG, DELAY_SECOND_TIME)
                                    }
                                    // Status 3 shows the success dialog without clearing earlier
                                    // queued closes, so a close left by a recent bid can shut it
                                    // sooner than 2000 ms after it appears.
                                    3 -> {
                                        mAuctionSuccessDialog?.apply {

                                            showDialog(  )
                                        }
                                        mAuctionSuccessDialog?.updateUi(
                                                model?.userPortrait,
                                                model?.userNickname,
                                                model?.price?.toString())
                                        mainHandler?.sendEmptyMessageDelayed(MSG_REMOVE_DIALOG, DELAY_SECOND_TIME)

                                    }
                                    else -> {
                                        // Any other status opens nothing but still queues a close,
                                        // which shuts a dialog left open by an earlier message.
                                        mainHandler?.sendEmptyMessageDelayed(MSG_REMOVE_DIALOG, DELAY_SECOND_TIME)

                                    }
                                }

                            }
                        }
                    }

                } catch (e: Exception) {
                    // Malformed JSON or an error inside the dialog calls ends here; a close is
                    // still queued so a dialog already opened gets shut.
                    mainHandler?.sendEmptyMessageDelayed(MSG_REMOVE_DIALOG, DELAY_SECOND_TIME)
                }

            }
            is LiveAction.LiveAskAnswerPageAction.QuestionReplayClick, is LiveAction.GoodsCardSection.ClickReplay -> {
                isReplaying = true
            }
            is LiveAction.LiveAskAnswerPageAction.QuestionBackToLiveClick, is LiveAction.GoodsCardSection.BackToLive -> {
                isReplaying = false
            }
            is GestureAction.LeftSlidInAction -> {
                // Slide-in clears the flag so auction dialogs may show again; slide-out below sets
                // it.
                isSlideClearing = false;
            }
            is GestureAction.LeftSlidOutAction ->{
                isSlideClearing = true;
            }
        }
    }


    /**
     * Removes every queued close; the hasMessages check only skips the call when none is queued.
     */
    private fun removeMessage() {
        if (mainHandler?.hasMessages(MSG_REMOVE_DIALOG) == true) {
            mainHandler.removeMessages(MSG_REMOVE_DIALOG)
        }
    }

    /**
     * Called by InnerHandler; both dialogs are closed whichever is showing, and because they are
     * lazy, touching them here builds any that was not yet created.
     */
    fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_REMOVE_DIALOG -> {
                mAuctionSuccessDialog?.close()
                mAuctionBidDialog?.close()
            }
        }
    }

    override fun onPause() {
        super.onPause()

    }
    /**
     * Drops queued closes so none runs after teardown, stops receiving state, and closes both
     * dialogs; only isReplaying is reset, isSlideClearing keeps its value.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeMessage()
        store?.unsubscribe(this)
        mAuctionSuccessDialog?.close()
        mAuctionBidDialog?.close()
        isReplaying = false
    }

}
