/*
 * Stateless singleton function object whose invoke() builds a new LiveFanBaseInviteComponent on
 * every call.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.component.LiveFanBaseInviteComponent

internal object LiveComponentFactoryCollectComponent90 : () -> LiveFanBaseInviteComponent {
    override fun invoke(): LiveFanBaseInviteComponent {
        return LiveFanBaseInviteComponent()
    }
}
