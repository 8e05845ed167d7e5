/*
 * Singleton factory function whose invoke() constructs and returns a new LiveFansGroupTipComponent
 * on every call.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.component.LiveFansGroupTipComponent

internal object LiveComponentFactoryCollectComponent97 : () -> LiveFansGroupTipComponent {
    override fun invoke(): LiveFansGroupTipComponent {
        return LiveFansGroupTipComponent()
    }
}
