/*
 * Bottom-bar input-box item that also forwards activity results to its view.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import android.content.Intent
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarInputShowItemView

class BbarInputShowItemComponent: BaseBottombarItemComponent() {
    override fun initRootView(): BaseBarItemView= BbarInputShowItemView(context)

    override fun getBarItemViewId(): Int = R.id.liveshow_bottom_bar_inputbox

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code and data are not checked; the safe cast skips the call if rootView is not a
        // BbarInputShowItemView.
        if (requestCode == 10001) {
            (rootView as? BbarInputShowItemView)?.onShowNickNameGuideResponse()
        }
    }
}
