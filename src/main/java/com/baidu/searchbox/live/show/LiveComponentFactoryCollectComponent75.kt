/*
 * Singleton function object whose invoke() returns a newly constructed
 * LivePlayBackGoodsListComponent on every call, holding no state.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.goods.playback.LivePlayBackGoodsListComponent

internal object LiveComponentFactoryCollectComponent75 : () -> LivePlayBackGoodsListComponent {
    override fun invoke(): LivePlayBackGoodsListComponent {
        return LivePlayBackGoodsListComponent()
    }
}
