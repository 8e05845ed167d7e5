/*
 * A singleton factory function: each invoke returns a new LiveGoodsEnterPlugin.
 */
package com.baidu.searchbox.live.shopping

import com.baidu.searchbox.live.goods.LiveGoodsEnterPlugin

object LiveGoodsEnterPluginCreator : () -> LiveGoodsEnterPlugin {
    override fun invoke(): LiveGoodsEnterPlugin = LiveGoodsEnterPlugin()
}
