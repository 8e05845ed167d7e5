/*
 * A bottom-bar container view that inflates its layout into itself when constructed and keeps a
 * reference to the container inside it. It records whether the screen is in horizontal full-screen
 * mode, and its render step does nothing with the state it receives.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.BaseBarView

class LiveBottombarView(context: Context) : BaseBarView(context) {

    private lateinit var mContainer: ConstraintLayout

    private var isHorizontalScreen = false

    init {
        inflateLayout()
        // The layout must be inflated before this lookup, or the container id would not be found.
        mContainer = findViewById(R.id.liveBottombarContainer)
    }

    override fun setScreen(screen: Screen) {
        isHorizontalScreen = screen == Screen.HFull
    }

    override fun render(state: LiveState) {
    }

    protected fun inflateLayout(): View {
        // Because attachToRoot is true, the layout becomes a child of this view, and the returned
        // View is this view.
        return LayoutInflater.from(context).inflate(
                R.layout.liveshow_bottombar_layout, this, true)
    }
}
