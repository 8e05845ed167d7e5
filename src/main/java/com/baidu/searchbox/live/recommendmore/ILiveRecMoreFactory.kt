package com.baidu.searchbox.live.recommendmore

/**
 * Builds the recommended-rooms controller; LiveRecMoreFactory hands out the injected one.
 */
interface ILiveRecMoreFactory {
    fun buildRecMoreController(): ILiveRecMoreController?
}
