/*
 * Positions and sizes the live-room chat list inside a ConstraintLayout root. It recomputes the
 * list's bottom margin, width and height whenever a tip, card, bubble, keyboard or orientation
 * change is reported. Each public trigger stores a flag and then either re-runs the portrait
 * layout or, in the HFull screen mode, hides the list through the landscape path. The portrait
 * path first stretches the list between a fixed top offset and the bottom bar and waits for one
 * measured height; from then on it pins the list by its bottom with that stored height minus
 * deductions. layoutChatListComponent must run first, because it inflates the view, sets the top
 * offset and clears the measured height; a ValueAnimator can feed an animated card height into the
 * bottom margin frame by frame.
 */
package com.baidu.searchbox.live.date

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
import com.baidu.searchbox.live.lib.DeviceUtil.ScreenInfo
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * Keeps every layout input as a mutable field, so each trigger only reports its own change and the
 * layout methods read the full current set.
 */
class LiveDateChatListLayoutManager(
    rootContainer: ConstraintLayout,
    liveManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {

    /**
     * Null until layoutChatListComponent inflates it; every access uses a safe call except the
     * layout listener, which runs only after the view is attached.
     */
    private var chatListView: View? = null

    /**
     * Pixel height from the first stretched layout; 0 means not yet measured, which makes
     * reverseToPortrait install a layout listener instead of sizing the list directly.
     */
    private var chatListHeight = 0
    /**
     * Keyboard bottom margin stored by softInputShow; softInputHeightChanged compares a fresh
     * value against it to skip relayouts when nothing moved.
     */
    private var bottomMargin = 0

    /**
     * Visibility flags read by layoutChatList and setListHeight; layoutChatListComponent and
     * detach clear the card and entrance flags, while the tip and pendant flags are kept across
     * those calls.
     */
    private var shoppingTipShow = false
    private var previewTipShow = false
    private var allPendantHide = false
    private var isGoodsShowing = false
    private var isWelfareWeekShowing = false
    private var isAskBubbleShowing = false
    private var isWhiteCardShowing = false
    private var isQaPlayBackEntranceShowing = false
    private var isGoodsPlayBackEntranceShowing = false
    private var auctionViewShow = false

    /**
     * Choose between the fixed small-card and large-card heights for the goods and auction cards;
     * they are read only while the matching show flag is true.
     */
    private var isAuctionSmallCard = false
    private var isGoodsSmallCard = false
    /**
     * True between softInputShow and softInputHide; switches setListHeight to anchor the list to
     * the parent bottom instead of the bottom bar.
     */
    private var softInputShow = false
    private val dp8: Int by lazy { LiveUIUtils.dp2px(8f) }
    private var layoutChangedListener: View.OnLayoutChangeListener? = null
    /**
     * One animator is reused across popCardAnimation calls; starting a new one cancels the
     * previous one first.
     */
    private var mTranslationAnimator: ValueAnimator? = null
    /**
     * Pixel value of the running card animation; layoutChatList reads it only when isWithAnimation
     * is true, and the end listener resets it to 0.
     */
    private var mPopCardAnimaHeight = 0
    /**
     * Top offset in pixels for the stretched layout: the player stub bottom plus 22dp, refreshed
     * only here in layoutChatListComponent.
     */
    private var layoutTopValue = 0
    /**
     * The default of 1 selects the display-minus-10dp width case in layoutChatList.
     */
    private var pendantType = 1

    /**
     * Resets the card flags and the measured height so the next portrait pass measures again, and
     * adds the inflated view. It then replaces all the list's constraints with a left anchor and a
     * width, and hands off to the landscape or portrait path.
     */
    fun layoutChatListComponent(state: LiveState) {
        layoutTopValue = (LiveDatePlayerLayoutManager.playerStubBottomTopScreenTop + ScreenInfo.dp2px(
            context, 22f
        )).toInt()
        chatListHeight = 0
        isQaPlayBackEntranceShowing = false
        isGoodsPlayBackEntranceShowing = false
        isGoodsShowing = false
        isAskBubbleShowing = false
        isWhiteCardShowing = false
        auctionViewShow = false

        chatListView = inflateView("im_list_component", R.id.liveshow_im_list)
        chatListView?.let {
            addView(it)
        }
        val constraintSet = getConstraintSet()
        // Clearing drops any constraints left from an earlier call before the new ones are
        // connected.
        constraintSet.clear(R.id.liveshow_im_list)
        constraintSet.connect(R.id.liveshow_im_list, ConstraintSet.LEFT, 0, ConstraintSet.LEFT)
        // Portrait uses display width and landscape uses display height; for example a 1080px
        // width gives 756px plus dp2px(10f).
        val imWidth = if (ScreenInfo.isScreenPortrait()) (ScreenInfo.getDisplayWidth(
            LiveSdkRuntime.getAppContext()
        ) * 0.7f).toInt() + ScreenInfo.dp2px(
            this.context, 10f
        ) else (ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) * 0.7f).toInt() + ScreenInfo.dp2px(this.context, 10f)

        constraintSet.constrainWidth(R.id.liveshow_im_list, imWidth)

        val displayMetrics = context.resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        applyConstraintSet(constraintSet)
        // In HFull the list is hidden. Otherwise the preview tip flag is taken from the pay
        // service state before the portrait layout reads it.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            previewTipShow = state.liveBean?.isPayServiceOpen ?: false
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
            // INVISIBLE, unlike GONE, keeps the view in layout passes, so the height listener
            // still gets a measured size.
            if (state.liveBean?.isChatRoomServiceOpen == true) {
                chatListView?.visibility = View.VISIBLE
            } else {
                chatListView?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Public portrait entry that reuses the stored tip flags. Unlike the private overload, it also
     * sets visibility from the chat room service flag.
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
     * Shared portrait pass used by every trigger. isWithAnimation only reaches layoutChatList, so
     * an animated card height shifts the bottom margin while setListHeight keeps its fixed
     * deductions.
     */
    private fun reverseToPortrait(
        state: LiveState,
        isLandscapeLive: Boolean,
        isPreviewTipShow: Boolean,
        isShoppingTipShow: Boolean,
        isWithAnimation: Boolean = false
    ) {
        // The superclass layout is applied first, so the constraints set below override it for the
        // chat list.
        super.reverseToPortrait(state, isLandscapeLive)
        // Leaves the list stretched between layoutTopValue and the bottom bar with height 0, which
        // is the size the first measurement reads.
        layoutChatList(state, isLandscapeLive, isWithAnimation)
        // Not measured yet, so wait for a layout pass. The old listener is detached first, so
        // repeated calls before the first measurement never stack listeners.
        if (chatListHeight <= 0) {
            chatListView?.removeOnLayoutChangeListener(layoutChangedListener)
            layoutChangedListener = null
            if (null == layoutChangedListener) {
                layoutChangedListener = object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The stretched height becomes the stored height. The listener keeps the
                        // flag values of the call that created it, not later ones.
                        chatListHeight = chatListView!!.height
                        setListHeight(
                            isLandscapeLive, isPreviewTipShow,
                            isShoppingTipShow
                        )
                        // Detaches only once the height is nonzero; a zero height leaves it
                        // attached for the next pass.
                        if (chatListHeight > 0) {
                            chatListView?.removeOnLayoutChangeListener(layoutChangedListener)
                        }
                    }

                }
            }

            chatListView?.addOnLayoutChangeListener(this.layoutChangedListener)
            // Forces a layout pass so the listener fires even if nothing else changes.
            chatListView?.requestLayout()
        } else {
            // Already measured, so the list is sized at once without waiting for layout.
            setListHeight(isLandscapeLive, isPreviewTipShow, isShoppingTipShow)
        }
    }


    /**
     * Clears the top link so the list hangs from its bottom link with an explicit height. With no
     * keyboard and no landscape-video deductions the height stays chatListHeight, so a larger
     * bottom margin raises the whole list instead of shrinking it.
     */
    private fun setListHeight(
        isLandscapeLive: Boolean,
        isPreviewTipShow: Boolean,
        isShoppingTipShow: Boolean
    ) {

        val constraintSet = getConstraintSet()
        constraintSet.clear(R.id.liveshow_im_list, ConstraintSet.TOP)
        var height = chatListHeight
        // Keyboard up: the bottom is linked to the parent bottom with the keyboard margin. This
        // branch reads the previewTipShow and shoppingTipShow fields, not the parameters. Example:
        // a 2340px display with a 941px margin gives 1399px minus the top margin constant, minus
        // each shown tip height plus 8dp.
        if (softInputShow) {
            constraintSet.connect(
                R.id.liveshow_im_list,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                bottomMargin
            )
            height = ScreenInfo.getDisplayHeight(context) - bottomMargin - AbstractLayoutManager.imTopMarginWithSoftInputShow
            if (previewTipShow) {
                height -= (AbstractLayoutManager.payPreviewTipHeight
                        + dp8)
            }
            if (shoppingTipShow) {
                height -= (AbstractLayoutManager.shoppingTipHeight
                        + dp8)
            }
            // The auction deduction uses shoppingTipHeight, the same amount as the shopping tip.
            if (auctionViewShow) {
                height -= (AbstractLayoutManager.shoppingTipHeight
                        + dp8)
            }
        } else {
            // Landscape video shown in portrait: each visible element subtracts its height from
            // the measured height. When both entrances show, only the QA deduction applies here.
            if (isLandscapeLive) {
                if (previewTipShow) {
                    height -= AbstractLayoutManager.payPreviewTipHeight + dp8
                }
                if (isGoodsPlayBackEntranceShowing && !isQaPlayBackEntranceShowing) {
                    height -= (LiveUIUtils.dp2px(33.1f)
                            + ScreenInfo.dp2px(context, 7f))
                }
                if (isQaPlayBackEntranceShowing) {
                    height -= (LiveUIUtils.dp2px(33.06f)
                            + ScreenInfo.dp2px(context, 7f))
                }
                if (isGoodsShowing) {
                    // The goods card takes 52dp when small and 81dp when large; there is no extra
                    // gap for it in this method.
                    height -= if (isGoodsSmallCard) LiveUIUtils.dp2px(52f) else LiveUIUtils.dp2px(81f)
                }
                if (auctionViewShow) {
                    // The auction card uses the same 52dp or 81dp heights as goods, plus a 4dp
                    // gap.
                    height -= if (isAuctionSmallCard) LiveUIUtils.dp2px(52f) else LiveUIUtils.dp2px(81f)
                    height -= ScreenInfo.dp2px(context, 4f)
                }

                if (isShoppingTipShow) {
                    height -= (AbstractLayoutManager.shoppingTipHeight
                            + dp8)
                }
            }
        }
        // The height is applied with the top link already cleared, so the list grows or shrinks
        // upward from its bottom link.
        constraintSet.constrainHeight(R.id.liveshow_im_list, height)
        applyConstraintSet(constraintSet)
    }

    /**
     * Sums a bottom margin for everything shown above the bottom bar and connects the list between
     * the top offset and the bar. It then picks a width and reports the pendant type to the store.
     * Example: a portrait live room, not in playback, with a large goods card and no animation
     * gives 2dp + 81dp + 13dp = 96dp.
     */
    private fun layoutChatList(
        state: LiveState,
        isLandscapeLive: Boolean,
        isWithAnimation: Boolean = false
    ) {
        val constraintSet = getConstraintSet()
        var marginBottom = ScreenInfo.dp2px(context, 2f)
        // The playback bar adds 35dp, but only for videos that are not landscape.
        if (state.liveBean?.isPlaybackStatus == true && !isLandscapeLive) {
            marginBottom += LiveUIUtils.dp2px(35f)
        }
        if (isGoodsPlayBackEntranceShowing) {
            marginBottom += (LiveUIUtils.dp2px(33.1f)
                    + ScreenInfo.dp2px(context, 7f))
        }
        // The QA entrance counts only when the goods entrance is absent, the reverse of
        // setListHeight, where QA wins. With animation, the animated pixel height replaces
        // 33.06dp.
        if (isQaPlayBackEntranceShowing && !isGoodsPlayBackEntranceShowing) {
            marginBottom += ((if (isWithAnimation) mPopCardAnimaHeight else LiveUIUtils.dp2px(33.06f))
                    + ScreenInfo.dp2px(context, 7f))
        }
        // A small goods card is always 52dp, even while animating. A large card uses the animated
        // height during animation and 81dp otherwise, and both add a 13dp gap; nothing is added in
        // HFull.
        if ( isGoodsShowing && state.screen != Screen.HFull) {
            marginBottom += ((if (isGoodsSmallCard) LiveUIUtils.dp2px(52f)
            else if (isWithAnimation) mPopCardAnimaHeight else LiveUIUtils.dp2px(81f))
                    + ScreenInfo.dp2px(context, 13f))
        }
        if (isAskBubbleShowing && state.screen != Screen.HFull) {
            // A white-card bubble reserves 44dp and other bubbles 28dp, each plus 9dp.
            marginBottom += (if (isWhiteCardShowing){
                LiveUIUtils.dp2px(44f) + ScreenInfo.dp2px(this.context, 9f)
            } else {
                LiveUIUtils.dp2px(28f) + ScreenInfo.dp2px(this.context, 9f)
            })
        }

        if (auctionViewShow && state.screen != Screen.HFull) {
            // A small auction card uses the animated height or 81dp, and a large card a fixed
            // 90dp, plus a 6dp gap.
            marginBottom += ((if (isAuctionSmallCard)
                (if (isWithAnimation) mPopCardAnimaHeight else LiveUIUtils.dp2px(81f)) else LiveUIUtils.dp2px(
                90f
            )) + ScreenInfo.dp2px(this.context, 6f))
        }
        constraintSet.connect(
            R.id.liveshow_im_list,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            marginBottom
        )
        // Height 0 with both ends connected is match-constraints, so the list fills from
        // layoutTopValue down to the margin above the bar.
        constraintSet.constrainHeight(R.id.liveshow_im_list, 0)
        constraintSet.connect(
            R.id.liveshow_im_list,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            layoutTopValue
        )
        // With every pendant hidden the width is the display size minus 10dp, whatever pendantType
        // holds. The type is still dispatched, so the store sees it in both branches.
        if (allPendantHide) {
            val imWidth = if (ScreenInfo.isScreenPortrait()) ScreenInfo.getDisplayWidth(
                LiveSdkRuntime.getAppContext()
            ) - ScreenInfo.dp2px(this.context, 10f) else ScreenInfo.getDisplayHeight(
                LiveSdkRuntime.getAppContext()
            ) - ScreenInfo.dp2px(this.context, 10f)
            constraintSet.constrainWidth(R.id.liveshow_im_list, imWidth)
            liveManager.getStore<LiveState>()?.dispatch(LiveAction.ChatViewLayoutType(pendantType))
        } else {
            // The default of 70% plus 10dp is kept for any pendantType outside 1 to 4.
            var imWidth = if (ScreenInfo.isScreenPortrait()) (ScreenInfo.getDisplayWidth(
                LiveSdkRuntime.getAppContext()
            ) * 0.7f).toInt() + ScreenInfo.dp2px(
                this.context, 10f
            ) else (ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) * 0.7f).toInt() + ScreenInfo.dp2px(this.context, 10f)
            // 按挂件类型调整聊天列表宽度
            when (pendantType) {
                // Type 1 is the display size minus 10dp; at a density of 3, 1080 - 30 = 1050px.
                1 -> {
                    if (ScreenInfo.isScreenPortrait()) {
                        imWidth = ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(
                            10f
                        )
                    } else {
                        imWidth = ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(
                            10f
                        )
                    }
                }
                // Type 2 equals the default width, except that the 10dp is added before the float
                // is truncated.
                2 -> if (ScreenInfo.isScreenPortrait()) {
                    imWidth =
                        (ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) * 0.7f + LiveUIUtils.dp2px(
                            10f
                        )).toInt()
                } else {
                    imWidth =
                        (ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) * 0.7f + LiveUIUtils.dp2px(
                            10f
                        )).toInt()
                }
                // Type 3 takes 10dp, 10dp and 79dp off the display size; at a density of 3, 1080 -
                // 30 - 30 - 237 = 783px.
                3 -> if (ScreenInfo.isScreenPortrait()) {
                    imWidth =
                        (ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(
                            10f
                        ) - LiveUIUtils.dp2px(79f))
                } else {
                    imWidth =
                        (ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(
                            10f
                        ) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(79f))
                }
                // Type 4 is like type 3 but takes 100dp instead of 79dp; at a density of 3, 1080 -
                // 30 - 30 - 300 = 720px.
                4 -> if (ScreenInfo.isScreenPortrait()) {
                    imWidth =
                        (ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(
                            10f
                        ) - LiveUIUtils.dp2px(100f))
                } else {
                    imWidth =
                        (ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(
                            10f
                        ) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(100f))
                }
            }
            constraintSet.constrainWidth(R.id.liveshow_im_list, imWidth)
            liveManager.getStore<LiveState>()?.dispatch(LiveAction.ChatViewLayoutType(pendantType))
        }
        applyConstraintSet(constraintSet)
    }


    /**
     * Adds the divider and the container bottom margin to two gift rows; for example 4 + 10 + 2 ×
     * 60 = 134px.
     */
    private fun getSmallGiftHeight(): Int {
        val smallGiftDividerHeight = LiveUIUtils.getDimens(R.dimen.samll_gifts_divider).toInt()
        val smallGiftBottomMargin =
            LiveUIUtils.getDimens(R.dimen.samll_gift_container_bottommrigin).toInt()
        return smallGiftDividerHeight + smallGiftBottomMargin + LiveUIUtils.getDimens(
            R.dimen.samll_gift_height
        ).toInt() * 2
    }

    /**
     * The superclass handles its own views; the chat list is removed from layout entirely with
     * GONE.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        chatListView?.visibility = View.GONE
    }

    /**
     * Ignored in HFull. It sets the keyboard flag and margin, runs the portrait pass, and then
     * applies its own height on top of it.
     */
    override fun softInputShow(state: LiveState) {
        if (state.screen != Screen.HFull) {
            softInputShow = true
            bottomMargin = getChatLiveBottomMarginWithInput(state)
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand ?: false,
                previewTipShow,
                shoppingTipShow
            )
            // This second constraint pass is applied after reverseToPortrait, so its bottom link
            // and height replace the ones setListHeight applied.
            val constraintSet = getConstraintSet()
            val screenHeight = ScreenInfo.getDisplayHeight(context)
            val bottomMargin = getChatLiveBottomMarginWithInput(state)
            val smallGiftHeight = getSmallGiftHeight()
            val previewBuyHeight = LiveUIUtils.getDimens(R.dimen.sdk_tbds48).toInt()
            constraintSet.connect(
                R.id.liveshow_im_list,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                bottomMargin
            )
            // Example: 2340 - 941 - 134 - 48 = 1217px. It subtracts the small-gift area and the
            // preview-buy height instead of the tip deductions setListHeight uses.
            val imHeight = (screenHeight - bottomMargin - smallGiftHeight - previewBuyHeight)
            GiftLogger.log("screenHeight:$screenHeight" + "  bottomMargin:" + bottomMargin + " previewBuyHeight:" + previewBuyHeight + " smallGiftHegiht:" + smallGiftHeight + " height:" + imHeight + " ")
            constraintSet.constrainHeight(R.id.liveshow_im_list, imHeight)
            applyConstraintSet(constraintSet)
        }
    }

    /**
     * Relayouts only when the recomputed keyboard margin differs from the stored one. An action of
     * another type yields 0, which differs from any stored nonzero margin.
     */
    override fun softInputHeightChanged(state: LiveState) {
        val bottomMargin = getChatLiveBottomMarginWithInput(state)
        if (this.bottomMargin != bottomMargin) {
            softInputShow(state)
        }
    }

    /**
     * Reads the keyboard, edit box and quick bar heights from the current input action and adds
     * 7dp. Example: 800 + 120 + 60 + 21 = 1001px; any other action gives 0.
     */
    private fun getChatLiveBottomMarginWithInput(state: LiveState): Int {
        var margin = 0
        when (state.action) {
            is LiveAction.InputAction.OnInputMethodShow -> {
                val action = state.action as LiveAction.InputAction.OnInputMethodShow
                margin =
                    action.height + action.editHeight + action.quickHeight + ScreenInfo.dp2px(
                        this.context, 7f
                    )
            }

            is LiveAction.InputAction.OnInputEditHeightChanged -> {
                val action = state.action as LiveAction.InputAction.OnInputEditHeightChanged
                margin =
                    action.height + action.editHeight + action.quickHeight + ScreenInfo.dp2px(
                        this.context,
                        7f
                    )
            }
        }
        return margin
    }

    /**
     * Clears only the flag. The portrait pass then links the bottom back to the bottom bar through
     * layoutChatList, and setListHeight keeps that link.
     */
    override fun softInputHide(state: LiveState) {
        if (state.screen != Screen.HFull) {
            softInputShow = false
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand ?: false,
                previewTipShow,
                shoppingTipShow
            )
        }
    }

    /**
     * Every trigger from here down works alike: update the flag, then re-run the portrait pass, or
     * in HFull re-hide the list. A flag changed in HFull takes effect at the next portrait layout.
     */
    fun previewTipHide(state: LiveState) {
        previewTipShow = false
        if (state.screen != Screen.HFull) {
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand ?: false,
                previewTipShow,
                shoppingTipShow
            )
        } else {
            reverseToLandscape(state)
        }
    }


    fun previewTipShow(state: LiveState) {
        previewTipShow = true
        if (state.screen != Screen.HFull) {
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand ?: false,
                previewTipShow,
                shoppingTipShow
            )
        } else {
            reverseToLandscape(state)
        }
    }

    fun shoppingTipHide(state: LiveState) {
        shoppingTipShow = false
        if (state.screen != Screen.HFull) {
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand ?: false,
                previewTipShow,
                shoppingTipShow
            )
        } else {
            reverseToLandscape(state)
        }
    }


    fun shoppingTipShow(state: LiveState) {
        shoppingTipShow = true
        if (state.screen != Screen.HFull) {
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand ?: false,
                previewTipShow,
                shoppingTipShow
            )
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * The pendant type only changes the width when isAllHide is false, but it is dispatched in
     * both cases.
     */
    fun allPendantTipHide(state: LiveState, isAllHide: Boolean, pendantType: Int) {
        allPendantHide = isAllHide
        this.pendantType = pendantType
        if (state.screen != Screen.HFull) {
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand ?: false,
                previewTipShow,
                shoppingTipShow
            )
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * The small-card flag is stored even when isShow is false; it is read only while the card
     * shows.
     */
    fun isGoodsExplainShowing(state: LiveState, isShow: Boolean, isSmallCard: Boolean) {
        isGoodsShowing = isShow
        isGoodsSmallCard = isSmallCard
        if (state.screen != Screen.HFull) {
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand ?: false,
                previewTipShow,
                shoppingTipShow
            )
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * The white-card flag picks the 44dp or 28dp bubble margin and matters only while the bubble
     * shows.
     */
    fun isAskAnswerBubbleShowing(
        state: LiveState,
        isShow: Boolean,
        isWhiteCard: Boolean
    ) {
        isAskBubbleShowing = isShow
        isWhiteCardShowing = isWhiteCard
        if (state.screen != Screen.HFull) {
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand ?: false,
                previewTipShow,
                shoppingTipShow
            )
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * The auction card flags feed both the bottom margin and, for landscape video, the height
     * deduction.
     */
    fun auctionViewShow(state: LiveState, isShow: Boolean, isSmallCard: Boolean) {
        auctionViewShow = isShow
        isAuctionSmallCard = isSmallCard
        if (state.screen != Screen.HFull) {
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand ?: false,
                previewTipShow,
                shoppingTipShow
            )
        } else {
            reverseToLandscape(state)
        }
    }

    fun isWelfareWeekShowing(state: LiveState, isShow: Boolean) {
        isWelfareWeekShowing = isShow
        if (state.screen != Screen.HFull) {
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand ?: false,
                previewTipShow,
                shoppingTipShow
            )
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * The goods entrance adds 33.1dp plus 7dp to the bottom margin whenever it shows.
     */
    fun isGoodsPlayBackEntranceShowing(state: LiveState, isShow: Boolean) {
        isGoodsPlayBackEntranceShowing = isShow
        if (state.screen != Screen.HFull) {
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand ?: false,
                previewTipShow,
                shoppingTipShow
            )
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * The QA entrance changes the margin only while the goods entrance is hidden.
     */
    fun isQaPlayBackEntranceShowing(state: LiveState, isShow: Boolean) {
        isQaPlayBackEntranceShowing = isShow
        if (state.screen != Screen.HFull) {
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand ?: false,
                previewTipShow,
                shoppingTipShow
            )
        } else {
            reverseToLandscape(state)
        }
    }


    /**
     * Drives the card height over time when isStart is true. Each frame re-runs the portrait pass
     * with isWithAnimation, so the list moves as the card grows; isStart false stops the animation
     * and lays out with fixed heights.
     */
    fun popCardAnimation(
        state: LiveState,
        isStart: Boolean,
        duration: Long,
        startValue: Float,
        endValue: Float
    ) {
        if (isStart) {
            // Cancelling first means only one animator ever writes mPopCardAnimaHeight.
            mTranslationAnimator?.cancel()

            mTranslationAnimator =
                ValueAnimator.ofFloat(startValue, endValue).setDuration(duration).apply {
                    interpolator = LiveBarUniversalAnimator.universalInterpolator
                    addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            // The float is truncated to whole pixels. Frames use the state object
                            // passed to the starting call, not any newer one.
                            mPopCardAnimaHeight = (animation.animatedValue as Float).toInt()
                            if (state.screen != Screen.HFull) {
                                reverseToPortrait(
                                    state,
                                    state.liveBean?.isVideoLand ?: false,
                                    previewTipShow,
                                    shoppingTipShow,
                                    isWithAnimation = true
                                )
                            }
                        }
                    })
                    // Android's ValueAnimator also calls onAnimationEnd after cancel, so
                    // cancelling resets the height to 0 as well.
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // 动画结束后重置弹卡高度
                            mPopCardAnimaHeight = 0
                        }
                    })
                }
            mTranslationAnimator?.start()
        } else {
            // The cancel resets the animated height through the end listener before the
            // fixed-height layout runs.
            mTranslationAnimator?.cancel()
            if (state.screen != Screen.HFull) {
                reverseToPortrait(
                    state,
                    state.liveBean?.isVideoLand ?: false,
                    previewTipShow,
                    shoppingTipShow,
                    isWithAnimation = false
                )
            }

        }
    }

    /**
     * Clears the card and entrance flags and stops the animator. Removing its listeners also keeps
     * the captured state from being reached by any later start. The tip, keyboard and pendant
     * fields are left unchanged.
     */
    fun detach(state: LiveState) {
        isQaPlayBackEntranceShowing = false
        isGoodsPlayBackEntranceShowing = false
        isGoodsShowing = false
        isAskBubbleShowing = false
        isWhiteCardShowing = false
        auctionViewShow = false
        mTranslationAnimator?.cancel()
        mTranslationAnimator?.removeAllListeners()
    }


}
