/*
 * Inflates the player-area overlay views of a live room and pins each of them into a
 * ConstraintSet, relative either to the player view (liveshow_cmp_player) or to the parent.
 * layoutPlayerLayoutComponent does the first full pass: it inflates each component and, if the
 * LiveBean allows it, lays that component out, then applies the set once at the end.
 * reverseToLandscape and reverseToPortrait redo only the pieces whose position depends on the
 * screen mode, such as the player box, the render holder, the screen button, the seek bar, the
 * payment layer and the watermark. Each private layoutX helper first clears the view's old
 * constraints, then writes new ones into the shared set. The red-envelope pendant manager is
 * created lazily and is told about every layout pass and about detach.
 */
package com.baidu.searchbox.live.show

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * 播放器布局管理者
 */
class PlayerLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Kotlin's lazy creates this the first time layoutViewLandscape, a reverse call or detach
     * touches it, then reuses that one instance. It gets the same swipe layout, component manager
     * and live-show layout manager as this class.
     */
    private val redenvelopePendantAnimLayoutManager by lazy {
        RedEnvelopePendantAnimLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }

    /**
     * 布局播放器相关组件
     */
    fun layoutPlayerLayoutComponent(state: LiveState) {
        // Read once into a local so that every step below writes into the same set, and that set
        // is the one handed to applyConstraintSet at the end.
        val constraintSet = constraintSet
        inflate("live_audio_chat_render_component", R.id.liveshow_cmp_audio_chat_render)
        // The render holder is pinned to all four edges of the player view, so it follows whatever
        // box the player currently has.
        layoutRenderHolder(constraintSet, state)
        // 添加抠绿遮罩层
        if (state.liveBean?.isVideoPortrait() == true) {
            // Runs only for portrait video. If liveBean is null, both this check and the `==
            // false` check below are false, so no mask, seek bars or payment tips are inflated.
            inflate("player_mask_component", R.id.liveshow_cmp_player_mask)
            layoutMask(constraintSet)
        }
        //手势控制层
        inflate("player_gesture_component", R.id.liveshow_cmp_player_gesture)
        // The gesture layer starts GONE. Its constraints are ready for when it is shown later.
        layoutVideoGesture(constraintSet)
        //播放器控制
        inflate("player_control_component", R.id.liveshow_cmp_control)
        // The control layer covers the player box exactly because its size is 0 (match constraint)
        // on both axes.
        layoutVideoControl(constraintSet)
        //进度条
        if (state.liveBean?.isVideoPortrait() == false) {
            //竖屏直播不展示
            inflate("seek_bar_component", R.id.liveshow_cmp_seek_bar)
            // Used for non-portrait video only. The seek bar is VISIBLE only in playback status
            // and INVISIBLE otherwise, so it still takes up its space next to the screen button.
            layoutSeekBar(
                constraintSet,
                state,
                Screen.Half,
                state.liveBean?.isPlaybackStatus() == true
            )
            // The thumb seek bar gets the same playback-only visibility rule and sits on the
            // player's bottom edge.
            inflate("player_thumb_seekbar_component", R.id.liveshow_cmp_seek_bar_thumb)
            layoutThumbSeekBar(
                constraintSet,
                state,
                Screen.Half,
                state.liveBean?.isPlaybackStatus() == true
            )
            // 添加付费预览浮层
            if (state.liveBean?.isPayServiceOpen() ?: false) {
                // The payment tips are inside the non-portrait branch, so they need both a
                // non-portrait video and an open pay service. The view is laid out as GONE.
                inflate("payment_tips_layer_horizontal", R.id.liveshow_payment_tips_root_h)
                layoutPaymentTips(constraintSet, state.liveBean)
            }
        }
        //播放器锁屏按钮
        inflate("player_lock_component", R.id.liveshow_cmp_lock)
        // The lock button is laid out on every pass, whatever the video orientation.
        layoutVideoLock(constraintSet)
        //付费预览
        if (state.liveBean?.isPayServiceOpen() ?: false) {
            inflate("payment_layer_cmp", R.id.liveshow_payment_layer)
            // The payment layer is positioned now and then hidden on the next line, so later code
            // only has to change its visibility. The reverse methods reposition it through
            // updatePaymentPos.
            layoutPayment(constraintSet, state)
            constraintSet.setVisibility(R.id.liveshow_payment_layer, View.GONE)
        }
        //播放器提示
        inflate("player_tip_component", R.id.liveshow_cmp_player_tip)
        // The player tip and the net tip below both cover the player box and start GONE.
        layoutPlayerTip(constraintSet)
        //播放器网络提示
        inflate("player_net_tip_component", R.id.liveshow_cmp_net_tip)
        layoutVideoNetTip(constraintSet)
        inflate("toggle_screen_component", R.id.liveshow_screen_btn)
        // The seek bar above is already connected to this button's edges. Clearing the button
        // removes only the button's own constraints, so those links stay in place.
        layoutScreenBtn(constraintSet, state)
        //弹幕，仅横屏展示
        if (state.liveBean?.isVideoLand() == true) {
            inflate("live_danmaku_component", R.id.liveshow_cmp_danmaku)
            // Added only when isVideoLand() is true. It fills the whole parent, not just the
            // player box.
            layoutDanmaku(constraintSet)
        }
        //边看边赚水印
        inflate("top_bar_water_mark_component", R.id.liveshow_top_bar_water_mark)
        // Laid out on every pass. Its position depends on whether state.screen is HFull.
        layoutWaterMark(constraintSet, state)
        //红包小浮窗在横屏直播间内的位置
        redenvelopePendantAnimLayoutManager.layoutViewLandscape(state)

        // Nothing inflated or connected above affects the layout until this call applies the set.
        applyConstraintSet(constraintSet)
    }

    /**
     * 横屏直播间预览内容展示浮层
     */
    private fun layoutPaymentTips(set: ConstraintSet, liveBean: LiveBean?) {
        // Width wraps the tip's content. The height comes from payPreviewTipHeight, which is
        // inherited.
        set.constrainWidth(R.id.liveshow_payment_tips_root_h, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(
            R.id.liveshow_payment_tips_root_h,
            payPreviewTipHeight
        )
        // Clears the old bottom link so that only one of the two bottom connections chosen below
        // remains.
        set.clear(R.id.liveshow_payment_tips_root_h, ConstraintSet.BOTTOM)
        // The status-bar height plus 9dp is used as the margin from the parent's left edge, not
        // from the top.
        val marginTop = ImmersionUtils.getStatusBarHeight() + LiveUIUtils.dp2px(9f)
        set.connect(
            R.id.liveshow_payment_tips_root_h,
            ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT, marginTop
        )

        // For paid playback, the tip sits 9dp above the seek bar's top. Otherwise it sits 9dp
        // above the parent's bottom.
        if (liveBean?.isPlayBackPayment() == true) {
            set.connect(
                R.id.liveshow_payment_tips_root_h,
                ConstraintSet.BOTTOM, R.id.liveshow_cmp_seek_bar,
                ConstraintSet.TOP, LiveUIUtils.dp2px(9f)
            )
        } else {
            set.connect(
                R.id.liveshow_payment_tips_root_h,
                ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM, LiveUIUtils.dp2px(9f)
            )
        }
        // Always laid out hidden, so callers elsewhere must make it visible.
        set.setVisibility(R.id.liveshow_payment_tips_root_h, View.GONE)
    }

    /**
     * The parent's landscape handling runs first. The steps below then rebuild the player box
     * before the views that hang off its edges, using state.screen to pick each branch.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        val constraintSet = constraintSet
        // Only this method and reverseToPortrait set the player box. The first pass leaves it as
        // it already is in the set.
        layoutVideoHolder(constraintSet, state)
        layoutRenderHolder(constraintSet, state)
        layoutScreenBtn(constraintSet, state)
        // Forces the HFull seek bar variant: full width with status-bar side margins and 50dp
        // above the bottom.
        layoutSeekBar(
            constraintSet, state, Screen.HFull,
            state.liveBean?.isPlaybackStatus() == true
        )
        // Repositions the payment layer only when the pay service is open. Its visibility is left
        // as it was.
        updatePaymentPos(constraintSet, state)
        layoutWaterMark(constraintSet, state)
        // The pendant manager is updated before the shared set is applied.
        redenvelopePendantAnimLayoutManager.reverseToLandscape(state)

        applyConstraintSet(constraintSet)
    }

    /**
     * Mirrors reverseToLandscape, but the seek bar is always laid out in the Half variant here,
     * whatever state.screen says.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        val constraintSet = constraintSet
        layoutVideoHolder(constraintSet, state)
        layoutRenderHolder(constraintSet, state)
        layoutScreenBtn(constraintSet, state)
        layoutSeekBar(
            constraintSet, state,
            Screen.Half,
            state.liveBean?.isPlaybackStatus() == true
        )
        updatePaymentPos(constraintSet, state)
        layoutWaterMark(constraintSet, state)
        // isLandscapeLive is passed unchanged to the pendant manager.
        redenvelopePendantAnimLayoutManager.reverseToPortrait(state, isLandscapeLive)
        applyConstraintSet(constraintSet)
    }

    /**
     * Visibility rules: HFull hides the button, VFull hides it only for portrait video, and every
     * other screen value shows it. The button is pinned to the player's bottom edge and the
     * parent's right edge.
     */
    private fun layoutScreenBtn(set: ConstraintSet, liveState: LiveState) {
        set.clear(R.id.liveshow_screen_btn)
        // Uses `is` checks, so any instance of these Screen types matches.
        if (liveState.screen is Screen.HFull) {
            set.setVisibility(R.id.liveshow_screen_btn, View.GONE)
        } else if (liveState.screen is Screen.VFull) {
            //竖屏视频在竖全屏时不展示全屏按钮
            if (liveState.liveBean?.isVideoPortrait() == true) {
                set.setVisibility(R.id.liveshow_screen_btn, View.GONE)
            } else {
                set.setVisibility(R.id.liveshow_screen_btn, View.VISIBLE)
            }
        } else {
            set.setVisibility(R.id.liveshow_screen_btn, View.VISIBLE)
        }
        // The button wraps its content, so its size comes from the inflated view itself.
        set.constrainWidth(R.id.liveshow_screen_btn, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(R.id.liveshow_screen_btn, ConstraintSet.WRAP_CONTENT)
        set.connect(
            R.id.liveshow_screen_btn,
            ConstraintSet.BOTTOM, R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
        set.connect(
            R.id.liveshow_screen_btn,
            ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT
        )
    }

    /**
     * 付费服务开启时重新布局付费预览
     */
    private fun updatePaymentPos(
        set: ConstraintSet,
        liveState: LiveState
    ) {
        // A null liveBean is treated as having no pay service, so nothing is changed.
        if (liveState.liveBean?.isPayServiceOpen() ?: false) {
            layoutPayment(set, liveState)
        }
    }

    /**
     * 付费预览布局
     */
    private fun layoutPayment(set: ConstraintSet, liveState: LiveState) {
        // This is the same inherited top offset that layoutVideoHolder uses for the non-full 16:9
        // player, so the layer lines up with the player.
        val paddingTop: Int = AbstractLayoutManager.playerStubTopMarginWithStatusBarHeight // 沉浸式

        // && binds tighter than ||, so this reads as HFull || (VFull && portrait video). For
        // example, VFull with landscape video is not full layout.
        val isFullLayout: Boolean = liveState.screen is Screen.HFull || liveState.screen is Screen.VFull && liveState.liveBean?.isVideoPortrait() == true

        //非全屏布局时：上 = 沉浸式状态栏; 其他时候上 = 0
        val top = if (isFullLayout) 0 else paddingTop

        // In full layout, the top margin is 0. Otherwise it is the player's top offset.
        set.connect(
            R.id.liveshow_payment_layer,
            ConstraintSet.TOP, ConstraintSet.PARENT_ID,
            ConstraintSet.TOP, top
        )

        set.connect(
            R.id.liveshow_payment_layer,
            ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT
        )

        set.connect(
            R.id.liveshow_payment_layer,
            ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT
        )
        // In full layout, the layer covers the parent from top to bottom.
        if (isFullLayout) {
            set.constrainHeight(R.id.liveshow_payment_layer, ViewGroup.LayoutParams.MATCH_PARENT)
            set.connect(
                R.id.liveshow_payment_layer,
                ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        } else {
            // The height follows a 16:9 box over the screen width, plus 1px. For example, a 1080px
            // width gives 9 * 67.5 + 1 = 608.5, which toInt truncates to 608.
            val h = 9 * (LiveUIUtils.getScreenWidth() / 16f) + 1
            // The bottom link is removed so that the fixed height, not a stretch to the parent
            // bottom, decides the size.
            set.clear(R.id.liveshow_payment_layer, ConstraintSet.BOTTOM)
            set.constrainHeight(R.id.liveshow_payment_layer, h.toInt())
        }
    }

    /**
     * The background is sized 0 by 0 (match constraint) and pinned to the four edges of the
     * player, so it takes exactly the player's box.
     */
    private fun layoutBg(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_player_bg)
        set.constrainWidth(R.id.liveshow_cmp_player_bg, 0)
        set.constrainHeight(R.id.liveshow_cmp_player_bg, 0)
        set.connect(
            R.id.liveshow_cmp_player_bg,
            ConstraintSet.LEFT, R.id.liveshow_cmp_player,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_player_bg,
            ConstraintSet.RIGHT, R.id.liveshow_cmp_player,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_player_bg,
            ConstraintSet.TOP, R.id.liveshow_cmp_player,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_player_bg,
            ConstraintSet.BOTTOM, R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
    }

    /**
     * Width 0 with left and right tied to the parent makes the player span the parent's full
     * width. The screen mode decides only the vertical constraints.
     */
    private fun layoutVideoHolder(set: ConstraintSet, liveState: LiveState) {
        set.clear(R.id.liveshow_cmp_player)
        set.constrainWidth(R.id.liveshow_cmp_player, 0)
        set.constrainHeight(R.id.liveshow_cmp_player, 0)
        set.connect(
            R.id.liveshow_cmp_player,
            ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_player,
            ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT
        )
        // HFull stretches the player over the parent's full height.
        if (liveState.screen is Screen.HFull) {
            set.connect(
                R.id.liveshow_cmp_player,
                ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            set.connect(
                R.id.liveshow_cmp_player,
                ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        } else if (liveState.screen is Screen.VFull && liveState.liveBean?.isVideoPortrait() == true) {
            // Portrait video in VFull also fills the parent. VFull with landscape video falls
            // through to the 16:9 branch.
            set.connect(
                R.id.liveshow_cmp_player,
                ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            set.connect(
                R.id.liveshow_cmp_player,
                ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        } else {
            // Non-full modes pin only the top, using the inherited offset, and let the ratio set
            // the height.
            set.connect(
                R.id.liveshow_cmp_player,
                ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, AbstractLayoutManager.playerStubTopMarginWithStatusBarHeight
            )
            // "H,16:9" derives the height from the width. For example, a 1080px width gives a
            // height of about 608px.
            set.setDimensionRatio(R.id.liveshow_cmp_player, "H,16:9")
        }
    }

    /**
     * The audio-chat render holder copies the player's box through four edge links with
     * match-constraint sizes, so it moves whenever layoutVideoHolder changes.
     */
    private fun layoutRenderHolder(set: ConstraintSet, liveState: LiveState) {
        set.clear(R.id.liveshow_cmp_audio_chat_render)
        set.constrainWidth(R.id.liveshow_cmp_audio_chat_render, 0)
        set.constrainHeight(R.id.liveshow_cmp_audio_chat_render, 0)
        set.connect(
            R.id.liveshow_cmp_audio_chat_render,
            ConstraintSet.LEFT, R.id.liveshow_cmp_player,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_audio_chat_render,
            ConstraintSet.RIGHT, R.id.liveshow_cmp_player,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_audio_chat_render,
            ConstraintSet.TOP, R.id.liveshow_cmp_player,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_audio_chat_render,
            ConstraintSet.BOTTOM, R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
    }

    /**
     * No size is written after clear here. Only the four links to the player's edges and the GONE
     * visibility are set.
     */
    private fun layoutVideoGesture(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_player_gesture)
        set.connect(
            R.id.liveshow_cmp_player_gesture,
            ConstraintSet.LEFT, R.id.liveshow_cmp_player,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_player_gesture,
            ConstraintSet.RIGHT, R.id.liveshow_cmp_player,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_player_gesture,
            ConstraintSet.TOP, R.id.liveshow_cmp_player,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_player_gesture,
            ConstraintSet.BOTTOM, R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
        set.setVisibility(R.id.liveshow_cmp_player_gesture, View.GONE)
    }

    /**
     * Same four-edge, match-constraint pinning as the render holder, but the control layer stays
     * visible.
     */
    private fun layoutVideoControl(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_control)
        set.constrainWidth(R.id.liveshow_cmp_control, 0)
        set.constrainHeight(R.id.liveshow_cmp_control, 0)
        set.connect(
            R.id.liveshow_cmp_control,
            ConstraintSet.LEFT, R.id.liveshow_cmp_player,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_control,
            ConstraintSet.RIGHT, R.id.liveshow_cmp_player,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_control,
            ConstraintSet.TOP, R.id.liveshow_cmp_player,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_control,
            ConstraintSet.BOTTOM, R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
    }

    private fun layoutVideoLock(set: ConstraintSet) {
        // The status-bar height is added only when ImmersionUtils.canUseImmersion() is true, and
        // is 0 otherwise.
        val paddingTop = if (ImmersionUtils.canUseImmersion()) ImmersionUtils.getStatusBarHeight() else 0
        set.clear(R.id.liveshow_cmp_lock)
        // The lock button is a fixed 40dp square.
        set.constrainWidth(R.id.liveshow_cmp_lock, LiveUIUtils.dp2px(40f))
        set.constrainHeight(R.id.liveshow_cmp_lock, LiveUIUtils.dp2px(40f))
        // The left margin is 10dp plus the status-bar height when immersion is in use, measured
        // from the player's left edge.
        set.connect(
            R.id.liveshow_cmp_lock,
            ConstraintSet.LEFT, R.id.liveshow_cmp_player,
            ConstraintSet.LEFT, LiveUIUtils.dp2px(10f) + paddingTop
        )
        // With both top and bottom tied to the player and a fixed height, the button is centered
        // vertically on the player.
        set.connect(
            R.id.liveshow_cmp_lock,
            ConstraintSet.TOP, R.id.liveshow_cmp_player,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_lock,
            ConstraintSet.BOTTOM, R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
    }

    /**
     * The tip overlay covers the player's box and is laid out hidden until something elsewhere
     * shows it.
     */
    private fun layoutPlayerTip(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_player_tip)
        set.connect(
            R.id.liveshow_cmp_player_tip,
            ConstraintSet.LEFT, R.id.liveshow_cmp_player,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_player_tip,
            ConstraintSet.RIGHT, R.id.liveshow_cmp_player,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_player_tip,
            ConstraintSet.TOP, R.id.liveshow_cmp_player,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_player_tip,
            ConstraintSet.BOTTOM, R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
        set.setVisibility(R.id.liveshow_cmp_player_tip, View.GONE)
    }

    /**
     * Same as the player tip: pinned to the player's four edges and GONE at layout time.
     */
    private fun layoutVideoNetTip(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_net_tip)
        set.connect(
            R.id.liveshow_cmp_net_tip,
            ConstraintSet.LEFT, R.id.liveshow_cmp_player,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_net_tip,
            ConstraintSet.RIGHT, R.id.liveshow_cmp_player,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_net_tip,
            ConstraintSet.TOP, R.id.liveshow_cmp_player,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_net_tip,
            ConstraintSet.BOTTOM, R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
        set.setVisibility(R.id.liveshow_cmp_net_tip, View.GONE)
    }

    /**
     * The visibility is set before the screen-specific constraints. The else branch leaves the bar
     * cleared, with only that visibility.
     */
    private fun layoutSeekBar(
        set: ConstraintSet,
        liveState: LiveState,
        screen: Screen = Screen.Half,
        isLiveBack: Boolean = false
    ) {
        //沉浸式时左右留出状态栏高度
        val statusBarHeight = if (ImmersionUtils.canUseImmersion()) ImmersionUtils.getStatusBarHeight() else 0
        set.clear(R.id.liveshow_cmp_seek_bar)
        // INVISIBLE instead of GONE keeps the bar's measured space, so layouts that depend on it
        // stay stable in live mode.
        if (isLiveBack) {
            set.setVisibility(R.id.liveshow_cmp_seek_bar, View.VISIBLE)
        } else {
            set.setVisibility(R.id.liveshow_cmp_seek_bar, View.INVISIBLE)
        }
        when (screen) {
            is Screen.Half -> {
                set.constrainWidth(R.id.liveshow_cmp_seek_bar, 0)
                set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT
                )
                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.RIGHT, R.id.liveshow_screen_btn,
                    ConstraintSet.LEFT, LiveUIUtils.dp2px(7f)
                )
                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.TOP, R.id.liveshow_screen_btn,
                    ConstraintSet.TOP
                )
                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.BOTTOM, R.id.liveshow_screen_btn,
                    ConstraintSet.BOTTOM
                )
            }

            is Screen.HFull -> {
                set.constrainWidth(R.id.liveshow_cmp_seek_bar, ViewGroup.LayoutParams.MATCH_PARENT)
                set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT, statusBarHeight
                )
                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT, statusBarHeight
                )
                set.connect(
                    R.id.liveshow_cmp_seek_bar,
                    ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, LiveUIUtils.dp2px(50f)
                )
            }

            is Screen.VFull -> {
                // Portrait video in VFull puts the bar between the bottom of the chat view and the
                // top of the bottom bar, 15dp in from the right.
                if (liveState.liveBean?.isVideoPortrait() == true) {
                    set.constrainWidth(R.id.liveshow_cmp_seek_bar, 0)
                    set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                    set.connect(
                        R.id.liveshow_cmp_seek_bar,
                        ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT
                    )
                    set.connect(
                        R.id.liveshow_cmp_seek_bar,
                        ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT, LiveUIUtils.dp2px(15f)
                    )
                    set.connect(
                        R.id.liveshow_cmp_seek_bar,
                        ConstraintSet.TOP, R.id.liveshow_cmp_chat,
                        ConstraintSet.BOTTOM
                    )
                    set.connect(
                        R.id.liveshow_cmp_seek_bar,
                        ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar,
                        ConstraintSet.TOP
                    )
                } else {
                    // Landscape video in VFull uses the same constraints as Half and sits beside
                    // the screen button.
                    set.constrainWidth(R.id.liveshow_cmp_seek_bar, 0)
                    set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                    set.connect(
                        R.id.liveshow_cmp_seek_bar,
                        ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT
                    )
                    set.connect(
                        R.id.liveshow_cmp_seek_bar,
                        ConstraintSet.RIGHT, R.id.liveshow_screen_btn,
                        ConstraintSet.LEFT, LiveUIUtils.dp2px(7f)
                    )
                    set.connect(
                        R.id.liveshow_cmp_seek_bar,
                        ConstraintSet.TOP, R.id.liveshow_screen_btn,
                        ConstraintSet.TOP
                    )
                    set.connect(
                        R.id.liveshow_cmp_seek_bar,
                        ConstraintSet.BOTTOM, R.id.liveshow_screen_btn,
                        ConstraintSet.BOTTOM
                    )
                }
            }

            else -> {
            }
        }
    }

    /**
     * The visibility follows isLiveBack just like the seek bar. The position is always the
     * player's bottom edge, spanning left to right, for every screen value.
     */
    private fun layoutThumbSeekBar(
        set: ConstraintSet,
        liveState: LiveState,
        screen: Screen = Screen.Half,
        isLiveBack: Boolean = false
    ) {
        set.clear(R.id.liveshow_cmp_seek_bar_thumb)
        if (isLiveBack) {
            set.setVisibility(R.id.liveshow_cmp_seek_bar_thumb, View.VISIBLE)
        } else {
            set.setVisibility(R.id.liveshow_cmp_seek_bar_thumb, View.INVISIBLE)
        }
        set.constrainWidth(R.id.liveshow_cmp_seek_bar_thumb, ViewGroup.LayoutParams.MATCH_PARENT)
        set.constrainHeight(R.id.liveshow_cmp_seek_bar_thumb, ConstraintSet.WRAP_CONTENT)
        set.connect(
            R.id.liveshow_cmp_seek_bar_thumb,
            ConstraintSet.LEFT, R.id.liveshow_cmp_player,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_seek_bar_thumb,
            ConstraintSet.RIGHT, R.id.liveshow_cmp_player,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_seek_bar_thumb,
            ConstraintSet.BOTTOM, R.id.liveshow_cmp_player,
            ConstraintSet.BOTTOM
        )
    }

    /**
     * The danmaku layer spans the whole parent through match-constraint sizes and four parent
     * links, not just the player box.
     */
    private fun layoutDanmaku(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_danmaku)
        set.constrainWidth(R.id.liveshow_cmp_danmaku, 0)
        set.constrainHeight(R.id.liveshow_cmp_danmaku, 0)
        set.connect(
            R.id.liveshow_cmp_danmaku,
            ConstraintSet.TOP, ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_danmaku,
            ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_danmaku,
            ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_danmaku,
            ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
    }

    /**
     * The mask fills the whole parent in the same way, so it covers more than the player.
     */
    private fun layoutMask(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_player_mask)
        set.constrainWidth(R.id.liveshow_cmp_player_mask, 0)
        set.constrainHeight(R.id.liveshow_cmp_player_mask, 0)
        set.connect(
            R.id.liveshow_cmp_player_mask,
            ConstraintSet.TOP, ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.liveshow_cmp_player_mask,
            ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT
        )
        set.connect(
            R.id.liveshow_cmp_player_mask,
            ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT
        )
        set.connect(
            R.id.liveshow_cmp_player_mask,
            ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
    }

    /**
     * 边看边赚 水印
     */
    private fun layoutWaterMark(set: ConstraintSet, liveState: LiveState) {
        // Only the height is set, from a dimension resource. The width is left to the view.
        set.clear(R.id.liveshow_top_bar_water_mark)
        set.constrainHeight(
            R.id.liveshow_top_bar_water_mark,
            LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_watermark_height).toInt()
        )
        // Compares with == rather than is, so this branch depends on how Screen defines equality.
        if (liveState.screen == Screen.HFull) {
            // In HFull, the watermark sits 44dp below the parent's top and 45dp in from its right
            // edge.
            val top = LiveUIUtils.dp2px(44f)
            val margin = LiveUIUtils.dp2px(45f)
            set.connect(
                R.id.liveshow_top_bar_water_mark,
                ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT, margin
            )
            set.connect(
                R.id.liveshow_top_bar_water_mark,
                ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, top
            )
        } else {
            val paddingTop: Int =
                if (ImmersionUtils.canUseImmersion()) ImmersionUtils.getStatusBarHeight() else 0
            // Outside HFull, the top is the status-bar height (only with immersion) plus 10dp plus
            // 30dp, and the right margin is 10dp.
            val top = paddingTop + LiveUIUtils.dp2px(10f) + LiveUIUtils.dp2px(30f)
            val margin = LiveUIUtils.dp2px(10f)
            set.connect(
                R.id.liveshow_top_bar_water_mark,
                ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, top
            )
            set.connect(
                R.id.liveshow_top_bar_water_mark,
                ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT, margin
            )
        }
    }

    /**
     * The call is only forwarded to the pendant manager. If that manager has not been used yet,
     * this access creates it first.
     */
    fun detach(state: LiveState) {
        redenvelopePendantAnimLayoutManager.detach(state)
    }
}
