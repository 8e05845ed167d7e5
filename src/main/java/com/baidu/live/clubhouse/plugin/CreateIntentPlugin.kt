/*
 * Reads the launching Activity's intent once in onCreate and sends one opening action to the
 * shared ClubhouseState store: FromTypeOne, OpenRoom with the intent's room id, or
 * ShowCreateWindow for any other value. The plugin also subscribes to the store, and each state it
 * receives is cast to ClubhouseState and handed to handleState.
 */
package com.baidu.live.clubhouse.plugin

import android.app.Activity
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.FrameState
import com.baidu.live.arch.frame.FrameStore
import com.baidu.live.arch.frame.FrameSubscriber
import com.baidu.live.clubhouse.ClubhouseActions
import com.baidu.live.clubhouse.ClubhouseState

class CreateIntentPlugin : AbsPlugin(), FrameSubscriber {

    private var stateStore: FrameStore<ClubhouseState>? = null

    override fun subscribe(state: FrameState) {
        handleState(state as ClubhouseState)
    }

    override fun onCreate() {
        super.onCreate()
        // The as? cast yields null when the manager's store is not a FrameStore, and every later
        // dispatch is then skipped by the ?. calls.
        stateStore = manager.getStore<ClubhouseState>() as? FrameStore<ClubhouseState>
        stateStore?.subscribe(this)
        // fromType stays 0 when the context is not an Activity or the extra is absent, and that
        // leads to ShowCreateWindow.
        var fromType = 0
        if (context is Activity) {
            fromType = (context as Activity).intent.getIntExtra(
                "from_type",
                0
            )
        }
        // The launching intent's from_type picks the first action; type 2 also carries a room id
        if (fromType == 1) {
            stateStore?.dispatch(ClubhouseActions.FromTypeOne())
        } else if (fromType == 2) {
            val roomId = (context as Activity).intent.getStringExtra("room_id")
            stateStore?.dispatch(ClubhouseActions.OpenRoom(roomId))
        } else {
            stateStore?.dispatch(ClubhouseActions.ShowCreateWindow())
        }
    }

    fun handleState(state: ClubhouseState) {

    }

    companion object
}
