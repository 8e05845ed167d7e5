/*
 * A singleton factory function: each invoke builds a new FansGroupTaskReportPlugin.
 */
package com.baidu.searchbox.live.shopping

import com.baidu.searchbox.live.consult.component.FansGroupTaskReportPlugin

object FansGroupTaskReportPluginCreator : () -> FansGroupTaskReportPlugin {
    override fun invoke(): FansGroupTaskReportPlugin = FansGroupTaskReportPlugin()
}
