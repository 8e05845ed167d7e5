/*
 * Singleton factory function: each invoke builds and returns a fresh PreBindPlayerPlugin, never a
 * cached one.
 */
package com.baidu.searchbox.live.newmedia

import com.baidu.searchbox.live.component.PreBindPlayerPlugin

internal object LiveNewMediaComponentFactoryCollectPlugin74 : () -> PreBindPlayerPlugin {

    override fun invoke(): PreBindPlayerPlugin {
        return PreBindPlayerPlugin()
    }
}
