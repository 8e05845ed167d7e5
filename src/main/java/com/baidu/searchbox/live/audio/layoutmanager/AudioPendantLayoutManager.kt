/*
 * Lays out the audio live room's pendant area: one lazily inflated view holding a pager, an
 * indicator and a divider, placed by constraints 10dp from the parent's left edge with its top
 * aligned to the top bar's more button. The first layoutAllPendantComponent call adds the view,
 * wraps its children in a LivePendantViewPager, passes that to an AudioPendantManager and
 * registers pendants. Every call then rebuilds the shown pendant list from the state and reapplies
 * the constraints. pendantRefresh can re-register and refilter pendants, and the soft input
 * callbacks hide and restore the area in VFull when the video is not landscape. A store
 * subscription resets canShowPendant on Detach.
 */
package com.baidu.searchbox.live.audio.layoutmanager

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.ViewPager
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.IPriorityPendant
import com.baidu.searchbox.live.view.IPriorityPendantList
import com.baidu.searchbox.live.view.LivePendantViewPager
import com.baidu.searchbox.live.view.LivePendantViewPagerIndicator
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * 音频直播间挂件区的布局管理类
 */
@SuppressLint("InflateParams")
class AudioPendantLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout,
    componentManager, liveShowLayoutManager), Subscriber<LiveState> {

    /**
     * May be null; then neither the subscription below nor the manager's HasPendantAction dispatch
     * happens.
     */
    private val store = componentManager.getStore<LiveState>()
    private val pendantViewFirst: View by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.liveshow_audio_pendant_activity,
            null
        ).also {
            // The id is needed because every constraint in layoutPendantViewFirstContainer is
            // keyed by it; without it the ConstraintSet would not target this view.
            it.id = R.id.liveshow_audio_pendant_activity
        }
    }

    // 视图布局是否初始化
    private var layoutInit = false
    // 当前是否弹出输入法
    private var isSoftInputShow = false

    private var pendantManager: AudioPendantManager? = null
    private var pendantFirst: LivePendantViewPager? = null

    // 挂件区是否可显示，直播间 Detach 时重置为 true
    private var canShowPendant = true

    init {
        // Subscribing at construction means Detach actions reach subscribe before any layout call.
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        if (state.action is LiveAction.CoreAction.Detach){
            canShowPendant = true
        }
    }

    fun layoutAllPendantComponent(state: LiveState) {
        // The guard adds the view and registers pendants only once; later calls only refilter
        // pendants and re-lay out the area.
        if (!layoutInit) {
            addView(pendantViewFirst)
            layoutInit = true
            var mPendantViewPager =
                pendantViewFirst.findViewById<ViewPager>(R.id.liveshow_audio_pendant_vp_activity)
            var mPendantViewIndicator =
                pendantViewFirst.findViewById<LivePendantViewPagerIndicator>((R.id.liveshow_audio_pendant_indicator_activity))
            var mPendantViewDivider =
                pendantViewFirst.findViewById<View>(R.id.liveshow_audio_pendant_divider_activity)
            pendantFirst = LivePendantViewPager(
                mPendantViewPager,
                mPendantViewIndicator,
                mPendantViewDivider
            )
            pendantFirst!!.setCustomNext(true)
            // The manager must exist before registerPendant, because addPendantView silently skips
            // registration while pendantManager is null.
            pendantManager = AudioPendantManager(pendantFirst)
            registerPendant()
        }
        resetPendant(state)
        layoutPendantArea(state)
    }

    /**
     * 注册所有挂件
     */
    private fun registerPendant() {
        addPendantView("audio_active_banner_component", R.id.liveshow_audio_pendant_activity)
    }

    private fun resetPendant(state: LiveState) {
        // Before the first layout pendantManager is null, so this does nothing.
        pendantManager?.notifyDataSetChanged(store, state, liveManager)
    }

    private fun addPendantView(name: String, id: Int) {
        // inflateView may return null, and then nothing is registered.
        var view: View? = inflateView(name, id)
        if (LiveSdkRuntime.isDebug()) {
            Log.i("addPendantView", "addPendantView: " + view + "    " + pendantManager)
        }
        // A view that is both IPriorityPendant and IPriorityPendantList gets itself and each list
        // entry registered; the manager ignores repeated registrations.
        if (view != null && view is IPriorityPendant && pendantManager != null) {
            pendantManager?.registerPendant(view)
        }
        if (view != null && view is IPriorityPendantList && pendantManager != null) {
            // The !! throws if the list is null.
            for (priorityPendant in (view as IPriorityPendantList).getPriorityPendantList()!!) {
                pendantManager?.registerPendant(priorityPendant)
            }
        }
    }

    /**
     * 完成挂件区的布局
     */
    private fun layoutPendantArea(state: LiveState) {
        val set = constraintSet
        // Hiding everything first and then making the first container VISIBLE leaves only the
        // laid-out area shown.
        hideAllPendant()
        layoutPendantViewFirstContainer(set, state)
        applyConstraintSet(set)
    }

    private fun hideAllPendant() {
        setPandantViewVisiable(View.GONE)
        pendantFirst?.hideViewPagerView()
    }

    /**
     * livedoor页面挂件区first区域的布局
     */
    private fun layoutPendantViewFirstContainer(set: ConstraintSet, state: LiveState) {
        pendantViewFirst.visibility = View.VISIBLE
        pendantFirst?.showViewPagerView()
        pendantFirst?.hideIndicator()
        // Clearing drops earlier constraints, so repeated layout calls do not pile up conflicting
        // rules.
        set.clear(R.id.liveshow_audio_pendant_activity)
        set.constrainWidth(
            R.id.liveshow_audio_pendant_activity,
            ConstraintSet.WRAP_CONTENT
        )
        set.constrainHeight(
            R.id.liveshow_audio_pendant_activity,
            ConstraintSet.WRAP_CONTENT
        )
        set.connect(
            R.id.liveshow_audio_pendant_activity,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT,
            LiveUIUtils.dp2px(10f)
        )
        // A zero margin makes the pendant's top line up exactly with the more button's top.
        set.connect(
            R.id.liveshow_audio_pendant_activity,
            ConstraintSet.TOP,
            R.id.liveshow_top_bar_more_livetv,
            ConstraintSet.TOP,
            0
        )

    }

    /**
     * 刷新挂件，reload 时先清空并重新注册挂件
     */
    fun pendantRefresh(state: LiveState, reload: Boolean) {
        if (reload) {
            // Without a manager (layout not done yet) the method returns here, so neither the
            // reset nor the visibility change runs.
            pendantManager?.clearPendant() ?: return
            registerPendant()
        }
        resetPendant(state)
        // INVISIBLE while the keyboard is up keeps the area's space but hides it; otherwise it is
        // shown.
        if (canShowPendant) {
            setPandantViewVisiable(if (isSoftInputShow) View.INVISIBLE else View.VISIBLE)
        }else{
            setPandantViewVisiable(View.GONE)
        }

    }

    override fun softInputShow(state: LiveState) {
        super.softInputShow(state)
        // 仅在竖屏全屏且非横屏视频时处理挂件区
        if (state.screen == Screen.VFull) {
            val liveBean = state.liveBean
            if (liveBean == null || !liveBean.isVideoLand()) {
                // The flag is set only in this VFull, non-landscape case, which is when
                // pendantRefresh must keep the area INVISIBLE.
                isSoftInputShow = true
                setPandantViewVisiable(View.INVISIBLE)
            }
        }
    }

    override fun softInputHide(state: LiveState) {
        super.softInputHide(state)
        // Cleared for every screen mode, though visibility is restored only for VFull,
        // non-landscape.
        isSoftInputShow = false

        // 仅在竖屏全屏且非横屏视频时处理挂件区
        if (state.screen == Screen.VFull) {
            val liveBean = state.liveBean
            if (liveBean == null || !liveBean.isVideoLand()) {
                setPandantViewVisiable(View.VISIBLE)
            }
        }
    }

    fun setPandantViewVisiable(visiable: Int) {
        pendantViewFirst.visibility = visiable
    }

    fun detach(state: LiveState) {
        // Only forwards detach to the pager through the manager.
        pendantManager?.detach(state)
    }
}
