/*
 * Holds the users of a date session as one shared instance with two lists: connected users and
 * pending applies. Both lists are keyed by bimUk, and each pending apply can also have a countdown
 * timer keyed by uid. Adding a user of either kind first drops any entry with the same bimUk, so
 * each bimUk appears at most once per list. Removing a connected user also drops its apply and
 * timer. An expired timer removes its apply on its own. A count value is pushed to registered
 * listeners, and reset empties all state.
 */
package com.baidu.live.master.date.util

import android.os.CountDownTimer
import android.text.TextUtils
import com.baidu.live.master.data.DateConnectBean

class UserConnectManager private constructor() {
    /**
     * Read and set by callers; reset sets it back to false.
     */
    var active = false
    /**
     * Last value given to setCount.
     */
    private var count = 0
    private val listeners = mutableListOf<CountListener>()

    /**
     * One timer per apply that still had time left when added, keyed by that apply's uid.
     */
    private val mTimerMap by lazy {
        mutableMapOf<String, CountDownTimer>()
    }

    private val mUserConnectList by lazy {
        mutableListOf<DateConnectBean>()
    }

    private val mUserApplyList by lazy {
        mutableListOf<DateConnectBean>()
    }

    /**
     * Every listener is called with the new value before it is stored, even when it equals the old
     * one.
     */
    fun setCount(count: Int) {
        listeners.forEach {
            it.onCountChanged(count)
        }
        this.count = count
    }
    companion object {
        @JvmStatic
        fun getInstance(): UserConnectManager = Holder.manager
    }

    /**
     * 使用Holder类加载，确保线程安全
     */
    private object Holder {
        val manager = UserConnectManager()
    }

    @Synchronized
    fun removeByBimUk(bimUk: String) {
        // Removes every apply whose bimUk matches. It also cancels and drops the timer under that
        // apply's uid, so no later onFinish acts on it.
        val iterator = mUserApplyList.iterator()
        while (iterator.hasNext()) {
            val apply = iterator.next()
            if (TextUtils.equals(apply.bimUk, bimUk)) {
                iterator.remove()
                mTimerMap[apply.uid]?.cancel()
                mTimerMap.remove(apply.uid)
            }
        }
    }



    /**
     * Keeps an invited user's application until it is accepted, dropped or its invite runs out at tsEndMillis.
     */
    @Synchronized
    fun addApply(user: DateConnectBean) {
        // Drops any older apply with the same bimUk, and its timer, so a re-application replaces
        // the entry.
        removeByBimUk(user.bimUk)
        mUserApplyList.add(user)
        // For example, if tsEndMillis is 5000 ms ahead, the timer's total and interval are both
        // 5000, so onFinish fires about 5 s later. If the time is already past, the apply is
        // stored with no timer.
        val left = user.tsEndMillis - System.currentTimeMillis()
        if (left > 0) {
            mTimerMap[user.uid] = object : CountDownTimer(left, left) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // Going through removeByBimUk also removes this timer's own map entry.
                    removeByBimUk(user.bimUk)
                }
            }.start()
        }
    }

    fun addConnectUser(user: DateConnectBean) {
        removeConnectByBimUk(user.bimUk)
        mUserConnectList.add(user)
    }

    /**
     * 移除列表中的数据
     */
    fun removeConnectByBimUk(bimUk: String) {
        val iterator = mUserConnectList.iterator()
        while (iterator.hasNext()) {
            val apply = iterator.next()
            if (TextUtils.equals(apply.bimUk, bimUk)) {
                iterator.remove()
            }
        }
        // A removed connected user also loses any pending apply and timer with the same bimUk.
        removeByBimUk(bimUk)
    }

    fun isBelowLimit(): Boolean {
        // Connected users and applies count together, so one of each gives 2 and returns false.
        return mUserConnectList.size + mUserApplyList.size < 2
    }

    fun reset() {
        active = false
        listeners.clear()
        mUserConnectList.clear()
        mUserApplyList.clear()
        // Listeners were cleared just above, so no listener is told of this zero.
        setCount(count = 0)
        // Cancels every timer so none fires after the lists are emptied.
        val iterator = mTimerMap.values.iterator()
        while (iterator.hasNext()) {
            iterator.next().cancel()
        }
        mTimerMap.clear()
    }

    fun addListener(listener: CountListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: CountListener) {
        listeners.remove(listener)
    }

    fun findApplyByUid(uid: String): DateConnectBean? {
        mUserApplyList.forEach {
            if (TextUtils.equals(it.uid, uid)) {
                return it
            }
        }
        return null
    }

    fun findApplyByBimUk(bimUk: String): DateConnectBean? {
        mUserApplyList.forEach {
            if (TextUtils.equals(it.bimUk, bimUk)) {
                return it
            }
        }
        return null
    }

    /**
     * 尝试在用户连接列表和用户申请列表中查找指定的用户
     *
     * @param bimUk 通过用户的 bimUk 标识来查找用户
     * @return 如果找到用户，则返回包含用户信息的 `DateConnectBean`；否则返回 `null`
     */
    fun findByBimUk(bimUk: String): DateConnectBean? {
        // 在用户连接列表中查找用户
        mUserConnectList.forEach {
            // The connected list is searched first, so a bimUk present in both lists returns the
            // connected entry.
            if (TextUtils.equals(it.bimUk, bimUk)) {
                return it
            }
        }
        // 在用户申请列表中查找用户
        mUserApplyList.forEach {
            if (TextUtils.equals(it.bimUk, bimUk)) {
                return it
            }
        }
        // 如果两个列表中都没有找到用户，则返回 null
        return null
    }

    /**
     * 尝试在用户连接列表和用户申请列表中查找指定的用户
     *
     * @param uid 通过用户的 uid 标识来查找用户
     * @return 如果找到用户，则返回包含用户信息的 `DateConnectBean`；否则返回 `null`
     */
    fun findByUid(uid: String): DateConnectBean? {
        // 在用户连接列表中查找用户
        mUserConnectList.forEach {
            if (TextUtils.equals(it.uid, uid)) {
                return it
            }
        }
        // 在用户申请列表中查找用户
        mUserApplyList.forEach {
            if (TextUtils.equals(it.uid, uid)) {
                return it
            }
        }
        // 如果两个列表中都没有找到用户，则返回 null
        return null
    }
}
