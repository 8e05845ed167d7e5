/*
 * Abstract ConstraintLayout base for bars that draw LiveState through Renderer. Subclasses must
 * adapt their layout to a Screen via setScreen.
 */
package com.baidu.searchbox.live.view.commonbar

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen

abstract class BaseBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    /**
     * Stays null until a caller assigns the store, so subclasses must handle its absence.
     */
    var liveStore: LiveStore? = null

    abstract fun setScreen(screen: Screen)
}
