/*
 * Singleton entry point that builds recommend-more controllers through the injected factory,
 * fetched from LiveRecMoreFactoryImpl_Factory on every access.
 */
package com.baidu.searchbox.live.recommendmore

import com.baidu.pyramid.annotation.Autowired
import com.baidu.pyramid.annotation.Inject

@Autowired
object LiveRecMoreFactory {

    @get:Inject(force = false)
    private val factory: ILiveRecMoreFactory
        get() = LiveRecMoreFactoryImpl_Factory.get()

    fun buildRecMoreController() = factory.buildRecMoreController()
}
