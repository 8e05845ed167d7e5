/*
 * Constants for scheme handling: the built-in protocol name, the codes that checkSchemeType
 * returns, and the query parameter names that handleScheme copies into each handler's map.
 */
package com.baidu.searchbox.live.scheme.constant

class SchemeConstant {

    companion object {

        // 默认的协议头
        const val DEFAULT_PROTOCOL = "bdmedialive"

        const val DEFAULT_SCHEME = -1
        // 走预定义的协议，方便跟其他做区分
        const val NEED_HANDLE_SCHEME = 1
        // 其他非http和https的协议
        const val OTHER_SCHEME = 2

        /**
         * 页面跳转传递的参数
         */
        const val PARAMS = "params"

        /**
         * 回调方法
         */
        const val CALLBACK = "callback"

        const val TAB = "tab"

        const val TAG = "tag"
    }

}
