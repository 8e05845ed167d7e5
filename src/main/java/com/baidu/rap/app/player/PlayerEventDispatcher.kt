/*
 * Forwards every player event unchanged to one settable listener, so callers can swap or clear the
 * target at any time; while no listener is set, events are dropped. As the class is open, a
 * subclass can override single events while the rest keep forwarding.
 */
package com.baidu.rap.app.player

/**
 * 1 转发：上层传递下
 * 2 线程安全：忽略
 */
open class PlayerEventDispatcher : PlayerEventListener {
    /**
     * Receives all forwarded events, not only play end; null means nothing is forwarded.
     */
    var playEndListener: PlayerEventListener? = null

    override fun onPlayStart(playTimes: Int) {
        playEndListener?.onPlayStart(playTimes)
    }

    override fun onPlayEnd(playDuration: Long, playTimes: Int) {
        playEndListener?.onPlayEnd(playDuration, playTimes)
    }

    override fun onFirstFrame(isFromCache: Boolean, extra: Int, playerExt: String) {
        playEndListener?.onFirstFrame(isFromCache, extra, playerExt)
    }

    override fun onError(code: Int, what: Int, extra: Int, msg: String, isFromCache: Boolean, duration: Long, playerExt: String) {
        playEndListener?.onError(code, what, extra, msg, isFromCache, duration, playerExt)
    }


    override fun onInitToTryplayForLog(url: String, fromCache: Boolean) {
        playEndListener?.onInitToTryplayForLog(url, fromCache)
    }


    override fun onPrepared() {
        playEndListener?.onPrepared()
    }

    override fun onAutoRepeated() {
        playEndListener?.onAutoRepeated()
    }

    override fun onLoadingTimeLog(isFirstStart: Boolean, position: Long, cycleCount: Int, dataSource: String, time: Long, fromCache: Boolean, isSDCardOk: Boolean, isRetryError: Boolean, isQuikeRetreatSeekIng: Boolean, isFast: Boolean) {
        playEndListener?.onLoadingTimeLog(isFirstStart, position, cycleCount, dataSource, time, fromCache, isSDCardOk, isRetryError, isQuikeRetreatSeekIng, isFast)
    }

    /**
     * This is the only method with a return value, so it needs a default: false when no listener
     * is set.
     */
    override fun isSharedPosPlayer(): Boolean {
        return playEndListener?.isSharedPosPlayer() ?: false
    }
}
