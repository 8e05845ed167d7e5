/*
 * Hosts the bottom bar layout in a full-size LinearLayout that takes the bottom-bar id and
 * inflates its content during construction. Subclasses can swap the content by overriding
 * inflateLayout.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R

open class BottomBarViewTemp @JvmOverloads constructor(context: Context) : LinearLayout(context), Renderer<LiveState> {

    private var bottomBarView : View? = null

    init {
        initView()
    }

    private fun initView() {
        bottomBarView = inflateLayout()
        id = R.id.liveshow_bottom_bar
        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // With the default inflateLayout the returned view is this container, so the empty
        // listener makes the whole bar consume taps.
        bottomBarView?.setOnClickListener {}
    }

    /**
     * Called from init, before a subclass's own properties are initialised, so an override must
     * not rely on them.
     */
    protected open fun inflateLayout() :View{
        return LayoutInflater.from(context).inflate(R.layout.liveshow_bottom_bar, this, true)
    }

    override fun render(state: LiveState) {
        TODO("not implemented")
    }

}
