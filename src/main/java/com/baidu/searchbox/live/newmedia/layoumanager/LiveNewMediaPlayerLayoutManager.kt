/*
 * Builds and rearranges the constraint layout of a live-room player screen. It places the render
 * area, gesture, control, lock, tip, seek bar, payment, watermark, chat list and bottom bar views
 * on the ConstraintSet that the base class provides. layoutPlayerLayoutComponent runs first: it
 * inflates each component by name and attaches its constraints. The orientation switches,
 * changeLayout and the soft-input callbacks later re-lay out a subset of those same view ids. The
 * layout entry points read constraintSet, let private helpers clear and reconnect single ids, and
 * finish with one applyConstraintSet call. The isChatListShow flag and bottomMargin carry state
 * between calls.
 */
package com.baidu.searchbox.live.newmedia.layoumanager

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.live.utils.LinkageEntity
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.show.RedEnvelopePendantAnimLayoutManager
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * 创作者新媒体直播间业务
 */
class LiveNewMediaPlayerLayoutManager constructor(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {
    /**
     * Built eagerly in init from the three constructor arguments. Its own layout methods are
     * called from layoutPlayerLayoutComponent and reverseToLandscape. The liveshow_bottom_bar view
     * itself is positioned in this class by layoutBottomBar.
     */
    private var bottomBarLayoutMgr: LiveNewMediaBottomBarLayoutManager
    /**
     * Created on first access. It is used for the landscape chat list setup, and the soft-input
     * callbacks use it as the source of the bottom interval that keeps the landscape chat list
     * above the keyboard.
     */
    private val chatListLayoutManager: LiveNewMediaChatListLayoutManager by lazy {
        LiveNewMediaChatListLayoutManager(
            swipeLayout,
            componentManager,
            liveShowLayoutManager
        )
    }
    /**
     * Created on first access with the same arguments. Whichever comes first of the landscape
     * layout call, an orientation switch or detach constructs it.
     */
    private val redenvelopePendantAnimLayoutManager: RedEnvelopePendantAnimLayoutManager by lazy {
        RedEnvelopePendantAnimLayoutManager(
            swipeLayout,
            componentManager,
            liveShowLayoutManager
        )
    }
    /**
     * The keyboard interval last read by softInputShow. softInputHeightChanged compares the
     * current interval against it and re-lays out only when the two differ. It starts at 0, so a
     * height-change callback before any show triggers a layout unless the interval is also 0.
     */
    private var bottomMargin = 0
    /**
     * Whether the landscape chat column is shown. In HFull it decides the right margins of the
     * player, seek bar and watermark, and the visibility of the chat list, bottom bar and player
     * background. It starts true, reverseToLandscape forces it false when the chat room service is
     * closed, and changeLayout overwrites it. reverseToPortrait passes false to the helpers but
     * leaves this field alone, so the next landscape switch reuses its last value.
     */
    private var isChatListShow = true

    init {
        // Assigned here rather than lazily, so the bottom bar manager exists as soon as this
        // object does, unlike the two lazy managers above.
        bottomBarLayoutMgr = LiveNewMediaBottomBarLayoutManager(
            swipeLayout,
            componentManager,
            liveShowLayoutManager
        )
    }

    /**
     * Inflates the player components and attaches their constraints, all on one ConstraintSet
     * applied once at the end. Constraints name view ids and are resolved only on apply, so a
     * helper may anchor to a view positioned later in this method, such as the seek bar to
     * liveshow_screen_btn. This method does not position liveshow_cmp_player itself. Which
     * optional components appear depends on liveBean; a null bean inflates no mask, no seek bars
     * and no payment views.
     */
    fun layoutPlayerLayoutComponent(state: LiveState) {
        val set = constraintSet

        // 音视频渲染区域
        inflate(
            "live_audio_chat_render_component",
            R.id.liveshow_cmp_audio_chat_render
        )
        // The render area takes width and height 0 (match constraints) and is pinned to all four
        // edges of liveshow_cmp_player, so it takes exactly the player's bounds.
        layoutRenderHolder(set, state)

        // 竖屏视频时添加播放器遮罩
        val liveBean = state.liveBean
        // The mask is inflated only for a known bean with portrait video. layoutMask pins it to
        // the parent, not to the player.
        if (liveBean != null && liveBean.isVideoPortrait()) {
            inflate("player_mask_component", R.id.liveshow_cmp_player_mask)
            layoutMask(set)
        }

        // 播放器手势
        inflate("player_gesture_component", R.id.liveshow_cmp_player_gesture)
        // The gesture layer takes the player's bounds but starts GONE.
        layoutVideoGesture(set)

        // 播放器控制
        inflate("player_control_component", R.id.liveshow_cmp_control)
        // The control layer also takes the player's bounds. Unlike the gesture, tip and net-tip
        // layers, it is left at its default visibility here.
        layoutVideoControl(set)
        // The seek bar, thumb seek bar and horizontal payment tips exist only for a known bean
        // with non-portrait video. A portrait or null bean skips this whole block.
        if (state.liveBean != null && !state.liveBean!!
                .isVideoPortrait()
        ) {
            // 播放器进度条
            inflate("seek_bar_component", R.id.liveshow_cmp_seek_bar)
            // Screen.Half is passed whatever state.screen is, so the first seek bar layout always
            // puts the bar left of the screen button. The bar is VISIBLE only in playback status;
            // otherwise it is INVISIBLE, which hides it but keeps its space.
            layoutSeekBar(
                set,
                state,
                Screen.Half,
                (state.liveBean != null) && state.liveBean!!
                    .isPlaybackStatus(),
                isChatListShow
            )

            inflate(
                "player_thumb_seekbar_component",
                R.id.liveshow_cmp_seek_bar_thumb
            )
            // The thumb seek bar spans the player width and sits on the player's bottom edge. Its
            // visibility follows the same playback test as the main seek bar.
            layoutThumbSeekBar(
                set,
                state,
                Screen.Half,
                (state.liveBean != null) && state.liveBean!!
                    .isPlaybackStatus()
            )

            // 横屏模式下预览模式
            if (state.liveBean != null && state.liveBean!!
                    .isPayServiceOpen()
            ) {
                // The horizontal payment tips are added only when the pay service is open.
                // layoutPaymentTips lays them out and leaves them GONE.
                inflate(
                    "payment_tips_layer_horizontal",
                    R.id.liveshow_payment_tips_root_h
                )
                // The bean is passed so layoutPaymentTips can choose between anchoring above the
                // seek bar (playback payment) or above the parent bottom.
                layoutPaymentTips(set, state.liveBean)
            }
        }

        // 锁屏
        inflate("player_lock_component", R.id.liveshow_cmp_lock)
        // The lock button is placed on the player's left side for every bean, including a null
        // one.
        layoutVideoLock(set)

        // 付费直播
        if (state.liveBean != null && state.liveBean!!
                .isPayServiceOpen()
        ) {
            // The payment layer is inflated for any bean with the pay service open, portrait or
            // not. This differs from the tips above, which also require non-portrait video.
            inflate("payment_layer_cmp", R.id.liveshow_payment_layer)
            // layoutPayment reads state.screen to choose between full-parent height and a 16:9
            // height below the status bar.
            layoutPayment(set, state)
            // The payment layer starts GONE, so inflating it here has no visible effect until the
            // layer is shown.
            set.setVisibility(R.id.liveshow_payment_layer, View.GONE)
        }

        // 顶部tip提示
        inflate("player_tip_component", R.id.liveshow_cmp_player_tip)
        // The top tip layer takes the player's bounds and starts GONE.
        layoutPlayerTip(set)

        // 网络提示
        inflate("player_net_tip_component", R.id.liveshow_cmp_net_tip)
        // The network tip layer takes the player's bounds and starts GONE.
        layoutVideoNetTip(set)

        // 全屏按钮
        inflate(
            "toggle_screen_component",
            R.id.liveshow_screen_btn
        )
        // The screen button's visibility depends on state.screen and, in VFull, on whether the
        // video is portrait.
        layoutScreenBtn(set, state)

        // 水印布局
        inflate("top_bar_water_mark_component", R.id.liveshow_top_bar_water_mark)
        // The watermark right margin depends on isChatListShow only when state.screen equals
        // Screen.HFull.
        layoutWaterMark(set, state, isChatListShow)

        // 背景组件
        inflate("player_background_component", R.id.liveshow_cmp_player_background);
        // The player background is visible only in HFull with the chat column shown; any other
        // case leaves it GONE.
        layoutPlayerBackground(set, state, isChatListShow)

        //底部工具栏
        bottomBarLayoutMgr.layoutBottomBarComponentLand(state)

        //聊天列表
        chatListLayoutManager.layoutChatListComponentLand(
            state,
            LiveNewMediaHeightParams.playerStubBottomTopScreenTop
        )
        // 组装横屏红包动效组件
        redenvelopePendantAnimLayoutManager.layoutViewLandscape(state)
        // A single apply commits every constraint set above. The sub-managers' calls before this
        // line are their own layout work.
        applyConstraintSet(set)
    }

    /**
     * Gives the horizontal payment tips a wrap-content width and the fixed height
     * payPreviewTipHeight. The vertical position is set only by the BOTTOM connection, so the tip
     * grows upward from that edge.
     */
    private fun layoutPaymentTips(set: ConstraintSet, bean: LiveBean?) {
        set.constrainWidth(
            R.id.liveshow_payment_tips_root_h,
            ConstraintSet.WRAP_CONTENT
        )
        set.constrainHeight(
            R.id.liveshow_payment_tips_root_h,
            payPreviewTipHeight
        )
        set.clear(R.id.liveshow_payment_tips_root_h, ConstraintSet.BOTTOM)

        val topMargin: Int =
            ImmersionUtils.getStatusBarHeight() + LiveUIUtils.dp2px(9f)
        set.connect(
            R.id.liveshow_payment_tips_root_h,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT,
            topMargin
        )
        // In playback payment the tip sits 9dp above the top of liveshow_cmp_seek_bar, so it
        // clears the bar. Otherwise it sits 9dp above the parent bottom.
        if (bean != null && bean.isPlayBackPayment()) {
            // 回放时位于进度条上方
            set.connect(
                R.id.liveshow_payment_tips_root_h,
                ConstraintSet.BOTTOM,
                R.id.liveshow_cmp_seek_bar,
                ConstraintSet.TOP,
                LiveUIUtils.dp2px(9f)
            )
        } else {
            set.connect(
                R.id.liveshow_payment_tips_root_h,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                LiveUIUtils.dp2px(9f)
            )
        }
        // The tips always end GONE here, whichever anchor was chosen.
        set.setVisibility(R.id.liveshow_payment_tips_root_h, View.GONE)
    }

    /**
     * 在切换屏幕调用
     */
    override fun reverseToLandscape(state: LiveState) {
        // The base class switches first. The lines below then rework this screen's own views on
        // the resulting set.
        super.reverseToLandscape(state)
        // With a known bean whose chat room service is closed, the chat column is forced off. The
        // IM clicked action with false is dispatched so the store agrees with the hidden list. A
        // null bean keeps the previous flag.
        if (state.liveBean != null && !state.liveBean!!.isChatRoomServiceOpen()) {
            isChatListShow = false
            liveManager.getStore<LiveState>()?.dispatch(LiveAction.IM.Clicked(false))
        }
        // Every helper below receives the same isChatListShow value, so the player, bottom bar,
        // chat list, background, seek bar and watermark agree on whether the 180dp chat strip
        // exists.
        val set = constraintSet

        //底部的底部工具栏
        bottomBarLayoutMgr.reverseToLandscape(state)

        // 底部布局
        layoutBottomBar(set, Screen.HFull, isChatListShow)

        // 聊天列表
        layoutIMList(
            set,
            state,
            Screen.HFull,
            isChatListShow
        )

        // 播放器布局
        layoutVideoHolder(set, state, isChatListShow)

        // 播放器背景布局
        layoutPlayerBackground(set, state, isChatListShow)

        // 渲染区域
        layoutRenderHolder(set, state)

        // 全屏按钮
        layoutScreenBtn(set, state)

        // 进度条布局
        layoutSeekBar(
            set, state,
            Screen.HFull,
            state.liveBean != null && state.liveBean!!.isPlaybackStatus(),
            isChatListShow
        )

        // 水印布局
        layoutWaterMark(set, state, isChatListShow)

        // 支付组件
        updatePaymentPos(set, state)

        // 横屏红包动效组件
        redenvelopePendantAnimLayoutManager.reverseToLandscape(state)

        // One apply commits all landscape changes. The red envelope manager's reverseToLandscape
        // runs before it.
        applyConstraintSet(set)
    }

    /**
     * 在切换屏幕调用
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        // As in the landscape switch, the base class runs first and this method then overrides the
        // views it owns.
        super.reverseToPortrait(state, isLandscapeLive)

        // Every helper below receives false for the chat column, so the player spans the full
        // width and the landscape-only views are hidden. The isChatListShow field is not touched.
        val set = constraintSet

        // 播放器布局
        layoutVideoHolder(set, state, false)

        // 播放器背景布局
        layoutPlayerBackground(set, state, false)

        // 横屏的聊天区域
        layoutIMList(set, state, Screen.Half, false)

        // 竖屏底部栏
        layoutBottomBar(set, Screen.Half, false);

        // 播放器渲染区域
        layoutRenderHolder(set, state)

        // 竖版模式下全屏按钮悬浮在视频右下角
        layoutScreenBtn(set, state)

        // 进度条布局
        layoutSeekBar(
            set, state,
            Screen.Half,
            state.liveBean != null && state.liveBean!!.isPlaybackStatus(),
            false
        )

        // 右上角水印布局
        layoutWaterMark(set, state, false)

        // 支付组件
        updatePaymentPos(set, state)

        // 横屏红包动效组件
        redenvelopePendantAnimLayoutManager.reverseToPortrait(
            state,
            isLandscapeLive
        )

        // Commits the portrait layout in one step after the red envelope manager has handled the
        // switch.
        applyConstraintSet(set)
    }

    /**
     * 创作者新媒体   使用该功能全屏按钮位置
     */
    private fun layoutScreenBtn(set: ConstraintSet, state: LiveState) {
        // Clears every earlier constraint on the button, so the result depends only on the rules
        // below. The button is GONE in HFull, GONE in VFull with portrait video, and VISIBLE in
        // every other case, including VFull with a null bean.
        set.clear(R.id.liveshow_screen_btn)
        if (state.screen is Screen.HFull) {
            set.setVisibility(R.id.liveshow_screen_btn, View.GONE)
        } else if (state.screen is Screen.VFull) {
            if (state.liveBean != null && state.liveBean!!.isVideoPortrait()) {
                set.setVisibility(R.id.liveshow_screen_btn, View.GONE)
            } else {
                set.setVisibility(R.id.liveshow_screen_btn, View.VISIBLE)
            }
        } else {
            set.setVisibility(R.id.liveshow_screen_btn, View.VISIBLE)
        }
        // Wrap-content size; the button is pinned to the bottom edge of liveshow_cmp_player and
        // the right edge of the parent, which puts it at the player's bottom-right corner in half
        // screen.
        set.constrainWidth(R.id.liveshow_screen_btn, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(R.id.liveshow_screen_btn, ConstraintSet.WRAP_CONTENT)

        set.connect(
            R.id.liveshow_screen_btn,
            ConstraintSet.BOTTOM,
            R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
        set.connect(
            R.id.liveshow_screen_btn,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT
        )
    }

    /**
     * Re-lays out the payment layer only when a known bean has the pay service open. Otherwise the
     * layer's constraints are left untouched.
     */
    private fun updatePaymentPos(set: ConstraintSet, state: LiveState) {
        if (state.liveBean != null && state.liveBean!!.isPayServiceOpen()) {
            layoutPayment(set, state)
        }
    }

    private fun layoutPayment(set: ConstraintSet, state: LiveState) {
        // The base-class value playerStubTopMarginWithStatusBarHeight is the top offset used
        // outside full screen.
        val statusBarHeight = playerStubTopMarginWithStatusBarHeight
        var fullScreen = false
        // Full screen means HFull, or VFull with a portrait bean. In full screen the layer starts
        // at the parent top with no margin; otherwise it starts below the status-bar offset.
        if (state.screen is Screen.HFull) {
            fullScreen = true
        } else if (state.screen is Screen.VFull && state.liveBean != null && state.liveBean!!.isVideoPortrait()) {
            fullScreen = true
        }
        val topMargin = if (fullScreen) 0 else statusBarHeight
        set.connect(
            R.id.liveshow_payment_layer,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            topMargin
        )
        set.connect(
            R.id.liveshow_payment_layer,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_payment_layer,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT
        )

        // In full screen the layer fills the parent vertically with MATCH_PARENT height and a
        // bottom link. Otherwise it gets a fixed height below the top margin.
        if (fullScreen) {
            set.constrainHeight(
                R.id.liveshow_payment_layer,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            set.connect(
                R.id.liveshow_payment_layer,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        } else {
            // 16:9 的播放器高度再加 1px
            val height: Float =
                1 + LiveUIUtils.getScreenWidth() / 16f * 9
            // With a screen width of 1080 px, the height computed above is 1 + 1080 / 16 * 9 =
            // 608.5, which toInt stores as 608. The bottom link is cleared so this fixed height,
            // not a bottom edge, ends the layer.
            set.clear(R.id.liveshow_payment_layer, ConstraintSet.BOTTOM)
            set.constrainHeight(R.id.liveshow_payment_layer, height.toInt())
        }
    }

    /**
     * Copies the player's bounds onto liveshow_cmp_player_bg, using 0 width and height so all four
     * links to liveshow_cmp_player decide the size.
     */
    private fun layoutBg(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_player_bg)
        set.constrainWidth(
            R.id.liveshow_cmp_player_bg,
            0
        )
        set.constrainHeight(
            R.id.liveshow_cmp_player_bg,
            0
        )

        set.connect(
            R.id.liveshow_cmp_player_bg,
            ConstraintSet.LEFT,
            R.id.liveshow_cmp_player,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_player_bg,
            ConstraintSet.RIGHT,
            R.id.liveshow_cmp_player,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_player_bg,
            ConstraintSet.TOP,
            R.id.liveshow_cmp_player,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_player_bg,
            ConstraintSet.BOTTOM,
            R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
    }

    /**
     * 切换聊天列表显示状态后重新布局
     *
     * @param isChatListShowing 聊天列表是否显示
     */
    fun changeLayout(isChatListShowing: Boolean, state: LiveState) {
        // Re-lays out the landscape views after the chat column is toggled. Screen.HFull is passed
        // to the screen-taking helpers, while layoutVideoHolder, layoutPlayerBackground and
        // layoutWaterMark read state.screen.
        val set = constraintSet
        // Storing the flag first lets the next orientation switch reuse it.
        isChatListShow = isChatListShowing

        // 底部栏
        layoutBottomBar(set, Screen.HFull, isChatListShow)

        // 聊天列表
        layoutIMList(set, state, Screen.HFull, isChatListShow)

        // 播放器布局
        layoutVideoHolder(set, state, isChatListShow)
        layoutSeekBar(
            set,
            state,
            Screen.HFull,
            state.liveBean != null && state.liveBean!!.isPlaybackStatus(),
            isChatListShow
        )
        // 播放器背景布局
        layoutPlayerBackground(set, state, isChatListShow)

        // 水印布局
        layoutWaterMark(set, state, isChatListShow)
        // The screen button, render area and payment layer are not re-laid out here; they keep
        // their constraints from earlier passes.
        applyConstraintSet(set)
    }

    /**
     * 播放器区域布局，其他播放器组件以其为锚点
     */
    private fun layoutVideoHolder(
        set: ConstraintSet,
        state: LiveState,
        showChatList: Boolean
    ) {
        // Clearing removes every earlier link. Width and height 0 then mean match constraints, so
        // only the links added below give the player its size.
        set.clear(R.id.liveshow_cmp_player)
        set.constrainWidth(
            R.id.liveshow_cmp_player,
            0
        )
        set.constrainHeight(
            R.id.liveshow_cmp_player,
            0
        )

        // Pinning LEFT and RIGHT to the parent makes the player full width. In HFull the RIGHT
        // link is replaced just below.
        set.connect(
            R.id.liveshow_cmp_player,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_player,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT
        )
        // In HFull the player fills the parent vertically. With the chat column shown, its right
        // edge moves 180dp in from the parent's right, leaving the strip that
        // layoutPlayerBackground fills.
        if (state.screen is Screen.HFull) {
            val margin =
                LinkageEntity.dpToPx(context, 180f)
            set.connect(
                R.id.liveshow_cmp_player,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            set.connect(
                R.id.liveshow_cmp_player,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            if (showChatList) {
                // connect on an anchor that is already linked replaces that link, so this call
                // overrides the plain RIGHT link made above.
                set.connect(
                    R.id.liveshow_cmp_player,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    margin
                )
            } else {
                set.connect(
                    R.id.liveshow_cmp_player,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT
                )
            }
        } else if (state.screen is Screen.VFull && state.liveBean != null && state.liveBean!!
                .isVideoPortrait()
        ) {
            // In VFull with a portrait bean the player fills the whole parent. Neither the chat
            // flag nor any margin applies in this branch.
            set.connect(
                R.id.liveshow_cmp_player,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            set.connect(
                R.id.liveshow_cmp_player,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        } else {
            // Covers half screen and VFull with landscape or unknown video. The player starts
            // below the status-bar offset and has no bottom link.
            val statusBarHeight = LiveNewMediaHeightParams.playerStubTopMarginWithStatusBarHeight
            set.connect(
                R.id.liveshow_cmp_player,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                statusBarHeight
            )
            // "H,16:9" with width and height 0 makes the height follow the width. A 1080 px wide
            // player becomes 1080 * 9 / 16 = 607.5 px tall.
            set.setDimensionRatio(
                R.id.liveshow_cmp_player,
                "H,16:9"
            )
        }
    }

    /**
     * 音视频渲染区域布局
     */
    private fun layoutRenderHolder(set: ConstraintSet, state: LiveState) {
        // The render area is rebuilt from scratch each time, taking exactly the player's bounds
        // through 0-sized dimensions and four edge links.
        set.clear(R.id.liveshow_cmp_audio_chat_render)
        set.constrainWidth(
            R.id.liveshow_cmp_audio_chat_render,
            0
        )
        set.constrainHeight(
            R.id.liveshow_cmp_audio_chat_render,
            0
        )
        set.connect(
            R.id.liveshow_cmp_audio_chat_render,
            ConstraintSet.LEFT,
            R.id.liveshow_cmp_player,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_audio_chat_render,
            ConstraintSet.RIGHT,
            R.id.liveshow_cmp_player,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_audio_chat_render,
            ConstraintSet.TOP,
            R.id.liveshow_cmp_player,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_audio_chat_render,
            ConstraintSet.BOTTOM,
            R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
    }

    /**
     * Gives the gesture layer the player's four edges and leaves its size unset, then hides it.
     */
    private fun layoutVideoGesture(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_player_gesture)

        set.connect(
            R.id.liveshow_cmp_player_gesture,
            ConstraintSet.LEFT,
            R.id.liveshow_cmp_player,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_player_gesture,
            ConstraintSet.RIGHT,
            R.id.liveshow_cmp_player,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_player_gesture,
            ConstraintSet.TOP,
            R.id.liveshow_cmp_player,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_player_gesture,
            ConstraintSet.BOTTOM,
            R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
        set.setVisibility(R.id.liveshow_cmp_player_gesture, View.GONE)
    }

    /**
     * 播放器背景组件
     * @param set 控制布局
     */
    private fun layoutPlayerBackground(
        set: ConstraintSet,
        state: LiveState,
        showChatList: Boolean
    ) {
        // After clearing, links are added only in HFull with the chat column shown. There the
        // background spans from the player's right edge to the parent's right edge over the full
        // height; every other case just hides it.
        set.clear(R.id.liveshow_cmp_player_background)
        if (state.screen is Screen.HFull) {
            if (showChatList) {
                set.connect(
                    R.id.liveshow_cmp_player_background,
                    ConstraintSet.LEFT,
                    R.id.liveshow_cmp_player,
                    ConstraintSet.RIGHT
                )
                set.connect(
                    R.id.liveshow_cmp_player_background,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT
                )
                set.connect(
                    R.id.liveshow_cmp_player_background,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                set.connect(
                    R.id.liveshow_cmp_player_background,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                set.setVisibility(R.id.liveshow_cmp_player_background, View.VISIBLE)
            } else {
                set.setVisibility(R.id.liveshow_cmp_player_background, View.GONE)
            }
        } else {
            set.setVisibility(R.id.liveshow_cmp_player_background, View.GONE)
        }
    }

    /**
     * 播放器控制功能区布局
     */
    private fun layoutVideoControl(set: ConstraintSet) {
        // The control layer takes exactly the player's bounds through 0-sized dimensions and four
        // edge links, and its visibility is not set here.
        set.clear(R.id.liveshow_cmp_control)
        set.constrainWidth(
            R.id.liveshow_cmp_control,
            0
        )
        set.constrainHeight(
            R.id.liveshow_cmp_control,
            0
        )

        set.connect(
            R.id.liveshow_cmp_control,
            ConstraintSet.LEFT,
            R.id.liveshow_cmp_player,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_control,
            ConstraintSet.RIGHT,
            R.id.liveshow_cmp_player,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_control,
            ConstraintSet.TOP,
            R.id.liveshow_cmp_player,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_control,
            ConstraintSet.BOTTOM,
            R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
    }

    /**
     * 横屏播放器锁屏按钮组件
     */
    private fun layoutVideoLock(set: ConstraintSet) {
        // When immersion is available, the status bar height is added to the left inset. For
        // example, 10dp at density 3 is 30 px, plus a 72 px status bar, gives a 102 px inset from
        // the player's left.
        var marginTop = 0
        if (ImmersionUtils.canUseImmersion()) {
            marginTop = ImmersionUtils.getStatusBarHeight()
        }

        set.clear(R.id.liveshow_cmp_lock)
        // The button is 40dp square. Its top and bottom are both linked to the player's edges, so
        // it is centred vertically on the player.
        set.constrainWidth(R.id.liveshow_cmp_lock, LiveUIUtils.dp2px(40f))
        set.constrainHeight(R.id.liveshow_cmp_lock, LiveUIUtils.dp2px(40f))

        set.connect(
            R.id.liveshow_cmp_lock,
            ConstraintSet.LEFT,
            R.id.liveshow_cmp_player,
            ConstraintSet.LEFT,
            LiveUIUtils.dp2px(10f) + marginTop
        )

        set.connect(
            R.id.liveshow_cmp_lock,
            ConstraintSet.TOP,
            R.id.liveshow_cmp_player,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_lock,
            ConstraintSet.BOTTOM,
            R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
    }

    /**
     * 视频顶部Tip布局
     */
    private fun layoutPlayerTip(set: ConstraintSet) {
        // The tip layer takes the player's four edges and is hidden until something else shows it.
        set.clear(R.id.liveshow_cmp_player_tip)

        set.connect(
            R.id.liveshow_cmp_player_tip,
            ConstraintSet.LEFT,
            R.id.liveshow_cmp_player,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_player_tip,
            ConstraintSet.RIGHT,
            R.id.liveshow_cmp_player,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_player_tip,
            ConstraintSet.TOP,
            R.id.liveshow_cmp_player,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_player_tip,
            ConstraintSet.BOTTOM,
            R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
        set.setVisibility(R.id.liveshow_cmp_player_tip, View.GONE)
    }

    /**
     * 视频网络提示
     */
    private fun layoutVideoNetTip(set: ConstraintSet) {
        // The network tip takes the player's four edges and starts hidden.
        set.clear(R.id.liveshow_cmp_net_tip)

        set.connect(
            R.id.liveshow_cmp_net_tip,
            ConstraintSet.LEFT,
            R.id.liveshow_cmp_player,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_net_tip,
            ConstraintSet.RIGHT,
            R.id.liveshow_cmp_player,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_net_tip,
            ConstraintSet.TOP,
            R.id.liveshow_cmp_player,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_net_tip,
            ConstraintSet.BOTTOM,
            R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
        set.setVisibility(R.id.liveshow_cmp_net_tip, View.GONE)
    }

    /**
     * 播放器底部进度条布局
     */
    private fun layoutSeekBar(
        set: ConstraintSet,
        state: LiveState,
        screen: Screen = Screen.Half,
        isPlaybackStatus: Boolean = false,
        showChatList: Boolean
    ) {
        // The status bar height, when immersion is available, is used only in the HFull branch
        // below, and there as a horizontal inset.
        var marginTop = 0
        if (ImmersionUtils.canUseImmersion()) {
            marginTop = ImmersionUtils.getStatusBarHeight()
        }

        set.clear(R.id.liveshow_cmp_seek_bar)
        // The 160dp extra right inset for the chat column in HFull is converted to pixels once,
        // before the branch.
        val margin =
            LinkageEntity.dpToPx(context, 160f)
        // Visibility is set before the screen branch, so it holds even for a Screen value matched
        // by none of the branches below. Such a value ends with no links after the clear.
        if (isPlaybackStatus) {
            set.setVisibility(R.id.liveshow_cmp_seek_bar, View.VISIBLE)
        } else {
            set.setVisibility(R.id.liveshow_cmp_seek_bar, View.INVISIBLE)
        }
        // Half screen: the bar stretches from the parent's left to 7dp short of the screen button
        // and shares the button's top and bottom, so it lines up with the button.
        if (screen is Screen.Half) {
            set.constrainWidth(
                R.id.liveshow_cmp_seek_bar,
                0
            )
            set.constrainHeight(
                R.id.liveshow_cmp_seek_bar,
                ConstraintSet.WRAP_CONTENT
            )

            set.connect(
                R.id.liveshow_cmp_seek_bar,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            set.connect(
                R.id.liveshow_cmp_seek_bar,
                ConstraintSet.RIGHT,
                R.id.liveshow_screen_btn,
                ConstraintSet.LEFT,
                LiveUIUtils.dp2px(7f)
            )
            set.connect(
                R.id.liveshow_cmp_seek_bar,
                ConstraintSet.TOP,
                R.id.liveshow_screen_btn,
                ConstraintSet.TOP
            )
            set.connect(
                R.id.liveshow_cmp_seek_bar,
                ConstraintSet.BOTTOM,
                R.id.liveshow_screen_btn,
                ConstraintSet.BOTTOM
            )

        } else if (screen is Screen.HFull) {
            // HFull: the bar sits 50dp above the parent bottom with the status-bar inset on both
            // sides. For a 72 px status bar at density 3, the right inset is 72 + 480 = 552 px
            // with the chat column and 72 px without.
            set.constrainWidth(
                R.id.liveshow_cmp_seek_bar,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            set.constrainHeight(
                R.id.liveshow_cmp_seek_bar,
                ConstraintSet.WRAP_CONTENT
            )
            set.connect(
                R.id.liveshow_cmp_seek_bar,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                marginTop
            )
            if (showChatList) {
                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    marginTop + margin
                )
            } else {
                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    marginTop
                )
            }
            set.connect(
                R.id.liveshow_cmp_seek_bar,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                LiveUIUtils.dp2px(50f)
            )
        } else if (screen is Screen.VFull) {
            // VFull with portrait video: the bar spans the width less 15dp on the right and sits
            // between liveshow_cmp_chat and liveshow_bottom_bar vertically.
            if (state.liveBean != null && state.liveBean!!.isVideoPortrait()) {
                set.constrainWidth(
                    R.id.liveshow_cmp_seek_bar,
                    0
                )
                set.constrainHeight(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.WRAP_CONTENT
                )
                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT
                )
                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    LiveUIUtils.dp2px(15f)
                )
                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.TOP,
                    R.id.liveshow_cmp_chat,
                    ConstraintSet.BOTTOM
                )
                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.BOTTOM,
                    R.id.liveshow_bottom_bar,
                    ConstraintSet.TOP
                )
            } else {
                // VFull with landscape or unknown video uses the same button-aligned layout as
                // half screen.
                set.constrainWidth(
                    R.id.liveshow_cmp_seek_bar,
                    0
                )
                set.constrainHeight(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.WRAP_CONTENT
                )

                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT
                )
                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.RIGHT,
                    R.id.liveshow_screen_btn,
                    ConstraintSet.LEFT,
                    LiveUIUtils.dp2px(7f)
                )
                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.TOP,
                    R.id.liveshow_screen_btn,
                    ConstraintSet.TOP
                )
                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.BOTTOM,
                    R.id.liveshow_screen_btn,
                    ConstraintSet.BOTTOM
                )
            }
        }
    }

    /**
     * The thumb seek bar has MATCH_PARENT width and is tied to the player's left, right and bottom
     * edges, so it overlays the player's bottom. It has no top link.
     */
    private fun layoutThumbSeekBar(
        set: ConstraintSet,
        state: LiveState,
        screen: Screen = Screen.Half,
        isPlaybackStatus: Boolean = false
    ) {
        // Visibility follows isPlaybackStatus alone. When not in playback, INVISIBLE keeps the
        // bar's space in the layout.
        set.clear(R.id.liveshow_cmp_seek_bar_thumb)
        if (isPlaybackStatus) {
            set.setVisibility(R.id.liveshow_cmp_seek_bar_thumb, View.VISIBLE)
        } else {
            set.setVisibility(R.id.liveshow_cmp_seek_bar_thumb, View.INVISIBLE)
        }
        set.constrainWidth(
            R.id.liveshow_cmp_seek_bar_thumb,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        set.constrainHeight(
            R.id.liveshow_cmp_seek_bar_thumb,
            ConstraintSet.WRAP_CONTENT
        )

        set.connect(
            R.id.liveshow_cmp_seek_bar_thumb,
            ConstraintSet.LEFT,
            R.id.liveshow_cmp_player,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_seek_bar_thumb,
            ConstraintSet.RIGHT,
            R.id.liveshow_cmp_player,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_seek_bar_thumb,
            ConstraintSet.BOTTOM,
            R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
    }

    /**
     * 弹幕区域布局
     */
    private fun layoutDanmaku(set: ConstraintSet) {
        // The danmaku area uses 0-sized dimensions and four links to the parent, so it covers the
        // whole root, not just the player.
        set.clear(R.id.liveshow_cmp_danmaku)
        set.constrainWidth(
            R.id.liveshow_cmp_danmaku,
            0
        )
        set.constrainHeight(
            R.id.liveshow_cmp_danmaku,
            0
        )

        // 铺满父布局
        set.connect(
            R.id.liveshow_cmp_danmaku,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_danmaku,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_danmaku,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_danmaku,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
    }

    /**
     * 播放器遮罩布局
     */
    private fun layoutMask(set: ConstraintSet) {
        // Like the danmaku area, the mask spans the parent rather than the player, which is why it
        // is inflated only for portrait video.
        set.clear(R.id.liveshow_cmp_player_mask)
        set.constrainWidth(
            R.id.liveshow_cmp_player_mask,
            0
        )
        set.constrainHeight(
            R.id.liveshow_cmp_player_mask,
            0
        )

        // 铺满父布局
        set.connect(
            R.id.liveshow_cmp_player_mask,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_player_mask,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_player_mask,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_player_mask,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
    }

    /**
     * 聊天列表布局
     */
    private fun layoutIMList(
        set: ConstraintSet,
        state: LiveState,
        screen: Screen = Screen.Half,
        showChatList: Boolean
    ) {
        // Only HFull with the chat column shown adds constraints. The list is then 174dp wide,
        // 10dp from the right edge, and stretched by 0 height from 20dp below the top to 7dp above
        // the bottom bar.
        set.clear(R.id.liveshow_im_list_land)
        if (screen is Screen.HFull) {
            if (showChatList) {
                val width =
                    LinkageEntity.dpToPx(context, 174f)
                set.constrainWidth(
                    R.id.liveshow_im_list_land,
                    width
                )
                set.constrainHeight(
                    R.id.liveshow_im_list_land,
                    0
                )
                set.connect(
                    R.id.liveshow_im_list_land,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    LiveUIUtils.dp2px(10f)
                )
                set.connect(
                    R.id.liveshow_im_list_land,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    LiveUIUtils.dp2px(20f)
                )
                set.connect(
                    R.id.liveshow_im_list_land,
                    ConstraintSet.BOTTOM,
                    R.id.liveshow_bottom_bar,
                    ConstraintSet.TOP,
                    LiveUIUtils.dp2px(7f)
                )
                set.setVisibility(R.id.liveshow_im_list_land, View.VISIBLE)
            } else {
                // In HFull with the column hidden, the list is hidden only when a known bean has
                // the chat room service closed. Otherwise this branch sets no visibility after the
                // clear.
                if (state.liveBean != null && !state.liveBean!!
                        .isChatRoomServiceOpen()
                ) {
                    set.setVisibility(R.id.liveshow_im_list_land, View.GONE)
                }
            }
        } else {
            // Every screen other than HFull hides the landscape chat list.
            set.setVisibility(R.id.liveshow_im_list_land, View.GONE)
        }
    }

    /**
     * 底部栏
     */
    private fun layoutBottomBar(
        set: ConstraintSet,
        screen: Screen = Screen.Half,
        showChatList: Boolean
    ) {
        // Only HFull with the chat column shown gives the bar a size and position. Every other
        // case hides it.
        set.clear(R.id.liveshow_bottom_bar)
        if (screen is Screen.HFull) {
            if (showChatList) {
                // The right and bottom margins and the height come from SDK dimension resources.
                // The width is a fixed 170dp, 4dp narrower than the 174dp chat list above it.
                val right =
                    LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_bottombar_items_margin_right).toInt()
                set.constrainHeight(
                    R.id.liveshow_bottom_bar,
                    LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_new_media_bottombar_inputbox_height).toInt()
                )
                val width =
                    LinkageEntity.dpToPx(context, 170f)
                set.constrainWidth(R.id.liveshow_bottom_bar, width)
                set.connect(
                    R.id.liveshow_bottom_bar,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    right
                )
                set.connect(
                    R.id.liveshow_bottom_bar,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_bottombar_bottom_margin_13dp).toInt()
                )
                set.setVisibility(R.id.liveshow_bottom_bar, View.VISIBLE)
            } else {
                set.setVisibility(R.id.liveshow_bottom_bar, View.GONE)
            }
        } else {
            set.setVisibility(R.id.liveshow_bottom_bar, View.GONE)
        }
    }

    /**
     * 横屏的红包动效
     */
    private fun layoutRedEnvelopePendantAnim(
        set: ConstraintSet,
        screen: Screen = Screen.Half,
        showChatList: Boolean
    ) {

    }

    /**
     * 更新软键盘区域布局
     */
    override fun softInputShow(state: LiveState) {
        // Caches the interval so softInputHeightChanged can tell when the keyboard height really
        // changed.
        bottomMargin = chatListLayoutManager.getChatLiveBottomMarginWithInput(
            state
        )
        val set = constraintSet
        // The full display height, used below as the upper bound of the list's height.
        val margin = DeviceUtil.ScreenInfo.getDisplayHeight(context)
        val interval = chatListLayoutManager.getChatLiveBottomMarginWithInput(state)

        // 更新上滑列表的布局
        set.clear(R.id.liveshow_im_list_land)
        val width = LinkageEntity.dpToPx(context, 174f)
        set.constrainWidth(R.id.liveshow_im_list_land, width)
        set.connect(
            R.id.liveshow_im_list_land,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT,
            LiveUIUtils.dp2px(10f)
        )
        // With the keyboard up, the list is anchored to the parent bottom with the keyboard
        // interval as margin. It loses its top link and its link to the bottom bar.
        set.connect(
            R.id.liveshow_im_list_land,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM,
            interval
        )
        // The list has no top constraint here, so this explicit height decides how far up it
        // reaches. The height is the display height minus the keyboard interval.
        set.constrainHeight(R.id.liveshow_im_list_land, margin - interval)
        // Only the chat list is changed here. The bottom bar and player keep their constraints.
        applyConstraintSet(set)
    }

    /**
     * Restores the keyboard-free chat list: 174dp wide, 10dp from the right, and stretched between
     * 20dp below the top and 7dp above the bottom bar. Unlike layoutIMList, it sets no visibility.
     */
    override fun softInputHide(state: LiveState) {
        val set = constraintSet

        // 更新上滑列表的布局
        set.clear(R.id.liveshow_im_list_land)
        val width = LinkageEntity.dpToPx(context, 174f)
        set.constrainWidth(R.id.liveshow_im_list_land, width)
        // Height 0 returns the list to match-constraint sizing, undoing the fixed height set in
        // softInputShow.
        set.constrainHeight(R.id.liveshow_im_list_land, 0)
        set.connect(
            R.id.liveshow_im_list_land,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT,
            LiveUIUtils.dp2px(10f)
        )
        set.connect(
            R.id.liveshow_im_list_land,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            LiveUIUtils.dp2px(20f)
        )
        set.connect(
            R.id.liveshow_im_list_land,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            LiveUIUtils.dp2px(7f)
        )
        applyConstraintSet(set)
        // The scroll action is dispatched after the new constraints are applied, so the list
        // scrolls to its last item at its restored size.
        liveManager.getStore<LiveState>()?.dispatch(LiveAction.ScrollIMListToBottom)
    }

    override fun softInputHeightChanged(state: LiveState) {
        val interval = chatListLayoutManager.getChatLiveBottomMarginWithInput(state)
        // Re-runs the full show layout only when the interval differs from the cached value, which
        // also refreshes the cache. Equal values cause no layout pass.
        if (bottomMargin != interval) {
            softInputShow(state)
        }
    }

    fun detach(state: LiveState) {
        // Only the red envelope manager receives detach; calling this also constructs that manager
        // if it was never used.
        redenvelopePendantAnimLayoutManager.detach(state)
    }

    /**
     * 新媒体水印
     */
    private fun layoutWaterMark(
        set: ConstraintSet,
        state: LiveState,
        showChatList: Boolean
    ) {
        // Clearing resets all watermark links. The height comes from an SDK dimension, and the
        // width is not set here.
        set.clear(R.id.liveshow_top_bar_water_mark)
        set.constrainHeight(
            R.id.liveshow_top_bar_water_mark,
            LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_watermark_height).toInt()
        )
        // Landscape: the watermark is 44dp below the top. Its right margin is 200dp when the chat
        // column is shown, which clears the 174dp list, and 45dp otherwise.
        if (state.screen == Screen.HFull) {
            // base_layer - root/top（根布局的顶部）
            val normalMarginTop = LiveUIUtils.dp2px(44f)
            // base_layer - root/right（根布局的右边）
            val normalMarginRight = LiveUIUtils.dp2px(45f)

            // base_layer - root/bottom_layer/chat_list/left（聊天区域的左边）
            val chatListShowMarginRight = LinkageEntity.dpToPx(context, 200f)

            //横屏状态位于Base_layer，横屏聊天区域展示
            if (showChatList) {
                set.connect(
                    R.id.liveshow_top_bar_water_mark,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    chatListShowMarginRight
                )
            } else {
                set.connect(
                    R.id.liveshow_top_bar_water_mark,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    normalMarginRight
                )
            }
            set.connect(
                R.id.liveshow_top_bar_water_mark,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                normalMarginTop
            )
        } else {
            // statusBarHeight + user_details margin + user_details height + user_details padding
            val topMargin = (if ((ImmersionUtils.canUseImmersion())) ImmersionUtils.getStatusBarHeight() else 0) + LiveUIUtils.dp2px(
                10f
            ) + LiveUIUtils.dp2px(30f) + LiveUIUtils.dp2px(1f)
            // Outside landscape, the top margin stacks the status bar (when immersion is on),
            // 10dp, 30dp and 1dp. With a 72 px status bar at density 3 that is 72 + 30 + 90 + 3 =
            // 195 px, with 10dp on the right.
            val rightMargin = LiveUIUtils.dp2px(10f)

            set.connect(
                R.id.liveshow_top_bar_water_mark,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                topMargin
            )
            set.connect(
                R.id.liveshow_top_bar_water_mark,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                rightMargin
            )
        }
    }
}
