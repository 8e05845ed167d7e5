/*
 * Process-wide registry that maps a URI path, e.g. "/inner/openScheme", to the handler that
 * SchemeUtils.handleScheme runs for it. The map is created lazily on the first valid register and
 * set back to null by release, so every reader must handle null.
 */
package com.baidu.searchbox.live.scheme.business

object SchemeActionMannager {

    internal var schemeCallbackMap: HashMap<String, BaseAbstractCallback>? = null

    /**
     * 注册协议回调，如果之前已经有注册的了，会替换掉
     */
    fun register(key: String?, baseCallback: BaseAbstractCallback?): SchemeActionMannager {
        if (key != null && baseCallback != null) {
            if (schemeCallbackMap == null) {
                schemeCallbackMap = HashMap<String, BaseAbstractCallback>()
            }

            schemeCallbackMap?.put(key, baseCallback)
        }
        return this
    }

    /**
     * 解注册协议回调
     */
    fun unRegister(key: String?) {
        if (key == null) return
        schemeCallbackMap?.remove(key)
    }

    /**
     * 清空并释放所有协议回调
     */
    fun release() {
        schemeCallbackMap?.clear()
        schemeCallbackMap = null
    }
}
