/*
 * Positions and sizes the live-room chat list inside a ConstraintLayout and keeps it in step with
 * the screen mode, the soft keyboard and the pendants and cards shown around it. Each public
 * setter stores a flag and then rebuilds the layout. Outside HFull it runs the private
 * reverseToPortrait chain: layoutChatList sets the bottom margin, top and width, then
 * setListHeight sets the final height. In HFull, reverseToLandscape only switches visibility. The
 * list height is measured lazily through a one-shot layout listener, and popCardAnimation feeds an
 * animated card height into the bottom margin frame by frame.
 */
package com.baidu.searchbox.live.shopping.layoutmanager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.livegift.log.GiftLogger
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.shopping.goods.view.ShoppingGoodsPopView
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class ShoppingChatListLayoutManager(rootContainer : ConstraintLayout, liveManager : ComponentArchManager,  liveShowLayoutManager: AbsLayoutManager<LiveContainer>):
        AbstractLayoutManager(rootContainer,liveManager,liveShowLayoutManager){
    /**
     * Spacing added after each tip height when the list height is reduced; converted once on first
     * use.
     */
    private val dp8 by lazy { LiveUIUtils.dp2px(8F) }

    /**
     * Keyboard-time distance from the parent bottom, set by softInputShow and used by
     * setListHeight; softInputHeightChanged compares against it to skip relayouts when the
     * keyboard size did not change.
     */
    private var bottomMargin=0
    /**
     * Tip flags read by setListHeight; previewTipShow starts from the pay-service state in
     * layoutChatListComponent.
     */
    private var previewTipShow = false
    private var shoppingTipShow = false
    /**
     * Entrance and card flags; layoutChatList adds their heights to the bottom margin, and
     * setListHeight subtracts them from the landscape-video height.
     */
    private var isQaPlayBackEntranceShowing = false
    private var isGoodsPlayBackEntranceShowing = false
    private var isGoodsShowing = false
    private var auctionViewShow = false
    /**
     * Pick between the small and large card heights when the matching card flag is set.
     */
    private var isGoodsSmallCard = false
    private var isAuctionSmallCard = false
    private var isWelfareWeekShowing = false
    private var isUnpaidOrderShowing = false
    /**
     * Current animated card height in px, used in place of the fixed card height only when
     * isWithAnimation is true; reset to 0 when the animator ends.
     */
    private var mPopCardAnimaHeight = 0
    private var mTranslationAnimator : ValueAnimator? = null
    /**
     * When true, setListHeight anchors the list to the parent bottom and derives its height from
     * the display height instead of the measured height.
     */
    private var softInputShow = false
    private var chatListView : View?= null
    /**
     * When true, layoutChatList gives the list almost the full width regardless of pendantType.
     */
    private var allPendantHide=false
    /**
     * Width case 1 to 4 for layoutChatList, also dispatched to the store as ChatViewLayoutType.
     */
    private var pendantType = 1
    /**
     * Used only as the top offset in the landscape-video layout; reset before every portrait
     * rebuild because layoutChatList can add the gift-track allowance to it.
     */
    private var layoutTopValue=0//列表距离底部顶部的高度

    /**
     * Measured height of the list view; 0 means not yet known and sends reverseToPortrait down the
     * layout-listener path.
     */
    private var chatListHeight=0
    /**
     * Kept so the listener can be detached once a height has been captured or before a new one is
     * added.
     */
    private var layoutChangedListener : View.OnLayoutChangeListener?=null

    /**
     * Initial setup: clears the height and card flags, inflates and adds the list, anchors it
     * left, sets a 70% width, then hands off to the landscape or portrait path.
     */
    fun layoutChatListComponent(state: LiveState, playerStubBottomTopScreenTop: Int) {
        // Example: stub bottom at 600px with density 3 gives 600 + 72 = 672px.
        layoutTopValue=playerStubBottomTopScreenTop+DeviceUtil.ScreenInfo.dp2px(context,24F)
        // Zero forces the portrait path to measure the freshly inflated view.
        chatListHeight=0
        isQaPlayBackEntranceShowing = false
        isGoodsPlayBackEntranceShowing = false
        isGoodsShowing = false
        auctionViewShow = false
        chatListView = inflateView("im_list_component", R.id.liveshow_im_list)
        chatListView?.let { addView(it)}
        val constraintSet = constraintSet
        // Drops all earlier constraints on the list so only those set below apply.
        constraintSet.clear(R.id.liveshow_im_list)
        constraintSet.connect(R.id.liveshow_im_list, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        // Outside portrait, display height is used in place of width. Example: 1080px wide at
        // density 3 gives 756 + 30 = 786px.
        val width = if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
            (DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) * 0.70f).toInt() + DeviceUtil.ScreenInfo.dp2px(context,10F)
        }else {
            (DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) * 0.70f).toInt() + DeviceUtil.ScreenInfo.dp2px(context,10F)
        }
        constraintSet.constrainWidth(R.id.liveshow_im_list,width)
        val displayMetrics = context.getResources().getDisplayMetrics()
        val screenHeight = displayMetrics.heightPixels
        applyConstraintSet(constraintSet)
        // In HFull only visibility is handled; the tip flags are left as they were.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        }else  {
            // The preview tip starts visible when the pay service is open; shoppingTipShow keeps
            // its current value.
            previewTipShow = state.liveBean?.isPayServiceOpen() ?: false
            reverseToPortrait(state,state.liveBean?.isVideoLand()?:false, previewTipShow, shoppingTipShow)

            // INVISIBLE rather than GONE keeps the view taking part in layout, so its constraints
            // still apply.
            if (state.liveBean?.isChatRoomServiceOpen() == true) {
                chatListView?.visibility = View.VISIBLE
            }else chatListView?.visibility = View.INVISIBLE
        }

    }

    /**
     * 竖屏复原
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        // Uses the stored tip flags, then shows the inner RecyclerView again, since
        // reverseToLandscape may have set it to GONE.
        reverseToPortrait(state,isLandscapeLive,previewTipShow, shoppingTipShow)
        val chatListView1 = chatListView?.findViewById<RecyclerView>(R.id.liveshow_chat_list)
        if (state.liveBean?.isChatRoomServiceOpen() == true) {
            chatListView?.visibility = View.VISIBLE
            chatListView1?.visibility = View.VISIBLE
        }else chatListView?.visibility = View.INVISIBLE

    }

    /**
     * Core portrait rebuild. The order is fixed: the base layout first, then layoutTopValue reset,
     * then layoutChatList for margin, top and width, and finally the height. isWithAnimation is
     * true only when called from the pop-card animator.
     */
    private fun reverseToPortrait(state: LiveState,isLandscapeLive: Boolean,isPreviewTipShow: Boolean,isShoppingTipShow: Boolean, isWithAnimation : Boolean = false) {
        super.reverseToPortrait(state,isLandscapeLive)
        // The reset must come before layoutChatList, which adds to this value; without it the
        // offset would grow on each call.
        layoutTopValue=playerStubBottomTopScreenTop+DeviceUtil.ScreenInfo.dp2px(context,24F)
        layoutChatList(state, isLandscapeLive,isWithAnimation)
        // The height is unknown, so a listener waits for a real layout pass before setListHeight
        // runs.
        if (chatListHeight<=0){
            // Removes any earlier listener first, so only one is attached.
            chatListView?.removeOnLayoutChangeListener(layoutChangedListener)
            layoutChangedListener = null
            if (layoutChangedListener == null) {
                layoutChangedListener = object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Records the laid-out height and applies it at once, even if it is still
                        // 0.
                        chatListHeight=chatListView!!.height
                        setListHeight(isLandscapeLive, isPreviewTipShow, isShoppingTipShow)
                        // The listener stays attached through zero-height passes and is removed
                        // after the first positive height.
                        if (chatListHeight>0){
                            chatListView?.removeOnLayoutChangeListener(layoutChangedListener)
                        }
                    }
                }
            }
            chatListView?.addOnLayoutChangeListener(layoutChangedListener)
            // Forces a layout pass so the listener fires.
            chatListView?.requestLayout()
        }else setListHeight(isLandscapeLive, isPreviewTipShow, isShoppingTipShow)
    }

    /**
     * Sets the final list height. With the keyboard shown, it is display height minus bottomMargin
     * minus imTopMarginWithSoftInputShow minus each visible tip plus 8dp. Example: 2340 - 900 -
     * 300 = 1140, and a 60px preview tip at density 3 leaves 1140 - 84 = 1056. Without the
     * keyboard, only landscape video subtracts from chatListHeight.
     */
    private fun setListHeight(isLandscapeLive: Boolean,isPreviewTipShow: Boolean,isShoppingTipShow: Boolean){
        val constraintSet = constraintSet
        // TOP is cleared so the fixed height below, not a top constraint, decides how far the list
        // reaches upward.
        constraintSet.clear(R.id.liveshow_im_list, ConstraintSet.TOP)
        var height=chatListHeight
        if (softInputShow){
            // The keyboard margin is measured from the parent bottom, not from the bottom bar used
            // by layoutChatList.
            constraintSet.connect(R.id.liveshow_im_list,ConstraintSet.BOTTOM,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM, bottomMargin)
            height=DeviceUtil.ScreenInfo.getDisplayHeight(context)-bottomMargin-imTopMarginWithSoftInputShow
            if (previewTipShow){
                height-=payPreviewTipHeight+dp8
            }
            if (shoppingTipShow){
                height-=shoppingTipHeight+dp8
            }
            // An auction view takes the same space as the shopping tip here.
            if (auctionViewShow) {
                height-=shoppingTipHeight+dp8
            }

        }else{
            if (isLandscapeLive) {
                if (previewTipShow) {
                    height -= payPreviewTipHeight + dp8
                }
                // Only one entrance height is taken off: 33.1dp for goods alone, or 33.06dp for
                // Q&A, each with 7dp of spacing.
                if (isGoodsPlayBackEntranceShowing && !isQaPlayBackEntranceShowing) {
                    height -= LiveUIUtils.dp2px(33.1F) + DeviceUtil.ScreenInfo.dp2px(context, 7f)
                }
                if (isQaPlayBackEntranceShowing) {
                    height -= LiveUIUtils.dp2px(33.06F) + DeviceUtil.ScreenInfo.dp2px(context, 7f)
                }
                if (isGoodsShowing) {
                    // Small card 52dp, large card 81dp, plus 4dp.
                    height -= (if (isGoodsSmallCard) LiveUIUtils.dp2px(52F) else LiveUIUtils.dp2px(81F)) + DeviceUtil.ScreenInfo.dp2px(context, 4F)
                }
                if (auctionViewShow) {
                    height -= (if (isAuctionSmallCard) LiveUIUtils.dp2px(52F) else LiveUIUtils.dp2px(81F)) + DeviceUtil.ScreenInfo.dp2px(context, 4F)
                }
                if (isShoppingTipShow) {
                    height -= shoppingTipHeight + dp8
                }
            }

        }

        // Replaces the height layoutChatList set, including its 0 for landscape video.
        constraintSet.constrainHeight(R.id.liveshow_im_list, height)
        applyConstraintSet(constraintSet)
    }

    /**
     * Builds the bottom margin above the bottom bar, the top edge and the width. Example at
     * density 3: a portrait playback starts at 21 + 105 = 126px, and a large goods card adds
     * LARGE_GOODS_POP_CARD_HEIGHT + 18px.
     */
    private fun layoutChatList(state: LiveState, isLandscapeLive: Boolean,isWithAnimation: Boolean) {
        val constraintSet = constraintSet
        // A local value, separate from the keyboard-time field of the same name.
        var bottomMargin = DeviceUtil.ScreenInfo.dp2px(context, 7f)
        if (state.liveBean?.isPlaybackStatus() == true && !isLandscapeLive) {
            bottomMargin += LiveUIUtils.dp2px(35F)
        }
        if (isGoodsPlayBackEntranceShowing) {
            bottomMargin += LiveUIUtils.dp2px(33.1F) + DeviceUtil.ScreenInfo.dp2px(context, 7f)
        }
        // Counted only when the goods entrance is absent, so the two entrances never stack.
        if (isQaPlayBackEntranceShowing && !isGoodsPlayBackEntranceShowing) {
            // During the animation, the animated height replaces the fixed entrance height.
            bottomMargin += (if (isWithAnimation) mPopCardAnimaHeight else LiveUIUtils.dp2px(33.06F)) + DeviceUtil.ScreenInfo.dp2px(context, 7f)
        }
        if (isGoodsShowing && state.screen != Screen.HFull) {
            // Outside HFull a small goods card keeps its fixed height; only the large card follows
            // the animation.
            bottomMargin += (if (isGoodsSmallCard) ShoppingGoodsPopView.SMALL_GOODS_POP_CARD_HEIGHT else (if (isWithAnimation) mPopCardAnimaHeight else ShoppingGoodsPopView.LARGE_GOODS_POP_CARD_HEIGHT)) + DeviceUtil.ScreenInfo.dp2px(context, 6f)
        }
        if (auctionViewShow && state.screen != Screen.HFull) {
            // Here the small auction card takes 81dp (or the animated height) and the large one
            // 96dp.
            bottomMargin += (if (isAuctionSmallCard) (if (isWithAnimation) mPopCardAnimaHeight else LiveUIUtils.dp2px(81F)) else LiveUIUtils.dp2px(96F)) + DeviceUtil.ScreenInfo.dp2px(context, 6f)
        }
        // 竖全屏下的横屏视频，预留礼物轨道高度
        val liveBean = state.liveBean
        // Landscape video in vertical full screen moves the top down by one gift row plus its
        // margin, less 16dp, to leave room for the gift track.
        if (liveBean != null && state.screen == Screen.VFull && liveBean.isVideoLand() && liveBean.isPresentServiceOpen()) {
            layoutTopValue += LiveUIUtils.getDimens(R.dimen.samll_gift_height).toInt() + LiveUIUtils.getDimens(
                R.dimen.samll_gift_container_bottommrigin).toInt()
            layoutTopValue -= DeviceUtil.ScreenInfo.dp2px(context, 16F)
            GiftLogger.d("ChatListLayoutManager 横半屏，预留礼物轨道高度")
        }

        // The bottom margin is always applied against the bottom bar top.
        constraintSet.connect(R.id.liveshow_im_list, ConstraintSet.BOTTOM,R.id.liveshow_bottom_bar, ConstraintSet.TOP, bottomMargin)
        if (isLandscapeLive ) {
            GiftLogger.d("ChatListLayoutManager isLandscapeLive layoutTopValue:$layoutTopValue")
            // With a height of 0 and both top and bottom connected, the list stretches between
            // layoutTopValue and the bottom bar.
            constraintSet.constrainHeight(R.id.liveshow_im_list, 0)
            constraintSet.connect(R.id.liveshow_im_list, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, layoutTopValue)
        }else {
            constraintSet.clear(R.id.liveshow_im_list,ConstraintSet.TOP)
            // Portrait video gets a fixed 27% of display height. Example: 2340 * 0.27 = 631px.
            constraintSet.constrainHeight(R.id.liveshow_im_list,(DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) * 0.27f).toInt())

        }
        if (allPendantHide){
            val width = if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                // Full width less 10dp when every pendant is hidden.
                DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) - DeviceUtil.ScreenInfo.dp2px(context,10F)
            }else {
                DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) - DeviceUtil.ScreenInfo.dp2px(context,10F)
            }
            constraintSet.constrainWidth(R.id.liveshow_im_list,width)
            // Dispatches the current type in both branches, so the store always gets the latest
            // value.
            liveManager.getStore<LiveState>()?.dispatch(LiveAction.ChatViewLayoutType(pendantType))
        }else{
            // The 70% width is the fallback for any pendantType outside 1 to 4.
            var width = if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                (DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) * 0.70f).toInt() + DeviceUtil.ScreenInfo.dp2px(context,10F)
            }else {
                (DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) * 0.70f).toInt() + DeviceUtil.ScreenInfo.dp2px(context,10F)
            }
            when(pendantType){
                1 -> {
                    width=if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                        // Type 1: full width less 10dp.
                        DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(10f)
                    }else {
                        DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) - LiveUIUtils.dp2px(10f)
                    }
                }

                2 -> {
                    width=if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                        (DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext()) * 0.70f+ LiveUIUtils.dp2px(10f)).toInt()
                    }else {
                        (DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext()) * 0.70f+ LiveUIUtils.dp2px(10f)).toInt()
                    }
                }

                3 -> {
                    width=if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                        // Type 3 also leaves 79dp. Example at 1080px and density 3: 1080 - 30 - 30
                        // - 237 = 783px.
                        DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext())-LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(10f)- LiveUIUtils.dp2px(79f)
                    }else {
                        DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext())-LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(10f)- LiveUIUtils.dp2px(79f)
                    }
                }

                4 -> {
                    width=if (DeviceUtil.ScreenInfo.isScreenPortrait()) {
                        // Type 4 leaves 100dp instead of 79dp.
                        DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext())-LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(10f)- LiveUIUtils.dp2px(100f)
                    }else {
                        DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.getAppContext())-LiveUIUtils.dp2px(10f) - LiveUIUtils.dp2px(10f)- LiveUIUtils.dp2px(100f)
                    }
                }
            }
            constraintSet.constrainWidth(R.id.liveshow_im_list,width)
            liveManager.getStore<LiveState>()?.dispatch(LiveAction.ChatViewLayoutType(pendantType))
        }

        applyConstraintSet(constraintSet)
    }

    /**
     * Height of two gift rows plus the divider and the container bottom margin. Example: 10 + 40 +
     * 2 * 80 = 210px. Used in softInputShow.
     */
    private fun getSmallGiftHeight(): Int {
        val gifTrackPadding = LiveUIUtils.getDimens(R.dimen.samll_gifts_divider).toInt()
        val giftContainerBottomMargin = LiveUIUtils.getDimens(R.dimen.samll_gift_container_bottommrigin).toInt()
        val giftHeight = LiveUIUtils.getDimens(R.dimen.samll_gift_height).toInt()
        return gifTrackPadding + giftContainerBottomMargin + giftHeight * 2
    }


    /**
     * 切换横屏
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)

        // These children of the inflated list view decide whether its container stays visible.
        val questionLayout = chatListView?.findViewById<View>(R.id.liveshow_chat_question_layout)
        val goodsPop = chatListView?.findViewById<View>(R.id.liveshow_shopping_goods_pop_container_large2)
        val subjectContainer = chatListView?.findViewById<View>(R.id.liveshow_shopping_subject_entrance_container)
        // This local shadows the field; the field is reached below through this.chatListView.
        val chatListView = chatListView?.findViewById<RecyclerView>(R.id.liveshow_chat_list)
        // The container stays up only when both the question layout and the goods pop are visible,
        // or when the subject entrance is visible. In that case only the inner list is hidden;
        // otherwise the whole container goes away.
        if ((questionLayout?.visibility == View.VISIBLE && goodsPop?.visibility == View.VISIBLE) || subjectContainer?.visibility == View.VISIBLE) {
            //控件可见，隐藏聊天列表
            this.chatListView?.visibility = View.VISIBLE
            chatListView?.visibility = View.GONE
        } else {
            this.chatListView?.visibility = View.GONE
        }
    }

    /**
     * Stores the auction flags, then rebuilds for the current screen mode.
     */
    fun auctionViewShow(state: LiveState,isShow: Boolean,isSmallCard: Boolean) {
        this.auctionViewShow = isShow
        this.isAuctionSmallCard = isSmallCard
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,state.liveBean?.isVideoLand()?:false,previewTipShow, shoppingTipShow)
        }else reverseToLandscape(state)
    }


    /**
     * 软键盘弹出
     */
    override fun softInputShow(state: LiveState) {
        // The keyboard is ignored in HFull, so softInputShow stays false there.
        if (state.screen != Screen.HFull) {
            softInputShow=true
            // Stored before the rebuild so setListHeight, inside reverseToPortrait, sees the new
            // margin.
            this.bottomMargin = getChatLiveBottomMarginWithInput(state)
            reverseToPortrait(state,state.liveBean?.isVideoLand()?:false,previewTipShow, shoppingTipShow)

            // A second pass overrides the rebuilt height: anchored to the parent bottom, and the
            // height is screen minus margin minus two gift rows minus the preview-tip dimension.
            // Example: 2340 - 941 - 210 - 48 = 1141px.
            val constraintSet = constraintSet
            val screenHeight=  DeviceUtil.ScreenInfo.getDisplayHeight(context)
            val bottomMargin1 = getChatLiveBottomMarginWithInput(state)
            var smallGiftHegiht = getSmallGiftHeight()
            var previewTip = 0
            previewTip = LiveUIUtils.getDimens(R.dimen.sdk_tbds48).toInt()
            constraintSet.connect(R.id.liveshow_im_list, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, bottomMargin1)
            var imListHeight=screenHeight-bottomMargin1-smallGiftHegiht-previewTip
            GiftLogger.d("screenHeight:$screenHeight  bottomMargin:$bottomMargin1 previewBuyHeight:$previewTip smallGiftHegiht:$smallGiftHegiht height:$imListHeight ")
            constraintSet.constrainHeight(R.id.liveshow_im_list,imListHeight)
            applyConstraintSet(constraintSet)
        }
    }

    /**
     * Rebuilds only when the keyboard margin really changed, which avoids a relayout on every
     * repeated event.
     */
    override fun softInputHeightChanged(state: LiveState) {
        val bottomMarginWithInput = getChatLiveBottomMarginWithInput(state)
        if (bottomMargin != bottomMarginWithInput){
            softInputShow(state)
        }
    }

    /**
     * Keyboard height plus edit and quick-bar heights plus 7dp, taken from the current action.
     * Example: 800 + 120 + 0 + 21 = 941px. Any other action gives 0.
     */
    private fun getChatLiveBottomMarginWithInput(state: LiveState):Int{
        var bottom = 0
        val currentAction = state.action
        if (currentAction is LiveAction.InputAction.OnInputMethodShow) {
            bottom = currentAction.height + currentAction.editHeight + currentAction.quickHeight + DeviceUtil.ScreenInfo.dp2px(context,7F)
        }else if (currentAction is LiveAction.InputAction.OnInputEditHeightChanged) {
            bottom = currentAction.height + currentAction.editHeight + currentAction.quickHeight + DeviceUtil.ScreenInfo.dp2px(context,7F)
        }
        return bottom
    }

    /**
     * 软键盘收起
     */
    override fun softInputHide(state: LiveState) {
        // In HFull the flag is left unchanged and nothing is rebuilt.
        if (state.screen != Screen.HFull) {
            softInputShow=false
            reverseToPortrait(state,state.liveBean?.isVideoLand()?:false,previewTipShow, shoppingTipShow)
        }
    }


    /**
     * The tip and pendant setters that follow use one pattern: update the flag, then rebuild the
     * portrait layout unless HFull, where only visibility changes.
     */
    fun previewTipHide(state: LiveState){
        previewTipShow=false
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,state.liveBean?.isVideoLand()?:false,previewTipShow, shoppingTipShow)
        }else reverseToLandscape(state)
    }

    fun previewTipShow(state: LiveState){
        previewTipShow=true
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,state.liveBean?.isVideoLand()?:false,previewTipShow, shoppingTipShow)
        }else reverseToLandscape(state)
    }

    fun shoppingTipHide(state: LiveState){
        shoppingTipShow=false
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,state.liveBean?.isVideoLand()?:false,previewTipShow, shoppingTipShow)
        }else reverseToLandscape(state)
    }

    fun shoppingTipShow(state: LiveState){
        shoppingTipShow=true
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,state.liveBean?.isVideoLand()?:false,previewTipShow, shoppingTipShow)
        }else reverseToLandscape(state)
    }

    /**
     * layoutChatList expects pendantType 1 to 4; other values fall back to the 70% width.
     */
    fun allPendantTipHide(state: LiveState,isAllHide: Boolean,pendantType : Int){
        allPendantHide=isAllHide
        this.pendantType=pendantType

        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,state.liveBean?.isVideoLand()?:false,previewTipShow, shoppingTipShow)
        }else reverseToLandscape(state)
    }

    /**
     * 商品讲解是否显示
     * [isShow] 是否显示
     * [isSmallCard] 显示的商品卡片高度
     */
    fun isGoodsExplainShowing(state: LiveState,isShow: Boolean,isSmallCard:Boolean) {
        // The small-card flag picks between the small and large heights in both margin and height
        // calculations.
        isGoodsShowing = isShow
        isGoodsSmallCard = isSmallCard
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,state.liveBean?.isVideoLand()?:false,previewTipShow, shoppingTipShow)
        }else {
            reverseToLandscape(state)
        }
    }

    /**
     * 福利周是否显示
     */
    fun isWelfareWeekShowing(state: LiveState, isShow: Boolean){
        isWelfareWeekShowing = isShow
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand()?:false, previewTipShow, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * 未支付订单是否显示
     */
    fun isUnpaidOrderShowing(state: LiveState, isShow: Boolean) {
        // Rebuilds only for landscape video in vertical full screen; in other modes the flag is
        // just stored.
        isUnpaidOrderShowing = isShow
        val liveBean = state.liveBean
        if (state.screen == Screen.VFull && liveBean != null && liveBean.isVideoLand()) {
            reverseToPortrait(state, state.liveBean?.isVideoLand()?:false, previewTipShow, shoppingTipShow)
        }
    }

    /**
     * 商品回顾入口是否显示
     */
    fun isGoodsPlayBackEntranceShowing(state: LiveState, isShow: Boolean) {
        // Changes the bottom margin, and in landscape video also the height.
        isGoodsPlayBackEntranceShowing = isShow
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,state.liveBean?.isVideoLand()?:false,previewTipShow, shoppingTipShow)
        }else {
            reverseToLandscape(state)
        }
    }

    /**
     * 问答回顾入口是否显示
     */
    fun isQaPlayBackEntranceShowing(state: LiveState, isShow: Boolean) {
        // Takes priority over the goods entrance in setListHeight but yields to it in
        // layoutChatList.
        isQaPlayBackEntranceShowing = isShow
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state,state.liveBean?.isVideoLand()?:false,previewTipShow, shoppingTipShow)
        }else {
            reverseToLandscape(state)
        }
    }

    /**
     * Animates the card height from startValue to endValue. Each frame stores the integer height
     * and rebuilds the portrait layout with isWithAnimation, so the list follows the card. Any
     * running animator is cancelled first, so only one drives mPopCardAnimaHeight.
     */
    fun popCardAnimation(state: LiveState,isStart: Boolean,duration : Long,startValue : Float,endValue : Float) {
        if (isStart) {
            mTranslationAnimator?.cancel()
            mTranslationAnimator = ValueAnimator.ofFloat(startValue,endValue).setDuration(duration)
            mTranslationAnimator?.interpolator = LiveBarUniversalAnimator.universalInterpolator
            mTranslationAnimator?.addUpdateListener {
                mPopCardAnimaHeight = (it.animatedValue as Float).toInt()
                // In HFull the height is still tracked but no rebuild runs.
                if (state.screen != Screen.HFull) {
                    reverseToPortrait(state,state.liveBean?.isVideoLand()?:false,previewTipShow, shoppingTipShow, true)
                }
            }
            mTranslationAnimator?.addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator?) {
                    // Also runs on cancel, because ValueAnimator.cancel ends the animation, so the
                    // height never stays stale.
                    mPopCardAnimaHeight = 0
                }
            })
            mTranslationAnimator?.start()
        }else {
            // Stops the animation and rebuilds with the fixed card heights.
            mTranslationAnimator?.cancel()
            if (state.screen != Screen.HFull) {
                reverseToPortrait(state,state.liveBean?.isVideoLand()?:false,previewTipShow, shoppingTipShow)
            }
        }
    }

    /**
     * Clears the card and entrance flags and stops the animator, dropping its listeners so no
     * later frame rebuilds the layout.
     */
    fun detach(state : LiveState){
        isQaPlayBackEntranceShowing = false
        isGoodsPlayBackEntranceShowing = false
        isGoodsShowing = false
        auctionViewShow = false
        mTranslationAnimator?.cancel()
        mTranslationAnimator?.removeAllListeners()
    }

}
