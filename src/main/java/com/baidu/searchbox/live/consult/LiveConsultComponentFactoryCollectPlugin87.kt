/*
 * Function0 singleton that creates a new PrefetchRoomDataPlugin each time invoke is called.
 */
package com.baidu.searchbox.live.consult

import com.baidu.searchbox.live.component.PrefetchRoomDataPlugin

private object LiveConsultComponentFactoryCollectPlugin87 : Function0<PrefetchRoomDataPlugin> {
    override fun invoke(): PrefetchRoomDataPlugin {
        return PrefetchRoomDataPlugin()
    }
}
