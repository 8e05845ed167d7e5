package com.baidu.rap.app.player

/**
 * This covers player lifecycle, error and loading-time log events. PlayerEventDispatcher forwards
 * every method to a single delegate.
 */
interface PlayerEventListener {

    /**
     * 播放开始时调用
     *
     * @param playTimes 播放次数
     */
    fun onPlayStart(playTimes: Int)

    /**
     * 播放结束时调用
     *
     * @param playDuration 播放时长
     * @param playTimes    播放次数
     */
    fun onPlayEnd(playDuration: Long, playTimes: Int)

    /**
     * 首帧返回时调用
     */
    fun onFirstFrame(isFromCache: Boolean, extra: Int, playerExt: String)

    /**
     * Player出错时调用
     *
     * @param msg      错误信息描述
     * @param duration 视频播放的duration
     */
    fun onError(code: Int, what: Int, extra: Int, msg: String, isFromCache: Boolean, duration: Long, playerExt: String)

    /**
     * 是否是共享复用的
     */
    fun isSharedPosPlayer(): Boolean

    /**
     * 循环播放时调用
     */
    fun onAutoRepeated()

    fun onInitToTryplayForLog(url: String, fromCache: Boolean)

    /**
     * loading 上报接口
     *
     * @param dataSource 视频源 ,视频地址
     * @param isSDCardOk 是否SDCard正常
     */
    fun onLoadingTimeLog(isFirstStart: Boolean, position: Long, cycleCount: Int, dataSource: String, time: Long, fromCache: Boolean,
                         isSDCardOk: Boolean, isRetryError: Boolean, isQuikeRetreatSeekIng: Boolean, isFast: Boolean)

    /**
     * 准备完成时调用
     */
    fun onPrepared()
}
