/*
 * Singleton factory function: each invoke builds and returns a fresh LiveCommonSchemePlugin, never
 * a cached one.
 */
package com.baidu.searchbox.live.newmedia

import com.baidu.searchbox.live.component.LiveCommonSchemePlugin

internal object LiveNewMediaComponentFactoryCollectPlugin73 : () -> LiveCommonSchemePlugin {

    override fun invoke(): LiveCommonSchemePlugin {
        return LiveCommonSchemePlugin()
    }
}
