/*
 * Shows a timed guide popup above a consult entry view in the live room, at most once per calendar
 * day per account. A ShowConsultNoviceGuide state starts a delayed message; handleMsg checks the
 * daily gate and then asks the popup exclusion manager to queue the popup. When the manager calls
 * onShow, the popup is placed above the anchor, the day is recorded and an automatic close is
 * scheduled. The canShow and clickedBarConsult flags, set from store states, decide whether a
 * pending show goes ahead. The popup closes on the timer, on detach, on live close, on a
 * configuration change or when the exclusion manager breaks it, and its dismiss listener shows the
 * panel again.
 */
package com.baidu.searchbox.live.consult.component

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.recommendmore.LiveRecommendMoreAction
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.WeakHandler
import com.baidu.searchbox.live.view.ConsultNoviceGuideView
import com.baidu.searchbox.live.widget.LivePopupWindow
import java.text.SimpleDateFormat

class ConsultNoviceGuidePlugin : AbsPlugin(), Subscriber<LiveState>, WeakHandler.IWeakHandleMsg {
    /**
     * Switched off while the input method, the recommend-more view or a hidden QA card entrance
     * covers the screen, and read only when the delayed show fires.
     */
    private var canShow: Boolean = true
    /**
     * Anchor for the popup, kept from the latest ShowConsultNoviceGuide; the popup cannot show
     * while it is null.
     */
    private var consultView: View? = null
    /**
     * Built on first use with the plugin context and reused for every show, so each show refreshes
     * it through updateRes and setData.
     */
    private val view: ConsultNoviceGuideView by lazy {
        ConsultNoviceGuideView(context)
    }

    /**
     * Delivers the delayed show and close messages to handleMsg.
     */
    private val weakHandler = WeakHandler(this)
    private var popWindow: LivePopupWindow? = null

    var store: Store<LiveState>? = null
    /**
     * Only ever set to true, so after one tap on the consult bar this plugin instance never shows
     * the guide.
     */
    private var clickedBarConsult: Boolean = false

