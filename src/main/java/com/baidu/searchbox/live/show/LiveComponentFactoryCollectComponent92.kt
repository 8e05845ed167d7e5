/*
 * Singleton function object; every invoke() constructs a fresh GaoKaoTaskComponent and stores
 * nothing.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.component.commonbar.topbar.GaoKaoTaskComponent

internal object LiveComponentFactoryCollectComponent92 : () -> GaoKaoTaskComponent {
    override fun invoke(): GaoKaoTaskComponent {
        return GaoKaoTaskComponent()
    }
}
