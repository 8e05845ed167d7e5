/*
 * Creates the bottom-bar date-chat view and wires its click callback to the LiveDateChatComponent.
 * The status the view reports is turned into an apply, cancel-apply or cancel-chat step, and a
 * matching ubc event is sent for each.
 */
package com.baidu.searchbox.live.date.component

import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.date.chat.LiveDateChatViewListener
import com.baidu.searchbox.live.date.component.view.BbarDateChatView
import com.baidu.searchbox.live.utils.FastDoubleClickUtils

internal class ChatViewProvider(private val component: LiveDateChatComponent) :
    () -> BbarDateChatView {

    override fun invoke(): BbarDateChatView {
        return BbarDateChatView(component.getContext()).also {
            it.setViewListener(object : LiveDateChatViewListener {
                override fun onClick(status: Int) {
                    // Rapid repeated taps are dropped before any status handling or ubc event.
                    if (FastDoubleClickUtils.isFastDoubleClick()) {
                        return
                    }

                    // Status values other than 0, 1 and 2 fall through with no action and no
                    // event.
                    when (status) {
                        0 -> {
                            component.applyChat(false, null)
                            component.ubc(1, "hl_apply_linkbar")
                        }
                        1 -> {
                            component.showCancelApplyDialog()
                            component.ubc(1, "hl_wait_icon")
                        }
                        2 -> {
                            val liveBean = component.store?.getState()?.liveBean
                            // With a date task open, this status dispatches DatingTaskUpAction
                            // with its last argument true, where DateTaskUpTimer passes false.
                            // Otherwise the cancel-chat dialog is shown. The ubc event below is
                            // sent on both paths.
                            if (liveBean != null && liveBean.isDateTaskOpen()) {
                                component.store?.dispatch(
                                    DateAction.Request.DatingTaskUpAction(
                                        liveBean.getRoomId(),
                                        liveBean.getDateTaskInfo().getTaskStatus,
                                        component.applyResult?.orderId ?: "",
                                        liveBean.getDateTaskInfo().activityId, true
                                    )
                                )
                            } else {
                                component.showCancelChatDialog()
                            }
                            component.ubc(1, "hl_cancel_link")
                        }
                    }
                }
            })
            // This event is sent once each time the view is created, not on each click.
            component.ubc(0, "hl_apply_linkbar_show")
        }
    }
}
