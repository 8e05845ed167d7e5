package com.baidu.live.commgt

/**
 * Told, on the main thread, whether a component could be loaded; the codes are those of
 * [LiveComponentConstant.Code].
 */
interface LiveComponentLoadCallback {
    fun onComponentLoadResult(pkg: String, isSuc: Boolean, retCode: Int, retMsg: String)
}
