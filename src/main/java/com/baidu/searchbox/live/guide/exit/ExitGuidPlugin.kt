/*
 * Shows an exit-guide dialog when the store emits a ShowExitGuide action, queuing it through the
 * popup exclusion manager, and records each display in the live shared preferences. The registered
 * IExitGuideService reads the same two preference keys, so its check and the dialog's onShow
 * bookkeeping must agree on them. onCreate must run first to obtain and subscribe to the store,
 * and onDestroy unsubscribes. Closing the dialog dispatches ForceBack, and the checkbox overwrites
 * the stored count.
 */
package com.baidu.searchbox.live.guide.exit

import android.app.Activity
import android.content.DialogInterface
import android.widget.CompoundButton
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.service.IExitGuideService
import java.util.Calendar

class ExitGuidPlugin : AbsPlugin(), Subscriber<LiveState> {

    companion object {
        private const val KEY_LAST_DAY_SHOW_EXIT_GUIDE = "last_day_show_exit_guide"

        private const val KEY_SHOW_EXIT_GUIDE_MAX_TIME = "show_exit_guide_max_time"

        private const val SHOW_DEFAULT_MAX_TIME = 5
    }

    private val exitGuideService: IExitGuideService by lazy {
        object : IExitGuideService {
            // The guide is offered at most once per day and only while the shown count is below the maximum
            override fun needShowGuide(store: Store<LiveState>): Boolean {
                val lastDay = LiveSdkRuntime.liveContext.liveSharedPreference?.getInt(
                    KEY_LAST_DAY_SHOW_EXIT_GUIDE,
                    0
                )
                val curDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                // The day stamp is written here, during the check itself, so a second call on the
                // same day returns false even if the dialog never appeared. Example: with a stored
                // day of 120 and today 121, it stores 121, and a count of 2 against a max of 5
                // returns true.
                if (lastDay == null || curDay != lastDay) {
                    LiveSdkRuntime.liveContext.liveSharedPreference?.putInt(
                        KEY_LAST_DAY_SHOW_EXIT_GUIDE,
                        curDay
                    )
                    val curCount = LiveSdkRuntime.liveContext.liveSharedPreference?.getInt(
                        KEY_SHOW_EXIT_GUIDE_MAX_TIME,
                        0
                    ) ?: 0
                    // This also sets the plugin's maxNum field, which the checkbox listener later
                    // stores; the default of 5 applies when the store, bean or guide data is null.
                    maxNum = store?.state?.liveBean?.liveExitGuildData?.maxGuidedTimes ?: SHOW_DEFAULT_MAX_TIME
                    return curCount < maxNum
                }
                return false
            }
        }
    }

    private var store: Store<LiveState>? = null
    private var mDialog: ExitAlertDialog? = null
    /**
     * Holds the maximum from the latest needShowGuide call; storing it as the count makes later
     * checks fail.
     */
    var maxNum: Int = SHOW_DEFAULT_MAX_TIME
    /**
     * The stored count as it was before the current display, kept so unchecking the box can undo
     * onShow's increment.
     */
    var mCurrentTimes = 0

    override fun onCreate() {
        store = manager.obtainStore()
        store?.subscribe(this)
    }

    override fun injectService() {
        super.injectService()
        manager.registerService(
            IExitGuideService::class.java,
            exitGuideService
        )
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is LiveAction.ExitGuideAction.ShowExitGuide) {
            showExitFollowDialog(action.bean)
        } else if (action is LiveAction.CoreAction.Detach) {
            dismissDialog()
        }
    }

    private fun dismissDialog() {
        mDialog?.dismiss()
    }

    private fun showExitFollowDialog(liveBean: LiveBean?) {
        val activity = context as? Activity
        // A context that is not an Activity gives null here and is treated as finishing, so
        // nothing is shown.
        if (activity?.isFinishing ?: true) {
            return
        }
        if (null == liveBean) {
            return
        }
        // One dialog is reused across actions, while the listeners below are set again on every
        // call.
        if (mDialog == null) {
            mDialog = ExitAlertDialog(context)
        }
        if (mDialog?.isShowing == true) {
            return
        }
        mDialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface?) {
                store?.dispatch(LiveAction.BackAction.ForceBack)
                PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP)
            }
        })
        mDialog?.setOnCheckedChangeListener(object : ExitAlertDialog.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Example: a stored count of 2 becomes 3 in onShow, with mCurrentTimes at 2.
                // Checking the box stores maxNum (say 5), so the guide is not offered again;
                // unchecking stores 2, so this display is not counted.
                if (isChecked) {
                    LiveSdkRuntime.liveContext.liveSharedPreference?.putInt(
                        KEY_SHOW_EXIT_GUIDE_MAX_TIME,
                        maxNum
                    )
                } else {
                    LiveSdkRuntime.liveContext.liveSharedPreference?.putInt(
                        KEY_SHOW_EXIT_GUIDE_MAX_TIME,
                        mCurrentTimes
                    )
                }
            }
        })

        // The popup manager decides when onShow runs, so the dialog may appear later than this
        // call.
        val event = object : PopupExclusionManagerMap.PopupCallback(
            PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP,
            2, true, true, true, System.currentTimeMillis()
        ) {
            override fun onShow(haveWaited: Boolean) {
                // Returning here skips the count update, so a callback that arrives while the
                // dialog is up does not count twice.
                if (mDialog?.isShowing == true) {
                    return;
                }
                LiveSdkRuntime.liveContext.liveSharedPreference?.putInt(
                    KEY_LAST_DAY_SHOW_EXIT_GUIDE,
                    Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                )
                val currentTimes = LiveSdkRuntime.liveContext.liveSharedPreference?.getInt(
                    KEY_SHOW_EXIT_GUIDE_MAX_TIME,
                    0
                ) ?: 0;
                LiveSdkRuntime.liveContext.liveSharedPreference?.putInt(
                    KEY_SHOW_EXIT_GUIDE_MAX_TIME,
                    currentTimes + 1
                )
                // The count is saved before it is incremented so that the checkbox listener can
                // restore it.
                mCurrentTimes = currentTimes
                mDialog?.show()
                store?.dispatch(LiveAction.ExitGuideAction.Ubc.ShowExitGuide)
            }
        }
        PopupExclusionManagerMap.getInstance().addPopup(
            "live_home",
            event
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing stops further actions from reaching this plugin once it is destroyed.
        store?.unsubscribe(this)
    }
}
