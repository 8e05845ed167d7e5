/*
 * Singleton factory function: each invoke builds and returns a fresh BrifCollectionPopPlugin,
 * never a cached one.
 */
package com.baidu.searchbox.live.newmedia

import com.baidu.searchbox.live.component.BrifCollectionPopPlugin

internal object LiveNewMediaComponentFactoryCollectPlugin7 : () -> BrifCollectionPopPlugin {

    override fun invoke(): BrifCollectionPopPlugin {
        return BrifCollectionPopPlugin()
    }
}
