/*
 * Positions and sizes the live room's chat list views inside a ConstraintLayout, keeping one
 * portrait list and one landscape list. Callers report UI events such as tips, goods or auction
 * cards, the soft keyboard, pendant changes and pop-card animations; each stores a flag and then
 * re-runs the portrait layout, or the landscape path when the screen is HFull. The portrait path
 * runs in two steps: layoutChatList sets margins, the top anchor and the width, then setListHeight
 * subtracts space for visible cards and tips from the measured list height. If the list has not
 * been measured yet, the height step waits for a layout pass through a listener. Every change is
 * made on the shared constraintSet and then applied with applyConstraintSet.
 */
package com.baidu.searchbox.live.newmedia.layoumanager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.live.utils.LinkageEntity
import com.baidu.livegift.log.GiftLogger
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.widget.LiveContainer

class LiveNewMediaChatListLayoutManager(rootContainer: ConstraintLayout,
                                        liveManager: ComponentArchManager,
                                        liveShowLayoutManager: AbsLayoutManager<LiveContainer>)
    : AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {

    /**
     * Pixel offset from the top of the screen used as the top anchor for a landscape-video list:
     * the player stub bottom plus 24dp.
     */
    private var layoutTopValue = 0
    /**
     * Bottom margin of the list while the keyboard is shown, taken from
     * getChatLiveBottomMarginWithInput; softInputHeightChanged compares against it to skip
     * re-layouts when nothing changed.
     */
    private var bottomMargin = 0
    private var previewTipShow = false
    private var shoppingTipShow = false
    private var isGoodsPlayBackEntranceShowing = false
    private var isGoodsShowing = false
    private var auctionViewShow = false // 竞拍卡片
    private var isAuctionSmallCard = false // 竞拍卡片大小
    private var isGoodsSmallCard = false // 商品卡片大小
    private var softInputShow = false
    private var allPendantHide = false
    /**
     * Selects the width rule in layoutChatList: 1 to 4 pick fixed widths, and any other value
     * falls back to 70% of the screen plus 10dp.
     */
    private var pendantType: Int = 1
    private var chatListView: View? = null
    private var chatListViewLand: View? = null
    /**
     * Measured pixel height of the portrait list; 0 means not measured yet, which makes
     * internalReverseToPortrait defer the height step until the next layout pass.
     */
    private var chatListHeight = 0
    private var chatListHeight2 = 0
    /**
     * Drives pop-card height changes frame by frame; there is at most one at a time, because a new
     * start cancels the previous one.
     */
    private var mTranslationAnimator: ValueAnimator? = null
    /**
     * Animated card height fed into layoutChatList when isWithAnimation is true; reset to 0 when
     * the animation ends or is cancelled.
     */
    private var mPopCardAnimaHeight = 0
    /**
     * Latest arguments saved for the deferred height step; the shared listener reads these fields,
     * so repeated calls before measurement apply only the newest values.
     */
    private var pendingLandscapeLive = false
    private var pendingPreviewTipShow = false
    private var pendingShoppingTipShow = false

    /**
     * Inflates and adds the portrait list, resets the card flags and the measured height so the
     * next pass measures again, and gives the list a width of 70% of the short screen side plus
     * 10dp (a 1080px wide portrait screen gives 756px plus 10dp in pixels). It then hands off to
     * the landscape or portrait layout depending on state.screen.
     */
    fun layoutChatListComponent(state: LiveState, playerStubBottomTopScreenTop: Int) {
        layoutTopValue = playerStubBottomTopScreenTop + DeviceUtil.ScreenInfo.dp2px(context, 24f)
        chatListHeight = 0
        isGoodsPlayBackEntranceShowing = false
        isGoodsShowing = false
        auctionViewShow = false

        chatListView = inflateView("im_list_component",
                R.id.liveshow_im_list)
        chatListView?.let {
            addView(it)
        }
        val cs = constraintSet
        cs.clear(R.id.liveshow_im_list)
        cs.connect(R.id.liveshow_im_list, ConstraintSet.LEFT, 0, ConstraintSet.LEFT)
        val width = if (DeviceUtil.ScreenInfo.isScreenPortrait()) (DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) * IM_WIDTH_SCREEN_RATIO).toInt() + DeviceUtil.ScreenInfo.dp2px(context, 10f) else (DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) * IM_WIDTH_SCREEN_RATIO).toInt() + DeviceUtil.ScreenInfo.dp2px(context, 10f)
        cs.constrainWidth(R.id.liveshow_im_list, width)
        applyConstraintSet(cs)
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            // Pay-preview tip visibility starts from the live bean; a null bean counts as no tip.
            previewTipShow = state.liveBean?.isPayServiceOpen ?: false
            internalReverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        }
    }

    /**
     * Inflates and adds the landscape list. It is shown only for new-media live while the device
     * is in landscape, where a 0 height with top and bottom connected makes it fill the space
     * between 20dp from the top and 10dp from the bottom, pinned 10dp from the right edge. In
     * landscape it is 170dp wide.
     */
    fun layoutChatListComponentLand(state: LiveState, playerStubBottomTopScreenTop: Int) {
        layoutTopValue = playerStubBottomTopScreenTop + DeviceUtil.ScreenInfo.dp2px(context, 24f)
        chatListHeight2 = 0
        isGoodsPlayBackEntranceShowing = false
        isGoodsShowing = false
        auctionViewShow = false

        chatListViewLand = inflateView("im_list_component",
                R.id.liveshow_im_list_land)
        chatListViewLand?.let {
            addView(it)
        }
        constraintSet.let { cs ->
            cs.clear(R.id.liveshow_im_list_land)

            val isNewMediaLive = state.liveBean?.isNewMediaLive
            // Requires state.liveBean and its isNewMediaLive to be non-null, because !! throws
            // otherwise.
            if (isNewMediaLive!! && LiveUtils.isLandscape()) {
                cs.constrainHeight(R.id.liveshow_im_list_land, 0)
                cs.connect(R.id.liveshow_im_list_land, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT, LiveUIUtils.dp2px(10f))
                cs.connect(R.id.liveshow_im_list_land, ConstraintSet.TOP, 0, ConstraintSet.TOP, LiveUIUtils.dp2px(20f))
                cs.connect(R.id.liveshow_im_list_land, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(10f))
                cs.setVisibility(R.id.liveshow_im_list_land, View.VISIBLE)
            } else {
                cs.setVisibility(R.id.liveshow_im_list_land, View.GONE)
            }

            val width = if (DeviceUtil.ScreenInfo.isScreenPortrait()) (DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) * IM_WIDTH_SCREEN_RATIO).toInt() + DeviceUtil.ScreenInfo.dp2px(context, 10f) else LinkageEntity.dp2px(context, 170f)
            cs.constrainWidth(R.id.liveshow_im_list_land, width)
            applyConstraintSet(cs)
        }
    }

    /**
     * Re-runs the portrait layout with the stored tip flags. It shows the list only when the chat
     * room service is open; otherwise it uses INVISIBLE, so the list still takes up its layout
     * space.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        internalReverseToPortrait(state, isLandscapeLive, previewTipShow, shoppingTipShow)
        if (state.liveBean?.isChatRoomServiceOpen == true) {
            chatListView?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            chatListView?.let {
                it.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Lays out margins and width first, then sets the height, either at once when the list height
     * is known or after the next layout pass has measured it.
     */
    private fun internalReverseToPortrait(state: LiveState, isLandscapeLive: Boolean, isPreviewTipShow: Boolean, isShoppingTipShow: Boolean, isWithAnimation: Boolean = false) {
        layoutChatList(state, isLandscapeLive, isWithAnimation)
        if (chatListHeight <= 0) {
            pendingLandscapeLive = isLandscapeLive
            pendingPreviewTipShow = isPreviewTipShow
            pendingShoppingTipShow = isShoppingTipShow
            // The listener is created only once and reused by later deferred calls.
            if (layoutChangedListener == null) {
                layoutChangedListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    chatListHeight = (chatListView ?: throw NullPointerException()).height
                    setListHeight(pendingLandscapeLive, pendingPreviewTipShow, pendingShoppingTipShow)
                    // The listener stays attached while the measured height is still 0, so it
                    // tries again on the next layout change.
                    if (chatListHeight > 0) {
                        chatListView?.removeOnLayoutChangeListener(layoutChangedListener)
                    }
                }
            }
            chatListView?.addOnLayoutChangeListener(layoutChangedListener)
            // Forces a layout pass so the listener fires even when nothing else changes.
            chatListView?.requestLayout()
        } else {
            setListHeight(isLandscapeLive, isPreviewTipShow, isShoppingTipShow)
        }
    }

    private var layoutChangedListener: View.OnLayoutChangeListener? = null

    fun setChatListGone() {
        chatListView?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Computes the final list height. With the keyboard up, the height is the screen height minus
     * the keyboard margin and the fixed top margin, minus each visible tip (tip height plus 8dp).
     * Without the keyboard it starts from the measured height and, only for landscape video,
     * subtracts every visible tip, entry or card. Example: 600px measured height with a large
     * goods card subtracts dp2px(81), and with a small one dp2px(52). For portrait video without
     * the keyboard, the measured height is kept unchanged.
     */
    private fun setListHeight(isLandscapeLive: Boolean, isPreviewTipShow: Boolean, isShoppingTipShow: Boolean) {
        val cs = constraintSet
        // The top constraint is dropped so the list is anchored only by its bottom and given an
        // explicit height.
        cs.clear(R.id.liveshow_im_list, ConstraintSet.TOP)
        var childHeight = chatListHeight
        if (softInputShow) {
            cs.connect(R.id.liveshow_im_list, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, bottomMargin)
            var showHeight = DeviceUtil.ScreenInfo.getDisplayHeight(context) - bottomMargin - LiveNewMediaHeightParams.softKeyBoardOpenTopMargin
            if (previewTipShow) {
                showHeight -= payPreviewTipHeight + dp8
            }
            showHeight = if (shoppingTipShow) {
                showHeight - (shoppingTipHeight + dp8)
            } else {
                showHeight
            }
            childHeight = if (auctionViewShow) {
                showHeight - (shoppingTipHeight + dp8)
            } else {
                showHeight
            }
        } else {
            if (isLandscapeLive) {
                if (previewTipShow) {
                    childHeight -= payPreviewTipHeight + dp8
                }
                if (isGoodsPlayBackEntranceShowing) {
                    childHeight -= LiveUIUtils.dp2px(33.1f) + DeviceUtil.ScreenInfo.dp2px(context, 7f)
                }

                if (isGoodsShowing) {
                    childHeight -= if (isGoodsSmallCard) {
                        LiveUIUtils.dp2px(52f)
                    } else {
                        LiveUIUtils.dp2px(81f)
                    }
                }

                if (auctionViewShow) {
                    childHeight = childHeight - (if (isAuctionSmallCard) {
                        LiveUIUtils.dp2px(52f)
                    } else {
                        LiveUIUtils.dp2px(81f)
                    }) - DeviceUtil.ScreenInfo.dp2px(context, 4f)
                }
                if (isShoppingTipShow) {
                    childHeight -= shoppingTipHeight + dp8
                }
            }
        }
        cs.constrainHeight(R.id.liveshow_im_list, childHeight)
        applyConstraintSet(cs)
    }

    /**
     * Builds the bottom margin above the bottom bar by stacking the space of each visible element.
     * For example, portrait video playback starts at 7dp plus 35dp, and a large goods card adds
     * 81dp plus 13dp. During a pop-card animation the large goods card or the small auction card
     * uses the animated height instead of its fixed size. Card offsets are skipped when the screen
     * is HFull.
     */
    private fun layoutChatList(state: LiveState, isLandscapeLive: Boolean, isWithAnimation: Boolean = false) {
        val cs = constraintSet
        var marginTop = DeviceUtil.ScreenInfo.dp2px(context, 7f)
        if (state.liveBean?.isPlaybackStatus == true && !isLandscapeLive) {
            marginTop += LiveUIUtils.dp2px(35f)
        }
        if (isGoodsPlayBackEntranceShowing) {
            marginTop += LiveUIUtils.dp2px(33.1f) + DeviceUtil.ScreenInfo.dp2px(context, 7f)
        }
        if (isGoodsShowing && state.screen != Screen.HFull) {
            marginTop += (if (isGoodsSmallCard) {
                LiveUIUtils.dp2px(52f)
            } else {
                if (isWithAnimation) {
                    mPopCardAnimaHeight
                } else {
                    LiveUIUtils.dp2px(81f)
                }
            }) + DeviceUtil.ScreenInfo.dp2px(context, 13f)
        }
        if (auctionViewShow && state.screen != Screen.HFull) {
            marginTop += (if (isAuctionSmallCard) {
                if (isWithAnimation) {
                    mPopCardAnimaHeight
                } else {
                    LiveUIUtils.dp2px(81f)
                }
            } else {
                LiveUIUtils.dp2px(90f)
            }) + DeviceUtil.ScreenInfo.dp2px(context, 6f)
        }
        // For landscape video in VFull with the gift service open, the top anchor moves down by
        // the small gift track height and its margin, less 16dp, leaving room for the gift track.
        var layoutDeltaY = marginTop
        var listTopValue = layoutTopValue
        state.liveBean?.let { liveBean ->
            if (state.screen == Screen.VFull && liveBean.isVideoLand && liveBean.isPresentServiceOpen) {
                GiftLogger.log("ChatListLayoutManager 横半屏，预留礼物轨道高度")
                listTopValue += LiveUIUtils.getDimens(R.dimen.samll_gift_height).toInt() + LiveUIUtils.getDimens(R.dimen.samll_gift_container_bottommrigin).toInt()
                listTopValue -= DeviceUtil.ScreenInfo.dp2px(context, 16f)
            }
        }
        cs.connect(R.id.liveshow_im_list, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, layoutDeltaY)
        // Landscape video stretches between the top anchor and the bottom bar (height 0 means
        // match constraints); portrait video instead gets a fixed height of 40% of the display
        // height.
        if (isLandscapeLive) {
            GiftLogger.log("ChatListLayoutManager isLandscapeLive layoutTopValue:$listTopValue")
            cs.constrainHeight(R.id.liveshow_im_list, 0)
            cs.connect(R.id.liveshow_im_list, ConstraintSet.TOP, 0, ConstraintSet.TOP, listTopValue)
        } else {
            cs.clear(R.id.liveshow_im_list, ConstraintSet.TOP)
            cs.constrainHeight(R.id.liveshow_im_list, (DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) * IM_HEIGHT_VFULL_RATIO).toInt())
        }
        // When all pendants are hidden, the list is given nearly the full short side of the screen
        // minus 10dp, whatever the pendant type; either way the chosen pendantType is dispatched
        // to the store.
        if (allPendantHide) {
            val width = if (DeviceUtil.ScreenInfo.isScreenPortrait()) (DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) - DeviceUtil.ScreenInfo.dp2px(context, 10f)) else (DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) - DeviceUtil.ScreenInfo.dp2px(context, 10f))
            cs.constrainWidth(R.id.liveshow_im_list, width.toInt())

            liveManager?.getStore<LiveState>()?.dispatch(LiveAction.ChatViewLayoutType(pendantType))
        } else {
            val screenWidthPercentMinusOffset = if (DeviceUtil.ScreenInfo.isScreenPortrait()) ((DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) * IM_WIDTH_SCREEN_RATIO).toInt() + DeviceUtil.ScreenInfo.dp2px(context, 10f)) else ((DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) * IM_WIDTH_SCREEN_RATIO).toInt() + DeviceUtil.ScreenInfo.dp2px(context, 10f))

            // Width by pendant type: 1 is the full side minus 10dp, 2 is 70% plus 10dp, 3 removes
            // 99dp in total, and 4 removes 120dp in total. Example on a 1080px wide portrait
            // screen for type 4: 1080 minus dp2px(10) twice and dp2px(100).
            val width = when (pendantType) {
                1 -> {
                    if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                        DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(10f)
                    } else {
                        DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(10f)
                    }
                }
                2 -> {
                    if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                        (DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) * IM_WIDTH_SCREEN_RATIO + LiveUIUtils.dp2px(10f)).toInt()
                    } else {
                        (DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) * IM_WIDTH_SCREEN_RATIO + LiveUIUtils.dp2px(10f)).toInt()
                    }
                }
                3 -> {
                    if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                        DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(79f)
                    } else {
                        DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(79f)
                    }
                }
                4 -> {
                    if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                        DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(100f)
                    } else {
                        DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(100f)
                    }
                }
                else -> {screenWidthPercentMinusOffset}
            }
            cs.constrainWidth(R.id.liveshow_im_list, width)

            liveManager?.getStore<LiveState>()?.dispatch(LiveAction.ChatViewLayoutType(pendantType))
        }

        applyConstraintSet(cs)
    }

    /**
     * For the HFull screen: hides the portrait list with GONE, so it takes no space, and shows the
     * landscape list through the constraint set.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        chatListView?.let {
            it.visibility = View.GONE
        }
        val cs = constraintSet
        cs.setVisibility(R.id.liveshow_im_list_land, View.VISIBLE)
        applyConstraintSet(cs)
    }

    /**
     * Only for non-HFull screens. The stored margin is set before internalReverseToPortrait so
     * setListHeight takes its keyboard branch. The explicit height applied afterwards replaces the
     * one from that call when the list height was already known.
     */
    override fun softInputShow(state: LiveState) {
        if (state.screen != Screen.HFull) {
            softInputShow = true
            bottomMargin = getChatLiveBottomMarginWithInput(state)
            internalReverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)

            val cs = constraintSet
            val screenHeight = DeviceUtil.ScreenInfo.getDisplayHeight(context)
            val bottomMargin = getChatLiveBottomMarginWithInput(state)
            val previewTipHeight = LiveUIUtils.getDimens(R.dimen.sdk_tbds48).toInt()
            cs.connect(R.id.liveshow_im_list, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, bottomMargin)
            // Height from the bottom margin up to the player stub top margin, minus the preview
            // tip height when that tip shows. Example: 2000px screen, 800px margin and 200px stub
            // margin give 1000px.
            val height = screenHeight - bottomMargin - LiveNewMediaHeightParams.playerStubTopMargin - (if (previewTipShow) {
                previewTipHeight
            } else {
                0
            })
            GiftLogger.log("screenHeight:$screenHeight  bottomMargin:$bottomMargin height:$height ")
            cs.constrainHeight(R.id.liveshow_im_list, height)
            applyConstraintSet(cs)
        }
    }

    /**
     * Re-runs the keyboard layout only when the computed margin differs from the stored one, so
     * repeated events with the same heights cost nothing.
     */
    override fun softInputHeightChanged(state: LiveState) {
        val bottomMarginTemp = getChatLiveBottomMarginWithInput(state)
        if (bottomMargin != bottomMarginTemp) {
            softInputShow(state)
        }
    }

    /**
     * Sums the keyboard height, edit box height and quick-reply height plus 7dp for the two input
     * actions. Any other action returns 0.
     */
    fun getChatLiveBottomMarginWithInput(state: LiveState): Int {
        var height = 0
        val action = state.action
        if (action is LiveAction.InputAction.OnInputMethodShow) {
            height = action.height + action.editHeight + action.quickHeight + DeviceUtil.ScreenInfo.dp2px(context, 7f)
        } else if (action is LiveAction.InputAction.OnInputEditHeightChanged) {
            height = action.height + action.editHeight + action.quickHeight + DeviceUtil.ScreenInfo.dp2px(context, 7f)
        }
        return height
    }

    /**
     * Stores the pendant visibility and type, then re-lays out for the current screen so
     * layoutChatList can pick the matching width.
     */
    fun allPendantTipHide(state: LiveState, isAllHide: Boolean, pendantType: Int) {
        allPendantHide = isAllHide
        this.pendantType = pendantType
        if (state.screen != Screen.HFull) {
            internalReverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * Each of the tip, card and entry callbacks below follows the same pattern: store the flag,
     * then lay out again for the current screen orientation.
     */
    fun previewTipHide(state: LiveState) {
        previewTipShow = false
        if (state.screen != Screen.HFull) {
            internalReverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    fun previewTipShow(state: LiveState) {
        previewTipShow = true
        if (state.screen != Screen.HFull) {
            internalReverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    fun shoppingTipHide(state: LiveState) {
        shoppingTipShow = false
        if (state.screen != Screen.HFull) {
            internalReverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    fun shoppingTipShow(state: LiveState) {
        shoppingTipShow = true
        if (state.screen != Screen.HFull) {
            internalReverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * The small-card flag picks between the 52dp and 81dp card offsets in both the margin and the
     * height steps.
     */
    fun isGoodsExplainShowing(state: LiveState, isShow: Boolean, isSmallCard: Boolean) {
        isGoodsShowing = isShow
        isGoodsSmallCard = isSmallCard
        if (state.screen != Screen.HFull) {
            internalReverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    fun auctionViewShow(state: LiveState, isShow: Boolean, isSmallCard: Boolean) {
        auctionViewShow = isShow
        isAuctionSmallCard = isSmallCard
        if (state.screen != Screen.HFull) {
            internalReverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }


    /**
     * While the section panel is open the list is made INVISIBLE; when it closes, it becomes
     * visible again only if the chat room service is open.
     */
    fun isSectionPanelShow(state: LiveState, isShow: Boolean) {
        if (isShow) {
            chatListView?.let {
                it.visibility = View.INVISIBLE
            }
        } else {
            if (state.liveBean?.isChatRoomServiceOpen == true) {
                chatListView?.let {
                    it.visibility = View.VISIBLE
                }
            } else {
                chatListView?.let {
                    it.visibility = View.INVISIBLE
                }
            }
        }
    }

    fun isGoodsPlayBackEntranceShowing(state: LiveState, isShow: Boolean) {
        isGoodsPlayBackEntranceShowing = isShow
        if (state.screen != Screen.HFull) {
            internalReverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * Clearing the flag makes setListHeight return to its non-keyboard branch on the next layout.
     */
    override fun softInputHide(state: LiveState) {
        if (state.screen != Screen.HFull) {
            softInputShow = false
            internalReverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
        }
    }

    /**
     * Starting cancels any running animation, then animates the card height from startValue to
     * endValue and re-lays out the portrait list on every frame with isWithAnimation set. Stopping
     * cancels the animation, which also runs onAnimationEnd and resets the height to 0, then lays
     * out once more with fixed card sizes.
     */
    fun popCardAnimation(state: LiveState, isStart: Boolean, duration: Long, startValue: Float, endValue: Float) {
        if (isStart) {
            mTranslationAnimator?.cancel()
            mTranslationAnimator = ValueAnimator.ofFloat(startValue, endValue).setDuration(duration)
            mTranslationAnimator?.interpolator = LiveBarUniversalAnimator.universalInterpolator
            mTranslationAnimator?.addUpdateListener { animation: ValueAnimator ->
                mPopCardAnimaHeight = (animation.animatedValue as Float).toInt()
                if (state.screen != Screen.HFull) {
                    // 竖屏
                    internalReverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow, true)
                }
            }
            mTranslationAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mPopCardAnimaHeight = 0
                }
            })
            mTranslationAnimator?.start()
        } else {
            mTranslationAnimator?.cancel()
            if (state.screen != Screen.HFull) {
                internalReverseToPortrait(state, state.liveBean?.isVideoLand ?: false, previewTipShow, shoppingTipShow)
            }
        }

    }

    /**
     * Clears the card flags and stops the animator; removing its listeners keeps later frames from
     * touching the layout.
     */
    fun detach(state: LiveState) {
        isGoodsPlayBackEntranceShowing = false
        isGoodsShowing = false
        auctionViewShow = false
        mTranslationAnimator?.cancel()
        mTranslationAnimator?.removeAllListeners()
    }

    companion object {
        /**
         * Computed on first access and then shared by all instances.
         */
        private val dp8: Int by lazy {
            LiveUIUtils.dp2px(8.0f)
        }
        const val IM_WIDTH_SCREEN_RATIO = 0.7f
        const val IM_HEIGHT_VFULL_RATIO = 0.4f
    }
}
