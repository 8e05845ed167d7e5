/*
 * Schedules, shows and closes a follow popup for the room's anchor by reacting to actions in the
 * room's store. When the room's resources load, a delayed show message is queued. When it fires,
 * the follow status and the per-user daily count are checked again, and a show action goes out
 * through the store and comes back to subscribe to show the popup. Each show raises a per-uid
 * counter stored with today's date and may queue a close message. Dismiss actions, room close,
 * detach and destroy cancel pending messages and hide the popup.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Message
import android.view.Gravity
import android.view.WindowManager
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.utils.LiveSdkPreferenceUtils
import com.baidu.searchbox.live.utils.WeakHandler
import com.baidu.searchbox.live.view.LiveFollowGuideView
import com.baidu.searchbox.live.view.LiveFollowView
import com.baidu.searchbox.live.widget.LivePopupWindow
import java.text.SimpleDateFormat

/**
 * The room's follow guide: a popup with the anchor and a follow button, shown to a viewer who does
 * not follow the anchor, after the room's configured wait ([LiveBean.LiveFollowGuide]: guided_ts
 * seconds, at most max_guided_times a day, visible guided_duration seconds), or when a highlight
 * replay asks for it with its own text.
 */
class LiveFollowGuidePlugin : AbsPlugin(), Subscriber<LiveState>, WeakHandler.IWeakHandleMsg {

    companion object {
        private const val MSG_SHOW_FOLLOW_GUIDE = 1
        private const val MSG_CLOSE_FOLLOW_GUIDE = 2
        /**
         * Preference keys, made per user by getKeyWithUid: the day the count belongs to
         * (yyyy-MM-dd) and the number of guides shown on that day.
         */
        private const val KEY_FOLLOW_GUIDE_DAY = "live_follow_guide_day"
        private const val KEY_FOLLOW_GUIDE_TIMES = "live_follow_guide_times"
    }

    private var store: Store<LiveState>? = null
    /**
     * Carries both delayed messages to handleMsg; they are removed by their what value, so each
     * kind can be cancelled on its own.
     */
    private val weakHandler = WeakHandler(this)
    private var popWindow: LivePopupWindow? = null
    /**
     * Built on first use and reused for every show, so a description set by a highlight replay
     * stays until another replaces it.
     */
    private val view: LiveFollowGuideView by lazy {
        LiveFollowGuideView(context!!).apply { listener = clickListener }
    }

    private val clickListener = object : LiveFollowView.OnClickListener {
        override fun onClickFollow() {
            // A tap toggles: the Follow action asks for the opposite of what the button shows now,
            // so a button shown as followed sends an unfollow.
            val anchor = store?.state?.liveBean?.anchorUserInfo ?: return
            val isFollowed = view.isFollowed()
            store?.dispatch(LiveAction.FollowAction.Follow(anchor.followId ?: "", anchor.uk ?: "", anchor.followType ?: "", !isFollowed))
            store?.dispatch(LiveAction.FollowBtnUbcAction.FollowBtnClick(anchor.uid ?: "", isFollowed, 3))
        }

        override fun onClickAvatar() {
            store?.state?.liveBean?.anchorUserInfo?.let {
                store?.dispatch(LiveAction.ForwardAction.PersonalDetail(it.homePage))
            }
        }

        // A successful follow from the popup closes it at once instead of waiting for the close
        // message.
        override fun onFollowSuccess() {
            dismissFollowGuide()
        }
    }

