/*
 * Counts down and, on ticks late enough, dispatches DatingTaskUpAction for the liveBean's room and
 * task with its last argument false. onFinish does nothing.
 */
package com.baidu.searchbox.live.date.component

import android.os.CountDownTimer
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.date.DateAction

class DateTaskUpTimer(private val component: LiveDateChatComponent, private val liveBean: LiveBean,
        millisInFuture: Long, countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {

    }

    override fun onTick(millisUntilFinished: Long) {
        // Report only once the remaining time has dropped to 1,780,000 ms
        if (millisUntilFinished > 1780000L) {
            return
        }
        component.store?.dispatch(DateAction.Request.DatingTaskUpAction(
            liveBean.getRoomId(),
            liveBean.getDateTaskInfo().getTaskStatus,
            component.applyResult?.orderId ?: "",
            liveBean.getDateTaskInfo().activityId, false
        ))
    }

}
