/*
 * Exception for proxy cache failures; every constructor appends the companion suffix to its
 * message.
 */
package com.baidu.minivideo.player.foundation.proxy2.exception

open class ProxyCacheException : Exception {
    constructor(message: String) : super(message + LIBRARY_VERSION) {}
    /**
     * A cause-only exception gets the fixed message "No explanation error" plus the suffix.
     */
    constructor(cause: Throwable) : this("No explanation error", cause) {}
    constructor(message: String, cause: Throwable) : super(message + LIBRARY_VERSION, cause) {}

    companion object {
        private const val LIBRARY_VERSION = ". Version: 1.0"
    }
}
