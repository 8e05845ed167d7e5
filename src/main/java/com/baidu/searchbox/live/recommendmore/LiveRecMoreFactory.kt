package com.baidu.searchbox.live.recommendmore

import com.baidu.pyramid.annotation.Autowired
import com.baidu.pyramid.annotation.Inject

@Autowired
object LiveRecMoreFactory {

    // Replaced at build time by the injected ILiveRecMoreFactory implementation
    @get:Inject(force = false)
    private val factory: ILiveRecMoreFactory
        get() = object : ILiveRecMoreFactory {
            // Default when nothing is injected: no controller, so callers must handle null.
            override fun buildRecMoreController(): ILiveRecMoreController? {
                return null
            }
        }

    fun buildRecMoreController() = factory.buildRecMoreController()
}
