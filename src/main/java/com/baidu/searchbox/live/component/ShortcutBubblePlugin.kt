/*
 * Shows a bubble at most once per calendar day that suggests a ready-made chat phrase next to the
 * shortcut button, and sends that phrase as a chat message on request. The plugin subscribes to
 * the store and caches the room's LiveBean from ResSuccess. On ShowShortcutBubble it posts a
 * ShortcutBubbleRunnable to the main-thread handler with a ten-second delay. The runnable shows a
 * random shortcut from the cached bean and records today's day of month in shared preferences.
 * Sending, from the bubble button or a SendShortcut action, checks login, network, role,
 * permission and the IM channel before dispatching the send actions.
 */
package com.baidu.searchbox.live.component

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.api.imx.mode.LiveSendMessage
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.lib.bubble.BubbleManager
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LivePermission
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LiveBubbleManager
import java.util.Calendar

class ShortcutBubblePlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Null until ResSuccess arrives; before that the bubble gets a null shortcut and any send
     * returns early.
     */
    private var liveBean: LiveBean? = null

    var store: Store<LiveState>? = null

    /**
     * Bound to the main looper, so the delayed runnable touches views on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Holds the pending runnable so that a new request or a close can cancel it.
     */
    private var shortcutBubbleRunnable: ShortcutBubbleRunnable? = null

    inner class ShortcutBubbleRunnable(val view: View? = null) : Runnable {
        override fun run() {
            showShortcutBubble(view)
        }
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        // Clearing all callbacks drops any pending bubble, so none runs after the plugin is gone.
        handler.removeCallbacksAndMessages(null)
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                liveBean = action.data
            }

            is LiveAction.InputAction.ShowShortcutBubble -> {
                if (needShowShortcutBubble()) {
                    // Cancels the earlier pending runnable, so repeated requests keep only the
                    // latest button and restart the 10 s wait.
                    shortcutBubbleRunnable?.let {
                        handler.removeCallbacks(it)
                    }
                    shortcutBubbleRunnable = ShortcutBubbleRunnable(action.btnShowShortcut)
                    shortcutBubbleRunnable?.let {
                        handler.postDelayed(it, DELAY_TIME_SHOW_SHORTCUT_BUBBLE)
                    }
                }
            }

            is LiveAction.InputAction.CloseShortcutBubble -> {
                dismissShortcutBubble()
            }

            is LiveAction.InputAction.SendShortcut -> {
                sendMessageByShortcut(action.shortcut)
            }
        }
    }

    private fun needShowShortcutBubble(): Boolean {
        // Day of month stored by the last show, or 0 if none was stored or no preference store
        // exists.
        val lastDay = LiveSdkRuntime.getLiveContext().liveSharedPreference?.getInt(
                KEY_LAST_DAY_SHOW_SHORTCUT_BUBBLE, 0)
                ?: 0
        val cal = Calendar.getInstance()
        val currentDay = cal[Calendar.DATE]
        // Only the day of month is compared: stored 5 with today the 6th gives true, and stored 5
        // with today the 5th gives false. Days run from 1 to 31, so the default 0 always allows
        // the first show.
        return currentDay != lastDay
    }

    private fun dismissShortcutBubble() {
        LiveBubbleManager.getInstance().dismissBubble()
        shortcutBubbleRunnable?.let {
            handler.removeCallbacks(it)
        }
    }

    private fun showShortcutBubble(view: View? = null) {
        // A null view still proceeds; a given view that is not shown skips the bubble and records
        // no day.
        if (view != null && !view.isShown) {
            return
        }

        val shortcut = liveBean?.randomShortcut
        LiveBubbleManager.getInstance().showBubbleWithBtn(
                view,
                shortcut,
                LiveUIUtils.getString(R.string.liveshow_chat_shortcut_btn_send),
                object : BubbleManager.OnBtnClickListener {
                    override fun onBtnClick() {
                        sendMessageByShortcut(shortcut)
                    }
                })
        // Recorded after showing, so later calls to needShowShortcutBubble on the same day return
        // false.
        LiveSdkRuntime.getLiveContext().liveSharedPreference?.putInt(KEY_LAST_DAY_SHOW_SHORTCUT_BUBBLE,
                Calendar.getInstance()[Calendar.DATE])
    }

    private fun sendMessageByShortcut(shortcut: String?) {
        // Null or empty shortcuts are ignored before any login check.
        if (shortcut.isNullOrEmpty()) {
            return
        }
        if (AccountManager.isLogin()) {
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtils.show(R.string.liveshow_error_network)
                return
            }

            val liveBeanInner = liveBean ?: return
            // Users without loginUserInfo, with an empty role or with role "0" cannot send, and
            // the shortcut is dropped silently.
            if (liveBeanInner.loginUserInfo == null || TextUtils.isEmpty(liveBeanInner.loginUserInfo.role) || "0" == liveBeanInner.loginUserInfo.role) {
                return
            }
            if (!LivePermission.getInstance().canSendMessage()) {
                return
            }
            if (liveBeanInner.liveImBean == null || liveBeanInner.liveImBean.mCastIds == null) {
                return
            }
            val bean = LiveSendMessage()
            bean.msg = shortcut
            // Sent to the chat cast id, then the finish and comment-success notices follow in that
            // order.
            store?.dispatch(LiveAction.IMAction.SendMessage(liveBeanInner.liveImBean.mCastIds.chatMCastId, bean))
            store?.dispatch(LiveAction.IMAction.NotifySendMsgFinish)
            store?.dispatch(LiveAction.WelfareTaskAction.CommentSuccess)

            // Reached only after a send has been dispatched.
            LivePermission.getInstance().sendTimeSave()
        } else {
            // Logged-out users get a login request instead of a send.
            store?.dispatch(LiveAction.IMAction.SendLogin)
        }
    }

    companion object {
        private const val KEY_LAST_DAY_SHOW_SHORTCUT_BUBBLE = "last_day_show_shortcut_bubble"

        /**
         * Ten seconds in milliseconds, as postDelayed expects.
         */
        private const val DELAY_TIME_SHOW_SHORTCUT_BUBBLE = 10 * 1000L
    }
}
