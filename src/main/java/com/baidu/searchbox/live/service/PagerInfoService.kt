package com.baidu.searchbox.live.service

import com.baidu.live.arch.api.IService

/**
 * How the room shown came on screen in the list: slid up, forward from another room, and how long
 * the list request took.
 */
abstract class PagerInfoService : IService {

    abstract fun isUpSliding(): Boolean

    abstract fun isFromForward(): Boolean

    abstract fun getListRequestDuration(): Long
}
