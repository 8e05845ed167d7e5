/*
 * Stateless singleton factory; each invoke() call builds a new LiveFlashGoodsComponent with no
 * arguments.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.auction.LiveFlashGoodsComponent

internal object LiveComponentFactoryCollectComponent85 : () -> LiveFlashGoodsComponent {
    override fun invoke(): LiveFlashGoodsComponent {
        return LiveFlashGoodsComponent()
    }
}
