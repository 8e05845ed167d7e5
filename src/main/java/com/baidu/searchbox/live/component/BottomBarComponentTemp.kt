/*
 * Supplies the bottom bar view for the liveshow_bottom_bar slot and ignores all state updates.
 */
package com.baidu.searchbox.live.component

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.BottomBarViewTemp

/*
底部控制栏
 */
open class BottomBarComponentTemp :UiComponent(),Subscriber<LiveState>{

    override fun getViewId(): Int {
        return R.id.liveshow_bottom_bar
    }


    /**
     * Built on first access, so createView returns the same instance every time.
     */
    val view by lazy { BottomBarViewTemp(context) }

    override fun createView(): View {
        return view
    }

    override fun subscribe(state: LiveState) {

    }
}
