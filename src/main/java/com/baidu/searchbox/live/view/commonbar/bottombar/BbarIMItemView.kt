/*
 * Runs a bottom bar item that opens and closes the IM panel in horizontal full screen only.
 * `imOpen` starts from the chat room service flag. A click while the service is closed shows the
 * comment tip and forces `imOpen` to false. Otherwise the click flips `imOpen`, dispatches
 * `IM.Clicked` with the new value and swaps the icon to match.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.ToastUtils

class BbarIMItemView(context: Context) : BaseImageBbarItemView(context) {
    /**
     * Read once at construction and false when there is no store or live data.
     */
    private var imOpen = liveStore?.state?.liveBean?.isChatRoomServiceOpen ?: false
    override val itemSrcId: Int get() {
        liveStore?.state?.liveBean?.let {
            // The initial icon follows whether the service is open, not `imOpen`. With no live
            // data it falls back to the opened icon.
            return if (!it.isChatRoomServiceOpen) R.drawable.liveshow_bottombar_im_closed else R.drawable.liveshow_bottombar_im_opened
        }
        return R.drawable.liveshow_bottombar_im_opened
    }

    override fun getClickEvent() {
        liveStore?.state?.liveBean?.let {
            // This path returns early, so nothing is dispatched and the icon is left as it is.
            if (!it.isChatRoomServiceOpen) {
                imOpen = false
                it.liveImBean?.commentTips?.let { it ->
                    ToastUtils.show(it)
                }
                return
            }
        }
        imOpen = !imOpen
        liveStore?.dispatch(LiveAction.IM.Clicked(imOpen))
        changeImageSrc()
    }

    private fun changeImageSrc() {
        if (imOpen) {
            setImageSrc(R.drawable.liveshow_bottombar_im_opened)
        } else {
            setImageSrc(R.drawable.liveshow_bottombar_im_closed)
        }
    }

    override fun getPriority(): Long {
        liveStore?.state?.liveBean?.bottomBarPriority?.let {
            if (!it.isNullOrEmpty()) {
                // Any non-empty map is used even without "PRIORITY_BARRAGE", giving 0. The 95
                // default applies only when the map is missing or empty.
                return it["PRIORITY_BARRAGE"] ?: 0
            }
        }
        return 95L
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun needShow(state: LiveState): Boolean {
        return isForHFullScreenUse() && state.screen == Screen.HFull
    }

    override fun isForHFullScreenUse(): Boolean {
        return true
    }

    override fun getIconIdForMore(): Int {
        return 0
    }

    override fun getViewTitle(): String {
        return "IM"
    }
}
