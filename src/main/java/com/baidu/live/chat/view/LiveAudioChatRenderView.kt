/*
 * A FrameLayout that implements Renderer<State>; its init block runs initContainer and
 * initListeners, and render leaves the view unchanged for any state it receives.
 */
package com.baidu.live.chat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.view.Renderer

class LiveAudioChatRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Renderer<State> {

    init {
        initContainer()
        initListeners()
    }

    private var container: FrameLayout? = null

    private fun initContainer() {
        container = FrameLayout(context)
    }

    private fun initListeners() {

    }

    override fun render(state: State) {

    }

}
