/*
 * Counts down for the pop view. On each tick it stores the whole seconds left in leftTime, so 5900
 * ms gives 5, and passes the remaining milliseconds to updateTime. When the countdown finishes, it
 * passes 0.
 */
package com.baidu.searchbox.live.auction.view

import android.os.CountDownTimer

class TimeWorkTimer(private val popView: LiveAuctionPopView, private val millis: Long, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        popView.updateTime(0)
    }

    override fun onTick(millisUntilFinished: Long) {
        popView.leftTime = (millisUntilFinished / 1000).toInt()
        popView.updateTime(millisUntilFinished)
    }
}
