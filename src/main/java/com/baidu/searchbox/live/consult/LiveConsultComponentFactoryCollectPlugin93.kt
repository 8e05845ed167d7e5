/*
 * Function0 singleton that creates a new LiveCommonSchemePlugin each time invoke is called.
 */
package com.baidu.searchbox.live.consult

import com.baidu.searchbox.live.component.LiveCommonSchemePlugin

private object LiveConsultComponentFactoryCollectPlugin93 : Function0<LiveCommonSchemePlugin> {
    override fun invoke(): LiveCommonSchemePlugin {
        return LiveCommonSchemePlugin()
    }
}
