/*
 * Checks a permission when the plugin is created and, if it is missing and the context is an
 * Activity, either dispatches a toast with the microphone tip or requests the permission. The
 * rationale check decides which of the two happens. subscribe only casts and forwards to
 * handleState, which, like onDestroy, does nothing.
 */
package com.baidu.live.clubhouse.plugin

import android.app.Activity
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.FrameState
import com.baidu.live.arch.frame.FrameSubscriber
import com.baidu.live.clubhouse.ClubhouseActions
import com.baidu.live.clubhouse.ClubhouseDispatcher
import com.baidu.live.clubhouse.ClubhouseState
import com.baidu.live.clubhouse.R
import com.baidu.live.clubhouse.data.bean.ClToastBean
import com.baidu.live.utils.PermissionUtils
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.utils.LiveUIUtils

class RequestRecordAudioPermissionPlugin : AbsPlugin(), FrameSubscriber {

    override fun subscribe(state: FrameState) {
        handleState(state as ClubhouseState)
    }

    /**
     * Returns null when the store is not a ClubhouseDispatcher, which skips the toast.
     */
    private fun getDispatcher(): ClubhouseDispatcher? = manager.getStore<ClubhouseState>() as? ClubhouseDispatcher

    override fun onCreate() {
        if (!PermissionUtils.hasPermission(LiveSdkRuntime.getAppContext()) && context is Activity) {
            // Show a tip instead of asking again when a rationale is due
            if (PermissionUtils.shouldShowRationale(context as Activity)) {
                getDispatcher()?.dispatch(
                    ClubhouseActions.ShowToast(
                        ClToastBean(
                            LiveUIUtils.getString(
                                R.string.get_mic_permission_tip
                            )
                        )
                    )
                )
            } else {
                // The result for request code 100 is not handled in this class.
                PermissionUtils.requestPermission(context as Activity, 100)
            }
        }
    }

    override fun onDestroy() {

    }

    fun handleState(state: ClubhouseState) {
    }
}