    override fun onCreate() {
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
        popWindow = LivePopupWindow()
        popWindow?.let {
            it.isFocusable = true
            it.isTouchable = true
            it.isOutsideTouchable = true
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Runs however the popup closes, so releasing the exclusion slot and showing the panel
            // again happen in one place.
            it.setOnDismissListener {
                PopupExclusionManagerMap.getInstance().removePopup("live_home",
                        PopupExclusionManagerMap.ExclusionType.LIVE_HOME_CONSULT_NOVICE_GUIDE)
                store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
            }
        }
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.ConsultAction.ShowConsultNoviceGuide -> {
                val action = state.action as LiveAction.ConsultAction.ShowConsultNoviceGuide
                consultView = action.consultView
                // The show is scheduled only while the room is live or has a non-empty one-to-one
                // scheme; the anchor is stored either way.
                if (state.liveBean?.isInLive == true || state.liveBean?.oneToOneScheme.orEmpty().isNotEmpty()) {
                    consultView?.let {
                        val message = Message()
                        message.what = MSG_CONSULT_SHOW_NOVICE_GUIDE
                        // Ten seconds: 10 * 1000 gives a 10000 ms delay.
                        weakHandler.sendMessageDelayed(message, (CONSULT_DELAY_TIME_SHOW_NOVICE_GUIDE * 1000).toLong())
                    }
                }
            }
            is LiveAction.ConsultAction.ClickBbarConsult -> {
                clickedBarConsult = true
                // Cancels a pending show; a popup that is already showing stays open.
                weakHandler.removeMessages(MSG_CONSULT_SHOW_NOVICE_GUIDE)
            }

            is LiveAction.Orientation -> {
                // Here the large layout is used for any screen other than Half, while
                // showNoviceGuide uses it only for HFull.
                view.updateRes(state.screen != Screen.Half)
                view.setData(store?.state?.liveBean)
            }
            is LiveAction.InputAction.OnInputMethodShow -> {
                canShow = false
            }
            is LiveAction.InputAction.OnInputMethodHide -> {
                canShow = true
            }

            is LiveAction.CoreAction.Detach -> {
                canShow = true
                dismissNoviceGuide()
                weakHandler.removeMessages(MSG_CONSULT_SHOW_NOVICE_GUIDE)
                weakHandler.removeMessages(MSG_CONSULT_CLOSE_NOVICE_GUIDE)
            }

            is LiveAction.IMAction.IMPushLiveClose -> {
                dismissNoviceGuide()
                weakHandler.removeMessages(MSG_CONSULT_SHOW_NOVICE_GUIDE)
                weakHandler.removeMessages(MSG_CONSULT_CLOSE_NOVICE_GUIDE)
            }
            is LiveRecommendMoreAction.ShowRecommendMoreView -> {
                canShow = !(state.action as LiveRecommendMoreAction.ShowRecommendMoreView).isShow
            }
            is ConsultQaCardAction.ShowCardEntrance -> {
                canShow = true
            }
            is ConsultQaCardAction.HideCardEntrance -> {
                canShow = false
            }
            is LiveAction.ConsultAction.CanShowConsultNoviceGuide -> {
                canShow = true
            }
        }
    }

    /**
     * Runs when the delayed show message fires; each early return drops this show, and no new
     * message is scheduled.
     */
    private fun showNoviceGuide() {
        consultView?.let {
            if (!canShow) {
                return
            }

            if (clickedBarConsult) {
                return
            }

            val activity = context as? Activity
            if (activity == null || activity.isFinishing) {
                return
            }

            if (popWindow?.isShowing == true) {
                return
            }

            // Captured now and reused in onShow, so a screen change between queueing and showing
            // does not change the layout.
            val isHFull = store?.state?.screen == Screen.HFull
            view.updateRes(isHFull)

            view.setData(store?.state?.liveBean)

            popWindow?.contentView = view
            // The popup is queued under the "live_home" group, and the manager decides when onShow
            // runs or whether onBreaked cuts it short.
            PopupExclusionManagerMap.getInstance().addPopup("live_home",
                    object : PopupExclusionManagerMap.PopupCallback(
                            PopupExclusionManagerMap.ExclusionType.LIVE_HOME_CONSULT_NOVICE_GUIDE,
                            10,
                            false,
                            true,
                            false,
                            System.currentTimeMillis()
                    ) {
                        override fun onShow(showing: Boolean) {
                            val activity = context as? Activity
                            if (activity != null) {
                                if (activity.isFinishing) {
                                    return
                                }
                            }

                            // Checked again because the bar may be tapped while the popup waits in
                            // the exclusion queue.
                            if (clickedBarConsult) {
                                return
                            }
                            val location = IntArray(2)
                            it.getLocationOnScreen(location)
                            // With BOTTOM gravity, y is the gap from the screen bottom, so the
                            // popup's lower edge sits 2dp above the anchor's top; for example a
                            // 2340px screen, an anchor top at 2000px and 2dp = 6px give y = 334.
                            val y = DeviceUtil.ScreenInfo.getScreenHeightHasVirtualKey(context) - location[1] - DeviceUtil.ScreenInfo.dp2px(context, 2f)
                            val viewParent = (context as? Activity)?.window?.decorView
                            popWindow?.let {
                                if (isHFull) {
                                    it.width = DeviceUtil.ScreenInfo.dp2px(context, 363f)
                                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    it.animationStyle = com.baidu.searchbox.live.business.R.style.liveshow_goods_list_half_ani
                                    it.showAtLocation(viewParent, Gravity.BOTTOM or Gravity.LEFT, 0, y)
                                } else {
                                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    it.animationStyle = com.baidu.searchbox.live.business.R.style.liveshow_goods_list_half_ani
                                    it.showAtLocation(viewParent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, y)
                                }
                            }

                            store?.dispatch(LiveAction.ConsultAction.IsShowConsultNoviceGuide(true))
                            // Panel stays hidden while the guide shows; the dismiss listener
                            // restores it.
                            store?.dispatch(LiveAction.PanelVisibleAction.Show(false))
                            store?.dispatch(LiveAction.ConsultAction.ShowedConsultNoviceGuide)
                            store?.dispatch(LiveUbcExtAction.ShowConsultNoviceGuide("cousultguide"))

                            val now_time = System.currentTimeMillis()
                            // The day is stored as yyyy-MM-dd text so that needShowNoviceGuide can
                            // compare it as a plain string.
                            val nowDay = SimpleDateFormat("yyyy-MM-dd").format(now_time)
                            val spreference = LiveSdkRuntime.getLiveContext().liveSharedPreference
                            spreference?.let {
                                // The key gets "_" plus the account uid, so each account has its
                                // own daily record.
                                it.putString(KEY_CONSULT_LAST_DAY_SHOW_NOVICE_GUIDE + "_" + AccountManager.getUid(), nowDay)
                            }
                            val message = Message()
                            message.what = MSG_CONSULT_CLOSE_NOVICE_GUIDE
                            // Closes the popup automatically after the duration set in the
                            // companion object.
                            weakHandler.sendMessageDelayed(message, CONSULT_SHOW_NOVICE_GUIDE_DURATION)

                        }

                        override fun onBreaked() {
                            dismissNoviceGuide()
                        }
                    })
        }
    }

    /**
     * Does nothing unless the popup is showing, so it is safe to call from every teardown path;
     * the dismiss listener then frees the exclusion slot.
     */
    private fun dismissNoviceGuide() {
        if (popWindow?.isShowing == true) {
            popWindow?.dismiss()
            weakHandler.removeMessages(MSG_CONSULT_SHOW_NOVICE_GUIDE)
            weakHandler.removeMessages(MSG_CONSULT_CLOSE_NOVICE_GUIDE)
            store?.dispatch(LiveAction.ConsultAction.IsShowConsultNoviceGuide(false))
        }
    }

    override fun onPause() {
        super.onPause()
        if (popWindow?.isShowing == true) {
            // Clears the animation style on a showing popup when the activity pauses, except on
            // the device model that DeviceUtil.OSInfo flags.
            if (!DeviceUtil.OSInfo.isHuaWeiMate9()) {
                popWindow?.animationStyle = 0
                popWindow?.update()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The popup's position and width were set from the old screen, so it is closed instead of
        // being moved.
        dismissNoviceGuide()
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        weakHandler.removeMessages(MSG_CONSULT_SHOW_NOVICE_GUIDE)
        weakHandler.removeMessages(MSG_CONSULT_CLOSE_NOVICE_GUIDE)
    }

    /**
     * Returns false for an explicit follow status of 0; a null status does not block the show.
     */
    private fun needShowNoviceGuide(): Boolean {

        val followStatus: Int? = store?.state?.liveBean?.liveRelationInfo?.followStatus
        if (followStatus == 0) {
            return false
        }

        if (clickedBarConsult) {
            return false
        }

        val spreference = LiveSdkRuntime.getLiveContext().liveSharedPreference
        // A missing record reads as "", which never equals a formatted day, so a first visit
        // passes the gate.
        val last_consult_day = spreference?.getString(KEY_CONSULT_LAST_DAY_SHOW_NOVICE_GUIDE + "_" + AccountManager.getUid(), "")

        val now_time = System.currentTimeMillis()
        val nowDay = SimpleDateFormat("yyyy-MM-dd").format(now_time)

        // Shows at most once per calendar day: a record written earlier today blocks the show, and
        // any other day allows it.
        return !TextUtils.equals(nowDay, last_consult_day)
    }

    /**
     * A show message runs the daily gate first, while a close message dismisses at once.
     */
    override fun handleMsg(msg: Message?) {
        if (msg != null && msg.what == MSG_CONSULT_SHOW_NOVICE_GUIDE) {
            if (needShowNoviceGuide()) {
                showNoviceGuide()
            }
        } else if (msg != null && msg.what == MSG_CONSULT_CLOSE_NOVICE_GUIDE) {
            dismissNoviceGuide()
        }
    }

    companion object {
        private const val KEY_CONSULT_LAST_DAY_SHOW_NOVICE_GUIDE = "consult_last_day_show_novice_guide"
        private const val CONSULT_DELAY_TIME_SHOW_NOVICE_GUIDE = 10 //唤起面板后延时多久显示①气泡
        private const val CONSULT_SHOW_NOVICE_GUIDE_DURATION = 5400L//显示①气泡的时长
        private const val MSG_CONSULT_SHOW_NOVICE_GUIDE = 1
        private const val MSG_CONSULT_CLOSE_NOVICE_GUIDE = 2
    }
}
