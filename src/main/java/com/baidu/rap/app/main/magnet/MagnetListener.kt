/*
 * Declares two callbacks, onRetry and onClose, for implementers to handle.
 */
package com.baidu.rap.app.main.magnet

interface MagnetListener {
    fun onRetry()

    fun onClose()
}
