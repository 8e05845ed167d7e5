package com.baidu.live.commgt

/**
 * Follows one component install: its steps, its download, and its result (codes of
 * [LiveComponentConstant.Code]).
 */
interface LiveComponentInstallCallback : ILiveComponentDownloadCallback, LivePluginProcessCallBack {
    fun onComponentInstallResult(pkg: String, isSuc: Boolean, retCode: Int, retMsg: String)
}
