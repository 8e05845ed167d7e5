/*
 * Declares a service contract that lets callers ask whether a loading indicator is currently
 * visible.
 */
package com.baidu.searchbox.live.component.service

import com.baidu.live.arch.api.IService

interface LivePageLoadingService: IService {
    /**
     * 是否在loading
     */
    fun isLoadingVisible(): Boolean
}
