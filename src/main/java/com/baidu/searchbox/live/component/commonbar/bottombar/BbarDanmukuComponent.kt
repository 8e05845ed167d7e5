/*
 * Bottom-bar Danmuku item whose view shares one lazily made DanmuSwitchService. That service is
 * registered with the manager under its class when the view is first built, so other components
 * can look up the same instance.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.service.DanmuSwitchService
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarDanmukuItemView

class BbarDanmukuComponent: BaseBottombarItemComponent(){
    private val danmuSwitchService: DanmuSwitchService by lazy {
        DanmuSwitchService()
    }

    override fun initRootView(): BaseBarItemView {
        getManager().registerService(DanmuSwitchService::class.java, danmuSwitchService)
        return BbarDanmukuItemView(context, danmuSwitchService)
    }

    override fun getBarItemViewId(): Int = R.id.liveshow_bottom_bar_danmuku
}
