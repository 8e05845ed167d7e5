/*
 * Lays out the swipe layer of an audio room through three child layout managers (top bar, bottom
 * bar and pendants) that all edit the same ConstraintLayout, plus two views placed here: a
 * full-size title detail component and a more-live view. layoutSwipeLayoutComponent builds
 * everything in a fixed order. Later visibility, soft-input, refresh and detach calls are
 * forwarded to the child managers. Each layout step here edits the set from getConstraintSet and
 * passes it to applyConstraintSet.
 */
package com.baidu.searchbox.live.audio.layoutmanager

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class AudioSwipeLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) :
    AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    var swipeLayout: ConstraintLayout = swipeLayout
    var componentManager: ComponentArchManager = componentManager

    /**
     * Declared after swipeLayout and componentManager because Kotlin runs property initializers in
     * order; placed above them, these would read fields that are not yet set.
     */
    private var topBarLayoutMgr: AudioTopBarLayoutManager =
        AudioTopBarLayoutManager(this.swipeLayout, this.componentManager, liveShowLayoutManager)

    private var bottomBarLayoutMgr: AudioBottomBarLayoutManager = AudioBottomBarLayoutManager(
        this.swipeLayout,
        this.componentManager,
        liveShowLayoutManager
    )

    private var activeBannerLayoutMgr: AudioPendantLayoutManager = AudioPendantLayoutManager(
        this.swipeLayout,
        this.componentManager,
        liveShowLayoutManager
    )

    /**
     * Only the top bar and pendant managers react to the soft keyboard; the bottom bar stays as it
     * is.
     */
    override fun softInputShow(state: LiveState) {
        topBarLayoutMgr.softInputShow(state)
        activeBannerLayoutMgr.softInputShow(state)
    }

    override fun softInputHide(state: LiveState) {
        topBarLayoutMgr.softInputHide(state)
        activeBannerLayoutMgr.softInputHide(state)
    }

    /**
     * Order matters: the more-live view is anchored below the view with id liveshow_audio_top_bar,
     * which layoutTopBarComponent creates on its first call, so the top bar must be laid out
     * before layoutMoreLiveTvComponent.
     */
    fun layoutSwipeLayoutComponent(state: LiveState) {
        //layout底部条
        bottomBarLayoutMgr.layoutBottomBarComponent(state)
        //播主信息
        layoutTitleDetailComponent()
        //layout顶部条
        topBarLayoutMgr.layoutTopBarComponent(state)
        //查看更多直播
        layoutMoreLiveTvComponent()
        //layout活动信息
        activeBannerLayoutMgr.layoutAllPendantComponent(state)
    }

    /**
     * Inflates the title detail component, makes it fill the swipe layout and pins it to the
     * parent's left and top; clear drops constraints left from an earlier pass.
     */
    private fun layoutTitleDetailComponent() {
        inflate("title_detail_component", R.id.liveshow_audio_cmp_title_detail)
        val set = getConstraintSet()
        set.clear(R.id.liveshow_audio_cmp_title_detail)
        set.constrainWidth(R.id.liveshow_audio_cmp_title_detail, ViewGroup.LayoutParams.MATCH_PARENT)
        set.constrainHeight(R.id.liveshow_audio_cmp_title_detail, ViewGroup.LayoutParams.MATCH_PARENT)
        set.connect(
            R.id.liveshow_audio_cmp_title_detail,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_audio_cmp_title_detail,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        applyConstraintSet(set)
    }

    /**
     * Gives the top bar, the pendants and the more-live view the same visibility; the more-live
     * view is changed through a constraint set instead of directly.
     */
    fun setTopBarAndPandentAndMoreVis(visable: Int) {
        topBarLayoutMgr?.setTopBarVis(visable)
        activeBannerLayoutMgr?.setPandantViewVisiable(visable)
        val set = getConstraintSet()
        set.setVisibility(com.baidu.searchbox.live.business.R.id.liveshow_top_bar_more_livetv, visable)
        applyConstraintSet(set)
    }

    /**
     * Same as setTopBarAndPandentAndMoreVis but leaves the top bar untouched.
     */
    fun setPandentAndMoreVis(visable: Int) {
        activeBannerLayoutMgr?.setPandantViewVisiable(visable)
        val set = getConstraintSet()
        set.setVisibility(com.baidu.searchbox.live.business.R.id.liveshow_top_bar_more_livetv, visable)
        applyConstraintSet(set)
    }

    private fun layoutMoreLiveTvComponent() {
        inflate("top_bar_more_livetv_component", com.baidu.searchbox.live.business.R.id.liveshow_top_bar_more_livetv)
        val set = getConstraintSet()
        set.clear(com.baidu.searchbox.live.business.R.id.liveshow_top_bar_more_livetv)
        // Height comes from a dimension resource, truncated to whole pixels by toInt.
        set.constrainHeight(
            com.baidu.searchbox.live.business.R.id.liveshow_top_bar_more_livetv,
            LiveUIUtils.getDimens(com.baidu.searchbox.live.business.R.dimen.liveshow_topbar_liveinfo_height).toInt()
        )
        set.connect(
            com.baidu.searchbox.live.business.R.id.liveshow_top_bar_more_livetv,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT
        )
        // Sits 13dp below the top bar container, flush with the parent's right edge.
        set.connect(
            com.baidu.searchbox.live.business.R.id.liveshow_top_bar_more_livetv,
            ConstraintSet.TOP,
            com.baidu.searchbox.live.business.R.id.liveshow_audio_top_bar,
            ConstraintSet.BOTTOM,
            LiveUIUtils.dp2px(13F)
        )
        applyConstraintSet(set)
    }

    /**
     * Refresh and detach reach only the pendant manager.
     */
    fun pendantRefresh(state: LiveState, reload: Boolean) {
        activeBannerLayoutMgr.pendantRefresh(state, reload)
    }

    fun detach(state: LiveState) {
        activeBannerLayoutMgr.detach(state)
    }
}
