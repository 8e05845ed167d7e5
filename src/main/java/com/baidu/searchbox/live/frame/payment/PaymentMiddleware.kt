/*
 * Handles two actions for paid live rooms as side work, and always passes every action on
 * unchanged. When room data arrives, it reads the stored free preview time on a background task
 * and dispatches it on the UI. When a preview-time save is asked for, it writes the remaining free
 * time to the database and resets the shared play timer.
 */
package com.baidu.searchbox.live.frame.payment

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.live.task.BackgroundTask
import com.baidu.live.task.TaskExecutor
import com.baidu.live.task.UiCallback
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class PaymentMiddleware : Middleware<LiveState> {
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // 房间数据返回后，同步数据库中的免费预览时长
                synDbRealFreeTimeIfNeed(action.data, store)
            }
            is LiveAction.PreviewTimeSave -> {
                // 保存免费预览时长到数据库
                savePaymentFreeTimeIfNeed(store)
            }
        }
        // Runs after the side work has only been scheduled, so next is not held up by the
        // background tasks.
        return next.handle(store, action)
    }

    // 同步数据库中的预览时长
    private fun synDbRealFreeTimeIfNeed(bean: LiveBean?, store: Store<LiveState>) {
        bean ?: return
        // Rooms that are not paid live do nothing, and no update is dispatched for them.
        if (!bean.isLivingPayment()) {
            return
        }

        TaskExecutor.execute(object : BackgroundTask<Int> {
            override fun doInBackground(): Int {
                val freeTime = bean.livePayServiceInfo?.payInfo?.freeTime ?: 0
                // A stored record for the room wins over the server value. For example, a stored
                // 90 is used even when payInfo.freeTime is 300; with no record, 300 is used, or 0
                // if it is missing.
                return if (com.baidu.searchbox.live.db.LiveFreeTimeDbControl.getInstance().isExist(bean.roomId)) {
                    com.baidu.searchbox.live.db.LiveFreeTimeDbControl.getInstance().getFreeTime(bean.roomId)
                } else {
                    freeTime
                }
            }
        }, object : UiCallback<Int> {
            // Dispatch happens on the UI callback, after the database read finishes.
            override fun onReturnDataInUI(integer: Int) {
                // 更新免费预览时长
                store.dispatch(PaymentAction.UpdatePaymentFreeTimeAction(integer))
            }
        })
    }

    // 保存数据库的预览时长
    private fun savePaymentFreeTimeIfNeed(store: Store<LiveState>) {
        store.state.liveBean?.let { bean ->
            if (!bean.isLivingPayment()) {
                // This return leaves savePaymentFreeTimeIfNeed itself, not just the let block.
                return
            }

            TaskExecutor.execute(object : BackgroundTask<Unit> {
                override fun doInBackground() {
                    val costPlayTime = com.baidu.searchbox.live.payment.LivePaymentTimerControl.get().costPlayTime
                    if (costPlayTime > 0) {
                        val rectTime = bean.livePayServiceInfo?.payInfo?.realFreeTime ?: 0
                        // Example: realFreeTime 300 and costPlayTime 120 store 180. A cost of 400
                        // gives -100, so nothing is saved.
                        val targetTime = rectTime - costPlayTime
                        if (targetTime >= 0) {
                            com.baidu.searchbox.live.db.LiveFreeTimeDbControl.getInstance().insertOrUpdateRecord(bean.roomId, targetTime)
                        }
                    }
                    // The timer is reset on every run, even when nothing was saved or costPlayTime
                    // was 0.
                    com.baidu.searchbox.live.payment.LivePaymentTimerControl.get().reset()
                }
            }, null)
        }
    }
}
