/*
 * Builds the audio room's top bar, a nested ConstraintLayout added to the shared swipe layout that
 * holds a title view component. layoutTopBarComponent first positions the container with the outer
 * constraint set, then lays out the title view with a second set cloned from the container. The
 * container must therefore exist and be applied before that inner set is made. The container is
 * kept in topBarContainer across calls, and visibility changes, including those driven by the soft
 * keyboard, act on it directly.
 */
package com.baidu.searchbox.live.audio.layoutmanager

import android.view.ViewGroup
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class AudioTopBarLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) :
    AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {
    /**
     * Constraint set for the children of topBarContainer, rebuilt on every layoutTopBarComponent
     * call.
     */
    private var topBarContainerSet: ConstraintSet? = null
    /**
     * Null until the first layoutTopBarComponent call, so setTopBarVis does nothing before then.
     */
    var topBarContainer: ConstraintLayout? = null

    /**
     * INVISIBLE rather than GONE keeps the bar's space, so views anchored below it do not shift
     * while the keyboard is up.
     */
    override fun softInputShow(state: LiveState) {
        super.softInputShow(state)
        //隐藏顶部Bar
        setTopBarVis(View.INVISIBLE)
    }

    override fun softInputHide(state: LiveState) {
        super.softInputHide(state)
        //显示顶部Bar
        setTopBarVis(View.VISIBLE)
    }

    fun setTopBarVis(visiable: Int) {
        topBarContainer?.let {
            it.visibility = visiable
        }
    }

    fun layoutTopBarComponent(state: LiveState) {
        val set = getConstraintSet()
        // The first call creates the container with the id other views anchor to; later calls keep
        // it and empty it so the title view is not inflated twice.
        if (topBarContainer == null) {
            topBarContainer = ConstraintLayout(context)
            topBarContainer?.let {
                it.id = R.id.liveshow_audio_top_bar
            }
            addView(topBarContainer!!)
        } else {
            topBarContainer?.run {
                removeAllViews()
            }
        }
        //topbar容器
        layoutTopBarContainer(set)
        applyConstraintSet(set)
        // Cloned after the container's children were removed, so this set holds no title view
        // constraints until layoutTitleViewComponent adds them.
        topBarContainerSet = ConstraintSet()
        topBarContainerSet?.clone(topBarContainer)

        //标题嵌套组件
        inflateView(
            "audio_top_bar_titleview_component",
            R.id.liveshow_audio_top_bar_titleview,
            topBarContainer!!
        )
        layoutTitleViewComponent(state, topBarContainerSet!!)
        topBarContainerSet?.applyTo(topBarContainer)
    }

    /**
     * Spans the parent's width with dp margins of 10 at top and left and 64 at right; the height
     * follows the content.
     */
    private fun layoutTopBarContainer(set: ConstraintSet) {
        val bannerTopMargin = 10
        val bannerStartMargin = 10
        val bannerEndMargin = 64
        set.clear(R.id.liveshow_audio_top_bar)
        set.constrainWidth(R.id.liveshow_audio_top_bar, ViewGroup.LayoutParams.MATCH_PARENT)
        set.constrainHeight(R.id.liveshow_audio_top_bar, ConstraintSet.WRAP_CONTENT)
        set.connect(
            R.id.liveshow_audio_top_bar,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            LiveUIUtils.dp2px(bannerTopMargin.toFloat())
        )
        set.connect(
            R.id.liveshow_audio_top_bar,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT,
            LiveUIUtils.dp2px(bannerStartMargin.toFloat())
        )
        set.connect(
            R.id.liveshow_audio_top_bar,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT,
            LiveUIUtils.dp2px(bannerEndMargin.toFloat())
        )
    }

    /**
     * The title view fills the container's width and is pinned to its top-left corner; its content
     * height decides the height of the wrap-content container.
     */
    private fun layoutTitleViewComponent(state: LiveState, set: ConstraintSet) {
        set.clear(R.id.liveshow_audio_top_bar_titleview)
        set.constrainWidth(
            R.id.liveshow_audio_top_bar_titleview,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        set.constrainHeight(
            R.id.liveshow_audio_top_bar_titleview,
            ConstraintSet.WRAP_CONTENT
        )
        set.connect(
            R.id.liveshow_audio_top_bar_titleview,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
        )
        set.connect(
            R.id.liveshow_audio_top_bar_titleview,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT
        )
    }
}
