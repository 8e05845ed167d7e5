/*
 * Singleton factory function: each invoke builds and returns a fresh FollowHelperPlugin, never a
 * cached one.
 */
package com.baidu.searchbox.live.newmedia

import com.baidu.searchbox.live.component.FollowHelperPlugin

internal object LiveNewMediaComponentFactoryCollectPlugin9 : () -> FollowHelperPlugin {

    override fun invoke(): FollowHelperPlugin {
        return FollowHelperPlugin()
    }
}
