/*
 * Registered singleton factory service that returns a new LiveRecMoreControllerImpl on every call,
 * never null despite the nullable return type.
 */
package com.baidu.searchbox.live.recommendmore

import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton

@Service
@Singleton
class LiveRecMoreFactoryImpl: ILiveRecMoreFactory {
    override fun buildRecMoreController(): ILiveRecMoreController? {
        return LiveRecMoreControllerImpl()
    }
}
