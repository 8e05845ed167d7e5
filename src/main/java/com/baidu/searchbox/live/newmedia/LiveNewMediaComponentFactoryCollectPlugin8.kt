/*
 * Singleton factory function: each invoke builds and returns a fresh
 * LiveShowGeneralSettingsPopPlugin, never a cached one, per call.
 */
package com.baidu.searchbox.live.newmedia

import com.baidu.searchbox.live.component.LiveShowGeneralSettingsPopPlugin

internal object LiveNewMediaComponentFactoryCollectPlugin8 : () -> LiveShowGeneralSettingsPopPlugin {

    override fun invoke(): LiveShowGeneralSettingsPopPlugin {
        return LiveShowGeneralSettingsPopPlugin()
    }
}
