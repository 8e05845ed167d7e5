/*
 * Defines the debug request hooks: address rewriting, config storage, a UI controller factory, a
 * preference key and a compiled flag. The nested Empty class is a no-op fallback for all of them.
 */
package com.baidu.searchbox.live.debug.interfaces.request

import android.content.Context

interface LiveDebugRequestInterface {

    fun getReplacedAddress(address: String): String

    /**
     * 保存相关的request配置信息
     *
     */
    fun setConfig(config: String)

    /**
     * create ui controller
     *
     */
    fun createController(context: Context, toB : Boolean) : LiveDebugRequestIController?

    fun getSpKey(toB : Boolean) : String

    fun compiled() : Boolean

    /**
     * 退出的时候释放资源
     *
     */
    fun release()

    /**
     * Empty answers compiled() with false and either passes inputs back unchanged or ignores them.
     */
    class Empty : LiveDebugRequestInterface {

        override fun compiled(): Boolean {
            return false
        }

        // Returns the address as given, so no rewrite takes place.
        override fun getReplacedAddress(address: String): String {
            return address
        }

        override fun setConfig(config: String) {

        }

        override fun getSpKey(toB: Boolean): String {
            return  ""
        }

        // Gives null for both toB values, so no controller is ever created here.
        override fun createController(context: Context, toB : Boolean): LiveDebugRequestIController? {
            return null
        }

        override fun release() {

        }
    }
}
