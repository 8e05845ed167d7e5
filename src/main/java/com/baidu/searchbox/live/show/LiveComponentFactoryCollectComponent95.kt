/*
 * Singleton function object whose every invoke() call creates and returns a fresh
 * LiveBroadcastComponent.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.component.broadcast.LiveBroadcastComponent

internal object LiveComponentFactoryCollectComponent95 : () -> LiveBroadcastComponent {
    override fun invoke(): LiveBroadcastComponent {
        return LiveBroadcastComponent()
    }
}
