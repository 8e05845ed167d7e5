/*
 * A singleton factory function: each invoke builds a new LiveFansGroupJoinPopPlugin.
 */
package com.baidu.searchbox.live.shopping

import com.baidu.searchbox.live.consult.component.LiveFansGroupJoinPopPlugin

object LiveFansGroupJoinPopPluginCreator : () -> LiveFansGroupJoinPopPlugin {
    override fun invoke(): LiveFansGroupJoinPopPlugin = LiveFansGroupJoinPopPlugin()
}
