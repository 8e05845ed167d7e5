/*
 * Shows the rank rule page in a full-screen dialog when the store dispatches a rank-introduction
 * click with a non-empty rule URL. onCreate must run first, because it sets the store and the
 * dialog that every later call uses. showPopWindow builds a fresh page, shows the dialog and hides
 * the live panels. dismissList releases the page and closes the dialog, and the dialog's dismiss
 * listener then shows the panels again. The back button, a live-close IM push and a configuration
 * change all route through dismissList.
 */
package com.baidu.searchbox.live.rank

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.rank.view.LiveRankIntroductionPage

/**
 * Shows the rank rule introduction page in a dialog.
 */
class LiveRankIntroductionPlugin : AbsPlugin(), Subscriber<LiveState> {
    private var mDialog: Dialog? = null

    private var mLiveRankIntroductionPage: LiveRankIntroductionPage? = null

    var store: Store<LiveState>? = null
    /**
     * Turns the page's back button into the same path as any other dismissal.
     */
    private val onClickListener = object : LiveRankIntroductionPage.OnClickListener {
        override fun onBackClick() {
            dismissList()
        }
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
        // The dialog is created once and reused; each showing only replaces its content view.
        mDialog = Dialog(context, R.style.liveshow_NoTitleDialog)
        mDialog?.setCancelable(true)
        // The back key closes the dialog; outside touches do not. Every dismissal also runs
        // dismissList, releasing the page, and restores the panels.
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.setOnDismissListener(DialogInterface.OnDismissListener {
            dismissList()
            store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
        })
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveAction.LiveRankAction.RankIntroductionClicked -> {
                // A click whose rule URL is null or empty is ignored, so no page is built.
                if (!TextUtils.isEmpty(action.rankRuleUrl)) {
                    showPopWindow(action.rankRuleUrl)
                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                dismissList()
            }
            else -> {
            }
        }
    }

    private fun showPopWindow(ruleUrl: String?) {
        val roomId = store?.getState()?.liveBean?.roomId
        // Without a room id in the current live state, nothing is shown.
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        // A context that is not an Activity counts as finishing, so the dialog is never shown from
        // one.
        val isFinish = if (context is Activity) (context as Activity).isFinishing else true
        // The Elvis operator binds tighter than &&. A null dialog counts as not showing, but the
        // calls that follow on it do nothing.
        if (mDialog?.isShowing?.not() ?: true && !isFinish) {
            // A new page is built for each showing; the previous one was released in dismissList.
            mLiveRankIntroductionPage = LiveRankIntroductionPage(context,
                    null, 0, ruleUrl ?: "")
            mLiveRankIntroductionPage?.setOnBackClickListener(onClickListener)
            val screen = store?.getState()?.screen
            // Only in the VFull screen is the page attached to the dialog and shown.
            if (screen == Screen.VFull) {
                mDialog?.setContentView(mLiveRankIntroductionPage!!.rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                mDialog?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                mDialog?.getWindow()?.getAttributes()?.windowAnimations = R.style.liveshow_goods_list_half_ani
                // Panels are hidden only after show returns. If show throws BadTokenException
                // because the window is gone, they stay visible.
                try {
                    mDialog?.show()
                    store?.dispatch(LiveAction.PanelVisibleAction.Show(false))
                } catch (e: WindowManager.BadTokenException) {
                    if (LiveSdkRuntime.isDebug) {
                        e.printStackTrace()
                    }
                }

            }
        }
    }

    /**
     * The page is released even when the dialog is not showing.
     */
    private fun dismissList() {
        mLiveRankIntroductionPage?.release()
        // Panels are restored by the dismiss listener, which runs only when the dialog was showing.
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog?.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissList()
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        // The listener is cleared first, so teardown dispatches no panel action and does not
        // re-enter dismissList.
        mDialog?.setOnDismissListener(null)
        mDialog?.dismiss()
        mLiveRankIntroductionPage?.release()
    }
}
