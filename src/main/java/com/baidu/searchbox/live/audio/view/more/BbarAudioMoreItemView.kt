/*
 * Acts as the bottom-bar "more" button in the audio room. setMoreList takes a set of bar items,
 * marks each one as shown in the more panel with this view as its owner, and keeps them. A click
 * then opens a BbarAudioMorePopWindow that lists those items. The state passed to the window is
 * stored by setMoreList, so setMoreList must run before the first click because state is lateinit.
 * The button shows only on the VFull screen, and its priority comes from the room's bottom-bar
 * priority map.
 */
package com.baidu.searchbox.live.audio.view.more

import android.content.Context
import android.view.View
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveCloudIconConfig
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseCloudIconBbarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar

class BbarAudioMoreItemView(context: Context) : BaseCloudIconBbarItemView(context) {
    /**
     * Holds the items for the pop window; each setMoreList call replaces the whole list.
     */
    private val moreList by lazy {
        mutableListOf<IBottomPriorityBar>()
    }

    private val moreWindow by lazy {
        BbarAudioMorePopWindow(context)
    }

    private  lateinit var state:LiveState

    fun clear() {
        moreList.clear()
    }

    fun setMoreList(mixList: List<IBottomPriorityBar>,state: LiveState) {
        this.state = state
        // Clearing before adding makes repeated calls replace the list rather than append to it.
        clear()
        mixList.forEach {
            it.setShowInMore(true)
            it.moreBarView = this
        }
        moreList.addAll(mixList)
    }

    override fun getItemSrcId() = R.drawable.liveshow_bottombar_more_new

    override fun getCloudIconCode(): String {
        return LiveCloudIconConfig.CLOUDICON_MORE
    }

    override fun getClickEvent() {
        // With no liveBean in the store, no window opens and no click action is dispatched.
        val liveBean = liveStore?.state?.liveBean ?: return
        showMorePupWindow()
        liveStore?.dispatch(LiveAction.AudioBottomMoreAction.AudioClickMore("morebtn_clk"))
    }

    private fun showMorePupWindow() {
        // Prevents reopening a window that is already up, because the window's show rebuilds its
        // rows every time.
        if (moreWindow.isShowing) return
        moreWindow.show(moreList,state)
    }

    fun dismiss() {
        if (moreWindow.isShowing) {
            moreWindow.dismiss()
        }
    }

    override fun showImageView() {
        iconSimpleDraweeView.visibility = View.GONE
        iconLottieAnimationView.visibility = View.GONE
        itemImae.visibility = View.VISIBLE
        hideRightDivider()
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun getViewTitle() = "more"

    override fun needShow(state: LiveState) = state.screen == Screen.VFull

    override fun getPriority(): Long {
        val leftPriority = liveStore?.state?.liveBean?.bottomBarPriority
        // A missing or empty priority map, or a map without PRIORITY_MORE, yields 0.
        if (leftPriority == null || leftPriority.isEmpty()) {
            return 0
        }
        return leftPriority["PRIORITY_MORE"] ?: 0
    }

    override fun isForHFullScreenUse(): Boolean = false
    override fun getIconIdForMore(): Int = 0

    override fun render(state: LiveState) {
        super.render(state)
        val action = state.action
        // Only a failed ban-room result shows a toast; a success stays silent.
        if (action is AudioAction.BanRoomAction) {
            if (!action.isSuccess) {
                ToastUtils.show("操作失败")
            }
        }
    }
}
