/*
 * Keeps a refresh score and a bear paw value in companion state shared by every TdouService
 * instance, and pushes their changes to registered ValueListeners. Construction initialises
 * AlaRefreshScoreModel and routes its callbacks into the synchronized setters. Those setters store
 * a value and notify listeners only when it changed and TbadkCoreApplication.isEnabled() is true;
 * otherwise they reset it to its unset marker.
 */
package com.baidu.live.tdou

import com.baidu.live.arch.api.IService
import com.baidu.live.giftdata.GiftConstants
import com.baidu.live.runtime.TbadkCoreApplication
import com.baidu.livegift.giftlist.AlaRefreshScoreModel
import com.baidu.livegift.giftlist.RefreshScoreCallback
import com.baidu.livegift.log.GiftLogger

class TdouService : IService {

    // delegate to refresh score
    private val mRefreshScoreModel by lazy { AlaRefreshScoreModel() }


    companion object {
        private var refreshScore: Long = -1 // -1表示未初始化
        private var bearPawValue: Long = GiftConstants.getInvalidId()
        /**
         * The list lives in the companion, so listeners added through one instance are notified by
         * setters on any instance.
         */
        private val listeners = mutableListOf<ValueListener>()
    }

    fun addListener(listener: ValueListener?): Boolean {
        if (listener == null) {
            return false
        }
        // Duplicates are rejected, so each listener is notified at most once per change.
        if (listeners.contains(listener)) {
            return false
        }

        listeners.add(listener)
        return true;
    }

    fun removeListener(listener: ValueListener?) {
        if (listener == null) {
            return
        }

        listeners.remove(listener)
    }

    interface ValueListener {
        fun callBack(t: Long)
        fun bearPawValueChanged(count: Long)
    }

    init {
        init()
    }

    private fun init() {
        GiftLogger.log("LiveTDouManagerService init")

        mRefreshScoreModel?.initModel()

        mRefreshScoreModel?.setRefreshScoreCallback(object : RefreshScoreCallback {
            override fun onCallBack(l: Long) {
                // A value of -1 from the model is ignored, so it never overwrites the current
                // score.
                if (l != -1L) {
                    setRefreshScore(l)
                }
            }

        })

        mRefreshScoreModel.setBearPawCallback(object : AlaRefreshScoreModel.BearPawCallback {
            override fun onBearPawValue(l: Long) {
                if (l != GiftConstants.getInvalidId()) {
                    setBearPawValue(l)
                }
            }
        })
    }

    /** The balance as a property too (most callers read and set it so). */
    var refreshScore: Long
        /**
         * The JVM names differ so these accessors do not clash with the explicit getRefreshScore
         * and setRefreshScore methods.
         */
        @JvmName("refreshScoreProperty") get() = getRefreshScore()
        @JvmName("setRefreshScoreProperty") set(score) = setRefreshScore(score)

    @Synchronized
    fun getRefreshScore(): Long {
        return if (Companion.refreshScore == -1L) 0L else Companion.refreshScore
    }

    @Synchronized
    fun requestRefreshScore() {
        mRefreshScoreModel?.requestRefreshScore()
    }

    @Synchronized
    fun setRefreshScore(score: Long) {
        /**
         * 如果不可用需要清理
         */
        if (TbadkCoreApplication.isEnabled()) {
            // Listeners fire only on a real change: setting 5 when the score is already 5 does
            // nothing.
            if (score != Companion.refreshScore) {
                Companion.refreshScore = score
                for (listener in listeners) {
                    listener.callBack(Companion.refreshScore)
                }
            }
        } else {
            // When disabled, the score reverts to unset without notifying listeners.
            Companion.refreshScore = -1
        }
    }

    @Synchronized
    fun decreaseRefreshScore(l: Long) {
        // An unset score counts as 0, so decreasing it by 3 stores -3.
        setRefreshScore(getRefreshScore() - l)
    }

    @Synchronized
    fun increaseRefreshScore(l: Long) {
        setRefreshScore(getRefreshScore() + l)
    }

    @Synchronized
    fun setBearPawValue(value: Long) {
        if (TbadkCoreApplication.isEnabled()) {
            if (value != bearPawValue) {
                bearPawValue = value
                for (listener in listeners) {
                    listener.bearPawValueChanged(bearPawValue)
                }
            }
        } else {
            bearPawValue = GiftConstants.getInvalidId()
        }
    }

    @Synchronized
    fun decreaseBearPawValue(l: Long) {
        // Unlike the score methods, this starts from the raw field, so an unset value is adjusted
        // from GiftConstants.getInvalidId() itself rather than from 0.
        setBearPawValue(bearPawValue - l)
    }

    @Synchronized
    fun increaseBearPawValue(l: Long) {
        setBearPawValue(bearPawValue + l)
    }

    @Synchronized
    fun getBearPawValue(): Long {
        return if (bearPawValue == GiftConstants.getInvalidId()) {
            0L
        } else {
            bearPawValue
        }
    }

    /**
     * This clears the shared listeners for all instances, while the stored score and bear paw
     * value are kept.
     */
    fun reset() {
        listeners.clear()
        mRefreshScoreModel?.release()
    }
}
