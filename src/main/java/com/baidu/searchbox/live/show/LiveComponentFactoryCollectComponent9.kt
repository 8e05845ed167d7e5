/*
 * Singleton factory function; every invoke() call constructs and returns a fresh
 * GiftShowPanelComponent.
 */
package com.baidu.searchbox.live.show

import com.baidu.live.giftshow.components.GiftShowPanelComponent

internal object LiveComponentFactoryCollectComponent9 : () -> GiftShowPanelComponent {
    override fun invoke(): GiftShowPanelComponent {
        return GiftShowPanelComponent()
    }
}
