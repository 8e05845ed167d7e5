/*
 * Opens the YY money exchange dialog for a live room and closes it when a result arrives. As a
 * store subscriber, it handles ResSuccess by saving the room's exchange data and, when the room
 * needs the exchange, posting a main-thread runnable that shows the dialog one second later. A
 * success or error result closes the dialog, and a successful exchange also dispatches the gift
 * panel and TDou actions. The lazy dialog captures the store on first use, so onCreate must set
 * the store before any show.
 */
package com.baidu.searchbox.live.yy

import android.os.Handler
import android.os.Looper
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.data.pojo.LiveMoneyChangeData
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class LiveYYMoneyChangeDialogPlugin : AbsPlugin(), Subscriber<LiveState>{
    var store:Store<LiveState>? = null
    /**
     * The dialog is built once, on the first show or close, and keeps whatever store was set at
     * that moment.
     */
    private val mYYMoneyChangeDialog by lazy {
        LiveYYMoneyChangeDialog(context).apply {
            setLiveStore(store)
        }
    }

    private val handler: Handler = Handler(Looper.getMainLooper())
    private var liveMoneyChangeData: LiveMoneyChangeData? = null
    private var showYYMoneyChangeDialogRunnable: ShowYYMoneyChangeDialogRunnable? = null
    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {
            liveMoneyChangeData = action.data.liveMoneyChangeData
            if (state.liveBean?.isNeedChangeToYYMoney == true) {
                // Show the exchange dialog shortly after the room data arrives
                removeRunnable()
                // removeRunnable runs first, so repeated ResSuccess actions leave only one pending
                // show.
                showYYMoneyChangeDialogRunnable = ShowYYMoneyChangeDialogRunnable()
                showYYMoneyChangeDialogRunnable?.let { handler.postDelayed(it, 1000L) }
            }
        } else if (action is LiveYYMoneyChangeAction.YYMoneyChangeResultSuccess) {
            if (action.liveYYChangeModel.hasChangeSuccess()) {
                // The runnable reads this same object, so a later show sees enable as "0".
                liveMoneyChangeData?.enable = "0"
                store?.dispatch(LiveAction.LiveRankAction.ShowGiftPanel)
                store?.dispatch(LiveAction.TScoreAction.TDouInit)
                mYYMoneyChangeDialog.close()
            } else {
                mYYMoneyChangeDialog.close()
            }
        } else if (action is LiveYYMoneyChangeAction.YYMoneyChangeResultError) {
            mYYMoneyChangeDialog.close()
        } else if (action is LiveAction.CoreAction.Detach) {
            // The pending show is cancelled so the dialog cannot open after detach.
            mYYMoneyChangeDialog.close()
            removeRunnable()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        mYYMoneyChangeDialog.close()
        removeRunnable()
    }

    private fun removeRunnable(){
        showYYMoneyChangeDialogRunnable?.let { handler.removeCallbacks(it) }
    }

    inner class ShowYYMoneyChangeDialogRunnable  : Runnable {
        override fun run() {
            mYYMoneyChangeDialog.showDialog()
            if (liveMoneyChangeData != null) {
                mYYMoneyChangeDialog.updateUi(liveMoneyChangeData!!)
            }
        }
    }
}
