/*
 * Shows the room's top bar and keeps it in step with the ClubhouseState held by the manager's
 * store. onCreate subscribes this component, and each published state is passed to render, where
 * the state's action picks the work. A Finish action ends the live activity. A Subscribe action
 * updates the subscribe label and the local subscribed flag, then sends a stat. Any other state
 * refreshes visibility, title and the column row, and rebinds click handlers that dispatch Close,
 * EnterRoom or OpenMenu actions back to the store. Views are looked up lazily from one inflated
 * container, which createView hands to the framework.
 */
package com.baidu.live.clubhouse.components

import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.FrameStore
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.clubhouse.ClubhouseActions
import com.baidu.live.clubhouse.ClubhouseResources
import com.baidu.live.clubhouse.ClubhouseRoomManager
import com.baidu.live.clubhouse.ClubhouseStat
import com.baidu.live.clubhouse.ClubhouseState
import com.baidu.live.clubhouse.data.bean.ClMessageBean

class ClTopComponent : UiComponent(), Subscriber<ClubhouseState> {

    /**
     * Last known subscription state of the column. It is seeded once from statusInfo, overwritten
     * by each Subscribe action, and read when the subscribe button is tapped.
     */
    private var subscribed = false

    override fun subscribe(state: ClubhouseState) {
        state.render()
    }

    /**
     * Inflated with a null root on first access. Every lazy view lookup below resolves against
     * this single instance.
     */
    private val container: View by lazy {
        LayoutInflater.from(context).inflate(
            ClubhouseResources.ClubhouseLayouts.cl_top_component_layout, null
        )
    }

    private val close: View? by lazy {
        container.findViewById(ClubhouseResources.ClubhouseIds.cl_close)
    }
    private val rule: View? by lazy {
        container.findViewById(ClubhouseResources.ClubhouseIds.cl_rule)
    }
    private val more: View? by lazy {
        container.findViewById(ClubhouseResources.ClubhouseIds.cl_more)
    }
    private val column: TextView? by lazy {
        container.findViewById(ClubhouseResources.ClubhouseIds.cl_column)
    }
    private val subscribe: TextView? by lazy {
        container.findViewById(ClubhouseResources.ClubhouseIds.cl_subscribe)
    }
    private val llColumn: LinearLayout by lazy {
        container.findViewById(ClubhouseResources.ClubhouseIds.ll_column)
    }
    private val title: TextView? by lazy {
        container.findViewById(ClubhouseResources.ClubhouseIds.cl_title)
    }

    /**
     * Yields null when the manager's store is not a FrameStore of ClubhouseState; subscribing,
     * dispatching and url lookups are then skipped without error.
     */
    private fun store(): FrameStore<ClubhouseState>? = manager.getStore<ClubhouseState>() as? FrameStore<ClubhouseState>

    override fun onCreate() {
        store()?.subscribe(this)
    }

    override fun createView() = container

    private fun ClubhouseState.render() {
        // Only states whose action is neither Finish nor Subscribe redraw the whole bar.
        when (val action = action) {
            is ClubhouseActions.Finish -> {
                ClubhouseRoomManager.instance.finishLiveActivity()
            }
            is ClubhouseActions.Subscribe -> {
                if (action.subscribed()) {
                    subscribe?.text = "已订阅"
                } else {
                    subscribe?.text = "订阅"
                }
                // Stored after the label changes, so a later tap sends a follow flag that matches
                // what the button shows.
                subscribed = action.subscribed()
                ClubhouseStat.Subscribe()
                    .setSource(action.source())
                    .setSubscribed(subscribed)
                    .send()
            }
            else -> {
                if (stateBean == null) {
                    container.visibility = View.GONE
                } else {
                    container.visibility = View.VISIBLE
                }
                title?.text = stateBean?.title ?: "没加载出来"

                if (stateBean?.statusInfo != null) {
                    // A count of zero hides the column row even though statusInfo is present.
                    if (stateBean?.statusInfo?.count == 0) {
                        llColumn.visibility = View.GONE
                    } else {
                        llColumn.visibility = View.VISIBLE
                        llColumn.setOnClickListener {
                            // The url is read from the store's current state at click time, not
                            // from the state captured during this render.
                            store()?.state?.stateBean?.statusInfo?.url?.let { url ->
                                if (!TextUtils.isEmpty(url)) {
                                    ClubhouseStat().openScheme(context, url)
                                }
                            }

                        }
                        // Column name and subscribe state are filled in only once
                        if (subscribe?.tag == null) {
                            column?.text = stateBean?.statusInfo?.name ?: ""
                            if (stateBean?.statusInfo?.subscribed == true) {
                                subscribe?.text = "已订阅"
                            } else {
                                subscribe?.text = "订阅"
                            }
                            subscribed = stateBean?.statusInfo?.subscribed ?: false
                            subscribe?.tag = "has_enter"
                        }
                        subscribe?.setOnClickListener {
                            // For example, a count of 5 with subscribed true dispatches
                            // EnterRoom(5, 1, roomId). A missing room id becomes an empty string.
                            val count = stateBean?.statusInfo?.count ?: 0
                            val isFollow = subscribed
                            store()?.dispatch(
                                ClubhouseActions.EnterRoom(count, if (isFollow) 1 else 0,
                                    stateBean?.liveRoomDetailInfo?.roomId ?: ""))
                        }
                    }
                } else {
                    llColumn.visibility = View.GONE
                }

                close?.setOnClickListener {
                    store()?.dispatch(ClubhouseActions.Close(true))
                }
                // The listener keeps the state from this render, so the rule page opens with that
                // state's userId.
                rule?.setOnClickListener(StateClickListener(this))
                more?.setOnClickListener {
                    val builder = ClMessageBean.Builder()
                        .setType("button_vetical_list")
                        .setTitle("")
                    // An owner gets the disband item; other users get a report item carrying
                    // reportId, or an empty string. The cancel item is always added last.
                    if (stateBean?.userInfo()?.isOwner == true) {
                        builder.addItem("解散房间", ClubhouseActions.Disband())
                    } else if (stateBean?.userInfo()?.isAdmin == true) {
                        builder.addItem("举报", ClubhouseActions.Report(stateBean?.reportId ?: ""))
                    } else {
                        builder.addItem("举报", ClubhouseActions.Report(stateBean?.reportId ?: ""))
                    }
                    builder.addItem("取消", ClubhouseActions.CancelItem())
                    val action = builder.build()
                    store()?.dispatch(ClubhouseActions.OpenMenu(action))
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back dispatches Close(true) but still returns the result of super, so this method does
        // not by itself mark the key as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            store()?.dispatch(ClubhouseActions.Close(true))
        }
        return super.onKeyDown(keyCode, event)
    }

    private class StateClickListener(private val state: ClubhouseState) : View.OnClickListener {
        override fun onClick(v: View?) {
            ClubhouseStat().openRule(state.stateBean?.userId)
        }
    }
}
