/*
 * Lays out the third-party component inside the container passed to the base class and records
 * whether the last orientation switch was to landscape or portrait. Each override runs the
 * base-class orientation handling first and then updates the flag.
 */
package com.baidu.searchbox.live.show

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.live.arch.ComponentArchManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState

class ThirdPartLayoutManager(thridPatrtContainer: ConstraintLayout, componentManager: ComponentArchManager, liveShowLayoutManager: LiveShowLayoutManager) : AbstractLayoutManager(thridPatrtContainer, componentManager, liveShowLayoutManager) {

    private var isHorizontalScreen = false

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        isHorizontalScreen = false
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        isHorizontalScreen = true
    }

    fun layoutThirdPartComponent(state: LiveState) {
        // A null result means no view was inflated, and then nothing is added to the container.
        val thridPartView: View? = inflateView("third_part_component", R.id.liveshow_third_part_id)
        thridPartView?.let {
            addView(thridPartView)
        }
    }

}