    override fun onCreate() {
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
        // The popup takes no focus and is not closed by outside touches; in this class it is
        // hidden only through dismissFollowGuide.
        popWindow = LivePopupWindow().apply {
            setFocusable(false)
            setOutsideTouchable(false)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                val guide = state.liveBean?.liveFollowGuide
                if (guide != null && needShowFollowGuide(state.liveBean, guide.maxGuidedTime)) {
                    // Removing first means a repeated resource success restarts the wait instead
                    // of queuing a second show; with guidedTs 30 the show fires 30000 ms after the
                    // latest one.
                    weakHandler.removeMessages(MSG_SHOW_FOLLOW_GUIDE)
                    weakHandler.sendEmptyMessageDelayed(MSG_SHOW_FOLLOW_GUIDE, guide.guidedTs * 1000L)
                }
            }
            is LiveAction.HighLightReplyAction.ShowFollowGuide -> {
                // The replay's own text goes into the view before the show action. This path skips
                // needShowFollowGuide, so it shows even to a follower or past the daily limit, and
                // it still adds to the day's count.
                view.updateDes(action.des)
                store?.dispatch(LiveAction.FollowAction.ShowFollowGuide(state.liveBean))
            }
            is LiveAction.FollowAction.ShowFollowGuide -> showFollowGuide(state, action.bean)
            is LiveAction.FollowAction.Result -> {
                // Only results for this room's anchor reach the view, so follows of other users in
                // the room leave the button as it is.
                if (state.liveBean?.anchorUserInfo?.followId == action.action.id) view.setState(action)
            }
            is LiveAction.FollowAction.Error -> {
                if (state.liveBean?.anchorUserInfo?.followId == action.action.id) view.setState(action)
            }
            is LiveAction.FollowAction.DismissGuide, is LiveAction.CoreAction.Detach,
            is LiveAction.IMAction.IMPushLiveClose -> {
                // The pending show is dropped too, so a guide scheduled before the room closed
                // cannot appear afterwards.
                weakHandler.removeMessages(MSG_SHOW_FOLLOW_GUIDE)
                dismissFollowGuide()
            }
            else -> {
                // A Follow action for the anchor is also passed to the view, matched on followId
                // like the result and the error.
                if (action is LiveAction.FollowAction.Follow &&
                    state.liveBean?.anchorUserInfo?.followId == action.id) {
                    view.setState(action)
                }
            }
        }
    }

    /** Not following the anchor, and fewer than [maxTimes] guides shown today. */
    private fun needShowFollowGuide(bean: LiveBean?, maxTimes: Int): Boolean {
        // A null bean or relation info compares as not 0, so without follow data no guide is
        // shown.
        if (bean?.liveRelationInfo?.followStatus != 0) {
            return false
        }
        // maxTimes 0 never passes, since the count is at least 0; with a limit of 2 and 1 guide
        // shown today the result is true.
        return todayTimes() < maxTimes
    }

    /**
     * Formatted in the device's default time zone, so the daily count starts again at local
     * midnight.
     */
    private fun today(): String = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())

    private fun todayTimes(): Int {
        val day = LiveSdkPreferenceUtils.getString(LiveSdkPreferenceUtils.getKeyWithUid(KEY_FOLLOW_GUIDE_DAY), "")
        // A stored day other than today makes the stored count stale, so it reads as 0; the next
        // show overwrites both values.
        return if (day == today()) {
            LiveSdkPreferenceUtils.getInt(LiveSdkPreferenceUtils.getKeyWithUid(KEY_FOLLOW_GUIDE_TIMES), 0)
        } else 0
    }

    private fun showFollowGuide(state: LiveState, bean: LiveBean?) {
        val activity = context as? Activity ?: return
        // If the popup is already showing, a repeated show does nothing, so guides neither stack
        // nor count twice.
        if (activity.isFinishing || popWindow?.isShowing == true) {
            return
        }
        store?.dispatch(LiveAction.FollowAction.WillShowGuide)
        view.updateRes(state.screen == Screen.HFull)
        view.setData(bean)
        popWindow?.setContentView(view)
        popWindow?.setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        popWindow?.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        popWindow?.showAtLocation(activity.window?.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)

        // For example, a stored day of yesterday with 3 gives todayTimes 0, so today's date is
        // saved with a count of 1.
        val times = todayTimes() + 1
        LiveSdkPreferenceUtils.putString(LiveSdkPreferenceUtils.getKeyWithUid(KEY_FOLLOW_GUIDE_DAY), today())
        LiveSdkPreferenceUtils.putInt(LiveSdkPreferenceUtils.getKeyWithUid(KEY_FOLLOW_GUIDE_TIMES), times)
        store?.dispatch(LiveAction.FollowAction.DidShowGuide)
        store?.dispatch(LiveAction.FollowBtnUbcAction.FollowBtnShow(bean?.anchorUserInfo?.uid ?: "", false, 3))
        // A guidedDuration of 0 or none queues no close message, so the popup stays until a
        // dismiss; a value of 8 closes it after 8000 ms.
        val duration = bean?.liveFollowGuide?.guidedDuration ?: 0
        if (duration > 0) {
            weakHandler.sendEmptyMessageDelayed(MSG_CLOSE_FOLLOW_GUIDE, duration * 1000L)
        }
    }

    private fun dismissFollowGuide() {
        // The close message is removed first so that a timer left from this show cannot close a
        // later one.
        weakHandler.removeMessages(MSG_CLOSE_FOLLOW_GUIDE)
        if (popWindow?.isShowing == true) {
            popWindow?.dismiss()
        }
    }

    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            MSG_SHOW_FOLLOW_GUIDE -> {
                // The conditions are checked again when the wait ends, because the viewer may have
                // followed in the meantime. A missing config counts as a limit of 0 and shows
                // nothing. The show goes through the store, like the highlight path, rather than
                // calling showFollowGuide directly.
                val state = store?.state ?: return
                if (needShowFollowGuide(state.liveBean, state.liveBean?.liveFollowGuide?.maxGuidedTime ?: 0)) {
                    store?.dispatch(LiveAction.FollowAction.ShowFollowGuide(state.liveBean))
                }
            }
            MSG_CLOSE_FOLLOW_GUIDE -> dismissFollowGuide()
        }
    }

    override fun onDestroy() {
        // Unsubscribing first stops new actions from scheduling a show; then both messages are
        // dropped, the close one by dismissFollowGuide.
        super.onDestroy()
        store?.unsubscribe(this)
        weakHandler.removeMessages(MSG_SHOW_FOLLOW_GUIDE)
        dismissFollowGuide()
    }
}
