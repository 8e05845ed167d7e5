/*
 * Declares a service contract with one no-argument callback, onBackGroundSetFinish, for
 * implementers to receive.
 */
package com.baidu.searchbox.live.component.service

import com.baidu.live.arch.api.IService

interface LiveBookBackGroundSettingService: IService {
    fun onBackGroundSetFinish()
}
