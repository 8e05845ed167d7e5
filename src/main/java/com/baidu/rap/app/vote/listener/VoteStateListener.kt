package com.baidu.rap.app.vote.listener

/**
 * 投票相关的状态监听
 */
interface VoteStateListener {

    /**
     * 投票个数有变化时通知
     */
    fun onUpdate()

    /**
     * 刷新view
     */
    fun onRefresh()

    /**
     * 显示投票入口view
     */
    fun onShow()

    /**
     * 隐藏投票入口view
     */
    fun onHide()

    /**
     * 加载到礼物时通知
     */
    fun onLoad()

}
