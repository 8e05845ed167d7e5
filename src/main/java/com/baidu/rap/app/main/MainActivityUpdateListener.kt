/*
 * Update callback whose onResult does nothing with its success flag.
 */
package com.baidu.rap.app.main

import com.baidu.rap.config.update.UpdateChecker

class MainActivityUpdateListener : UpdateChecker.UpdateCallback {
    override fun onResult(success: Boolean) {
    }
}
