/*
 * Forwards login results to one MagnetListener: a successful login calls onClose, and a cancelled
 * login calls onRetry.
 */
package com.baidu.rap.app.main.magnet.adapter

import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.main.magnet.MagnetListener

class MagnetLoginCallback : LoginCallback2 {
    private val listener: MagnetListener

    constructor(listener: MagnetListener) {
        this.listener = listener
    }

    override fun onSuccess() {
        listener.onClose()
    }

    override fun onCancel() {
        listener.onRetry()
    }
}
