package com.baidu.searchbox.live.service

import com.baidu.live.arch.api.IService

/**
 * The room's follow guide on leaving: whether the viewer follows the anchor already and whether the
 * guide may still show today.
 */
interface ExitFollowGuideService : IService {

    fun hasFollowed(): Boolean

    fun canShowToday(): Boolean
}
