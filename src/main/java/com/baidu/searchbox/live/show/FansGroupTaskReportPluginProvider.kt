/*
 * Supplies a fresh FansGroupTaskReportPlugin on each invoke call, acting as a shared no-argument
 * factory object.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.consult.component.FansGroupTaskReportPlugin

internal object FansGroupTaskReportPluginProvider : Function0<FansGroupTaskReportPlugin> {
    override fun invoke(): FansGroupTaskReportPlugin {
        return FansGroupTaskReportPlugin()
    }
}
