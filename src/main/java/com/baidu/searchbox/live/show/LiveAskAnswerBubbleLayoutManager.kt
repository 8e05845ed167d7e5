/*
 * Places the ask-answer bubble view in the root ConstraintLayout and re-lays it out whenever the
 * orientation or a neighbouring widget changes. The public callbacks record widget state in
 * fields: goods explanation shown, shopping tip shown, and pendant hide and type. Each callback
 * then reruns the landscape pass when the screen is HFull, or the portrait pass otherwise. Each
 * pass clears the bubble's constraints and sets its width. It anchors the bottom either above the
 * goods popup or above the bottom bar, and switches between the white and gray bubble roots. In
 * portrait it also widens the right margin to leave room for pendants. layoutQuizBubbleComponent
 * must run first, because only it assigns bubbleView.
 */
package com.baidu.searchbox.live.show

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.qa.view.LiveAskAnswerBubbleView
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * @describe：管理抢答气泡view 放置位置与转场
 *
 */
class LiveAskAnswerBubbleLayoutManager(rootContainer: ConstraintLayout, liveManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>) :
    AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {

    /**
     * The as? cast leaves this null if the inflated view has another type, and every bubbleView?.
     * call then does nothing.
     */
    private var bubbleView: LiveAskAnswerBubbleView? = null
    /**
     * Used as the side margin in portrait, and subtracted twice from the display width to give the
     * landscape width.
     */
    private val dp9 by lazy { LiveUIUtils.dp2px(9f) }
    private val dp35 by lazy { LiveUIUtils.dp2px(35f) }
    /**
     * When true, both passes anchor the bubble above the goods popup and show the gray root in
     * place of the white one.
     */
    private var isGoodsExplainShow = false
    private var isFistPendantHide = false
    /**
     * When true, the portrait pass skips the pendant margin, so the right margin stays at dp9.
     */
    private var allPendantHide = false
    private var shoppingTipShow = false

    // 1(正常样式)，2（小黄车挂件），3（小黄车挂件/领取挂件），4（打赏+小黄车挂件/领取挂件）
    private var pendantType = 1

    /**
     * 布局抢答气泡组件
     * @param state LiveState
     */
    fun layoutQuizBubbleComponent(state: LiveState) {

        bubbleView = inflateView("live_ask_answer_bubble", R.id.liveshow_ask_answer_bubble) as? LiveAskAnswerBubbleView
        bubbleView?.let { addView(it) }

        val constraintSet = getConstraintSet()
        constraintSet.clear(R.id.liveshow_ask_answer_bubble)
        // A MATCH_CONSTRAINT width with both sides connected stretches the bubble between the two
        // dp9 margins.
        constraintSet.constrainWidth(R.id.liveshow_ask_answer_bubble, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.constrainHeight(R.id.liveshow_ask_answer_bubble, ConstraintSet.WRAP_CONTENT)

        constraintSet.connect(R.id.liveshow_ask_answer_bubble, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, dp9)
        constraintSet.connect(R.id.liveshow_ask_answer_bubble, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, dp9)

        // The set starts the bubble GONE; the pass that follows calls showBubbleView or setGone on
        // the view itself.
        constraintSet.setVisibility(R.id.liveshow_ask_answer_bubble, View.GONE)

        applyConstraintSet(constraintSet)

        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            val isLandscapeLive = state.liveBean?.isVideoLand() ?: false
            reverseToPortrait(state, isLandscapeLive)
        }
    }


    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)

        // 正常样式，无挂件展示。
        bubbleView?.setBubbleEnable(true)
        bubbleView?.showBubbleView()

        val constraintSet = getConstraintSet()
        constraintSet.clear(R.id.liveshow_ask_answer_bubble)
        // The landscape width is fixed, not stretched: for example, a 1080px display with dp9 =
        // 27px gives 1080 - 27 - 27 = 1026px.
        constraintSet.constrainWidth(
            R.id.liveshow_ask_answer_bubble,
            DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) - dp9 - dp9
        )
        constraintSet.connect(R.id.liveshow_ask_answer_bubble, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, DeviceUtil.ScreenInfo.dp2px(context, 10f))
        // In landscape the bubble sits 13dp above the goods popup while an explanation shows, and
        // 10dp above the bottom bar otherwise.
        if (isGoodsExplainShow) {
            constraintSet.connect(R.id.liveshow_ask_answer_bubble, ConstraintSet.BOTTOM, R.id.liveshow_shopping_cmp_goods_pop,
                ConstraintSet.TOP, DeviceUtil.ScreenInfo.dp2px(context, 13f))
            //所有气泡
            bubbleView?.setWhiteRootVisibility(View.GONE)
            //灰色气泡展示
            bubbleView?.setGrayRootVisibility(View.VISIBLE)
        } else {
            //所有气泡
            bubbleView?.setWhiteRootVisibility(View.VISIBLE)
            //灰色气泡隐藏
            bubbleView?.setGrayRootVisibility(View.GONE)
            constraintSet.connect(R.id.liveshow_ask_answer_bubble, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar,
                ConstraintSet.TOP, DeviceUtil.ScreenInfo.dp2px(context, 10f))
        }

        applyConstraintSet(constraintSet)
    }

    /**
     * 转为竖屏
     * @param state LiveState
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        // The public override passes the stored flags, so an orientation change from outside keeps
        // the current widget state.
        reverseToPortrait(state, isLandscapeLive, shoppingTipShow, isGoodsExplainShow)
    }

    /**
     * 转为竖屏
     * @param state LiveState
     * @param isLandscapeLive Boolean  是否是横屏视频直播间
     * @param isShoppingTipShow Boolean 购物提示语显示状态
     * @param isGoodsExplainShowing Boolean 商品讲解是否在展示
     */
    private fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean, isShoppingTipShow: Boolean, isGoodsExplainShowing: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        // In Haokan the bubble is disabled and hidden in portrait; it is still laid out below, so
        // later state changes keep its constraints current.
        if (LiveSdkRuntime.isHaokan()) {
            bubbleView?.setBubbleEnable(false)
            bubbleView?.setGone()
        } else {
            // 正常样式，无挂件展示。
            bubbleView?.setBubbleEnable(true)
            bubbleView?.showBubbleView()
        }
        val constraintSet = getConstraintSet()
        constraintSet.clear(R.id.liveshow_ask_answer_bubble)
        constraintSet.constrainWidth(R.id.liveshow_ask_answer_bubble, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.constrainHeight(R.id.liveshow_ask_answer_bubble, ConstraintSet.WRAP_CONTENT)
        constraintSet.connect(R.id.liveshow_ask_answer_bubble, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, dp9)
        constraintSet.connect(R.id.liveshow_ask_answer_bubble, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, dp9)
        // This reads the field rather than the isGoodsExplainShowing parameter; every caller
        // passes the field, so the two always agree.
        if (isGoodsExplainShow) {
            //所有气泡
            bubbleView?.setWhiteRootVisibility(View.GONE)
            //灰色气泡展示
            bubbleView?.setGrayRootVisibility(View.VISIBLE)
            constraintSet.connect(R.id.liveshow_ask_answer_bubble, ConstraintSet.BOTTOM, R.id.liveshow_shopping_cmp_goods_pop,
                ConstraintSet.TOP, DeviceUtil.ScreenInfo.dp2px(context, 8f))
        } else {
            //所有气泡
            bubbleView?.setWhiteRootVisibility(View.VISIBLE)
            //灰色气泡隐藏
            bubbleView?.setGrayRootVisibility(View.GONE)
            //根据购物提示语显示状态进行高度适配
            if (isShoppingTipShow) {
                // Both branches anchor the bubble 8dp above the bottom bar.
                constraintSet.connect(R.id.liveshow_ask_answer_bubble, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, DeviceUtil.ScreenInfo.dp2px(context, 8f))
            } else {
                constraintSet.connect(R.id.liveshow_ask_answer_bubble, ConstraintSet.BOTTOM,  R.id.liveshow_bottom_bar, ConstraintSet.TOP, DeviceUtil.ScreenInfo.dp2px(context, 8f))
            }
        }

        // Connecting RIGHT again replaces the dp9 right margin set above. Type 2 uses 30% of the
        // display width minus 10dp: on a 1080px display at 3x density that is 324 - 30 = 294px.
        // Type 3 uses 99dp, type 4 uses 120dp, and type 1 and unknown types use 1dp.
        if(!allPendantHide){
            val margin = when (pendantType) {
                2 -> {
                    ((DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) * 0.3f) - LiveUIUtils.dp2px(10f)).toInt()
                }
                3 -> {
                    LiveUIUtils.dp2px(10f) + LiveUIUtils.dp2px(10f) + LiveUIUtils.dp2px(79f)
                }
                4 -> {
                    LiveUIUtils.dp2px(10f) + LiveUIUtils.dp2px(10f) + LiveUIUtils.dp2px(100f)
                }
                1 -> {
                    LiveUIUtils.dp2px(1f)
                }
                else -> {
                    DeviceUtil.ScreenInfo.dp2px(context, 1f)
                }
            }
            constraintSet.connect(R.id.liveshow_ask_answer_bubble, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, margin)
        }

        applyConstraintSet(constraintSet)
    }

    /**
     *  购物挂件车Show
     */
    fun shoppingTipShow(state: LiveState) {
        // 根据购物提示语显示状态，进行气泡高度适配
        shoppingTipShow = true
        if (state.screen != Screen.HFull) {
            val isLandscapeLive = state.liveBean?.isVideoLand() ?: false
            reverseToPortrait(state, isLandscapeLive, shoppingTipShow, isGoodsExplainShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     *  购物挂件车Hide
     */
    fun shoppingTipHide(state: LiveState) {
        // 根据购物提示语显示状态，进行气泡高度适配
        shoppingTipShow = false
        if (state.screen != Screen.HFull) {
            val isLandscapeLive = state.liveBean?.isVideoLand() ?: false
            reverseToPortrait(state, isLandscapeLive, shoppingTipShow, isGoodsExplainShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * 商品讲解框是否显示的回调
     * @param isShow Boolean 是否显示
     * @param isSmallCard Boolean 是否为小讲解卡片
     */
    fun isGoodsExplainShowing(state: LiveState, isShow: Boolean, isSmallCard: Boolean) {
        // The flag is stored and passed to the view before the relayout, so the white and gray
        // switch in the pass sees the new value.
        isGoodsExplainShow = isShow
        bubbleView?.isGoodExplainShow(isGoodsExplainShow)
        if (state.screen != Screen.HFull) {
            val isLandscapeLive = state.liveBean?.isVideoLand() ?: false
            reverseToPortrait(state, isLandscapeLive, shoppingTipShow, isGoodsExplainShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     *  挂件整体隐藏判断
     *  isAllHide true 全部隐藏(领取挂件和小购物挂件都不展示)，反之展示
     *  pendantType 1(正常样式)，2（小黄车挂件），3（小黄车挂件/领取挂件），4（打赏+小黄车挂件/领取挂件）
     */
    fun allPendantTipHide(state: LiveState, isAllHide: Boolean, pendantType: Int) {
        // The pendant type only matters in portrait; the landscape pass ignores both values.
        allPendantHide = isAllHide
        this.pendantType = pendantType
        if (state.screen != Screen.HFull) {
            val isLandscapeLive = state.liveBean?.isVideoLand() ?: false
            reverseToPortrait(state, isLandscapeLive, shoppingTipShow, isGoodsExplainShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * 第一个挂件是否隐藏判断
     * @param isHide Boolean true 挂件不展示，反之展示
     */
    fun firstPendantHide(state: LiveState, isHide: Boolean) {
        // The flag is stored, then the layout pass for the current screen reruns.
        isFistPendantHide = isHide
        if (state.screen != Screen.HFull) {
            val isLandscapeLive = state.liveBean?.isVideoLand() ?: false
            reverseToPortrait(state, isLandscapeLive, shoppingTipShow, isGoodsExplainShow)
        } else {
            reverseToLandscape(state)
        }
    }

}
