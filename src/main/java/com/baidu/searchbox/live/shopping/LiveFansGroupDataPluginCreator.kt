/*
 * A singleton factory function: each invoke returns a new LiveFansGroupDataPlugin.
 */
package com.baidu.searchbox.live.shopping

import com.baidu.searchbox.live.consult.component.LiveFansGroupDataPlugin

object LiveFansGroupDataPluginCreator : () -> LiveFansGroupDataPlugin {
    override fun invoke(): LiveFansGroupDataPlugin = LiveFansGroupDataPlugin()
}
