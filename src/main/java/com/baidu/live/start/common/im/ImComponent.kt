/*
 * Declares a RoomAssemble component that adds nothing beyond AbstractComponent.
 */
package com.baidu.live.start.common.im

import com.baidu.live.start.arch.AbstractComponent
import com.baidu.live.start.room.RoomAssemble

class ImComponent : AbstractComponent<RoomAssemble>() {
}
