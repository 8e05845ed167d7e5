/*
 * A singleton factory function: each invoke builds a new LiveFansGroupTaskPopPlugin.
 */
package com.baidu.searchbox.live.shopping

import com.baidu.searchbox.live.consult.component.LiveFansGroupTaskPopPlugin

object LiveFansGroupTaskPopPluginCreator : () -> LiveFansGroupTaskPopPlugin {
    override fun invoke(): LiveFansGroupTaskPopPlugin = LiveFansGroupTaskPopPlugin()
}
