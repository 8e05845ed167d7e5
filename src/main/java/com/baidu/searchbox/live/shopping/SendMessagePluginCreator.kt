/*
 * A singleton factory function: each invoke returns a new SendMessagePlugin.
 */
package com.baidu.searchbox.live.shopping

import com.baidu.searchbox.live.component.SendMessagePlugin

object SendMessagePluginCreator : () -> SendMessagePlugin {
    override fun invoke(): SendMessagePlugin = SendMessagePlugin()
}
