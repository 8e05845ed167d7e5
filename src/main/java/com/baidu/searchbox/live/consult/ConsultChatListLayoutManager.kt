/*
 * Sizes and places the chat list view inside the root ConstraintLayout by editing the shared
 * constraintSet and applying it. Each public toggle stores a flag for a tip, card or entrance. It
 * then re-runs the portrait layout, or the landscape path when the screen is HFull. The portrait
 * layout first calls layoutChatList, which anchors the list's bottom above the bottom bar with an
 * offset summed from the shown items and picks a width from pendantType. It then calls
 * setListHeight, which starts from the measured height and subtracts space for bars. Keyboard show
 * and hide switch the bottom anchor between the keyboard and the bottom bar, and popCardAnimation
 * moves the bottom offset frame by frame through mPopCardAnimaHeight. layoutChatListComponent has
 * to run first, because it inflates and adds the view.
 */
package com.baidu.searchbox.live.consult

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.livegift.log.GiftLogger
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.component.view.ConsultOneToOneRecommendView
import com.baidu.searchbox.live.consult.component.view.ConsultShoopingdView
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * The flags below last across calls, and every relayout reads all of them, so only the latest
 * value of each toggle counts, whatever order the toggles arrive in.
 */
class ConsultChatListLayoutManager(rootContainer: ConstraintLayout, liveManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {
    //播放器底部 跟 屏幕顶部的高度
    private var layoutTopValue = 0

    //弹出卡片动画高度
    private var mPopCardAnimaHeight = 0

    //初始化列表高度
    private var chatListHeight = 0
    /**
     * Stays null until layoutChatListComponent inflates it. Every use goes through a safe call, so
     * an earlier relayout only edits constraints for the id.
     */
    private var chatListView: View? = null
    /**
     * Kept in a field so it can be removed before a new listener is attached, which stops
     * listeners from piling up over repeated relayouts.
     */
    private var layoutChangedListener: View.OnLayoutChangeListener? = null
    /**
     * When true, setListHeight anchors the list to the parent bottom with bottomMargin instead of
     * sizing it above the bottom bar.
     */
    private var softInputShow = false //输入法弹出状态
    private var previewTipShow = false //预览提示
    private var shoppingTipShow = false //购物提示
    private var consultTipShow = false //问求助提示
    private var allPendantHide = false //挂件提示
    /**
     * When allPendantHide is false, layoutChatList uses this value to pick the list width, with
     * cases 1 to 4. Any other value keeps the base width of 70% of the display plus 10dp. The
     * value is also dispatched to the store on every layout.
     */
    private var pendantType = 1 //挂件类型
    private var isGoodsShowing = false //购物讲解
    private var isWelfareWeekShowing = false //福利周
    private var isCollegeEntranceExaminationDataPanelShowing = false //高考资料包
    private var isGoodsPlayBackEntranceShowing = false //回放商品
    private var isQaPlayBackEntranceShowing = false //回放QA
    private var isOneToOneRecommendShow = false // 1v1是否展示中
    private var isShoppingCardShow = false // 购物卡片是否展示中
    /**
     * Gap between the list and the parent bottom while the keyboard is up. It comes from
     * getChatLiveBottomMarginWithInput, and softInputHeightChanged compares new values against it.
     */
    private var bottomMargin = 0 //跟输入法 间的边距

    /**
     * Gap added under each tip bar when its height is subtracted from the list height.
     */
    private val dp8: Int by lazy { LiveUIUtils.dp2px(8F) }

    /**
     * Holds at most one pop-card animator, because starting a new one cancels the previous one
     * first.
     */
    private var mTranslationAnimator: ValueAnimator? = null

    fun layoutChatListComponent(state: LiveState, playerStubBottomTopScreenTop: Int) {
        // Top margin used for landscape video: the player bottom plus 24dp twice. For example, at
        // density 3 a value of 600 gives 600 + 72 + 72 = 744px.
        layoutTopValue =
                playerStubBottomTopScreenTop + DeviceUtil.ScreenInfo.dp2px(context, 24f) + DeviceUtil.ScreenInfo.dp2px(context, 24f)
        // Reset so that no animation height from an earlier session leaks in. A chatListHeight of
        // 0 forces reverseToPortrait to wait for a fresh measurement.
        mPopCardAnimaHeight = 0
        chatListHeight = 0
        chatListView = inflateView("im_list_component", R.id.liveshow_im_list)
        chatListView?.let {
            addView(it)
        }
        val constraintSet = constraintSet
        // Drops every constraint on the list id, so only the connections set from here on apply.
        constraintSet.clear(R.id.liveshow_im_list)
        constraintSet.connect(R.id.liveshow_im_list, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        var screenHeight: Int
        // Base width is 70% of the display width in portrait, or of the display height otherwise,
        // plus 10dp. For example, 1080 wide at density 3 gives 756 + 30 = 786px.
        val landScapeScreenWidth = if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
            screenHeight = (DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) * 0.7f).toInt()
            screenHeight + DeviceUtil.ScreenInfo.dp2px(context, 10f)
        } else {
            screenHeight = (DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) * 0.7f).toInt()
            screenHeight + DeviceUtil.ScreenInfo.dp2px(context, 10f)
        }
        constraintSet.constrainWidth(R.id.liveshow_im_list, landScapeScreenWidth)
        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        screenHeight = displayMetrics.heightPixels
        applyConstraintSet(constraintSet)
        // In HFull the list is hidden by reverseToLandscape. Otherwise it gets the portrait
        // layout, and its visibility follows whether chat room service is open.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            // Seeds the preview tip from the pay service flag. A null liveBean counts as false.
            previewTipShow = state.liveBean?.isPayServiceOpen ?: false
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)

            // INVISIBLE still takes part in layout, so the list keeps its constraints and can be
            // measured, unlike GONE.
            if (state.liveBean?.isChatRoomServiceOpen==true){
                chatListView?.visibility=View.VISIBLE
            }else{
                chatListView?.visibility=View.INVISIBLE
            }
        }
    }

    /**
     * Orientation entry point from the base class. It runs the full portrait layout with the
     * stored tip flags, then re-applies visibility from the chat room service flag.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        reverseToPortrait(state, isLandscapeLive, previewTipShow, shoppingTipShow)
        if (state.liveBean?.isChatRoomServiceOpen==true){
            chatListView?.visibility=View.VISIBLE
        }else{
            chatListView?.visibility=View.INVISIBLE
        }

    }

    /**
     * Core portrait path: base class work, then layoutChatList for anchors and width, then
     * setListHeight for the height. setListHeight runs at once if the list has already been
     * measured, or after the next layout pass if it has not.
     */
    private fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean, isPreviewTipShow: Boolean, isShoppingTipShow: Boolean, isWithAnimation: Boolean = false) {
        super.reverseToPortrait(state, isLandscapeLive)
        // Recomputed on every call because layoutChatList may add the gift track height with +=.
        // Starting from the base value each time keeps that addition from stacking over repeated
        // relayouts.
        layoutTopValue =
                playerStubBottomTopScreenTop + DeviceUtil.ScreenInfo.dp2px(context, 24f) + DeviceUtil.ScreenInfo.dp2px(context, 24f)
        layoutChatList(state, isLandscapeLive, isWithAnimation)
        // A height of 0 means the list has not been measured yet, so setListHeight would have
        // nothing to subtract from.
        if (chatListHeight <= 0) {
            // Any earlier listener is removed and a new one is built, so its lambda uses the
            // state and flags of this call.
            chatListView?.removeOnLayoutChangeListener(layoutChangedListener)
            layoutChangedListener = null
            if (layoutChangedListener == null) {
                // 列表尚未测量出高度时，等布局完成后再设置高度
                layoutChangedListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                    chatListHeight = chatListView!!.height
                    // Runs on each layout pass of the list. It keeps itself registered until a
                    // positive height has been read, then removes itself.
                    setListHeight(state, isLandscapeLive, isPreviewTipShow, isShoppingTipShow)
                    if (chatListHeight > 0) {
                        chatListView?.removeOnLayoutChangeListener(layoutChangedListener)
                    }
                }
            }
            chatListView?.addOnLayoutChangeListener(layoutChangedListener)
            // Forces a layout pass, so the listener fires even when nothing else would change the
            // list's layout.
            chatListView?.requestLayout()
        } else {
            // Height is already known, so the subtraction can be applied straight away.
            setListHeight(state, isLandscapeLive, isPreviewTipShow, isShoppingTipShow)
        }
    }

    private fun setListHeight(state: LiveState, isLandscapeLive: Boolean, isPreviewTipShow: Boolean, isShoppingTipShow: Boolean) {
        //设置聊天区高度
        val constraintSet = constraintSet
        // With TOP cleared, the list becomes a fixed height hanging from its bottom anchor.
        constraintSet.clear(R.id.liveshow_im_list, ConstraintSet.TOP)
        var height = chatListHeight
        // Keyboard case. The height ignores the measured value and becomes display height minus
        // bottomMargin minus the top reserve. For example, 2340 - 1041 - 300 = 999, minus 30 + 24
        // for the preview tip gives 945.
        if (softInputShow) {
            constraintSet.connect(
                R.id.liveshow_im_list,
                ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                bottomMargin
            )
            height = DeviceUtil.ScreenInfo.getDisplayHeight(context) - bottomMargin - imTopMarginWithSoftInputShow
            if (previewTipShow) {
                height -= payPreviewTipHeight + dp8
            }
            //聊天列表高度 = 屏幕高度-软键盘高度-顶部区域本身预留高度
            if (shoppingTipShow) {
                height -= shoppingTipHeight + dp8
            }
            // The consult tip reserves shoppingTipHeight plus dp8, the same amount as the shopping
            // tip.
            if (consultTipShow) {
                height -= shoppingTipHeight + dp8
            }
        } else if (isLandscapeLive) {
            if (previewTipShow) {
                height -= payPreviewTipHeight + dp8
            }
            if (isShoppingTipShow) {
                height -= shoppingTipHeight + dp8
            }
            if (consultTipShow) {
                height -= shoppingTipHeight + dp8
            }
            // Uses the same amounts layoutChatList adds to the bottom offset: 44dp while live,
            // 33.06dp otherwise, plus a 10dp gap.
            if (isQaPlayBackEntranceShowing) {
                height -= if (state.liveBean?.isInLive == true) {
                    LiveUIUtils.dp2px(44F) //是否需要考虑结合屏幕类型
                } else {
                    LiveUIUtils.dp2px(33.06F)
                }
                height -= DeviceUtil.ScreenInfo.dp2px(context, 10f)
            }
            // Card heights are pixel constants on the card views, plus a 4dp gap. These also match
            // the offsets in layoutChatList.
            if (isOneToOneRecommendShow) {
                height -= ConsultOneToOneRecommendView.CONSULT_ONETOONE_POP_CARD_HEIGHT.toInt() //高度需要能够拿到 一对一推荐卡片高度
                height -= DeviceUtil.ScreenInfo.dp2px(context, 4f)
            }
            if (isShoppingCardShow) {
                height -= ConsultShoopingdView.CONSULT_SHOPPING_POP_CARD_HEIGHT.toInt()// 高度需要能够拿到 购物卡片高度
                height -= DeviceUtil.ScreenInfo.dp2px(context, 4f)
            }

        }

        constraintSet.constrainHeight(R.id.liveshow_im_list, height)
        applyConstraintSet(constraintSet)

    }

    //layout list 绑定组件里面
    private fun layoutChatList(state: LiveState, isLandscapeLive: Boolean, isWithAnimation:Boolean) {
        val constraintSet = constraintSet
        //距离底部的偏移
        var height = DeviceUtil.ScreenInfo.dp2px(context, 3f)
        if (state.liveBean?.isPlaybackStatus == true && !isLandscapeLive) {
            height += LiveUIUtils.dp2px(35F)
        }
        if (isGoodsPlayBackEntranceShowing) {//回放商品
            height += LiveUIUtils.dp2px(33.1F) + DeviceUtil.ScreenInfo.dp2px(context, 10f)
        }
        if (isQaPlayBackEntranceShowing) {//回放QA
            height += if (state.liveBean?.isInLive == true) {
                // While animating, mPopCardAnimaHeight stands in for the fixed card height, so the
                // list slides with the card. Each card shown during an animation gets the same
                // animated value.
                if (isWithAnimation) mPopCardAnimaHeight else LiveUIUtils.dp2px(44F) //是否需要考虑结合屏幕类型
            } else {
                if (isWithAnimation) mPopCardAnimaHeight else LiveUIUtils.dp2px(33.06F)
            }
            height += DeviceUtil.ScreenInfo.dp2px(context, 10f)
        }
        if (isOneToOneRecommendShow) {//1V1推荐页面展示中
            height += if (isWithAnimation) mPopCardAnimaHeight else ConsultOneToOneRecommendView.CONSULT_ONETOONE_POP_CARD_HEIGHT.toInt() //高度需要能够拿到 一对一推荐卡片高度
            height += DeviceUtil.ScreenInfo.dp2px(context, 4f)
        }
        if (isShoppingCardShow) { //购物卡片页面展示中
            height += if (isWithAnimation) mPopCardAnimaHeight else ConsultShoopingdView.CONSULT_SHOPPING_POP_CARD_HEIGHT.toInt() //高度需要能够拿到 购物卡片高度
            height += DeviceUtil.ScreenInfo.dp2px(context, 4f)
        }
        //横半屏且开启礼物时，预留礼物轨道高度
        if (state.liveBean != null) {
            // Half-screen landscape video with gifts on pushes the top margin down by one gift row
            // plus its margin, minus 16dp. This does not accumulate, because reverseToPortrait
            // resets layoutTopValue first.
            if (state.screen == Screen.VFull && state.liveBean?.isVideoLand == true && state.liveBean?.isPresentServiceOpen == true) {
                layoutTopValue += LiveUIUtils.getDimens(R.dimen.samll_gift_height).toInt() + LiveUIUtils.getDimens(R.dimen.samll_gift_container_bottommrigin).toInt()
                layoutTopValue -= DeviceUtil.ScreenInfo.dp2px(context, 16f)
                GiftLogger.log("ChatListLayoutManager 横半屏，预留礼物轨道高度")
            }
        }
        // The list bottom sits `height` px above the top of the bottom bar.
        constraintSet.connect(R.id.liveshow_im_list, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, height)
        // Landscape video uses height 0, which ConstraintLayout treats as match-constraint, so the
        // list fills the space from layoutTopValue to the bottom bar. Portrait video takes a fixed
        // 27% of the display height, for example 2340 * 0.27 = 631px.
        if (isLandscapeLive) {
            GiftLogger.log("ChatListLayoutManager isLandscapeLive layoutTopValue:$layoutTopValue")
            constraintSet.constrainHeight(R.id.liveshow_im_list, 0)
            constraintSet.connect(R.id.liveshow_im_list, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, layoutTopValue)
        } else {
            constraintSet.clear(R.id.liveshow_im_list, ConstraintSet.TOP)
            constraintSet.constrainHeight(R.id.liveshow_im_list, (DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) * 0.27f).toInt())
        }
        // With every pendant hidden, the width is the full display side minus 10dp, whatever
        // pendantType is.
        if (allPendantHide) {
            val landScapeScreenWidth = if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) -
                        DeviceUtil.ScreenInfo.dp2px(context, 10f)
            } else {
                DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) -
                        DeviceUtil.ScreenInfo.dp2px(context, 10f)
            }
            constraintSet.constrainWidth(R.id.liveshow_im_list, landScapeScreenWidth)
            // Publishes the current pendantType to the LiveState store. Both width branches do
            // this.
            liveManager.getStore<LiveState>()?.dispatch(LiveAction.ChatViewLayoutType(pendantType))
        } else {
            var screenHeight: Int
            var landScapeScreenWidth = if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                screenHeight = (DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) * 0.7f).toInt()
                screenHeight + DeviceUtil.ScreenInfo.dp2px(context, 10f)
            } else {
                screenHeight = (DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) * 0.7f).toInt()
                screenHeight + DeviceUtil.ScreenInfo.dp2px(context, 10f)
            }
            // Example widths for a 1080px portrait display at density 3: type 1 gives 1050, type 2
            // gives 786, type 3 gives 1080 - 30 - 30 - 237 = 783, and type 4 gives 720.
            when (pendantType) {
                1 -> {
                    landScapeScreenWidth = if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                        DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) -
                                LiveUIUtils.dp2px(10f)
                    } else {
                        DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) -
                                LiveUIUtils.dp2px(10f)
                    }
                }
                2 -> {
                    landScapeScreenWidth = if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                        (DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) * 0.7f + LiveUIUtils.dp2px(10f)).toInt()
                    } else {
                        (DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) * 0.7f + LiveUIUtils.dp2px(10f)).toInt()
                    }
                }
                3 -> {
                    landScapeScreenWidth = if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                        DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) -
                                LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(79f)
                    } else {
                        DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) -
                                LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(79f)
                    }
                }
                4 -> {
                    landScapeScreenWidth = if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                        DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) -
                                LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(100f)
                    } else {
                        DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) -
                                LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(100f)
                    }
                }
            }
            constraintSet.constrainWidth(R.id.liveshow_im_list, landScapeScreenWidth)
            liveManager.getStore<LiveState>()?.dispatch(LiveAction.ChatViewLayoutType(pendantType))
        }
        // All anchor, height and width edits are applied in one step.
        applyConstraintSet(constraintSet)
    }

    /**
     * Two gift rows plus the divider and the container margin. For example, a 40 row, 8 divider
     * and 10 margin give 98.
     */
    private val smallGiftHeight: Int
        private get() {
            val smallGiftDividerHeight = LiveUIUtils.getDimens(R.dimen.samll_gifts_divider).toInt()
            val smallGiftContainerMargin = LiveUIUtils.getDimens(R.dimen.samll_gift_container_bottommrigin).toInt()
            val smallGiftRealHeight = LiveUIUtils.getDimens(R.dimen.samll_gift_height).toInt()
            val smallGiftHegiht = smallGiftRealHeight * 2 + smallGiftDividerHeight + smallGiftContainerMargin
            return smallGiftHegiht
        }

    //竖屏切换横屏

    override fun reverseToLandscape(state: LiveState) {
        // GONE removes the list from layout entirely while in HFull.
        super.reverseToLandscape(state)
        chatListView?.visibility=View.GONE
    }

    //输入法弹出状态

    override fun softInputShow(state: LiveState) {
        // Ignored in HFull, where the list is hidden.
        if (state.screen != Screen.HFull) {
            softInputShow = true
            // Stored before the relayout, so setListHeight anchors the list above the keyboard.
            bottomMargin = getChatLiveBottomMarginWithInput(state)
            // Runs the normal portrait layout first. The bottom anchor and height set below then
            // override what it produced.
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
            val constraintSet = constraintSet
            //限制高度  屏幕高度-软键盘高度-顶部区域本身预留高度-礼物区域高度
            val screenHeight = DeviceUtil.ScreenInfo.getDisplayHeight(context)
            val bottomMargin = getChatLiveBottomMarginWithInput(state)
            val smallGiftHegiht = smallGiftHeight
            val previewQuickBuyHeight = LiveUIUtils.getDimens(R.dimen.sdk_tbds48).toInt()
            constraintSet.connect(R.id.liveshow_im_list, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, bottomMargin)
            // For example, 2340 - 1041 - 98 - 48 = 1153px.
            var height = screenHeight - bottomMargin - smallGiftHegiht - previewQuickBuyHeight
            GiftLogger.log("screenHeight:$screenHeight  bottomMargin:$bottomMargin previewBuyHeight:$previewQuickBuyHeight smallGiftHegiht:$smallGiftHegiht height:$height ")

            // If the list was not measured yet, the listener registered by the relayout above
            // later calls setListHeight and replaces this height.
            constraintSet.constrainHeight(R.id.liveshow_im_list, height)
            applyConstraintSet(constraintSet)
        }
    }

    override fun softInputHeightChanged(state: LiveState) {
        val bottomMargin = getChatLiveBottomMarginWithInput(state)
        // Relayouts only when the computed margin differs from the stored one, so repeated events
        // with the same size cost nothing.
        if (this.bottomMargin != bottomMargin) {
            softInputShow(state)
        }
    }

    private fun getChatLiveBottomMarginWithInput(state: LiveState): Int {
        val action = state.action
        return when (action) {
            is LiveAction.InputAction.OnInputMethodShow -> {
                // Margin is keyboard height plus edit box plus quick bar plus 7dp. For example,
                // 800 + 120 + 100 + 21 = 1041. Any other action yields 0.
                action.height + action.editHeight + action.quickHeight +
                        DeviceUtil.ScreenInfo.dp2px(context, 7f)
            }
            is LiveAction.InputAction.OnInputEditHeightChanged -> {
                action.height + action.editHeight + action.quickHeight +
                        DeviceUtil.ScreenInfo.dp2px(context, 7f)
            }
            else -> {
                0
            }
        }
    }

    //输入法收起状态

    override fun softInputHide(state: LiveState) {
        if (state.screen != Screen.HFull) {
            // Cleared before the relayout, so setListHeight anchors the list back above the bottom
            // bar.
            softInputShow = false
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        }
    }

    //预览购买条的隐藏

    fun previewTipHide(state: LiveState) {
        // Each toggle writes its field before the relayout, because the layout methods read the
        // fields rather than arguments.
        previewTipShow = false
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            // In HFull this only hides the list again. The new flag takes effect on the next
            // portrait layout.
            reverseToLandscape(state)
        }
    }

    //预览购买条显示

    fun previewTipShow(state: LiveState) {
        previewTipShow = true
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    //购物车购买条的隐藏

    fun shoppingTipHide(state: LiveState) {
        shoppingTipShow = false
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    //购物车购买条显示

    fun shoppingTipShow(state: LiveState) {
        shoppingTipShow = true
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    //问求助条的隐藏

    fun consultTipHide(state: LiveState) {
        consultTipShow = false
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    //问求助条显示

    fun consultTipShow(state: LiveState) {
        // The consult tip only changes the list height, and only with the keyboard up or in
        // landscape video.
        consultTipShow = true
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    //挂件

    fun allPendantTipHide(state: LiveState, isAllHide: Boolean, pendantType: Int) {
        // Both values are stored. pendantType decides the width only while isAllHide is false, but
        // it is dispatched in both cases.
        allPendantHide = isAllHide
        this.pendantType = pendantType
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    //商讲

    fun isGoodsExplainShowing(state: LiveState, isShow: Boolean) {
        isGoodsShowing = isShow
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    //福利周

    fun isWelfareWeekShowing(state: LiveState, isShow: Boolean) {
        isWelfareWeekShowing = isShow
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    //高考资料包

    fun isCollegeEntranceExaminationDataPanelShowing(state: LiveState, isShow: Boolean) {
        isCollegeEntranceExaminationDataPanelShowing = isShow
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    //回放商品入口

    fun isGoodsPlayBackEntranceShowing(state: LiveState, isShow: Boolean) {
        // The goods playback entrance only raises the bottom offset. setListHeight subtracts
        // nothing for it.
        isGoodsPlayBackEntranceShowing = isShow
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    //回放QA入口
    fun isQaPlayBackEntranceShowing(state: LiveState, isShow: Boolean) {
        // The QA entrance raises the bottom offset and, in landscape video, also reduces the list
        // height.
        isQaPlayBackEntranceShowing = isShow
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    //1V1推荐区域展示

    fun isOneToOneRecommendShowing(state: LiveState, isShow: Boolean) {
        // The 1v1 card affects the offset and the landscape height the same way as the shopping
        // card below.
        isOneToOneRecommendShow = isShow
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    //购物卡片显示

    fun isShoppingCardShowing(state: LiveState, isShow: Boolean) {
        isShoppingCardShow = isShow
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    fun popCardAnimation(state: LiveState, isStart: Boolean, duration: Long, startValue: Float, endValue: Float) {
        if (isStart) {
            // Only one animation runs at a time. Cancelling the old one also fires its end
            // listener, which resets mPopCardAnimaHeight to 0.
            mTranslationAnimator?.cancel()
            mTranslationAnimator = ValueAnimator.ofFloat(
                startValue,
                endValue
            ).setDuration(duration)
            mTranslationAnimator?.interpolator = LiveBarUniversalAnimator.universalInterpolator
            // Each frame stores the animated value and relayouts with animation on. For example, 0
            // to 300 over 250ms moves the list up from 0 to 300px. In HFull, frames update the
            // value but do not relayout.
            mTranslationAnimator?.addUpdateListener { valueAnimator ->
                mPopCardAnimaHeight = (valueAnimator.animatedValue as Float).toInt()
                if (state.screen != Screen.HFull) {
                    reverseToPortrait(
                        state,
                        state.liveBean?.isVideoLand ?: false,
                        previewTipShow,
                        shoppingTipShow,
                        true
                    )
                }
            }
            mTranslationAnimator?.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    // Runs on natural end and on cancel. After that, later layouts without the
                    // animation flag use the fixed card heights.
                    mPopCardAnimaHeight = 0
                }
            })
            mTranslationAnimator?.start()
        } else {
            // Stop request: cancels the animation, then relayouts with the fixed card heights.
            mTranslationAnimator?.cancel()
            if (state.screen != Screen.HFull) {
                reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
            }
        }
    }

    fun detach(state: LiveState) {
        // Clears the entrance and card flags so a later layout reserves no space for them. The tip
        // flags and pendant settings are kept.
        isQaPlayBackEntranceShowing = false
        isGoodsPlayBackEntranceShowing = false
        isOneToOneRecommendShow = false
        isShoppingCardShow = false
        // Cancelled before listeners are removed, so the end listener still runs and resets
        // mPopCardAnimaHeight.
        mTranslationAnimator?.cancel()
        mTranslationAnimator?.removeAllListeners()
    }
}
