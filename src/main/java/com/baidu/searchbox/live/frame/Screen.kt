/*
 * Closed set of screen modes; Half is deprecated in favour of VFull with a landscape stream.
 */
package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.State

sealed class Screen : State {

    /**
     * @deprecated 使用VFull+横屏流来替代LiveBean.isVideoLand
     */
    @Deprecated("使用VFull+横屏流来替代LiveBean.isVideoLand")
    object Half: Screen()
    object HFull: Screen()
    object VFull: Screen()


}
