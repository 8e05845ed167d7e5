/*
 * Bottom-bar car service entry whose icon, click target and reporting all come from
 * liveBean.carBottomTabPendant. When a ResSuccess action arrives with car service open, render
 * loads the pendant image and dispatches a show event with the dealer id. A click dispatches a web
 * open for the pendant's jump URL, then a click event with the same dealer id. needShow reads
 * isCarServiceOpen, and the priority comes from the server-supplied bottomBarPriority map with
 * fixed fallbacks.
 */
package com.baidu.searchbox.live.consult.component.bottombar.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.action.ConsultRoomAction
import com.baidu.searchbox.live.frame.action.RouterAction
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBgBbarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 车务工具
 *
 */
class BottomBarCarServiceView(context: Context) : BaseBgBbarItemView(context) {

    /**
     * Bound in initViews; setImage reads it, so reaching setImage before initViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mIconSimpleDraweeView: SimpleDraweeView

    override fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.liveshow_bottom_bar_consult_car_service, this, true)
    }

    override fun initViews() {
        mContainerView = findViewById(R.id.liveshow_bottombar_item_container)
        mIconSimpleDraweeView = findViewById(R.id.icon_view)
        hideRightDivider()
    }

    override fun getClickEvent() {
        // If liveStore is null, neither action is dispatched. If only the pendant is missing, both
        // are still dispatched, carrying a null URL or dealer id.
        liveStore?.dispatch(RouterAction.openNewCommonWebAction(liveStore?.state?.liveBean?.carBottomTabPendant?.pendantInfo?.jumpUrl,false))
        liveStore?.dispatch(ConsultRoomAction.ConsultBottomCarServiceClick(liveStore?.state?.liveBean?.carBottomTabPendant?.dealerId))
    }

    override fun render(state: LiveState) {
        // Only ResSuccess reaches this branch. Other actions leave the icon alone, so the show
        // event fires once per successful load.
        if(state.action is LiveAction.CoreAction.ResSuccess){
            if (state.liveBean?.isCarServiceOpen == true) {
                setImage(state)
                liveStore?.dispatch(ConsultRoomAction.ConsultBottomCarServiceShow(state.liveBean?.carBottomTabPendant?.dealerId))
            }
        }
    }

    private fun setImage(state: LiveState) {
        state.liveBean?.carBottomTabPendant?.pendantInfo?.let {
            // A null or empty imageUrl leaves the image the layout already shows.
            if (it.imageUrl?.isNotEmpty() == true) {
                mIconSimpleDraweeView.setImageURI(it.imageUrl)
            }
        }
    }

    override fun getPriority(): Long {
        val bottomBarPriority = liveStore?.state?.liveBean?.bottomBarPriority
        // Example: a map holding {"PRIORITY_TAB_PENDANT": 90} gives 90. A non-empty map without
        // that key gives 0. A null map makes the safe call yield null rather than false, so it
        // falls to 75, as an empty map does.
        return when {
            bottomBarPriority?.isNullOrEmpty() == false -> bottomBarPriority["PRIORITY_TAB_PENDANT"]
                ?: 0L
            else -> 75L
        }
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.SURFACE
    }

    override fun needShow(state: LiveState): Boolean {
        // A null liveBean counts as hidden.
        return state.liveBean?.isCarServiceOpen ?: false
    }

    override fun getIconIdForMore() = R.drawable.liveshow_bottom_car_service_icon

    override fun getViewTitle() = "汽车"

    override fun isForHFullScreenUse() = false

}
