/*
 * A FrameLayout that can be inflated from XML or built in code and also acts as a Renderer of
 * State; construction creates the videoHolder frame before initRes runs.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.view.Renderer

class PlayerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Renderer<State> {

    private lateinit var videoHolder: FrameLayout

    init {
        initView()
        initRes()
    }

    private fun initView() {
        videoHolder = FrameLayout(context)
    }

    private fun initRes() {
    }

    override fun render(state: State) {
    }
}
