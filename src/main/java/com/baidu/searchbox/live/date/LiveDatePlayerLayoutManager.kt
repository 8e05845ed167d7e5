/*
 * Lays out the player area of the dating live room on a ConstraintLayout. The player box is a
 * fixed-ratio block under a top offset. The chat video render, gesture, control, tip, net tip,
 * seek bars and payment layers are inflated and pinned either to that box or to the parent.
 * layoutPlayerLayoutComponent builds the first layout, and reverseToLandscape and
 * reverseToPortrait re-run the size-dependent parts after the base class does its work; each
 * gathers its changes in one ConstraintSet and applies it once at the end. Red-envelope pendant
 * layout goes to a lazily built helper that gets the same layout and managers, and detach forwards
 * to it.
 */
package com.baidu.searchbox.live.date

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveDateChatBean
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.show.RedEnvelopePendantAnimLayoutManager
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * 相亲业务PlayerLayer 布局实现
 */
class LiveDatePlayerLayoutManager(
        swipeLayout: ConstraintLayout,
        componentManager: ComponentArchManager,
        liveShowLayoutManager: AbsLayoutManager<LiveContainer>)
    : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Shared sizing values, each computed once when the companion is first used. They are plain
     * vars, so a later write to playerStubRatioW or playerStubRatioH does not update
     * playerStubRatio or the values built from it.
     */
    companion object {
        /**
         * Gap above the player box in pixels, converted from 51dp once.
         */
        var playerStubTopMargin = LiveUIUtils.dp2px(51f)

        var playerStubRatioW = 414f

        var playerStubRatioH = 469f

        /**
         * Height-to-width ratio of the player box, 469/414 ≈ 1.133. On a 1080 px wide screen the
         * player height is 1080 × 1.133 + 1 ≈ 1224.5, which is 1224 px once truncated to Int.
         */
        var playerStubRatio = playerStubRatioH / playerStubRatioW

        /**
         * Top offset shared by the player box and the payment layer: the 51dp gap plus the status
         * bar height, but only when ImmersionUtils reports that immersion can be used; otherwise
         * it is the gap alone.
         */
        var playerStubTopMarginWithStatusBarHeight = playerStubTopMargin + if (ImmersionUtils.canUseImmersion()) ImmersionUtils.getStatusBarHeight() else 0

        /**
         * Float distance from the screen top to the player's bottom edge: display width × ratio +
         * 1 + the 51dp gap. Unlike the offset above, it has no status bar term.
         */
        var playerStubBottomTopScreenTop = LiveUtils.getDisplayWidth() * playerStubRatio + 1 + playerStubTopMargin

        /**
         * Accepts the dating video info only when datingVideoInfoList holds exactly three entries,
         * none null and each with positive w and h, and the entry with order "1" has the same w
         * and h as the entry with order "2". If several entries share an order, the last one seen
         * wins. Example: 720×1280, 720×1280 and 360×640 for orders 1, 2 and 3 passes, because the
         * third size is never compared; 720×1280 with 720×960 for orders 1 and 2 fails.
         */
        fun checkVideoInfo(liveBean: LiveBean): Boolean {
            if (liveBean.datingVideoInfoList == null) {
                return false
            }
            if (liveBean.datingVideoInfoList.size != 3) {
                return false
            }
            var mainVideoInfo: LiveDateChatBean.VideoDetailInfo? = null
            var chatVideoInfo: LiveDateChatBean.VideoDetailInfo? = null
            for (i in liveBean.datingVideoInfoList.indices) {
                if (liveBean.datingVideoInfoList[i] != null && TextUtils.equals(liveBean.datingVideoInfoList[i]!!.order, "1")) {
                    mainVideoInfo = liveBean.datingVideoInfoList[i]
                }
                if (liveBean.datingVideoInfoList[i] != null &&
                        TextUtils.equals(liveBean.datingVideoInfoList[i]!!.order, "2")) {
                    chatVideoInfo = liveBean.datingVideoInfoList[i]
                }
                // A null entry, or one with a zero or negative side, ends the method at once with
                // false, whatever was matched before it; the order checks above already step over
                // null entries themselves.
                if (liveBean.datingVideoInfoList[i] == null ||
                        liveBean.datingVideoInfoList[i]!!.w <= 0 || liveBean.datingVideoInfoList[i]!!.h <= 0) {
                    return false
                }
            }
            return (mainVideoInfo?.w == chatVideoInfo?.w &&
                    mainVideoInfo?.h == chatVideoInfo?.h)
        }

        /**
         * Returns the first entry whose order equals the given string, or null when none does.
         * TextUtils.equals also counts two null strings as equal.
         */
        fun getOrderVideoInfo(videoInfoList: List<LiveDateChatBean.VideoDetailInfo>, order: String): LiveDateChatBean.VideoDetailInfo? {
            for (i in videoInfoList.indices) {
                if (TextUtils.equals(videoInfoList[i].order, order)) {
                    return videoInfoList[i]
                }
            }
            return null
        }
    }

    /**
     * Built on first use, so the pendant helper exists only once a layout pass, an orientation
     * change or detach touches it.
     */
    private val redenvelopePendantAnimLayoutManager by lazy {
        RedEnvelopePendantAnimLayoutManager(swipeLayout, componentManager, liveShowLayoutManager)
    }

    /**
     * First layout pass. Each component is inflated under its view id and then given constraints
     * in the one set. Most are pinned to all four edges of liveshow_cmp_player so they cover the
     * player box. The set is applied only at the end, after the pendant helper's
     * layoutViewLandscape call.
     */
    fun layoutPlayerLayoutComponent(state: LiveState) {
        val constraintSet = constraintSet
        inflate("date_chat_video_component", R.id.live_date_chat_video_view_render)
        layoutDateChatVideoRenderHolder(constraintSet, state)
        inflate("player_gesture_component", R.id.liveshow_cmp_player_gesture)
        layoutVideoGesture(constraintSet)
        inflate("player_control_component", R.id.liveshow_cmp_control)
        layoutVideoControl(constraintSet)
        inflate("seek_bar_component", R.id.liveshow_cmp_seek_bar)
        // Both seek bars use the half-screen layout and are visible only for playback; a null
        // liveBean counts as not playback.
        layoutSeekBar(constraintSet, state, screen = Screen.Half, state.liveBean?.isPlaybackStatus == true)

        inflate("player_thumb_seekbar_component", R.id.liveshow_cmp_seek_bar_thumb)
        layoutThumbSeekBar(constraintSet, state, screen = Screen.Half, state.liveBean?.isPlaybackStatus == true)

        // Both payment blocks depend on the same pay-service flag, and each is placed here but
        // left GONE.
        if (state.liveBean != null && state.liveBean!!.isPayServiceOpen) {
            inflate("payment_tips_layer_horizontal", R.id.liveshow_payment_tips_root_h)
            layoutPaymentTips(constraintSet, state.liveBean)
        }

        if (state.liveBean != null && state.liveBean!!.isPayServiceOpen) {
            inflate("payment_layer_cmp", R.id.liveshow_payment_layer)
            layoutPayment(constraintSet, state)
            constraintSet.setVisibility(R.id.liveshow_payment_layer, ConstraintSet.GONE)
        }

        inflate("player_tip_component", R.id.liveshow_cmp_player_tip)
        layoutPlayerTip(constraintSet)
        inflate("live_date_player_net_tip_component", R.id.live_date_cmp_net_tip)
        layoutVideoNetTip(constraintSet)

        redenvelopePendantAnimLayoutManager.layoutViewLandscape(state)
        applyConstraintSet(constraintSet)
    }

    /**
     * Sizes the horizontal payment tip to its content width and payPreviewTipHeight, with a left
     * inset of the status bar height plus 9dp. Its bottom sits 9dp above the seek bar top for
     * playback payment and 9dp above the parent bottom otherwise. The clear beforehand drops any
     * old bottom link, so only one bottom link remains.
     */
    private fun layoutPaymentTips(constraintSet: ConstraintSet, liveBean: LiveBean?) {
        constraintSet.constrainWidth(R.id.liveshow_payment_tips_root_h, ConstraintSet.WRAP_CONTENT)
        constraintSet.constrainHeight(R.id.liveshow_payment_tips_root_h, payPreviewTipHeight)
        constraintSet.clear(R.id.liveshow_payment_tips_root_h, ConstraintSet.BOTTOM)
        val topMargin = ImmersionUtils.getStatusBarHeight() + LiveUIUtils.dp2px(9f)
        constraintSet.connect(R.id.liveshow_payment_tips_root_h, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, topMargin)
        if (liveBean != null && liveBean.isPlayBackPayment) {
            constraintSet.connect(R.id.liveshow_payment_tips_root_h, ConstraintSet.BOTTOM, R.id.liveshow_cmp_seek_bar, ConstraintSet.TOP, LiveUIUtils.dp2px(9f))
        } else {
            constraintSet.connect(R.id.liveshow_payment_tips_root_h, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(9f))
        }
        constraintSet.setVisibility(R.id.liveshow_payment_tips_root_h, ConstraintSet.GONE)
    }

    /**
     * After the base class handles landscape, re-runs the size-dependent layouts: player box, chat
     * render, seek bar with Screen.HFull and payment layer. It then calls the pendant helper and
     * applies the set once.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        val constraintSet = constraintSet
        layoutVideoHolder(constraintSet, state)
        layoutDateChatVideoRenderHolder(constraintSet, state)
        layoutSeekBar(constraintSet, state, screen = Screen.HFull, state.liveBean?.isPlaybackStatus == true)
        updatePaymentPos(constraintSet, state)
        redenvelopePendantAnimLayoutManager.reverseToLandscape(state)
        applyConstraintSet(constraintSet)
    }

    /**
     * Portrait counterpart of reverseToLandscape. The same steps run, but the seek bar goes back
     * to Screen.Half.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        val constraintSet = constraintSet
        layoutVideoHolder(constraintSet, state)
        layoutDateChatVideoRenderHolder(constraintSet, state)
        layoutSeekBar(constraintSet, state, screen = Screen.Half, state.liveBean?.isPlaybackStatus == true)
        updatePaymentPos(constraintSet, state)
        redenvelopePendantAnimLayoutManager.reverseToPortrait(state, isLandscapeLive)
        applyConstraintSet(constraintSet)
    }

    /**
     * Repositions the payment layer only when the pay service is open, and leaves its visibility
     * as it is.
     */
    private fun updatePaymentPos(constraintSet: ConstraintSet, state: LiveState) {
        if (state.liveBean != null && state.liveBean!!.isPayServiceOpen) {
            layoutPayment(constraintSet, state)
        }
    }

    /**
     * Gives the payment layer the same top offset, full parent width and height as the player box,
     * so it covers that area. The bottom link is cleared so the fixed height alone decides its
     * size; for example, a 1080 px wide screen gives 1224 px.
     */
    private fun layoutPayment(constraintSet: ConstraintSet, state: LiveState?) {
        constraintSet.connect(R.id.liveshow_payment_layer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, playerStubTopMarginWithStatusBarHeight)
        constraintSet.connect(R.id.liveshow_payment_layer, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_payment_layer, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        val playerStubHeight = LiveUIUtils.getScreenWidth() * playerStubRatio + 1
        constraintSet.clear(R.id.liveshow_payment_layer, ConstraintSet.BOTTOM)
        constraintSet.constrainHeight(R.id.liveshow_payment_layer, playerStubHeight.toInt())
    }

    /**
     * Stretches the player background to the four edges of liveshow_cmp_player; MATCH_CONSTRAINT
     * on both axes makes its size follow those links.
     */
    private fun layoutBg(constraintSet: ConstraintSet) {
        constraintSet.clear(R.id.liveshow_cmp_player_bg)
        constraintSet.constrainWidth(R.id.liveshow_cmp_player_bg, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.constrainHeight(R.id.liveshow_cmp_player_bg, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.connect(R.id.liveshow_cmp_player_bg, ConstraintSet.LEFT, R.id.liveshow_cmp_player, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_cmp_player_bg, ConstraintSet.RIGHT, R.id.liveshow_cmp_player, ConstraintSet.RIGHT)
        constraintSet.connect(R.id.liveshow_cmp_player_bg, ConstraintSet.TOP, R.id.liveshow_cmp_player, ConstraintSet.TOP)
        constraintSet.connect(R.id.liveshow_cmp_player_bg, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player, ConstraintSet.BOTTOM)
    }

    /**
     * Drops every old constraint on the player box and spans it between the parent's left and
     * right. Its height is fixed at screen width × playerStubRatio + 1, truncated to Int, and it
     * sits playerStubTopMarginWithStatusBarHeight below the parent top. The overlays that follow
     * take their bounds from this box.
     */
    private fun layoutVideoHolder(constraintSet: ConstraintSet, state: LiveState?) {
        constraintSet.clear(R.id.liveshow_cmp_player)
        constraintSet.constrainWidth(
                R.id.liveshow_cmp_player, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.constrainHeight(
                R.id.liveshow_cmp_player, ((LiveUIUtils.getScreenWidth() * playerStubRatio + 1).toInt()))
        constraintSet.connect(
                R.id.liveshow_cmp_player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(
                R.id.liveshow_cmp_player, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        constraintSet.connect(
                R.id.liveshow_cmp_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, playerStubTopMarginWithStatusBarHeight)
    }

    /**
     * Makes the chat video render fill the player box exactly. It is laid out again after each
     * orientation change so it follows the box's new size.
     */
    private fun layoutDateChatVideoRenderHolder(constraintSet: ConstraintSet, state: LiveState?) {
        constraintSet.clear(R.id.live_date_chat_video_view_render)
        constraintSet.constrainWidth(
                R.id.live_date_chat_video_view_render, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.constrainHeight(
                R.id.live_date_chat_video_view_render, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.connect(
                R.id.live_date_chat_video_view_render, ConstraintSet.LEFT, R.id.liveshow_cmp_player, ConstraintSet.LEFT)
        constraintSet.connect(
                R.id.live_date_chat_video_view_render, ConstraintSet.RIGHT, R.id.liveshow_cmp_player, ConstraintSet.RIGHT)
        constraintSet.connect(
                R.id.live_date_chat_video_view_render, ConstraintSet.TOP, R.id.liveshow_cmp_player, ConstraintSet.TOP)
        constraintSet.connect(
                R.id.live_date_chat_video_view_render, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player, ConstraintSet.BOTTOM)
    }

    /**
     * The gesture layer covers the player box but starts GONE.
     */
    private fun layoutVideoGesture(constraintSet: ConstraintSet) {
        constraintSet.clear(R.id.liveshow_cmp_player_gesture)
        constraintSet.connect(R.id.liveshow_cmp_player_gesture, ConstraintSet.LEFT, R.id.liveshow_cmp_player, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_cmp_player_gesture, ConstraintSet.RIGHT, R.id.liveshow_cmp_player, ConstraintSet.RIGHT)
        constraintSet.connect(R.id.liveshow_cmp_player_gesture, ConstraintSet.TOP, R.id.liveshow_cmp_player, ConstraintSet.TOP)
        constraintSet.connect(R.id.liveshow_cmp_player_gesture, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player, ConstraintSet.BOTTOM)
        constraintSet.setVisibility(R.id.liveshow_cmp_player_gesture, ConstraintSet.GONE)
    }

    /**
     * The control layer fills the player box with MATCH_CONSTRAINT on both axes; unlike the other
     * overlays here, it gets no visibility setting.
     */
    private fun layoutVideoControl(constraintSet: ConstraintSet) {
        constraintSet.clear(R.id.liveshow_cmp_control)
        constraintSet.constrainWidth(R.id.liveshow_cmp_control, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.constrainHeight(R.id.liveshow_cmp_control, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.connect(R.id.liveshow_cmp_control, ConstraintSet.LEFT, R.id.liveshow_cmp_player, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_cmp_control, ConstraintSet.RIGHT, R.id.liveshow_cmp_player, ConstraintSet.RIGHT)
        constraintSet.connect(R.id.liveshow_cmp_control, ConstraintSet.TOP, R.id.liveshow_cmp_player, ConstraintSet.TOP)
        constraintSet.connect(R.id.liveshow_cmp_control, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player, ConstraintSet.BOTTOM)
    }

    /**
     * The player tip covers the player box and starts GONE.
     */
    private fun layoutPlayerTip(constraintSet: ConstraintSet) {
        constraintSet.clear(R.id.liveshow_cmp_player_tip)
        constraintSet.connect(R.id.liveshow_cmp_player_tip, ConstraintSet.LEFT, R.id.liveshow_cmp_player, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_cmp_player_tip, ConstraintSet.RIGHT, R.id.liveshow_cmp_player, ConstraintSet.RIGHT)
        constraintSet.connect(R.id.liveshow_cmp_player_tip, ConstraintSet.TOP, R.id.liveshow_cmp_player, ConstraintSet.TOP)
        constraintSet.connect(R.id.liveshow_cmp_player_tip, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player, ConstraintSet.BOTTOM)
        constraintSet.setVisibility(R.id.liveshow_cmp_player_tip, ConstraintSet.GONE)
    }

    /**
     * The network tip uses the same four links as the player tip and also starts GONE.
     */
    private fun layoutVideoNetTip(constraintSet: ConstraintSet) {
        constraintSet.clear(R.id.live_date_cmp_net_tip)
        constraintSet.connect(R.id.live_date_cmp_net_tip, ConstraintSet.LEFT, R.id.liveshow_cmp_player, ConstraintSet.LEFT)
        constraintSet.connect(R.id.live_date_cmp_net_tip, ConstraintSet.RIGHT, R.id.liveshow_cmp_player, ConstraintSet.RIGHT)
        constraintSet.connect(R.id.live_date_cmp_net_tip, ConstraintSet.TOP, R.id.liveshow_cmp_player, ConstraintSet.TOP)
        constraintSet.connect(R.id.live_date_cmp_net_tip, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player, ConstraintSet.BOTTOM)
        constraintSet.setVisibility(R.id.live_date_cmp_net_tip, ConstraintSet.GONE)
    }

    /**
     * The seek bar is VISIBLE for playback and INVISIBLE otherwise, so it keeps its place in the
     * layout. It spans the parent width minus 15dp on the right, and its bottom sits 3dp above the
     * player box bottom. With no top link, its height comes from its content.
     */
    private fun layoutSeekBar(constraintSet: ConstraintSet, state: LiveState?, screen: Screen? = Screen.Half, playback: Boolean = false) {
        if (ImmersionUtils.canUseImmersion()) {
            val statusBarHeight = ImmersionUtils.getStatusBarHeight()
        }
        constraintSet.clear(R.id.liveshow_cmp_seek_bar)
        if (playback) {
            constraintSet.setVisibility(R.id.liveshow_cmp_seek_bar, ConstraintSet.VISIBLE)
        } else {
            constraintSet.setVisibility(R.id.liveshow_cmp_seek_bar, ConstraintSet.INVISIBLE)
        }
        constraintSet.constrainWidth(R.id.liveshow_cmp_seek_bar, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.constrainHeight(R.id.liveshow_cmp_seek_bar, ConstraintSet.WRAP_CONTENT)
        constraintSet.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, LiveUIUtils.dp2px(15f))
        constraintSet.connect(R.id.liveshow_cmp_seek_bar, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(3f))
    }

    /**
     * The thumb seek bar follows the same visibility rule but spans the player box's left and
     * right edges and sits flush on its bottom edge.
     */
    private fun layoutThumbSeekBar(constraintSet: ConstraintSet, state: LiveState?, screen: Screen? = Screen.Half, playback: Boolean = false) {
        constraintSet.clear(R.id.liveshow_cmp_seek_bar_thumb)
        if (playback) {
            constraintSet.setVisibility(R.id.liveshow_cmp_seek_bar_thumb, ConstraintSet.VISIBLE)
        } else {
            constraintSet.setVisibility(R.id.liveshow_cmp_seek_bar_thumb, ConstraintSet.INVISIBLE)
        }
        constraintSet.constrainWidth(R.id.liveshow_cmp_seek_bar_thumb, ConstraintLayout.LayoutParams.MATCH_PARENT)
        constraintSet.constrainHeight(R.id.liveshow_cmp_seek_bar_thumb, ConstraintSet.WRAP_CONTENT)
        constraintSet.connect(R.id.liveshow_cmp_seek_bar_thumb, ConstraintSet.LEFT, R.id.liveshow_cmp_player, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_cmp_seek_bar_thumb, ConstraintSet.RIGHT, R.id.liveshow_cmp_player, ConstraintSet.RIGHT)
        constraintSet.connect(R.id.liveshow_cmp_seek_bar_thumb, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player, ConstraintSet.BOTTOM)
    }

    /**
     * Only forwards detach to the pendant helper; if no layout ran first, this call creates the
     * helper just to detach it.
     */
    fun detach(state: LiveState) {
        redenvelopePendantAnimLayoutManager.detach(state)
    }

}
