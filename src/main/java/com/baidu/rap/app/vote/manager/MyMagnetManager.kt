/*
 * Keeps one process-wide vote count and pushes every change to registered listeners. The single
 * lazily created instance registers itself with EventBus when constructed, so deductions posted as
 * EventData reach it without any caller wiring. VoteGiftManager sets voteCount, adds listeners to
 * the public list directly and calls notifyListeners.
 */
package com.baidu.rap.app.vote.manager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import common.message.EventData

class MyMagnetManager private constructor(tag: String = "") {
    var voteCount: Int = -1
    val listeners: ArrayList<MagnetNumListener> = arrayListOf()
    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onEventMainThread(data: EventData) {
        // 事件 100015 携带需要扣除的数量
        if (data.type == 100015) {
            data.obj?.let {
                if (it is Int) {
                    // Subtraction has no lower bound, e.g. 10 minus 3 gives 7, which each listener
                    // then receives; payloads that are not Int are ignored.
                    voteCount -= it
                    notifyListeners()
                }
            }
        }
    }

    fun notifyListeners() {
        for (i in 0 until listeners.size) {
            listeners[i].onMagnetNumChanged(voteCount)
        }
    }

    /**
     * remove listener
     */
    fun removeListener(listener: MagnetNumListener) {
        listeners.remove(listener)
    }

    companion object {
        val instance: MyMagnetManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MyMagnetManager() }
    }

    interface MagnetNumListener {
        fun onMagnetNumChanged(num: Int)
    }
}
