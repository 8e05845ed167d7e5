/*
 * Shows a follow prompt for the room's anchor in a popup, at most once per day per user, driven by
 * actions from the shared LiveState store. subscribe queues a show message on the weak handler.
 * handleMsg checks needShowFollowGuide and either registers the popup with the exclusion manager
 * (showFollowGuide) or, after the manager reports a wait, shows it directly one second later
 * (showFollowGuideDelay). A visible popup hides the other panels, records today's date for the
 * user, sends show events and schedules its own close. canShow blocks showing while the keyboard
 * or the recommend-more view is up.
 */
package com.baidu.searchbox.live.consult.component

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.recommendmore.LiveRecommendMoreAction
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveSdkPreferenceUtils
import com.baidu.searchbox.live.utils.WeakHandler
import com.baidu.searchbox.live.view.ConsultFollowGuideView
import com.baidu.searchbox.live.view.LiveFollowView
import com.baidu.searchbox.live.widget.LivePopupWindow
import java.text.SimpleDateFormat

/**
 * Implements Subscriber to receive every store state, and IWeakHandleMsg so that delayed messages
 * from weakHandler arrive in handleMsg.
 */
class ConsultFollowGuidePlugin : AbsPlugin(), Subscriber<LiveState>, WeakHandler.IWeakHandleMsg {

    companion object {
        /**
         * First show attempt, posted from subscribe; it leads to showFollowGuide.
         */
        private const val MSG_CONSULT_SHOW_FOLLOW_GUIDE = 1

        /**
         * Close message; handleMsg answers it with dismissFollowGuide.
         */
        private const val MSG_CONSULT_CLOSE_FOLLOW_GUIDE = 2
        /**
         * How long the popup stays up, in milliseconds, before the close message fires.
         */
        private const val CONSULT_SHOW_FOLLOW_GUIDE_DURATION = 5400L

        /**
         * Posted from onShow when the exclusion manager made the popup wait; it leads to
         * showFollowGuideDelay.
         */
        private const val MSG_CONSULT_SHOW_FOLLOW_GUIDE_DELAY = 3

        /**
         * Preference key prefix; the account uid is appended, so each user keeps their own
         * last-shown day.
         */
        private const val KEY_CONSULT_LAST_DAY_SHOW_FOLLOW_GUIDE =
            "consult_last_day_show_follow_guide"

        /**
         * Delay in seconds; subscribe multiplies it by 1000, giving 10000 ms.
         */
        private const val CONSULT_DELAY_TIME_SHOW_FOLLOW_GUIDE = 10
    }

    /**
     * Built on first access; context!! throws if the plugin has no context at that moment.
     * clickLister is declared below, but it is already assigned by the time this lazy block first
     * runs.
     */
    private val view: ConsultFollowGuideView by lazy {
        ConsultFollowGuideView(context!!).apply {
            listener = clickLister
        }
    }
    /**
     * Assigned in onCreate. Before that every store?.dispatch in this class does nothing.
     */
    var store: Store<LiveState>? = null
    private val weakHandler = WeakHandler(this)
    private var canShow = true
    /**
     * Created once in onCreate; its content view and size are set again on each show.
     */
    private var popWindow: LivePopupWindow? = null

    private val clickLister = object : LiveFollowView.OnClickListener {
        override fun onClickFollow() {
            // Missing anchor fields fall back to empty strings rather than stopping the dispatch.
            val followId = store?.state?.liveBean?.anchorUserInfo?.followId ?: ""
            val followType = store?.state?.liveBean?.anchorUserInfo?.followType ?: ""
            val uk = store?.state?.liveBean?.anchorUserInfo?.uk ?: ""
            // Follow state comes from the view, and the dispatch requests its opposite, so a click
            // toggles between follow and unfollow.
            val isFollowed = isFollowed()
            store?.dispatch(
                LiveAction.FollowAction.Follow(followId, uk, followType, !isFollowed)
            )
            val uid = store?.state?.liveBean?.anchorUserInfo?.uid ?: ""
            // The same 3 is passed to FollowBtnShow when the guide appears.
            store?.dispatch(LiveAction.FollowBtnUbcAction.FollowBtnClick(uid, isFollowed, 3))
            store?.dispatch(LiveUbcExtAction.ClickConsultFollowGuide("focusbtun"))
        }

        override fun onClickAvatar() {
            val anchorUserInfo = store?.state?.liveBean?.anchorUserInfo
            if (anchorUserInfo != null) {
                // Dispatches nothing when anchor info is missing.
                store?.dispatch(LiveAction.ForwardAction.PersonalDetail(anchorUserInfo.homePage))
            }
        }

        override fun onFollowSuccess() {
            // Closing on success also cancels the pending close and show messages.
            dismissFollowGuide()
        }
    }

