/*
 * Marked with the service and singleton annotations; each build call returns a new
 * LiveYYProxyFloatingContext typed as IYYFloatingPlayerContext.
 */
package com.baidu.searchbox.live.yyfloating

import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.searchbox.live.floating.IYYFloatingPlayerContext
import com.baidu.searchbox.live.floating.LiveYYProxyFloatingContext

@Service
@Singleton
class LiveYYFloatingProviderImpl : ILiveYYFloatingProvider {

    override fun buildYYFloatingContext(): IYYFloatingPlayerContext {
        return LiveYYProxyFloatingContext()
    }
}
