/*
 * Defines the top plug-in package name and the integer result codes that the component install and
 * load steps report to callers. Every code is negative, including each success code, so success
 * and failure are told apart only by value range and never by sign.
 */
package com.baidu.live.commgt

object LiveComponentConstant {
    /**
     * 顶层插件包名
     */
    const val TOP_PLUGIN_PKG_NAME = "com.baidu.searchbox.livenps"

    /**
     * Install failures run from -101 to -110 and install successes from -94 to -99. Load failures
     * run from -201 to -205, with -200 as the single load success, so a test such as retCode < 0
     * cannot detect an error.
     */
    object Code {
        /**
         ********************************* 组件安装错误码(Install) START *********************************
         */
        /**
         * 没有NPS Service
         */
        const val INSTALL_ERR_NO_SERVICE = -101
        /**
         * 没有顶层插件信息
         */
        const val INSTALL_ERR_NO_TOP_PLUGIN_INFO = -102
        /**
         * 没有二级插件信息
         */
        const val INSTALL_ERR_NO_SEC_PLUGIN_INFO = -103
        /**
         * 版本比较失败
         */
        const val INSTALL_ERR_VER_NOT_MATCH = -104
        /**
         * 已安装的版本不匹配
         */
        const val INSTALL_ERR_INSTALLED_VER_NOT_MATCH = -105
        /**
         * 插件状态错误
         */
        const val INSTALL_ERR_INVALID_STATE = -106
        /**
         * 下载扩展失败
         */
        const val INSTALL_ERR_EXT_DOWNLOAD_FAIL = -107
        /**
         * 安装NPS top插件错误
         */
        const val INSTALL_ERR_INSTALL_LOCAL_FAIL = -108
        /**
         * 安装extension错误
         */
        const val INSTALL_ERR_INSTALL_EXT_FAIL = -109
        /**
         * extension无效
         */
        const val INSTALL_ERR_EXT_APK_INVALID = -110
        /**
         ********************************* 组件安装错误码(Install) END *********************************
         */


        /**
         ********************************* 组件安装成功码(Install) START *********************************
         */
        /**
         * 已安装成功
         */
        const val INSTALL_SUC_HAS_INSTALLED = -97
        /**
         * NPS安装 成功
         */
        const val INSTALL_SUC_NPS_INSTALL = -96
        /**
         * NPS Local安装 成功
         */
        const val INSTALL_SUC_INSTALL_LOCAL = -95
        /**
         * Extension安装 成功
         */
        const val INSTALL_SUC_INSTALL_EXT = -94
        /**
         * Unlike its neighbours this success code has no description. It lies with the other
         * install successes in the -94 to -99 range, and callers compare its value, not its place
         * in the list.
         */
        const val INSTALL_SUC_BUILT_IN = -99

        /**
         * LiveComponentLoader in this document reports only load codes; it returns none of the
         * install codes, this one included.
         */
        const val INSTALL_SUC_ALREADY_LOADED = -98

        /**
         ********************************* 组件安装成功码(Install) END *********************************
         */



        /**
         ********************************* 组件加载错误码(Load) START *********************************
         */
        /**
         * 加载错误 classloader merge 失败
         */
        const val LOAD_ERR_CLASSLOADER_MERGER = -201
        /**
         * 加载错误 没有插件Service
         */
        const val LOAD_ERR_NO_SERVICE = -202
        /**
         * 加载错误  hook 资源失败
         */
        const val LOAD_ERR_HOOK_RES = -203
        /**
         * 加载错误  hook 宿主资源失败
         */
        const val LOAD_ERR_HOOK_HOST_ASSETS = -204
        /**
         * 加载错误  绑定插件Provider失败
         */
        const val LOAD_ERR_BIND_PROVIDER = -205
        /**
         ********************************* 组件加载错误码(Load) END *********************************
         */

        /**
         ********************************* 组件加载成功码(Load) START *********************************
         */
        /**
         *  加载成功
         */
        const val LOAD_SUC = -200
        /**
         ********************************* 组件加载成功码(Load) END *********************************
         */
    }
}