    override fun onCreate() {
        // States reach subscribe only from this point on.
        store = manager.getStore<LiveState>()
        store?.subscribe(this)

        popWindow = LivePopupWindow()
        popWindow?.setFocusable(true)
        popWindow?.setTouchable(true)
        // Outside touches are enabled together with a transparent background drawable.
        popWindow?.setOutsideTouchable(true)
        popWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // Runs for every dismissal, whether automatic, by outside tap or on a lifecycle
                // event. It frees the exclusion slot and restores the panels hidden when the guide
                // appeared.
                PopupExclusionManagerMap.getInstance()
                    .removePopup(
                        "live_home",
                        PopupExclusionManagerMap.ExclusionType.LIVE_HOME_CONSULT_FOLLOW_GUIDE
                    )
                store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
            }

        })
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        // A load result or an explicit request schedules a show after 10 s, but only when the
        // per-uid guided flag is true. Repeated triggers each queue a message. Once one has shown
        // the guide, today's date is stored, so later messages fail needShowFollowGuide.
        if (action is LiveAction.CoreAction.ResSuccess || action == LiveAction.ConsultAction.ShowConsultFollowGuide) {
            if (LiveSdkPreferenceUtils.getBoolean(String.format("current_user_guided_%s", AccountManager.getUid()), false)) {
                weakHandler.sendMessageDelayed(Message().apply {
                    what = MSG_CONSULT_SHOW_FOLLOW_GUIDE
                }, CONSULT_DELAY_TIME_SHOW_FOLLOW_GUIDE * 1000L)
            }
        } else if (action is LiveAction.Orientation) {
            // Here any screen other than Half passes true, while the show path passes true only
            // for HFull.
            view.updateRes(state.screen != Screen.Half)
            view.setData(store?.state?.liveBean)
        } else if (action is LiveAction.FollowAction.Result) {
            val followId = store?.state?.liveBean?.anchorUserInfo?.followId
            // Ignores follow results for accounts other than this anchor.
            if (followId == action.action.id) {
                view.setState(action)
            }
        } else if (action is LiveAction.FollowAction.Error) {
            val followId = store?.state?.liveBean?.anchorUserInfo?.followId
            if (followId == action.action.id) {
                view.setState(action)
            }
        } else if (action is LiveAction.Intercept) {
            // A follow request that is still in flight also updates the view, but only for this
            // anchor.
            if (action is LiveAction.FollowAction.Follow) {
                val followId = store?.state?.liveBean?.anchorUserInfo?.followId
                if (followId == action.id) {
                    view.setState(action)
                }
            }
        } else if (action is LiveAction.InputAction.OnInputMethodShow) {
            // Blocks new shows while the keyboard is up; a guide already showing stays.
            canShow = false
        } else if (action is LiveAction.InputAction.OnInputMethodHide) {
            canShow = true
        } else if (action is LiveAction.CoreAction.Detach) {
            // Leaving the room resets canShow, closes the popup and drops every pending message,
            // so nothing fires later.
            canShow = true
            dismissFollowGuide()
            weakHandler.removeMessages(MSG_CONSULT_SHOW_FOLLOW_GUIDE)
            weakHandler.removeMessages(MSG_CONSULT_CLOSE_FOLLOW_GUIDE)
            weakHandler.removeMessages(MSG_CONSULT_SHOW_FOLLOW_GUIDE_DELAY)
        } else if (action is LiveAction.IMAction.IMPushLiveClose) {
            // Same cleanup as Detach, except canShow keeps its value.
            dismissFollowGuide()
            weakHandler.removeMessages(MSG_CONSULT_SHOW_FOLLOW_GUIDE)
            weakHandler.removeMessages(MSG_CONSULT_CLOSE_FOLLOW_GUIDE)
            weakHandler.removeMessages(MSG_CONSULT_SHOW_FOLLOW_GUIDE_DELAY)
        } else if (action is LiveRecommendMoreAction.ShowRecommendMoreView) {
            // Blocks showing while the recommend-more view is visible and allows it again when
            // that view hides.
            canShow = !action.isShow
        }
    }

    /**
     * Does not show anything by itself. It registers with the exclusion manager, which calls
     * onShow when the popup may appear and onBreaked when it is interrupted.
     */
    private fun showFollowGuide() {
        if (!canShow) {
            return
        }
        if (!AccountManager.isLogin()) {
            return
        }
        // The popup is anchored to the Activity's decor view, so a context that is not an
        // Activity, or one that is finishing, aborts.
        if ((null == context as? Activity || (context as Activity).isFinishing)) {
            return
        }
        if (popWindow?.isShowing == true) {
            return
        }

        val screen = store?.state?.screen
        // Only HFull uses the compact landscape layout; every other screen value, null included,
        // uses the bottom sheet.
        val isFullScreen: Boolean = screen == Screen.HFull
        view.updateRes(isFullScreen)
        view.setData(store?.state?.liveBean)
        popWindow?.setContentView(view)
        // The constructor arguments 11, false, true, false and the current time go to
        // PopupCallback unchanged.
        PopupExclusionManagerMap.getInstance()
            .addPopup("live_home",
                object : PopupExclusionManagerMap.PopupCallback(
                    PopupExclusionManagerMap.ExclusionType.LIVE_HOME_CONSULT_FOLLOW_GUIDE,
                    11,
                    false,
                    true,
                    false,
                    System.currentTimeMillis()
                ) {
                    override fun onShow(haveWaited: Boolean) {
                        // After a wait, the guide is not shown at once. A message posted 1000 ms
                        // later rechecks needShowFollowGuide and shows through
                        // showFollowGuideDelay, which skips registering again.
                        if (haveWaited) {
                            weakHandler.sendMessageDelayed(Message().apply {
                                what = MSG_CONSULT_SHOW_FOLLOW_GUIDE_DELAY
                            }, 1000L)
                        } else {
                            if ((context as? Activity)?.isFinishing == true) {
                                return
                            }

                            // Full screen: 351 x 70 dp at the bottom right, 10 dp from the right
                            // edge and 64 dp up. Otherwise the popup is full width at bottom
                            // centre.
                            if (isFullScreen) {
                                popWindow?.setWidth(DeviceUtil.ScreenInfo.dp2px(context, 351f))
                                popWindow?.setHeight(DeviceUtil.ScreenInfo.dp2px(context, 70f))
                                popWindow?.setAnimationStyle(R.style.liveshow_goods_list_full_ani)
                                popWindow?.showAtLocation(
                                    (context as? Activity)?.window?.decorView,
                                    Gravity.BOTTOM or Gravity.RIGHT,
                                    DeviceUtil.ScreenInfo.dp2px(context, 10f),
                                    DeviceUtil.ScreenInfo.dp2px(context, 64f)
                                )
                            } else {
                                popWindow?.setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                                popWindow?.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                                popWindow?.setAnimationStyle(R.style.liveshow_goods_list_half_ani)
                                popWindow?.showAtLocation(
                                    (context as? Activity)?.window?.decorView,
                                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                                    0, 0
                                )
                            }

                            // Hides the other panels while the guide is up. The dismiss listener and
                            // onBreaked dispatch Show(true) to restore them.
                            store?.dispatch(LiveAction.PanelVisibleAction.Show(false))

                            // Stores the day as yyyy-MM-dd. Writing it makes needShowFollowGuide
                            // return false for the rest of that day.
                            val currentTime = System.currentTimeMillis()
                            val currentDay = SimpleDateFormat("yyyy-MM-dd").format(currentTime)
                            LiveSdkRuntime.getLiveContext().getLiveSharedPreference()?.putString("${KEY_CONSULT_LAST_DAY_SHOW_FOLLOW_GUIDE}_${AccountManager.getUid()}", currentDay)
                            store?.dispatch(LiveAction.FollowAction.DidShowGuide)
                            val uid = store?.state?.liveBean?.anchorUserInfo?.uid ?: ""
                            val isFollowed =
                                store?.state?.liveBean?.liveRelationInfo?.followStatus == 1
                            store?.dispatch(
                                LiveAction.FollowBtnUbcAction.FollowBtnShow(
                                    uid,
                                    isFollowed,
                                    3
                                )
                            )
                            store?.dispatch(LiveUbcExtAction.ShowConsultFollowGuide("focus"))
                            // Schedules the automatic close 5400 ms after showing.
                            weakHandler.sendMessageDelayed(Message().apply {
                                what = MSG_CONSULT_CLOSE_FOLLOW_GUIDE
                            }, CONSULT_SHOW_FOLLOW_GUIDE_DURATION)
                        }
                    }

                    override fun onBreaked() {
                        // If the guide is interrupted before it became visible, no dismiss
                        // listener will fire. So this branch restores the panels, cancels the
                        // delayed show and frees the slot itself.
                        if (popWindow?.isShowing == false) {
                            store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
                            weakHandler.removeMessages(MSG_CONSULT_SHOW_FOLLOW_GUIDE_DELAY)
                            PopupExclusionManagerMap.getInstance()
                                .removePopup(
                                    "live_home",
                                    PopupExclusionManagerMap.ExclusionType.LIVE_HOME_CONSULT_FOLLOW_GUIDE
                                )
                        }
                        // If the popup is showing, dismissing it triggers the dismiss listener,
                        // which does that cleanup.
                        dismissFollowGuide()
                    }

                })
    }

    /**
     * Same guards and show steps as onShow, but it shows immediately without registering with the
     * exclusion manager. Its dismissal still calls removePopup through the dismiss listener.
     */
    private fun showFollowGuideDelay() {
        if (!canShow) {
            return
        }
        if (!AccountManager.isLogin()) {
            return
        }
        if ((null == context as? Activity || (context as Activity).isFinishing)) {
            return
        }
        if (popWindow?.isShowing == true) {
            return
        }

        val screen = store?.state?.screen
        val isFullScreen: Boolean = screen == Screen.HFull
        view.updateRes(isFullScreen)
        view.setData(store?.state?.liveBean)
        popWindow?.setContentView(view)
        if (isFullScreen) {
            popWindow?.setWidth(DeviceUtil.ScreenInfo.dp2px(context, 351f))
            popWindow?.setHeight(DeviceUtil.ScreenInfo.dp2px(context, 70f))
            popWindow?.setAnimationStyle(R.style.liveshow_goods_list_full_ani)
            popWindow?.showAtLocation(
                (context as? Activity)?.window?.decorView,
                Gravity.BOTTOM or Gravity.RIGHT,
                DeviceUtil.ScreenInfo.dp2px(context, 10f),
                DeviceUtil.ScreenInfo.dp2px(context, 64f)
            )
        } else {
            popWindow?.setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            popWindow?.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
            popWindow?.setAnimationStyle(R.style.liveshow_goods_list_half_ani)
            popWindow?.showAtLocation(
                (context as? Activity)?.window?.decorView,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0, 0
            )
        }

        // Panels stay hidden until the dismiss listener dispatches Show(true).
        store?.dispatch(LiveAction.PanelVisibleAction.Show(false))

        val currentTime = System.currentTimeMillis()
        val currentDay = SimpleDateFormat("yyyy-MM-dd").format(currentTime)
        LiveSdkRuntime.getLiveContext().getLiveSharedPreference()?.putString("${KEY_CONSULT_LAST_DAY_SHOW_FOLLOW_GUIDE}_${AccountManager.getUid()}", currentDay)
        // From here on it mirrors onShow: it stores the date, dispatches the show events and
        // schedules the 5400 ms close.
        store?.dispatch(LiveAction.FollowAction.DidShowGuide)
        val uid = store?.state?.liveBean?.anchorUserInfo?.uid ?: ""
        val isFollowed = store?.state?.liveBean?.liveRelationInfo?.followStatus == 1
        store?.dispatch(LiveAction.FollowBtnUbcAction.FollowBtnShow(uid, isFollowed, 3))
        store?.dispatch(LiveUbcExtAction.ShowConsultFollowGuide("focus"))
        weakHandler.sendMessageDelayed(Message().apply {
            what = MSG_CONSULT_CLOSE_FOLLOW_GUIDE
        }, CONSULT_SHOW_FOLLOW_GUIDE_DURATION)
    }

    /**
     * Does nothing when the popup is hidden. In that case queued messages, including a pending
     * show, are left in place.
     */
    fun dismissFollowGuide() {
        if (popWindow?.isShowing == true) {
            popWindow?.dismiss()
            weakHandler.removeMessages(MSG_CONSULT_SHOW_FOLLOW_GUIDE)
            weakHandler.removeMessages(MSG_CONSULT_CLOSE_FOLLOW_GUIDE)
            weakHandler.removeMessages(MSG_CONSULT_SHOW_FOLLOW_GUIDE_DELAY)
        }
    }

    override fun onPause() {
        super.onPause()
        // While the guide is showing, the animation style is cleared and applied with update(),
        // except on devices that the DeviceUtil.OSInfo check excludes.
        if (popWindow?.isShowing == true) {
            if (!DeviceUtil.OSInfo.isHuaWeiMate9()) {
                popWindow?.setAnimationStyle(0)
                popWindow?.update()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Size and position were computed for the old configuration, so the guide is closed
        // instead of resized.
        this.dismissFollowGuide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing and clearing all three message types keeps handleMsg and subscribe from
        // running after destroy.
        store?.unsubscribe(this)
        weakHandler.removeMessages(MSG_CONSULT_SHOW_FOLLOW_GUIDE)
        weakHandler.removeMessages(MSG_CONSULT_CLOSE_FOLLOW_GUIDE)
        weakHandler.removeMessages(MSG_CONSULT_SHOW_FOLLOW_GUIDE_DELAY)
    }

    fun isFollowed(): Boolean {
        // Reflects the view's own state, which setState updates from follow results, rather than
        // liveBean.
        return view.isFollowed()
    }

    /**
     * Returns true only when followStatus is exactly 0, the user is logged in, and the stored day
     * differs from today. A null relation info gives false. A missing stored value reads as "",
     * which never equals today, so it gives true.
     */
    private fun needShowFollowGuide(): Boolean {
        val liveBean = store?.state?.liveBean
        if (liveBean?.liveRelationInfo?.followStatus == 0 && AccountManager.isLogin()) {
            val lastDay = LiveSdkRuntime.getLiveContext().getLiveSharedPreference()?.getString("${KEY_CONSULT_LAST_DAY_SHOW_FOLLOW_GUIDE}_${AccountManager.getUid()}", "")

            val currentTime = System.currentTimeMillis()
            val currentDay = SimpleDateFormat("yyyy-MM-dd").format(currentTime)

            return !TextUtils.equals(currentDay, lastDay)
        }
        return false
    }

    /**
     * Dispatches the three message types; show messages recheck needShowFollowGuide, because the
     * day or follow state may have changed while they waited.
     */
    override fun handleMsg(msg: Message?) {
        if (msg?.what == MSG_CONSULT_SHOW_FOLLOW_GUIDE) {
            if (needShowFollowGuide()) {
                showFollowGuide()
            }
        } else if (msg?.what == MSG_CONSULT_CLOSE_FOLLOW_GUIDE) {
            dismissFollowGuide()
        } else if (msg?.what == MSG_CONSULT_SHOW_FOLLOW_GUIDE_DELAY) {
            if (needShowFollowGuide()) {
                showFollowGuideDelay()
            }
        }
    }

}
