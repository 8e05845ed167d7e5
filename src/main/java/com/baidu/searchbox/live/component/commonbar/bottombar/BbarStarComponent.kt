/*
 * Supplies the star entry of the bottom bar. It is a lazily built BbarStarItemView that is handed
 * the IFavorStateService from ServiceManager, and onResume is forwarded to it.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.bd.IFavorStateService
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarStarItemView

class BbarStarComponent : BaseBottombarItemComponent() {
    private val starView by lazy {
        BbarStarItemView(context).apply {
            starService = ServiceManager.getService(IFavorStateService.SERVICE_REFERENCE)
        }
    }

    override fun initRootView(): BaseBarItemView {
        return starView
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_bottom_bar_star
    }

    override fun onResume() {
        super.onResume()
        // This is the same lazy instance that initRootView returns, so touching it here builds the
        // view if it does not exist yet.
        starView.onResume()
    }
}
