/*
 * Shows a follow-the-anchor prompt when the viewer leaves a live room, limited per account and per
 * day through shared preferences. The plugin subscribes to the store in onCreate. It tracks
 * whether the anchor is followed and whether an exit tip dialog was announced, and registers an
 * ExitFollowGuideService built on that state and on the daily counter. A ShowExitFollowGuide
 * action either queues the dialog through the popup exclusion manager or, once an exit tip was
 * seen, forces the page back at once. Both dialog buttons end by dispatching ForceBack.
 */
package com.baidu.searchbox.live.component

import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.service.ExitFollowGuideService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.widget.ExitFollowGuideDialog
import java.util.Calendar

/**
 * 离开直播间的时候如果没关注的弹出关注弹窗
 */

class ExitFollowPlugin : AbsPlugin(), Subscriber<LiveState> {
    private val liveExitFollowService by lazy { object : ExitFollowGuideService {

        override fun hasFollowed(): Boolean {
            return hasFollowed
        }

        /**
         * Resets the per-uid show counter to 0 when the stored day-of-month differs from today. It
         * then allows the prompt while the counter is below the bean's maxGuidedTimesWhenExit, or
         * 3 if the bean gives none. Example: stored day 5, today 6, so the counter is reset to 0,
         * and 0 < 3 gives true; after three shows on day 6 it gives false.
         */
        override fun canShowToday(): Boolean {
            val lastDayShowDialog = LiveSdkRuntime.liveContext.liveSharedPreference?.getInt(
                    "${KEY_LAST_DAY_SHOW_EXIT_FOLLOW_GUIDE_NEW}_${AccountManager.getUid()}", 0)
            val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            if (today != lastDayShowDialog) {
                LiveSdkRuntime.liveContext.liveSharedPreference?.putInt(
                        "${KEY_SHOW_EXIT_FOLLOW_GUIDE_MAX_TIME_NEW}_${AccountManager.getUid()}", 0)
            }

            val maxTimes = LiveSdkRuntime.liveContext.liveSharedPreference?.getInt(
                    "${KEY_SHOW_EXIT_FOLLOW_GUIDE_MAX_TIME_NEW}_${AccountManager.getUid()}", 0) ?: 0
            return maxTimes < (store?.state?.liveBean?.liveFollowGuide?.maxGuidedTimesWhenExit?: SHOW_EXIT_FOLLOW_GUIDE_MAX_TIME)
        }

    } }
    internal var store: Store<LiveState>? = null
    internal var mDialog: ExitFollowGuideDialog? = null
    internal var hasFollowed = false
    private var isShowExitTipDialog = false

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun injectService() {
        super.injectService()
        manager.registerService(ExitFollowGuideService::class.java, liveExitFollowService)
    }

    override fun subscribe(state: LiveState) {
        val action = state.action

        when (action) {
            is LiveAction.IMAction.EnterLive -> {
                // Any followStatus other than 0 counts as followed, including a missing bean or
                // relation info, since null != 0.
                hasFollowed = state.liveBean?.liveRelationInfo?.followStatus != 0
            }

            is LiveAction.FollowAction.ShowExitFollowGuide -> {
                if (!isShowExitTipDialog) { //不显示退出拦截弹窗的情况才展示【退出关注弹窗】，否则如果再返回需要直接退出页面
                    showExitFollowDialog(action.bean)
                }  else {
                    store?.dispatch(LiveAction.BackAction.ForceBack)
                }
            }
            is ConsultAction.ShowExitTipDialog -> {
                isShowExitTipDialog = true
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                dismissExitFollowDialog()
            }
            is LiveAction.FollowAction.Result -> {
                // Only a follow result for this room's anchor followId updates the cached follow
                // state; results for other users are ignored.
                val mAnchorId = state.liveBean?.anchorUserInfo?.followId
                if (TextUtils.equals(mAnchorId, action.action.id)) {
                    hasFollowed = action.action.isFollow
                }
            }
        }
    }


    private fun dismissExitFollowDialog() {
        mDialog?.dismiss()
    }

    private val mCallBack = object : ExitFollowGuideDialog.Callback {
        override fun onConfirm() {
            val bean = store?.state?.liveBean
            store?.let {
                // Missing anchor fields are sent as empty strings, and the follow request is
                // dispatched before the dialog is dismissed and the page forced back.
                it.dispatch(LiveAction.FollowAction.Follow(
                    bean?.anchorUserInfo?.followId ?: "",
                    bean?.anchorUserInfo?.uk ?: "",
                    bean?.anchorUserInfo?.followType ?: "",
                    true))
            }
            dismissExitFollowDialog()
            store?.dispatch(LiveAction.BackAction.ForceBack)
        }

        override fun onCancel() {
            dismissExitFollowDialog()
            store?.dispatch(LiveAction.BackAction.ForceBack)
        }
    }

    private fun showExitFollowDialog(liveBean: LiveBean?) {
        liveBean ?: return
        // The dialog is built once with the shared callback and reused on later calls; a prompt
        // already on screen is not queued again.
        if (mDialog == null) {
            mDialog = ExitFollowGuideDialog(context)
            mDialog?.setCallback(mCallBack)
        }

        if (mDialog?.isShowing == true) {
            return
        }

        // Dismissal frees the exclusion entry under the live_home key for this popup type.
        mDialog?.setOnDismissListener {
            PopupExclusionManagerMap.getInstance().removePopup(
                    "live_home",
                    PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP)
        }
        // The dialog is not shown directly; it appears only when the exclusion manager calls
        // onShow for this queued popup.
        PopupExclusionManagerMap.getInstance().addPopup(
                "live_home",
                object : PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP, 2, true, true, true, System.currentTimeMillis()) {
                    override fun onShow(haveWaited: Boolean) {
                        val url = liveBean.anchorUserInfo?.portraitInfo?.image33 ?: ""
                        mDialog?.show(url)

                        // Day and counter are recorded only when show really left the dialog on
                        // screen, so a failed show does not use up a daily slot.
                        if (mDialog?.isShowing != true) {
                            return
                        }
                        LiveSdkRuntime.liveContext.liveSharedPreference?.putInt("${KEY_LAST_DAY_SHOW_EXIT_FOLLOW_GUIDE_NEW}_${AccountManager.getUid()}", Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                        val count = LiveSdkRuntime.liveContext.liveSharedPreference?.getInt("${KEY_SHOW_EXIT_FOLLOW_GUIDE_MAX_TIME_NEW}_${AccountManager.getUid()}", 0) ?: 0
                        LiveSdkRuntime.liveContext.liveSharedPreference?.putInt("${KEY_SHOW_EXIT_FOLLOW_GUIDE_MAX_TIME_NEW}_${AccountManager.getUid()}", count + 1)
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the exit-tip flag so the next lifecycle of this plugin starts out allowing the
        // follow prompt.
        isShowExitTipDialog = false
        store?.unsubscribe(this)
    }

    companion object {

        private const val SHOW_EXIT_FOLLOW_GUIDE_MAX_TIME = 3

        private const val KEY_LAST_DAY_SHOW_EXIT_FOLLOW_GUIDE_NEW = "last_day_show_exit_follow_guide_new"
        private const val KEY_SHOW_EXIT_FOLLOW_GUIDE_MAX_TIME_NEW = "show_exit_follow_guide_max_time_new"
    }
}
