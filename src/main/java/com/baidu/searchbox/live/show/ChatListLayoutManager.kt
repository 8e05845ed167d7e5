/*
 * Sizes and positions the chat list view (R.id.liveshow_im_list) in the root ConstraintLayout
 * through the inherited constraintSet, and recomputes its bottom margin, height and width whenever
 * a card, tip, pendant or keyboard state changes. Each public entry point stores its flags in
 * fields and then routes into the private reverseToPortrait, or into reverseToLandscape when the
 * screen is HFull, which only hides the list. reverseToPortrait runs layoutChatList first (bottom
 * anchor, base height, width) and then setListHeight, which replaces the height with a value
 * derived from the measured chatListHeight. Until the list has been measured, setListHeight is
 * deferred to a layout listener. layoutChatListComponent must run first because it inflates and
 * adds the view, and detach clears card flags and stops the pop-card animator.
 */
package com.baidu.searchbox.live.show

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
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * 评论列表布局控制
 */
class ChatListLayoutManager(rootContainer: ConstraintLayout,
                            liveManager: ComponentArchManager,
                            liveShowLayoutManager: AbsLayoutManager<LiveContainer>,
) : AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {
    /**
     * Measured pixel height of the list, read by the layout listener. 0 means "not measured yet",
     * which makes reverseToPortrait wait for a layout pass before calling setListHeight.
     */
    private var chatListHeight: Int = 0
    /**
     * At most one animator drives mPopCardAnimaHeight; popCardAnimation cancels the previous one
     * before creating a new one.
     */
    private var mTranslationAnimator: ValueAnimator? = null
    /**
     * Animated card height in px. layoutChatList uses it instead of the fixed card height only
     * when isWithAnimation is true, and it drops back to 0 when the animation ends.
     */
    private var mPopCardAnimaHeight: Int = 0

    /**
     * While true, setListHeight anchors the list to the parent bottom with bottomMargin and
     * derives the height from the display height instead of chatListHeight.
     */
    private var softInputShow = false // 详见 softInputShow()
    /**
     * Last keyboard-related margin from getChatLiveBottomMarginWithInput; softInputHeightChanged
     * compares against it so an unchanged height causes no relayout.
     */
    private var bottomMargin = 0 // 与软键盘相关
    /**
     * The two tip flags outlive single calls and are handed to every reverseToPortrait pass; the
     * card flags below are written by the public entry points and read during layout.
     */
    private var previewTipShow = false
    private var shoppingTipShow = false
    /**
     * When true, the list takes nearly full width and pendantType no longer picks the width.
     */
    private var allPendantHide = false
    /**
     * Together with isGoodsSmallCard this picks between the 52dp and 81dp card heights in both
     * layoutChatList and setListHeight.
     */
    private var isGoodsShowing = false
    private var isGoodsSmallCard = false
    private var isAskBubbleShowing = false
    private var isWhiteCardShowing = false
    private var auctionViewShow = false
    private var isAuctionSmallCard = false
    private var isQaPlayBackEntranceShowing = false
    private var isGoodsPlayBackEntranceShowing = false
    private var isWelfareWeekShowing = false
    /**
     * Stays null until layoutChatListComponent inflates it; every use except inside the layout
     * listener goes through ?.
     */
    private var chatListView: View? = null
    /**
     * Kept in a field so the previous listener can be removed before a new one is added.
     */
    private var layoutChangedListener: View.OnLayoutChangeListener? = null

    /**
     * Width mode used by layoutChatList: values 1 to 4 have their own widths and anything else
     * falls back to the 70% base width. It is also dispatched to the store as ChatViewLayoutType.
     */
    private var pendantType = 1
    /**
     * Top margin in px from the parent top, used only when the video is landscape; it is rebuilt
     * from playerStubBottomTopScreenTop + 24dp before each layoutChatList pass.
     */
    private var layoutTopValue = 0
    /**
     * Vertical gap subtracted together with each tip height in setListHeight.
     */
    private val dp8: Int by lazy {
        LiveUIUtils.dp2px(8f)
    }

    /**
     * Initial layout: clears the card flags (not the tip or pendant flags) and resets
     * chatListHeight, so the next pass measures the list again.
     */
    fun layoutChatListComponent(state: LiveState, playerStubBottomTopScreenTop: Int) {
        layoutTopValue = playerStubBottomTopScreenTop +
                DeviceUtil.ScreenInfo.dp2px(context, 24F)
        chatListHeight = 0
        isQaPlayBackEntranceShowing = false
        isGoodsPlayBackEntranceShowing = false
        isGoodsShowing = false
        isAskBubbleShowing = false
        isWhiteCardShowing = false
        auctionViewShow = false
        // If inflation yields null, nothing is added and every later chatListView?. call does
        // nothing.
        chatListView = inflateView("im_list_component", R.id.liveshow_im_list)
        chatListView?.let {
            addView(it)
        }
        constraintSet.apply {
            // Drops all earlier constraints of the list so only the ones set below apply.
            clear(R.id.liveshow_im_list)
            connect(R.id.liveshow_im_list, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT)
            // 评论窗基准宽度是 70%
            val imWidth = if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                (DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) * 0.7f)
                    .toInt() + DeviceUtil.ScreenInfo.dp2px(context, 10F)
            } else {
                (DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext())
                        * 0.7f).toInt() + DeviceUtil.ScreenInfo.dp2px(context, 10F)
            }
            constrainWidth(R.id.liveshow_im_list, imWidth)
            val screenHeight = context.resources.displayMetrics.heightPixels
            // Width is applied before the orientation branch so either path starts from the base
            // width.
            applyConstraintSet(this)
            if (state.screen == Screen.HFull) {
                reverseToLandscape(state)
            } else {
                // 初始化未设置预热高度，这里先给默认值
                previewTipShow = state.liveBean?.isPayServiceOpen ?: false
                reverseToPortrait(state,
                        state.liveBean?.isVideoLand ?: false,
                        previewTipShow,
                        shoppingTipShow)
                // INVISIBLE rather than GONE keeps the view in layout, so it still gets a height
                // and the layout listener can read it.
                if (state.liveBean?.isChatRoomServiceOpen == true) {
                    chatListView?.visibility = View.VISIBLE
                } else {
                    chatListView?.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Public portrait entry: reuses the stored tip flags, then applies the same visibility rule as
     * the initial layout.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        reverseToPortrait(state, isLandscapeLive, previewTipShow, shoppingTipShow)
        if (state.liveBean?.isChatRoomServiceOpen == true) {
            chatListView?.visibility = View.VISIBLE
        } else {
            chatListView?.visibility = View.INVISIBLE
        }
    }

    /**
     * Order matters: super first, then layoutTopValue is reset, layoutChatList applies anchor and
     * width, and only then is the height applied.
     */
    private fun reverseToPortrait(state: LiveState,
                                  isLandscapeLive: Boolean,
                                  isPreviewTipShow: Boolean,
                                  isShoppingTipShow: Boolean,
                                  isWithAnimation: Boolean = false) {
        super.reverseToPortrait(state, isLandscapeLive)
        // Resetting here keeps the gift-track addition in layoutChatList from piling up over
        // repeated passes.
        layoutTopValue =
                playerStubBottomTopScreenTop + DeviceUtil.ScreenInfo.dp2px(context, 24F)
        layoutChatList(state, isLandscapeLive, isWithAnimation)
        // Not measured yet: wait for a layout pass, then size the list from the measured height.
        if (chatListHeight <= 0) {
            chatListView?.removeOnLayoutChangeListener(layoutChangedListener)
            // A new listener is made on every unmeasured pass; it captures this call's flag
            // arguments for the later setListHeight call.
            layoutChangedListener = null
            if (layoutChangedListener == null) {
                layoutChangedListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                    chatListHeight = chatListView!!.height
                    setListHeight(isLandscapeLive, isPreviewTipShow, isShoppingTipShow)
                    // The listener removes itself only after reading a positive height; while the
                    // height stays 0 it fires again on every layout.
                    if (chatListHeight > 0) {
                        chatListView?.removeOnLayoutChangeListener(layoutChangedListener)
                    }
                }
            }
            chatListView?.addOnLayoutChangeListener(layoutChangedListener)
            // Forces a layout pass so the listener fires even when nothing else changes.
            chatListView?.requestLayout()
        } else {
            // Already measured: the height is adjusted right away, before the next layout.
            setListHeight(isLandscapeLive, isPreviewTipShow, isShoppingTipShow)
        }
    }

    /**
     * Starts from chatListHeight and subtracts the space taken by tips and cards. Only the
     * keyboard mode and the landscape-video mode change the value; portrait video keeps the
     * measured height.
     */
    private fun setListHeight(isLandscapeLive: Boolean,
                              isPreviewTipShow: Boolean,
                              isShoppingTipShow: Boolean) {
        constraintSet.apply {
            // With TOP cleared, the list hangs from its bottom anchor with a fixed height.
            clear(R.id.liveshow_im_list, ConstraintSet.TOP)
            var i = chatListHeight
            // Example: display 2400 px, bottomMargin 900, top reserve T gives 1500 - T, then minus
            // each tip height plus dp8.
            if (softInputShow) {
                connect(R.id.liveshow_im_list, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, bottomMargin)
                // 屏幕最大高度 -键盘高度 -顶部预留高度
                i = DeviceUtil.ScreenInfo.getDisplayHeight(context) -
                        bottomMargin - AbstractLayoutManager.imTopMarginWithSoftInputShow
                // 如果有提示tip，继续减去提示tip高度
                if (previewTipShow) {
                    i -= (AbstractLayoutManager.payPreviewTipHeight + dp8)
                }
                if (shoppingTipShow) {
                    i -= (AbstractLayoutManager.shoppingTipHeight + dp8)
                }
                // 如果竞拍存在，继续剪掉竞拍高度
                if(auctionViewShow) {
                    i -= (AbstractLayoutManager.shoppingTipHeight + dp8)
                }
            } else {
                // Uses the previewTipShow field but the isShoppingTipShow parameter; both come
                // from the same fields on every call shown here.
                if (isLandscapeLive) {
                    if (previewTipShow) {
                        i -= (AbstractLayoutManager.payPreviewTipHeight + dp8)
                    }
                    // 录播适配
                    if (isGoodsPlayBackEntranceShowing && !isQaPlayBackEntranceShowing) {
                        // 33.1 小卡高度 + 7间距
                        i -= LiveUIUtils.dp2px(33.1f) + DeviceUtil.ScreenInfo.dp2px(
                            context, 7F)
                    }
                    if (isQaPlayBackEntranceShowing) {
                        // 33.06 小卡高度 + 7 间距
                        i -= LiveUIUtils.dp2px(33.06f) + DeviceUtil.ScreenInfo.dp2px(
                            context, 7F)
                    }
                    // Example at density 3: chatListHeight 600 with a large goods card gives 600 -
                    // 243 = 357 px.
                    if (isGoodsShowing) {
                        i -= if (isGoodsSmallCard) {
                            // 小卡高度
                            LiveUIUtils.dp2px(52f)
                        } else {
                            // 大卡高度
                            LiveUIUtils.dp2px(81f)
                        }
                    }
                    // Auction card height plus a 4dp gap, 52dp or 81dp depending on the small-card
                    // flag.
                    if (auctionViewShow) {
                        i -= (if (isAuctionSmallCard) {
                            // 竞拍卡高度
                            LiveUIUtils.dp2px(52f)
                        } else {
                            // 竞拍卡高度
                            LiveUIUtils.dp2px(81f)
                        }) + DeviceUtil.ScreenInfo.dp2px(context, 4F)
                    }

                    if (isShoppingTipShow) {
                        i -= (AbstractLayoutManager.shoppingTipHeight + dp8)
                    }
                }
            }
            // The same height constraint is set again on every call, which replaces the height
            // layoutChatList just set.
            constrainHeight(R.id.liveshow_im_list, i)
            applyConstraintSet(this)
        }
    }

    /**
     * Builds the bottom margin above the bottom bar from the visible cards, then sets height mode
     * and width, and applies all of it in one applyConstraintSet.
     */
    private fun layoutChatList(state: LiveState, isLandscapeLive: Boolean, isWithAnimation: Boolean = false) {
        constraintSet.apply {
            // 图标区 +7 顶部间距
            var topBottomMargin = DeviceUtil.ScreenInfo.dp2px(context, 7F)
            // Portrait-video playback reserves another 35dp.
            if (state.liveBean?.isPlaybackStatus == true && !isLandscapeLive) {
                topBottomMargin += LiveUIUtils.dp2px(35F)
            }
            if (isGoodsPlayBackEntranceShowing) {
                topBottomMargin += LiveUIUtils.dp2px(33.1f) + DeviceUtil.ScreenInfo.dp2px(
                    context, 7F)
            }
            // 此处要区分鉴别情况 看下直接替换 商品小卡
            if (isQaPlayBackEntranceShowing && !isGoodsPlayBackEntranceShowing) {
                topBottomMargin +=
                    (if (isWithAnimation) mPopCardAnimaHeight else LiveUIUtils.dp2px(33.06f)) + DeviceUtil.ScreenInfo.dp2px(context, 7F)
            }
            // Cards are ignored on HFull. While animating, the large goods card uses
            // mPopCardAnimaHeight but the 13dp gap stays fixed.
            if (isGoodsShowing && state.screen != Screen.HFull) {
                topBottomMargin +=
                    (if (isGoodsSmallCard) {
                        LiveUIUtils.dp2px(52f)
                    } else {
                        if (isWithAnimation) mPopCardAnimaHeight else LiveUIUtils.dp2px(81f)
                    }) + DeviceUtil.ScreenInfo.dp2px(context, 13F)
            }
            if (isAskBubbleShowing && state.screen != Screen.HFull) {
                // White card adds 44dp + 9dp, otherwise 28dp + 9dp.
                topBottomMargin += if (isWhiteCardShowing) {
                    LiveUIUtils.dp2px(44f) + DeviceUtil.ScreenInfo.dp2px(context, 9F)
                } else {
                    LiveUIUtils.dp2px(28f) + DeviceUtil.ScreenInfo.dp2px(context, 9F)
                }
            }
            if (auctionViewShow && state.screen != Screen.HFull) {
                // Here the small auction card uses 81dp (or the animated value) and the large one
                // uses 90dp, each plus 6dp.
                topBottomMargin +=
                    (if (isAuctionSmallCard) {
                        if (isWithAnimation) mPopCardAnimaHeight else LiveUIUtils.dp2px(81f)
                    } else {
                        LiveUIUtils.dp2px(90f)
                    }) + DeviceUtil.ScreenInfo.dp2px(context, 6F)
            }
            // 横半屏情况下，预留礼物轨道高度
            state.liveBean?.let {
                // For VFull with landscape video and gifts on, layoutTopValue moves down by one
                // gift row plus its bottom margin, minus 16dp.
                if (state.screen == Screen.VFull && it.isVideoLand && it.isPresentServiceOpen) {
                    layoutTopValue += LiveUIUtils.getDimens(R.dimen.samll_gift_height)
                        .toInt() + LiveUIUtils.getDimens(R.dimen.samll_gift_container_bottommrigin).toInt()
                    layoutTopValue -= DeviceUtil.ScreenInfo.dp2px(context, 16F)
                    GiftLogger.d("ChatListLayoutManager 横半屏，预留礼物轨道高度")
                }
            }
            // The bottom edge sits topBottomMargin px above the bottom bar's top.
            connect(R.id.liveshow_im_list, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar,
                    ConstraintSet.TOP, topBottomMargin)
            // Height 0 with both TOP and BOTTOM connected stretches the list between
            // layoutTopValue and the bottom anchor; that stretched height is what the first layout
            // listener measures.
            if (isLandscapeLive) {
                GiftLogger.d("ChatListLayoutManager isLandscapeLive layoutTopValue:$layoutTopValue")
                constrainHeight(R.id.liveshow_im_list, 0)
                connect(R.id.liveshow_im_list, ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP, layoutTopValue)
            } else {
                // Portrait video: no top anchor, fixed height of 27% of display height, e.g. 2400
                // px gives 648 px.
                clear(R.id.liveshow_im_list, ConstraintSet.TOP)
                // 竖屏时评论高度为屏幕高度的 27%
                constrainHeight(R.id.liveshow_im_list,
                        (DeviceUtil.ScreenInfo.getDisplayHeight(
                                LiveSdkRuntime.getAppContext()) * 0.27f).toInt())
            }
            // 当前是否收起浮层，处理评论宽度变化
            if (allPendantHide) {
                // Full width minus 10dp, e.g. 1080 - 30 = 1050 px at density 3.
                val imWidth = if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                    DeviceUtil.ScreenInfo.getDisplayWidth(
                            LiveSdkRuntime.getAppContext()) -
                            DeviceUtil.ScreenInfo.dp2px(context, 10F)
                } else {
                    DeviceUtil.ScreenInfo.getDisplayHeight(
                            LiveSdkRuntime.getAppContext()) -
                            DeviceUtil.ScreenInfo.dp2px(context, 10F)
                }
                constrainWidth(R.id.liveshow_im_list, imWidth)
                // pendantType is dispatched even while all pendants are hidden, so the store
                // always receives the current type.
                liveManager.getStore<LiveState>()?.dispatch(LiveAction.ChatViewLayoutType(pendantType))
            } else {
                val imWidth = if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                    (DeviceUtil.ScreenInfo.getDisplayWidth(
                            LiveSdkRuntime.getAppContext()) *
                            0.7f).toInt() + DeviceUtil.ScreenInfo.dp2px(context, 10F)
                } else {
                    (DeviceUtil.ScreenInfo.getDisplayHeight(
                            LiveSdkRuntime.getAppContext()) *
                            0.7f).toInt() + DeviceUtil.ScreenInfo.dp2px(context, 10F)
                }
                // Width per pendant type. Example for type 3 at density 3 on 1080 px: 1080 - 30 -
                // 30 - 237 = 783 px.
                val width = when (pendantType) {
                    // 正常 pendantType 1
                    1 -> {
                        if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                            DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(10f)
                        } else {
                            DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(10f)
                        }
                    }
                    // 出现红包 pendantType 2
                    2 -> {
                        if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                            (DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) * 0.7f + LiveUIUtils.dp2px(10f)).toInt()
                        } else {
                            (DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) * 0.7f + LiveUIUtils.dp2px(10f)).toInt()
                        }
                    }
                    // 出现 关注浮窗 pendantType 3  关注浮窗左边距10dp，右边距10dp，宽度79dp
                    3 -> {
                        if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                            DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(79f)
                        } else {
                            DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(79f)
                        }
                    }
                    // 出现 同时出现 关注浮窗和红包 pendantType 4  关注浮窗左边距10dp，右边距10dp，宽度100dp
                    4 -> {
                        if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                            DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(100f)
                        } else {
                            DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(100f)
                        }
                    }
                    // 其他情况使用基准宽度
                    else ->
                        imWidth
                }
                constrainWidth(R.id.liveshow_im_list, width)
                liveManager.getStore<LiveState>()?.dispatch(LiveAction.ChatViewLayoutType(pendantType))
            }
            // A single apply commits bottom anchor, height mode and width together.
            applyConstraintSet(this)
        }
    }

    /**
     * 获取小双轨道高度
     */
    private fun getSmallGiftHeight(): Int {
        // Two gift rows plus the divider between them plus the container bottom margin;
        // softInputShow reserves this height above the keyboard.
        val dividerHeight = LiveUIUtils.getDimens(R.dimen.samll_gifts_divider).toInt()
        val bottomMarginHeight = LiveUIUtils.getDimens(
            R.dimen.samll_gift_container_bottommrigin).toInt()
        return (LiveUIUtils.getDimens(R.dimen.samll_gift_height).toInt()) * 2 +
                dividerHeight + bottomMarginHeight
    }

    /**
     * GONE, unlike INVISIBLE, removes the list from layout entirely on this screen.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        chatListView?.visibility = View.GONE
    }

    /**
     * 键盘弹出
     */
    override fun softInputShow(state: LiveState) {
        // The keyboard affects layout only outside HFull.
        if (state.screen != Screen.HFull) {
            softInputShow = true
            // Flag and margin are stored first so the reverseToPortrait pass below runs
            // setListHeight in keyboard mode.
            bottomMargin = getChatLiveBottomMarginWithInput(state)
            reverseToPortrait(state,
                    state.liveBean?.isVideoLand ?: false,
                    previewTipShow,
                    shoppingTipShow
            )
            // After that pass, the height is set again from a different formula, and this last
            // apply is the one that stays.
            constraintSet.apply {
                val screenHeight = DeviceUtil.ScreenInfo.getDisplayHeight(context)
                val bottomMargin = getChatLiveBottomMarginWithInput(state)
                val smallGiftHeight = getSmallGiftHeight()
                val previewBuyHeight = LiveUIUtils.getDimens(R.dimen.sdk_tbds48).toInt()
                connect(R.id.liveshow_im_list, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM, bottomMargin)
                // Example: 2400 - 941 - gift rows - preview-buy height; the bottom is pinned 941
                // px above the parent bottom.
                val height = screenHeight - bottomMargin - smallGiftHeight - previewBuyHeight
                GiftLogger.d("screenHeight:${screenHeight}  bottomMargin:${bottomMargin} previewBuyHeight:${previewBuyHeight} smallGiftHegiht:${smallGiftHeight} height:$height ")
                constrainHeight(R.id.liveshow_im_list,
                        height)
                applyConstraintSet(this)
            }
        }
    }

    override fun softInputHeightChanged(state: LiveState) {
        // Relayout only when the newly computed margin differs from the stored one.
        if (bottomMargin != getChatLiveBottomMarginWithInput(state)) {
            softInputShow(state)
        }
    }

    /**
     * Returns 0 for any action other than the two input actions. Example at density 3: height 800
     * + edit 120 + quick 0 + 21 = 941 px.
     */
    private fun getChatLiveBottomMarginWithInput(state: LiveState): Int {
        val action = state.action
        var height = 0
        if (action is LiveAction.InputAction.OnInputMethodShow) {
            height = (action.height + action.editHeight + action.quickHeight + DeviceUtil.ScreenInfo.dp2px(context, 7F))
        } else if (action is LiveAction.InputAction.OnInputEditHeightChanged) {
            height = (action.height + action.editHeight + action.quickHeight + DeviceUtil.ScreenInfo.dp2px(context, 7F))
        }
        return height
    }

    /**
     * 键盘隐藏
     */
    override fun softInputHide(state: LiveState) {
        if (state.screen != Screen.HFull) {
            // bottomMargin is left as is but no longer read, because setListHeight checks
            // softInputShow first.
            softInputShow = false
            reverseToPortrait(state,
                    state.liveBean?.isVideoLand ?: false,
                    previewTipShow,
                    shoppingTipShow)
        }
    }

    /**
     * 隐藏查看预热详情
     */
    fun previewTipHide(state: LiveState) {
        // The flag is stored before the branch, so on HFull it still applies to the next portrait
        // pass.
        previewTipShow = false
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,
                    state.liveBean?.isVideoLand ?: false,
                    previewTipShow,
                    shoppingTipShow)
        } else {
            // On HFull the list is only hidden; no size is computed.
            reverseToLandscape(state)
        }
    }

    /**
     * 显示查看预热详情
     */
    fun previewTipShow(state: LiveState) {
        previewTipShow = true
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,
                    state.liveBean?.isVideoLand ?: false,
                    previewTipShow,
                    shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * 隐藏查看商详
     */
    fun shoppingTipHide(state: LiveState) {
        // Same flow as the preview tip: store the flag, then relayout or hide.
        shoppingTipShow = false
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,
                    state.liveBean?.isVideoLand ?: false,
                    previewTipShow,
                    shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * 显示查看商详
     */
    fun shoppingTipShow(state: LiveState) {
        shoppingTipShow = true
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,
                    state.liveBean?.isVideoLand ?: false,
                    previewTipShow,
                    shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * Both values are stored before layout because layoutChatList reads them to choose width and
     * dispatch the type.
     */
    fun allPendantTipHide(state: LiveState, isAllHide: Boolean, pendantType: Int) {
        this.allPendantHide = isAllHide
        this.pendantType = pendantType
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,
                    state.liveBean?.isVideoLand ?: false,
                    previewTipShow,
                    shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * 启动商品讲解，收起评论区
     */
    fun isGoodsExplainShowing(state: LiveState, isShow: Boolean, isSmallCard: Boolean) {
        // The card flags feed the bottom margin in layoutChatList and the landscape height in
        // setListHeight.
        isGoodsShowing = isShow
        isGoodsSmallCard = isSmallCard
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,
                    state.liveBean?.isVideoLand ?: false,
                    previewTipShow,
                    shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * 启动问答讲解，收起评论区
     */
    fun isAskAnswerBubbleShowing(state: LiveState, isShow: Boolean, isWhiteCard: Boolean) {
        // Affects only the bottom margin, and only outside HFull.
        isAskBubbleShowing = isShow
        isWhiteCardShowing = isWhiteCard
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,
                    state.liveBean?.isVideoLand ?: false,
                    previewTipShow,
                    shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * 启动竞拍讲解，收起评论区
     */
    fun auctionViewShow(state: LiveState, isShow: Boolean, isSmallCard: Boolean) {
        // Auction flags feed both the bottom margin and the height subtraction.
        auctionViewShow = isShow
        isAuctionSmallCard = isSmallCard
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,
                    state.liveBean?.isVideoLand ?: false,
                    previewTipShow,
                    shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * 福利周，收起评论区
     */
    fun isWelfareWeekShowing(state: LiveState, isShow: Boolean) {
        isWelfareWeekShowing = isShow
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,
                    state.liveBean?.isVideoLand ?: false,
                    previewTipShow,
                    shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * 商品回放入口展示，调整评论区
     */
    fun isGoodsPlayBackEntranceShowing(state: LiveState, isShow: Boolean) {
        // Goods playback entrance shifts the bottom margin by 33.1dp + 7dp.
        isGoodsPlayBackEntranceShowing = isShow
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,
                    state.liveBean?.isVideoLand ?: false,
                    previewTipShow,
                    shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    fun isQaPlayBackEntranceShowing(state: LiveState, isShow: Boolean) {
        // Counts only when the goods playback entrance is hidden (see layoutChatList).
        isQaPlayBackEntranceShowing = isShow
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,
                    state.liveBean?.isVideoLand ?: false,
                    previewTipShow,
                    shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * 商品卡片弹起 + 消失动画
     */
    fun popCardAnimation(state: LiveState,
                         isStart: Boolean,
                         duration: Long,
                         startValue: Float,
                         endValue: Float,) {
        // Start: any running animator is cancelled first, so only one writes mPopCardAnimaHeight.
        if (isStart) {
            mTranslationAnimator?.cancel()
            mTranslationAnimator = ValueAnimator.ofFloat(startValue, endValue).setDuration(
                duration)
            mTranslationAnimator?.interpolator = LiveBarUniversalAnimator.universalInterpolator
            mTranslationAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    // Each frame stores the rounded value and lays out with isWithAnimation =
                    // true, so the animated height replaces the fixed one for the QA entrance, the
                    // large goods card and the small auction card.
                    mPopCardAnimaHeight = (animation.animatedValue as Float).toInt()
                    // On HFull the value is still updated but no layout runs.
                    if (state.screen != Screen.HFull) {
                        reverseToPortrait(state,
                                state.liveBean?.isVideoLand ?: false,
                                previewTipShow,
                                shoppingTipShow,
                                true)
                    }
                }
            })
            mTranslationAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // ValueAnimator also calls onAnimationEnd after cancel, so the height returns
                    // to 0 in both cases.
                    mPopCardAnimaHeight = 0
                }
            })
            mTranslationAnimator?.start()
        } else {
            // Stop: cancel, then lay out once more with the fixed card heights.
            mTranslationAnimator?.cancel()
            if (state.screen != Screen.HFull) {
                reverseToPortrait(state,
                        state.liveBean?.isVideoLand ?: false,
                        previewTipShow,
                        shoppingTipShow)
            }
        }
    }

    /**
     * Resets only the card flags; tip, pendant and keyboard fields keep their values.
     */
    fun detach(state: LiveState) {
        isQaPlayBackEntranceShowing = false
        isGoodsPlayBackEntranceShowing = false
        isGoodsShowing = false
        isAskBubbleShowing = false
        isWhiteCardShowing = false
        auctionViewShow = false
        mTranslationAnimator?.cancel()
        // Listeners are removed after cancel so that the end callback triggered by cancel still
        // resets the height, and no later callback reaches this object.
        mTranslationAnimator?.removeAllListeners()
    }
}
