/*
 * Shows a live room's title row (with optional marquee scrolling and a tap arrow) and a playback
 * badge, driven by LiveState objects passed to render. Resource-success and orientation actions
 * either hide the whole container in HFull screen or push the state's LiveBean through updateRes
 * and setLiveTitle, and a detach action clears the title. setLiveTitle decides whether the title
 * is tappable, and the click listener reads that flag before dispatching to liveStore. liveStore
 * is assigned from outside; until then every dispatch is skipped.
 */
package com.baidu.searchbox.live.view.commonbar.topbar

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.utils.ScreenUtils2
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.RecommendUbcAction
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.view.MarqueeView

open class TopbarSubLiveInfoViewNew : LinearLayout, Renderer<LiveState> {

    private lateinit var containerView: View
    private lateinit var liveRoomTitleTv: MarqueeView
    private lateinit var liveRoomTitleLy: View
    private lateinit var liveshowPlayback: View
    private lateinit var titleArrow: View
    /**
     * Captured straight after inflation, before any setTextColor call, so a tappable title can get
     * the layout's own colors back after an earlier bean turned it white.
     */
    private lateinit var titleDefaultColors: ColorStateList

    var liveStore: LiveStore? = null

    /**
     * 标题栏是否可以被点击，只有有跳转链接的情况才能点击，否则不可点击，标题栏不展示箭头图标
     */
    private var titleCanClick = true

    /**
     * Resets only the title row; the playback badge and the container's visibility keep whatever
     * the last update set.
     */
    private fun clearData() {
        liveRoomTitleTv.text = ""
        liveRoomTitleLy.visibility = View.GONE
        liveRoomTitleTv.stopMarquee()
    }


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors delegate here, so every construction path binds views before the
     * click listener is attached to liveRoomTitleLy.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
        initClickListener()
    }



    /**
     * ResSuccess dispatches the show event on each render it reaches, even when HFull hides the
     * container; any other action leaves the view unchanged.
     */
    override fun render(state: LiveState) {
        when(state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                changeVisibleState(state)
                liveStore?.dispatch(RecommendUbcAction.RecommendMoreEvent(LiveUbc.UBC_SHOW))
            }
            is LiveAction.CoreAction.Detach -> clearData()
            is LiveAction.Orientation -> {
                changeVisibleState(state)
            }
        }
    }


    private fun changeVisibleState(state: LiveState) {
        // In HFull the bean is not applied at all, so the title refreshes only when a later
        // non-HFull state arrives.
        if (state.screen == Screen.HFull) {
            containerView.visibility = View.GONE
        } else {
            containerView.visibility = View.VISIBLE

            state.liveBean?.apply {
                updateRes(this)
            }
        }
    }

    private fun initViews() {
        inflateLayout()
        containerView = findViewById(R.id.rootView)
        liveRoomTitleTv = findViewById(R.id.liveTitleTv)
        liveRoomTitleLy = findViewById(R.id.liveRoomTitleLy)
        liveshowPlayback = findViewById(R.id.palybackView)
        titleArrow = findViewById(R.id.titleArrow)
        titleDefaultColors = liveRoomTitleTv.textColors
        // hidden when the screen is in landscape orientation
        if (2 == ScreenUtils2.getOrientation(context)) {
            containerView.visibility = View.GONE
        }
    }

    private fun setLiveTitle(roomBean: LiveBean) {
        // A null or empty title hides the row and returns before the title-show event, leaving the
        // arrow and click flag from the previous bean.
        if (TextUtils.isEmpty(roomBean.liveRoomDetailInfo?.title)) {
            liveRoomTitleLy.visibility = View.GONE
            return
        }
        liveStore?.dispatch(LiveAction.CommonbarUbcAction.TopBarLiveInfoTitleShow)
        roomBean.liveRoomDetailInfo?.title?.let { title ->
            liveRoomTitleLy.visibility = View.VISIBLE
            liveRoomTitleTv.text = title
            roomBean.liveRoomDetailInfo?.layout_whitelist_param?.let { param ->
                val rollParam = if (param.roll_enable) param else null
                // The marquee starts only when roll_enable is true; the delays come from the same
                // param object.
                rollParam?.let {
                    liveRoomTitleTv.setMarqueeCycleDelay(it.roll_interval)
                    liveRoomTitleTv.setMarqueeStartDelay(it.start_roll)
                    liveRoomTitleTv.startMarquee()
                }
            }
            // For example, a non-empty descriptionUrl with isDescriptionOpen false still gives
            // white text, no arrow and a non-clickable title.
            if (TextUtils.isEmpty(roomBean.liveRoomDetailInfo?.descriptionUrl) || !roomBean.isDescriptionOpen) {
                liveRoomTitleTv.setTextColor(context.resources.getColor(R.color.liveshow_white))
                titleArrow.visibility = View.GONE
                titleCanClick = false
            } else {
                liveRoomTitleTv.setTextColor(titleDefaultColors)
                titleArrow.visibility = View.VISIBLE
                titleCanClick = true
            }
        }
    }

    private fun initClickListener() {
        liveRoomTitleLy.setOnClickListener { view ->
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            if (titleCanClick) {
                liveStore?.dispatch(LiveAction.TopbarLiveInfoAction.TitleClicked(true))
                liveStore?.dispatch(LiveAction.CommonbarUbcAction.TopBarLiveInfoTitleClick)
            }
        }
    }


    fun updateRes(roomBean: LiveBean) {
        // The badge is recomputed from isPlaybackStatus on every update, before the title logic
        // runs.
        if (roomBean.isPlaybackStatus) {
            liveshowPlayback.visibility = View.VISIBLE
        } else {
            liveshowPlayback.visibility = View.GONE
        }
        setLiveTitle(roomBean)
    }


    /**
     * Subclasses may supply another layout, but it must contain every id bound in initViews. This
     * runs from the superclass constructor, so an override executes before the subclass's own
     * fields are initialized.
     */
    protected open fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.liveshow_topbar_liveinfo_item_layout_new, this as ViewGroup, true)
    }


    /**
     * pause and resume affect only the title marquee.
     */
    fun pause() {
        liveRoomTitleTv.pause()
    }
    fun resume() {

        liveRoomTitleTv.resume()
    }
}
