/*
 * Private Function0 object whose invoke builds a new LiveYYPayPlugin every time.
 */
package com.baidu.searchbox.live.consult

import com.baidu.searchbox.live.component.LiveYYPayPlugin

private object LiveConsultComponentFactoryCollectPlugin92 : Function0<LiveYYPayPlugin> {
    override fun invoke(): LiveYYPayPlugin {
        return LiveYYPayPlugin()
    }
}
