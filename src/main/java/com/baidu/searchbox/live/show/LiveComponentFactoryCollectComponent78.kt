/*
 * Singleton function object; invoking it creates a fresh ShoppingGoodsPopComponent each time,
 * keeping no instance between calls.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.shopping.goods.ShoppingGoodsPopComponent

internal object LiveComponentFactoryCollectComponent78 : () -> ShoppingGoodsPopComponent {
    override fun invoke(): ShoppingGoodsPopComponent {
        return ShoppingGoodsPopComponent()
    }
}
