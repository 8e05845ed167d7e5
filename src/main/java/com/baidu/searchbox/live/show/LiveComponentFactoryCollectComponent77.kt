/*
 * Singleton factory function whose every invoke() call builds and returns a new
 * TopBarTaskSdkRootViewComponent from its no-argument constructor.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.component.commonbar.topbar.TopBarTaskSdkRootViewComponent

internal object LiveComponentFactoryCollectComponent77 : () -> TopBarTaskSdkRootViewComponent {
    override fun invoke(): TopBarTaskSdkRootViewComponent {
        return TopBarTaskSdkRootViewComponent()
    }
}
