/*
 * Holds process-wide runtime helpers: a cached check for whether the NPS manager class can be
 * loaded, and Application access through an injectable provider.
 */
package com.baidu.live.runtime

import android.app.Application
import com.baidu.live.runtime.provider.ApplicationProvider
import com.baidu.pyramid.annotation.Autowired
import com.baidu.pyramid.annotation.Inject

@Autowired
object LiveRuntime {

    /**
     * Worked out once on first read; any Throwable, not only ClassNotFoundException, gives false.
     */
    val isNps: Boolean by lazy {
        try {
            Class.forName("com.baidu.nps.main.manager.NPSManager")
            true
        } catch (t: Throwable) {
            false
        }
    }

    @Inject(force = false)
    fun getRuntimeProvider(): ApplicationProvider {
        return AppInfoProvider()
    }

    /**
     * Asks getRuntimeProvider on every call; as written, each call builds a new AppInfoProvider.
     */
    fun getApplication(): Application {
        return getRuntimeProvider().getApplication()
    }
}
