/*
 * Supplies a top-bar background layer that reacts to live store states and is always measured 130
 * dp tall. On a ResSuccess action the view is shown only for a whitelist room in VFull screen
 * mode. Its background is transparent when the intent enters a book room and a top mask otherwise.
 * A Detach action hides it again.
 */
package com.baidu.searchbox.live.component.commonbar.topbar

import android.content.Context
import android.view.View
import com.baidu.searchbox.live.component.commonbar.BaseBarComponent
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.isWhitelistRoom
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.commonbar.BaseBarView

class LiveTopBarBgComponent : BaseBarComponent() {

    override fun initRootView(): BaseBarView {
        return BaseBarBgView(context)
    }

    override fun getBarViewId(): Int {
        return R.id.liveshow_top_bar_bg
    }

    class BaseBarBgView(context: Context) : BaseBarView(context) {

        override fun render(state: LiveState) {
            when (state.action) {
                is LiveAction.CoreAction.ResSuccess -> {
                    // On ResSuccess, any other room or screen mode hides the bar; actions other
                    // than ResSuccess and Detach leave visibility as it was.
                    visibility = if (state.isWhitelistRoom() && state.screen == Screen.VFull) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // A null store, state or intent counts as not entering a book room, so the
                    // mask drawable is used.
                    if(liveStore?.state?.intent?.isEnterBookRoom == true){
                        setBackgroundResource(R.drawable.liveshow_transparent_drawable)
                    }else{
                        setBackgroundResource(R.drawable.liveshow_liveroom_top_mask_bg)
                    }
                }
            }
            when (state.action) {
                is LiveAction.CoreAction.Detach -> {
                    visibility = View.GONE
                }
            }
        }

        /**
         * Screen changes are not handled here; the screen value is read from the state only when
         * ResSuccess arrives.
         */
        override fun setScreen(screen: Screen) {
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // The width spec passes through unchanged, while the height is forced to exactly 130
            // dp in pixels, whatever the parent offers.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                LiveUIUtils.dp2px(130f),
                MeasureSpec.EXACTLY)
            )
        }

    }

}
