package com.baidu.searchbox.live.rank.shop

/**
 * @Description : rank 封装 view 请求策略的抽象
 */
interface LiveRankViewStrategy {

    /**
     * 帮助页的 url
     */
    fun getHelpUrl() : String

    fun onDestroy()

    /**
     * 请求 list
     */
    fun requestList()

    fun getRankType(): Int
}
