/*
 * Singleton factory function: each invoke builds a fresh LiveYYPayPlugin, never a cached one.
 */
package com.baidu.searchbox.live.newmedia

import com.baidu.searchbox.live.component.LiveYYPayPlugin

internal object LiveNewMediaComponentFactoryCollectPlugin72 : () -> LiveYYPayPlugin {

    override fun invoke(): LiveYYPayPlugin {
        return LiveYYPayPlugin()
    }
}
