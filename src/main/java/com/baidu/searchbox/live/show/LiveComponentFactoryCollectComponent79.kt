/*
 * Singleton factory whose invoke() returns a newly built BottomBarBackToLiveComponent on every
 * call, with no arguments or stored state.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.consult.component.bottombar.BottomBarBackToLiveComponent

internal object LiveComponentFactoryCollectComponent79 : () -> BottomBarBackToLiveComponent {
    override fun invoke(): BottomBarBackToLiveComponent {
        return BottomBarBackToLiveComponent()
    }
}
