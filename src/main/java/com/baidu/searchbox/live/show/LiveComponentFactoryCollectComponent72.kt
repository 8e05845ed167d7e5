/*
 * Singleton factory function whose every invoke() call builds and returns a new
 * GoodsPlayBackEntranceComponent from its no-argument constructor.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.goods.playback.GoodsPlayBackEntranceComponent

internal object LiveComponentFactoryCollectComponent72 : () -> GoodsPlayBackEntranceComponent {
    override fun invoke(): GoodsPlayBackEntranceComponent {
        return GoodsPlayBackEntranceComponent()
    }
}
