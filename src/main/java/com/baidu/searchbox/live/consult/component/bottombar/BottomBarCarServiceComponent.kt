/*
 * Supplies the car-service entry of the bottom bar: initRootView builds a BottomBarCarServiceView
 * with the component's context, and getBarItemViewId returns liveshow_bottom_bar_car_service as
 * this item's id.
 */
package com.baidu.searchbox.live.consult.component.bottombar

import com.baidu.searchbox.live.component.commonbar.bottombar.BaseBottombarItemComponent
import com.baidu.searchbox.live.consult.component.bottombar.view.BottomBarCarServiceView
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView

class BottomBarCarServiceComponent : BaseBottombarItemComponent() {
    override fun initRootView(): BaseBarItemView {
        return BottomBarCarServiceView(context)
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_bottom_bar_car_service
    }

}
