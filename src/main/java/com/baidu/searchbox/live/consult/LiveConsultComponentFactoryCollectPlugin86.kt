/*
 * Function0 singleton that creates a new LiveRoomManagerPlugin each time invoke is called.
 */
package com.baidu.searchbox.live.consult

import com.baidu.searchbox.live.roommanager.LiveRoomManagerPlugin

private object LiveConsultComponentFactoryCollectPlugin86 : Function0<LiveRoomManagerPlugin> {
    override fun invoke(): LiveRoomManagerPlugin {
        return LiveRoomManagerPlugin()
    }
}
