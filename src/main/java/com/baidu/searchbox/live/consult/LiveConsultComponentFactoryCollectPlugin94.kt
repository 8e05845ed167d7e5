/*
 * Private Function0 object; invoke returns a freshly constructed PreBindPlayerPlugin on each call.
 */
package com.baidu.searchbox.live.consult

import com.baidu.searchbox.live.component.PreBindPlayerPlugin

private object LiveConsultComponentFactoryCollectPlugin94 : Function0<PreBindPlayerPlugin> {
    override fun invoke(): PreBindPlayerPlugin {
        return PreBindPlayerPlugin()
    }
}
