/*
 * Lays out a live video player and the overlay components stacked on it inside a ConstraintLayout,
 * on a ConstraintSet taken from the base class. layoutPlayerLayoutComponent builds the first
 * layout: for each component it calls inflate with a component name and view id, adds that view's
 * constraints to one shared set, and applies the set once at the end. reverseToLandscape and
 * reverseToPortrait call super first, then rebuild only the parts whose placement depends on
 * orientation and apply again. Most overlays are pinned to all four edges of liveshow_cmp_player,
 * so they move with wherever layoutVideoHolder puts the player. The red envelope pendant is handed
 * to a separately built layout manager that receives the same state and the same lifecycle calls.
 */
package com.baidu.searchbox.live.consult

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.Screen.HFull
import com.baidu.searchbox.live.frame.Screen.Half
import com.baidu.searchbox.live.frame.Screen.VFull
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.show.RedEnvelopePendantAnimLayoutManager
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUIUtils.dp2px
import com.baidu.searchbox.live.utils.LiveUIUtils.getScreenWidth
import com.baidu.searchbox.live.widget.LiveContainer

class ConsultPlayerLayoutManager(swipeLayout: ConstraintLayout, componentManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>) :
        AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {
    /**
     * Created on first access, which happens in layoutPlayerLayoutComponent, either reverse method
     * or detach. It gets the same swipe layout, component manager and live show layout manager as
     * this class.
     */
    private val redenvelopePendantAnimLayoutManager: RedEnvelopePendantAnimLayoutManager by lazy {
        RedEnvelopePendantAnimLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }

    /**
     * Builds the first layout for a room from the flags on state.liveBean. Every step only edits
     * the local set, and nothing reaches the views until applyConstraintSet runs on the last line.
     * Because of that, a constraint may point at a view that is laid out further down, such as the
     * seek bar aligning to liveshow_screen_btn before layoutScreenBtn has run. The player holder
     * itself is not positioned here; this method only places components relative to it.
     */
    fun layoutPlayerLayoutComponent(state: LiveState) {
        val constraintSet = constraintSet

        // audio chat
        inflate("live_audio_chat_render_component", R.id.liveshow_cmp_audio_chat_render)
        layoutRenderHolder(constraintSet, state)

        // The check is on == true, so a null liveBean skips the mask. The seek bar check below is
        // on == false, so a null liveBean skips the seek bar and thumb as well.
        if (state.liveBean?.isVideoPortrait() == true) {
            // player mask
            inflate("player_mask_component", R.id.liveshow_cmp_player_mask)
            layoutMask(constraintSet)
        }
        // gesture
        inflate("player_gesture_component", R.id.liveshow_cmp_player_gesture)
        layoutVideoGesture(constraintSet)
        // control
        inflate("player_control_component", R.id.liveshow_cmp_control)
        layoutVideoControl(constraintSet)

        // Seek bar and thumb exist only for non-portrait video. Here they are always laid out with
        // Half, whatever state.screen is, and they are visible only when the stream is in playback
        // status.
        if (state.liveBean?.isVideoPortrait() == false) {
            // seek bar
            inflate("seek_bar_component", R.id.liveshow_cmp_seek_bar)
            layoutSeekBar(constraintSet, state, Half, true == state.liveBean?.isPlaybackStatus())
            // seek bar thumb
            inflate("player_thumb_seekbar_component", R.id.liveshow_cmp_seek_bar_thumb)
            layoutThumbSeekBar(constraintSet, state, Half, true == state.liveBean?.isPlaybackStatus())
        }

        // control lock
        inflate("player_lock_component", R.id.liveshow_cmp_lock)
        layoutVideoLock(constraintSet)

        // The payment layer is placed but starts GONE. Later reverse passes only move it through
        // updatePaymentPos and never touch its visibility, so whatever shows it has to do that
        // through its own code.
        if (state.liveBean?.isPayServiceOpen() == true) {
            inflate("payment_layer_cmp", R.id.liveshow_payment_layer)
            layoutPayment(constraintSet, state)
            constraintSet.setVisibility(R.id.liveshow_payment_layer, View.GONE)
        }

        // player tip
        inflate("player_tip_component", R.id.liveshow_cmp_player_tip)
        layoutPlayerTip(constraintSet)

        // player net tip
        inflate("player_net_tip_component", R.id.liveshow_cmp_net_tip)
        layoutVideoNetTip(constraintSet)

        //screen btn
        inflate("toggle_screen_component", R.id.liveshow_screen_btn)
        layoutScreenBtn(constraintSet, state)

        // Danmaku is added only when isVideoLand() is true. As with the mask, a null liveBean
        // leaves it out.
        if (state.liveBean?.isVideoLand() == true) {
            // danmaku
            inflate("live_danmaku_component", R.id.liveshow_cmp_danmaku)
            layoutDanmaku(constraintSet)
        }

        // WaterMark
        inflate("top_bar_water_mark_component", R.id.liveshow_top_bar_water_mark)
        layoutWaterMark(constraintSet, state)

        // 横屏红包角标挂件
        redenvelopePendantAnimLayoutManager.layoutViewLandscape(state)

        // Commits every constraint gathered above in a single pass.
        applyConstraintSet(constraintSet)
    }

    /**
     * After super, the player holder is laid out first because the render holder, screen button,
     * thumb and payment layer take their position from it. Components not rebuilt here, such as
     * the gesture, control and tip layers, stay pinned to the player's edges and so follow its new
     * bounds. The seek bar is forced to HFull, spanning the full width 50dp above the bottom.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        val set = constraintSet
        // Video holder
        layoutVideoHolder(set, state)
        // Render holder
        layoutRenderHolder(set, state)
        // Screen btn
        layoutScreenBtn(set, state)
        // Seek Bar
        layoutSeekBar(set, state, HFull, true == state.liveBean?.isPlaybackStatus())
        // Payment
        updatePaymentPos(set, state)
        // WaterMark
        layoutWaterMark(set, state)
        // 横屏红包角标挂件
        redenvelopePendantAnimLayoutManager.reverseToLandscape(state)
        applyConstraintSet(set)
    }

    /**
     * Same rebuild as reverseToLandscape, except the seek bar always gets Half. Because of that,
     * this path never reaches the VFull branch of layoutSeekBar, even when state.screen is VFull.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        val set = constraintSet
        // Video holder
        layoutVideoHolder(set, state)
        // Render holder
        layoutRenderHolder(set, state)
        // Screen btn
        layoutScreenBtn(set, state)
        // Seek Bar
        layoutSeekBar(set, state, Half, true == state.liveBean?.isPlaybackStatus())
        // Payment
        updatePaymentPos(set, state)
        // WaterMark
        layoutWaterMark(set, state)
        // 横屏红包角标挂件
        redenvelopePendantAnimLayoutManager.reverseToPortrait(state, isLandscapeLive)
        applyConstraintSet(set)
    }

    /**
     * Visibility works out as follows. HFull hides the button. VFull hides it for portrait video
     * and shows it otherwise, including when liveBean is null. Half shows it. In every case it is
     * wrap-content, sits at the player's bottom edge and is pinned to the parent's right.
     */
    private fun layoutScreenBtn(set: ConstraintSet, state: LiveState) {
        set.clear(R.id.liveshow_screen_btn)
        if (state.screen is HFull) {
            set.setVisibility(R.id.liveshow_screen_btn, View.GONE)
        } else if (state.screen is VFull) {
            if (state.liveBean?.isVideoPortrait() == true) {
                set.setVisibility(R.id.liveshow_screen_btn, View.GONE)
            } else {
                set.setVisibility(R.id.liveshow_screen_btn, View.VISIBLE)
            }
        } else {
            set.setVisibility(R.id.liveshow_screen_btn, View.VISIBLE)
        }
        set.constrainWidth(R.id.liveshow_screen_btn, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(R.id.liveshow_screen_btn, ConstraintSet.WRAP_CONTENT)
        set.connect(R.id.liveshow_screen_btn, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player, ConstraintSet.BOTTOM)
        set.connect(R.id.liveshow_screen_btn, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
    }

    /**
     * Does nothing when the pay service is off or liveBean is null, so no constraints are written
     * for a layer that layoutPlayerLayoutComponent never inflated.
     */
    private fun updatePaymentPos(set: ConstraintSet, state: LiveState) {
        if (state.liveBean?.isPayServiceOpen() == true) {
            layoutPayment(set, state)
        }
    }

    /**
     * The layer covers the whole parent in HFull, or in VFull with portrait video. In every other
     * case it is stretched across the player's top and bottom with a fixed height of screenWidth *
     * 9 / 16 + 1. With a top margin of 0, the horizontal branch always fills the parent from edge
     * to edge.
     */
    private fun layoutPayment(set: ConstraintSet, state: LiveState) {
        val playerStubTopMarginRelative = playerStubTopMarginWithStatusBarHeight + dp2px(24f)
        val isHorizontal = state.screen is HFull || (state.screen is VFull && state.liveBean?.isVideoPortrait() == true)
        val playerStubTopMarginPay = if (isHorizontal) 0 else playerStubTopMarginRelative
        set.connect(R.id.liveshow_payment_layer, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_payment_layer, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        if (isHorizontal) {
            set.constrainHeight(R.id.liveshow_payment_layer, ViewGroup.LayoutParams.MATCH_PARENT)
            // Each side is cleared before it is reconnected, so the anchor written for the other
            // orientation does not linger in the set.
            set.clear(R.id.liveshow_payment_layer, ConstraintSet.BOTTOM)
            set.connect(R.id.liveshow_payment_layer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            set.clear(R.id.liveshow_payment_layer, ConstraintSet.TOP)
            set.connect(R.id.liveshow_payment_layer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, playerStubTopMarginPay)
        } else {
            // The name holds a height, not a width. For a screen width of 1080 px: 1080 / 16 =
            // 67.5, then 67.5 * 9 = 607.5, then + 1 = 608.5, which toInt truncates to 608 px.
            val screenWidth: Float = getScreenWidth() / 16.0f * 9 + 1
            set.clear(R.id.liveshow_payment_layer, ConstraintSet.BOTTOM)
            set.connect(R.id.liveshow_payment_layer, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player, ConstraintSet.BOTTOM)
            set.clear(R.id.liveshow_payment_layer, ConstraintSet.TOP)
            set.connect(R.id.liveshow_payment_layer, ConstraintSet.TOP, R.id.liveshow_cmp_player, ConstraintSet.TOP)
            set.constrainHeight(R.id.liveshow_payment_layer, screenWidth.toInt())
        }
    }

    /**
     * Makes the background match the player's bounds exactly. A size of 0 means match-constraint,
     * so the four edge connections set the size.
     */
    private fun layoutBg(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_player_bg)
        set.constrainWidth(R.id.liveshow_cmp_player_bg, 0)
        set.constrainHeight(R.id.liveshow_cmp_player_bg, 0)
        set.connect(R.id.liveshow_cmp_player_bg, LEFT, R.id.liveshow_cmp_player, LEFT)
        set.connect(R.id.liveshow_cmp_player_bg, RIGHT, R.id.liveshow_cmp_player, RIGHT)
        set.connect(R.id.liveshow_cmp_player_bg, TOP, R.id.liveshow_cmp_player, TOP)
        set.connect(R.id.liveshow_cmp_player_bg, BOTTOM, R.id.liveshow_cmp_player, BOTTOM)
    }

    /**
     * A size of 0 lets the constraints decide the size. In fullscreen, whether HFull or VFull with
     * portrait video, the player fills the parent. Otherwise it hangs from the parent top with a
     * margin of playerStubTopMarginWithStatusBarHeight plus 24dp, and the "H,16:9" ratio works out
     * its height from its width. For example, 1080 px wide gives 607.5 px tall.
     */
    private fun layoutVideoHolder(set: ConstraintSet, state: LiveState) {
        set.clear(R.id.liveshow_cmp_player)
        set.constrainWidth(R.id.liveshow_cmp_player, 0)
        set.constrainHeight(R.id.liveshow_cmp_player, 0)
        set.connect(R.id.liveshow_cmp_player, LEFT, ConstraintSet.PARENT_ID, LEFT)
        set.connect(R.id.liveshow_cmp_player, RIGHT, ConstraintSet.PARENT_ID, RIGHT)
        if (state.screen is HFull ||
                (state.screen is VFull && state.liveBean?.isVideoPortrait() == true)) {
            set.connect(R.id.liveshow_cmp_player, TOP, ConstraintSet.PARENT_ID, TOP)
            set.connect(R.id.liveshow_cmp_player, BOTTOM, ConstraintSet.PARENT_ID, BOTTOM)
        } else {
            val playerStubTopMarginRelative = playerStubTopMarginWithStatusBarHeight + dp2px(24f)
            set.connect(R.id.liveshow_cmp_player, TOP, ConstraintSet.PARENT_ID, TOP, playerStubTopMarginRelative)
            // 16:9
            set.setDimensionRatio(R.id.liveshow_cmp_player, "H,16:9")
        }
    }

    /**
     * The audio chat render view sits exactly over the player's bounds and resizes with it.
     */
    private fun layoutRenderHolder(set: ConstraintSet, state: LiveState) {
        set.clear(R.id.liveshow_cmp_audio_chat_render)
        set.constrainWidth(R.id.liveshow_cmp_audio_chat_render, 0)
        set.constrainHeight(R.id.liveshow_cmp_audio_chat_render, 0)
        set.connect(R.id.liveshow_cmp_audio_chat_render, LEFT, R.id.liveshow_cmp_player, LEFT)
        set.connect(R.id.liveshow_cmp_audio_chat_render, RIGHT, R.id.liveshow_cmp_player, RIGHT)
        set.connect(R.id.liveshow_cmp_audio_chat_render, TOP, R.id.liveshow_cmp_player, TOP)
        set.connect(R.id.liveshow_cmp_audio_chat_render, BOTTOM, R.id.liveshow_cmp_player, BOTTOM)
    }

    /**
     * Covers the player and starts GONE. Only its position comes from here.
     */
    private fun layoutVideoGesture(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_player_gesture)
        set.connect(R.id.liveshow_cmp_player_gesture, LEFT, R.id.liveshow_cmp_player, LEFT)
        set.connect(R.id.liveshow_cmp_player_gesture, RIGHT, R.id.liveshow_cmp_player, RIGHT)
        set.connect(R.id.liveshow_cmp_player_gesture, TOP, R.id.liveshow_cmp_player, TOP)
        set.connect(R.id.liveshow_cmp_player_gesture, BOTTOM, R.id.liveshow_cmp_player, BOTTOM)

        set.setVisibility(R.id.liveshow_cmp_player_gesture, View.GONE)
    }

    /**
     * The control layer fills the player's bounds and keeps the visibility it already has, unlike
     * the gesture and tip layers.
     */
    private fun layoutVideoControl(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_control)
        set.constrainWidth(R.id.liveshow_cmp_control, 0)
        set.constrainHeight(R.id.liveshow_cmp_control, 0)
        set.connect(R.id.liveshow_cmp_control, LEFT, R.id.liveshow_cmp_player, LEFT)
        set.connect(R.id.liveshow_cmp_control, RIGHT, R.id.liveshow_cmp_player, RIGHT)
        set.connect(R.id.liveshow_cmp_control, TOP, R.id.liveshow_cmp_player, TOP)
        set.connect(R.id.liveshow_cmp_control, BOTTOM, R.id.liveshow_cmp_player, BOTTOM)
    }

    /**
     * A 40dp square. Its top and bottom are both tied to the player, which centres it vertically
     * at the default bias. Its left margin is the status bar height plus 10dp when immersion is
     * available, and 10dp otherwise. For example, a 72 px status bar at 3x density gives 72 + 30 =
     * 102 px.
     */
    private fun layoutVideoLock(set: ConstraintSet) {
        val statusBarHeight = if (ImmersionUtils.canUseImmersion()) {
            ImmersionUtils.getStatusBarHeight()
        } else {
            0
        }

        set.clear(R.id.liveshow_cmp_lock)
        set.constrainWidth(R.id.liveshow_cmp_lock, dp2px(40f))
        set.constrainHeight(R.id.liveshow_cmp_lock, dp2px(40f))
        set.connect(R.id.liveshow_cmp_lock, LEFT, R.id.liveshow_cmp_player, LEFT, statusBarHeight + dp2px(10f))
        set.connect(R.id.liveshow_cmp_lock, TOP, R.id.liveshow_cmp_player, TOP)
        set.connect(R.id.liveshow_cmp_lock, BOTTOM, R.id.liveshow_cmp_player, BOTTOM)
    }

    /**
     * Covers the player and starts GONE.
     */
    private fun layoutPlayerTip(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_player_tip)
        set.connect(R.id.liveshow_cmp_player_tip, LEFT, R.id.liveshow_cmp_player, LEFT)
        set.connect(R.id.liveshow_cmp_player_tip, RIGHT, R.id.liveshow_cmp_player, RIGHT)
        set.connect(R.id.liveshow_cmp_player_tip, TOP, R.id.liveshow_cmp_player, TOP)
        set.connect(R.id.liveshow_cmp_player_tip, BOTTOM, R.id.liveshow_cmp_player, BOTTOM)

        set.setVisibility(R.id.liveshow_cmp_player_tip, View.GONE)
    }

    /**
     * Covers the player and starts GONE, the same way the player tip does.
     */
    private fun layoutVideoNetTip(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_net_tip)
        set.connect(R.id.liveshow_cmp_net_tip, LEFT, R.id.liveshow_cmp_player, LEFT)
        set.connect(R.id.liveshow_cmp_net_tip, RIGHT, R.id.liveshow_cmp_player, RIGHT)
        set.connect(R.id.liveshow_cmp_net_tip, TOP, R.id.liveshow_cmp_player, TOP)
        set.connect(R.id.liveshow_cmp_net_tip, BOTTOM, R.id.liveshow_cmp_player, BOTTOM)

        set.setVisibility(R.id.liveshow_cmp_net_tip, View.GONE)
    }

    /**
     * Outside playback the bar is INVISIBLE, not GONE, so it still takes part in layout. Half, and
     * VFull with non-portrait video, fit it between the parent's left edge and 7dp before the
     * screen button, centred on the button vertically. HFull spans the parent with
     * status-bar-height margins on both sides, 50dp above the bottom. VFull with portrait video
     * places it between the chat component and the bottom bar, 15dp from the right. Any other
     * Screen value leaves it with only its visibility after clear.
     */
    private fun layoutSeekBar(set: ConstraintSet, state: LiveState, screen: Screen = Half, isPlayback: Boolean = false) {
        val statusBarHeight = if (ImmersionUtils.canUseImmersion()) {
            ImmersionUtils.getStatusBarHeight()
        } else {
            0
        }

        set.clear(R.id.liveshow_cmp_seek_bar)
        if (isPlayback) {
            set.setVisibility(R.id.liveshow_cmp_seek_bar, View.VISIBLE)
        } else {
            set.setVisibility(R.id.liveshow_cmp_seek_bar, View.INVISIBLE)
        }
        if (screen is Half) {
            set.constrainWidth(R.id.liveshow_cmp_seek_bar, 0)
            set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
            set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.RIGHT, R.id.liveshow_screen_btn, ConstraintSet.LEFT, dp2px(7f))
            set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.TOP, R.id.liveshow_screen_btn, ConstraintSet.TOP)
            set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM, R.id.liveshow_screen_btn, ConstraintSet.BOTTOM)
        } else if (screen is HFull) {
            set.constrainWidth(R.id.liveshow_cmp_seek_bar, ViewGroup.LayoutParams.MATCH_PARENT)
            set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
            set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, statusBarHeight)
            set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, statusBarHeight)
            set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dp2px(50f))
        } else if (screen is VFull) {
            if (state.liveBean?.isVideoPortrait() == true) {
                set.constrainWidth(R.id.liveshow_cmp_seek_bar, 0)
                set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, dp2px(15f))
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.TOP, R.id.liveshow_cmp_chat, ConstraintSet.BOTTOM)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP)
            } else {
                set.constrainWidth(R.id.liveshow_cmp_seek_bar, 0)
                set.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.RIGHT, R.id.liveshow_screen_btn, ConstraintSet.LEFT, dp2px(7f))
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.TOP, R.id.liveshow_screen_btn, ConstraintSet.TOP)
                set.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM, R.id.liveshow_screen_btn, ConstraintSet.BOTTOM)
            }
        }
    }

    /**
     * Spans the player's width and sits on the player's bottom edge. It is shown only in playback
     * and kept INVISIBLE otherwise.
     */
    private fun layoutThumbSeekBar(set: ConstraintSet, state: LiveState, screen: Screen = Half, isPlayback: Boolean = false) {
        set.clear(R.id.liveshow_cmp_seek_bar_thumb)
        if (isPlayback) {
            set.setVisibility(R.id.liveshow_cmp_seek_bar_thumb, View.VISIBLE)
        } else {
            set.setVisibility(R.id.liveshow_cmp_seek_bar_thumb, View.INVISIBLE)
        }
        set.constrainWidth(R.id.liveshow_cmp_seek_bar_thumb, ViewGroup.LayoutParams.MATCH_PARENT)
        set.constrainHeight(R.id.liveshow_cmp_seek_bar_thumb, ConstraintSet.WRAP_CONTENT)
        set.connect(R.id.liveshow_cmp_seek_bar_thumb, ConstraintSet.LEFT, R.id.liveshow_cmp_player, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_seek_bar_thumb, ConstraintSet.RIGHT, R.id.liveshow_cmp_player, ConstraintSet.RIGHT)
        set.connect(R.id.liveshow_cmp_seek_bar_thumb, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player, ConstraintSet.BOTTOM)
    }

    /**
     * Fills the whole parent, not just the player.
     */
    private fun layoutDanmaku(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_danmaku)
        set.constrainWidth(R.id.liveshow_cmp_danmaku, 0)
        set.constrainHeight(R.id.liveshow_cmp_danmaku, 0)
        set.connect(R.id.liveshow_cmp_danmaku, TOP, ConstraintSet.PARENT_ID, TOP)
        set.connect(R.id.liveshow_cmp_danmaku, LEFT, ConstraintSet.PARENT_ID, LEFT)
        set.connect(R.id.liveshow_cmp_danmaku, RIGHT, ConstraintSet.PARENT_ID, RIGHT)
        set.connect(R.id.liveshow_cmp_danmaku, BOTTOM, ConstraintSet.PARENT_ID, BOTTOM)
    }

    /**
     * The height comes from a dimension resource. In HFull the watermark sits 44dp below the top
     * and 45dp from the right. In any other screen it sits below the status bar plus 41dp, which
     * is 10 + 30 + 1 dp, each converted separately, and 10dp from the right. The status bar part
     * is 0 without immersion.
     */
    private fun layoutWaterMark(set: ConstraintSet, state: LiveState) {
        set.clear(R.id.liveshow_top_bar_water_mark)
        set.constrainHeight(R.id.liveshow_top_bar_water_mark, LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_watermark_height).toInt())

        if (state.screen == HFull) {
            val hFullmarginTop = LiveUIUtils.dp2px(44f)
            val hFullmarginRight = LiveUIUtils.dp2px(45f)

            set.connect(R.id.liveshow_top_bar_water_mark, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, hFullmarginRight)
            set.connect(R.id.liveshow_top_bar_water_mark, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, hFullmarginTop)
        } else {
            val statusBarHeight = if (ImmersionUtils.canUseImmersion()) {
                ImmersionUtils.getStatusBarHeight()
            } else {
                0
            }
            val titleBarHeight = LiveUIUtils.dp2px(10f) + LiveUIUtils.dp2px(30f) + LiveUIUtils.dp2px(1f)
            val topMargin = statusBarHeight + titleBarHeight
            val startMargin = LiveUIUtils.dp2px(10f)

            set.connect(R.id.liveshow_top_bar_water_mark, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topMargin)
            set.connect(R.id.liveshow_top_bar_water_mark, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, startMargin)
        }
    }

    /**
     * Fills the whole parent, not just the player.
     */
    private fun layoutMask(set: ConstraintSet) {
        set.clear(R.id.liveshow_cmp_player_mask)
        set.constrainWidth(R.id.liveshow_cmp_player_mask, 0)
        set.constrainHeight(R.id.liveshow_cmp_player_mask, 0)
        set.connect(R.id.liveshow_cmp_player_mask, TOP, ConstraintSet.PARENT_ID, TOP)
        set.connect(R.id.liveshow_cmp_player_mask, LEFT, ConstraintSet.PARENT_ID, LEFT)
        set.connect(R.id.liveshow_cmp_player_mask, RIGHT, ConstraintSet.PARENT_ID, RIGHT)
        set.connect(R.id.liveshow_cmp_player_mask, BOTTOM, ConstraintSet.PARENT_ID, BOTTOM)
    }

    /**
     * Only forwards to the pendant manager. Reading the lazy property creates that manager here if
     * nothing has used it yet.
     */
    fun detach(state: LiveState) {
        redenvelopePendantAnimLayoutManager.detach(state)
    }
}
