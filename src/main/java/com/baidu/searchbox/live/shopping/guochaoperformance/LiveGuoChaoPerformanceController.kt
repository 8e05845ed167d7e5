/*
 * Decides whether a live-room shopping action runs at once or after a random delay. doBreakup
 * reads a per-action flag from the live state. When the flag is 1, it shows a toast and lets the
 * delay helper call callback.success() later; otherwise it calls success right away. While a delay
 * is pending, new requests only show the toast, and their callbacks are dropped. clear cancels the
 * pending delay.
 */
package com.baidu.searchbox.live.shopping.guochaoperformance

import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.ToastUtils

/**
 * 突发处理的控制器
 */
class LiveGuoChaoPerformanceController {

    companion object {
        //领取优惠券
        const val TYPE_PERFORMANCE_GUOCHAO_TAKECOUNPON = 0
        //使用优惠券
        const val TYPE_PERFORMANCE_GUOCHAO_USECOUNPON = 1
        //购买商品
        const val TYPE_PERFORMANCE_GUOCHAO_GOBUY = 2
        //DU 领取优惠券
        const val TYPE_PERFORMANCE_DU_TAKECOUNPON = 3
        //插卖商品
        const val TYPE_PERFORMANCE_GOODSPOP_CLICK = 4
    }

    /**
     * Created on first use, so one helper serves every action type of this controller, and its
     * busy flag blocks all of them together.
     */
    private val delayUtils: LiveGuoChaoPerformanceDelayUtils by lazy {
        LiveGuoChaoPerformanceDelayUtils()
    }

    fun doBreakup(type: Int, state: LiveState?, callback: LiveGuoChaoPerformanceDelayUtils.Callback) {
        // 正在延迟处理中，只提示不再重复处理
        if (delayUtils.isDoning) {
            // A null state, bean or performance data gives an empty toast text.
            val toast = state?.liveBean?.guochaojiPerformanceData?.toast ?: ""
            ToastUtils.show(toast, 1)
            return
        }
        // A type outside these five constants matches no branch, so its callback is never called.
        when (type) {
            TYPE_PERFORMANCE_GUOCHAO_TAKECOUNPON -> {
                val i = state?.liveBean?.guochaojiPerformanceData?.guochaojiTakeCoupon ?: 0
                if (i == 1) {
                    breakup(state, callback)
                }else{
                    callback.success()
                }
            }
            TYPE_PERFORMANCE_GUOCHAO_USECOUNPON -> {
                val i = state?.liveBean?.guochaojiPerformanceData?.guochaojiUseCoupon ?: 0
                if (i == 1) {
                    breakup(state, callback)
                }else{
                    callback.success()
                }
            }
            TYPE_PERFORMANCE_GUOCHAO_GOBUY -> {
                val i = state?.liveBean?.guochaojiPerformanceData?.guochaojiGoodBuy ?: 0
                if (i == 1) {
                    breakup(state, callback)
                }else{
                    callback.success()
                }
            }
            TYPE_PERFORMANCE_DU_TAKECOUNPON -> {
                val i = state?.liveBean?.guochaojiPerformanceData?.duxiaomanTakeCoupon ?: 0
                if (i == 1) {
                    breakup(state, callback)
                }else{
                    callback.success()
                }
            }
            TYPE_PERFORMANCE_GOODSPOP_CLICK -> {
                val i = state?.liveBean?.guochaojiPerformanceData?.introduceBubble ?: 0
                if (i == 1) {
                    breakup(state, callback)
                }else{
                    callback.success()
                }
            }
        }
    }

    private fun breakup(state: LiveState?, callback: LiveGuoChaoPerformanceDelayUtils.Callback) {
        val toast = state?.liveBean?.guochaojiPerformanceData?.toast ?: ""
        ToastUtils.show(toast, 1)
        val duration = state?.liveBean?.guochaojiPerformanceData?.duration ?: 0
        val durationSpanMs = state?.liveBean?.guochaojiPerformanceData?.durationSpanMs ?: 1
        // 在总时长内随机选取一个时间片作为延迟
        var i = duration * 1000 / durationSpanMs
        // A zero or too-short duration gives 0 here; raising it to 1 keeps the range below
        // non-empty, so the delay becomes one span.
        if (i < 1) {
            i = 1
        }
        // Example: duration 10 and durationSpanMs 500 give i = 10000 / 500 = 20, so the delay is a
        // multiple of 500 ms from 500 to 10000.
        val random = (1..i).random()
        delayUtils.doDelay(callback, (random * durationSpanMs).toLong())
    }

    /**
     * The waiting callback is removed without calling success, and new requests are accepted
     * again.
     */
    fun clear() {
        delayUtils.removeMessage()
    }
}
