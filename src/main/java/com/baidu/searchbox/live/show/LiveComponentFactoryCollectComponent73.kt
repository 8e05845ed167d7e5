/*
 * Stateless singleton function object; each invocation constructs a fresh GoodsBackToLiveComponent
 * with no arguments.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.goods.GoodsBackToLiveComponent

internal object LiveComponentFactoryCollectComponent73 : () -> GoodsBackToLiveComponent {
    override fun invoke(): GoodsBackToLiveComponent {
        return GoodsBackToLiveComponent()
    }
}
