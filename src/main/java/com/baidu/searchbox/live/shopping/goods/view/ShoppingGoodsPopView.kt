/*
 * Shows a goods promotion card over a live stream in one of three timed modes, and reports each
 * change to both a listener and the live Store. show() fills the large and small layouts from a
 * LiveGoodsPopModel, starts any promotion countdown, plays an entrance animation and posts a first
 * message to mHandler chosen by cardType. From then on, delayed main-looper messages move the card
 * between large, small and hidden; each handler step first clears every pending message, so the
 * step it posts replaces whatever was queued. State such as currentCount, isSmallCard and
 * mPopShowing is shared between these steps and click handling. The timing intervals are mutable
 * companion fields that refreshConfig overwrites for every instance. release() tears down the
 * timer, messages, animator and images at once, while hideGoodsComponent() does the same behind an
 * exit animation.
 */
package com.baidu.searchbox.live.shopping.goods.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.live.utils.ScreenUtils2
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveFuncSwitchInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.PopCardAction
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.DateTimeUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Card view that inflates both the large and small layouts once in init and toggles their
 * visibility instead of re-inflating. As a Renderer it receives LiveState, and it dispatches
 * ShoppingMarkGoodsPopShow with SHOPPING_SOURCE_POP on every visible change so the Store tracks
 * whether the card shows and in which size.
 */
class ShoppingGoodsPopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, Renderer<LiveState> {

    /**
     * Set true by show() and showNoIntroduceCard; set false once a hide path finishes or on
     * release.
     */
    var mPopShowing = false
    /**
     * Chooses the animation path for the next show or hide: true uses a 300 ms view scale-and-fade
     * pivoted at the top-left, false uses the shared scale animator pivoted at the bottom-left.
     */
    var isAskBubbleShowing = false
    var listener: OnGoodsPopClickListener? = null
    /**
     * Model of the card currently shown; onClick and the listener callbacks pass it on, and
     * release() nulls it.
     */
    var currentModel: LiveGoodsPopModel? = null
    /**
     * Holds the latest show or hide animator so the next one can cancel it and hideGoodsComponent
     * can tell whether one is still running.
     */
    private var mAnimator: AnimatorSet? = null
    private var liveBean: LiveBean? = null
    var store: Store<LiveState>? = null

    private lateinit var mLargeImageCover: TextView
    private lateinit var mSmallImageCover: TextView
    private lateinit var mLargePriceView: TextView
    private lateinit var mSmallPriceView: TextView
    private lateinit var mLargeActionBtn: TextView
    private lateinit var mSmallImage: SimpleDraweeView
    private lateinit var mLargeImage: SimpleDraweeView
    private lateinit var mSmallTag: ShoppingTagTextView
    private lateinit var mLargeTagTitle: ShoppingTagTextView
    private lateinit var mSmallIndex: TextView
    private lateinit var mLargeIndex: TextView
    /**
     * Counts hides in the new-goods mode (cardType 3); show() resets it, and the card is re-shown
     * only while it stays below 2.
     */
    private var newsGoodsCurrentCount = 0
    private var screen: Screen? = null
    /**
     * Number of times the card has turned large in cardType 1; switchToLargeCard increments it,
     * and switchToSmallCard stops the cycle once it reaches 2.
     */
    private var currentCount = 0
    var isSmallCard = false
    /**
     * Countdown for promotionType 5 and 7; show() cancels any earlier one so an old model's
     * onFinish cannot rewrite the labels of a new card.
     */
    private var mTimer: CountDownTimer? = null

    private lateinit var mRootView: View
    private lateinit var mSmallContainer: View
    private lateinit var mLargeContainer: View
    private lateinit var mSeckillCountDown: TextView

    /**
     * Bound to the main looper, so every timed step runs on the UI thread whichever thread posted
     * it; each what value maps to exactly one card step.
     */
    val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_SWITCH_TO_SMALL_CARD -> {
                    switchToSmallCard()
                }
                MSG_SWITCH_TO_LARGE_CARD -> {
                    switchToLargeCard()
                }
                MSG_HIDE_CARD -> {
                    hideNoIntroduceCard()
                }
                MSG_SHOW_CARD -> {
                    showNoIntroduceCard()
                }
                MSG_SHOW_NEW_GOODS_CARD -> {
                    showNewGoodsCard()
                }
                MSG_HIDE_NEW_GOODS_CARD -> {
                    hideNewGoodsCard()
                }
                MSG_HIDE_CARD_SECKILL_TIMEOUT -> {
                    hideCardSecKillTimeout()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Values are in seconds, since each consumer multiplies by 1000 before posting. The targets
     * are companion fields, so the new timings affect every instance and only apply to messages
     * posted after this call.
     */
    fun refreshConfig(template: LiveFuncSwitchInfo.LiveGoodsTemplate) {
        SWITCH_TO_SMALL_INTERVAL = template.introduceGoodLargeDuration
        SWITCH_TO_LARGE_INTERVAL = template.introduceGoodSmallDuration
        HIDE_CARD_INTERVAL = template.firstGoodDisplayDuration
    }

    /**
     * Keeps only the latest liveBean and screen; the card layout itself is not redrawn from state
     * here.
     */
    override fun render(state: LiveState) {
        liveBean = state.liveBean
        screen = state.screen
    }

    init {
        initView()
    }

    /**
     * Must run before any other method, since every lateinit view is bound here. Both images get
     * the same 7.83 dp corner rounding and a centred progress image before the avatar style is
     * applied.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_shopping_goods_pop_container_layout, this)
        mRootView = findViewById<View>(R.id.liveshow_shopping_goods_pop_container)
        // The root is registered as a click target, but onClick only reacts to the two containers
        // and the action button, so a tap elsewhere on the root reports nothing.
        mRootView.setOnClickListener(this)

        // small container
        mSmallContainer = findViewById(R.id.liveshow_shopping_goods_pop_container_small)
        mSmallContainer.setOnClickListener(this)
        mSmallImage = findViewById(R.id.liveshow_shopping_goods_pop_image_small)
        val smallRoundingParams = RoundingParams()
        smallRoundingParams.setCornersRadius(DeviceUtil.ScreenInfo.dp2pxf(context, 7.83f))
        val smallImageHierarchy = GenericDraweeHierarchyBuilder(mSmallImage.resources)
                .setRoundingParams(smallRoundingParams)
                .setProgressBarImageScaleType(ScalingUtils.ScaleType.CENTER)
                .build()
        mSmallImage.hierarchy = smallImageHierarchy
        AvatarViewUtils.applyAvatarStyle(mSmallImage, false)
        mSmallTag = findViewById(R.id.liveshow_shopping_goods_pop_introduce_small)
        mSmallPriceView = findViewById(R.id.liveshow_shopping_goods_pop_price_small)
        mSmallIndex = findViewById(R.id.liveshow_shopping_item_index_small)
        mSmallImageCover = findViewById(R.id.liveshow_shopping_goods_pop_image_cover_tv_small)

        // large container
        mLargeContainer = findViewById(R.id.liveshow_shopping_goods_pop_container_large)
        mLargeContainer.setOnClickListener(this)
        mLargeImage = findViewById(R.id.liveshow_shopping_goods_pop_image_large)
        mLargeImageCover = findViewById(R.id.liveshow_shopping_goods_pop_image_cover_tv_large)
        val largeRoundingParams = RoundingParams()
        largeRoundingParams.setCornersRadius(DeviceUtil.ScreenInfo.dp2pxf(context, 7.83f))
        val largeImageHierarchy = GenericDraweeHierarchyBuilder(mLargeImage.resources)
                .setRoundingParams(largeRoundingParams)
                .setProgressBarImageScaleType(ScalingUtils.ScaleType.CENTER)
                .build()
        mLargeImage.hierarchy = largeImageHierarchy
        AvatarViewUtils.applyAvatarStyle(mLargeImage, false)
        mLargeTagTitle = findViewById(R.id.liveshow_goods_base_title_large)
        mLargePriceView = findViewById(R.id.liveshow_shopping_goods_pop_price_large)
        mLargeIndex = findViewById(R.id.liveshow_shopping_item_index_large)
        mLargeActionBtn = findViewById(R.id.liveshow_shopping_goods_pop_action_large)
        mLargeActionBtn.setOnClickListener(this)

        mSeckillCountDown = findViewById(R.id.liveshow_shopping_goods_pop_count_down)
    }

    /**
     * Resets all three cycle counters, then always starts from the large layout; the message
     * posted by cardType is handled after this method returns, so all text, images and timers
     * below are in place before the first step runs. A cardType other than 1, 2 or 3 posts no
     * message and the card stays large with no timed step.
     */
    fun show(model: LiveGoodsPopModel) {
        currentCount = 0
        noIntroduceCurrentCount = 0
        newsGoodsCurrentCount = 0
        currentModel = model
        mPopShowing = true
        isSmallCard = false
        mRootView.visibility = VISIBLE
        mLargeContainer.visibility = VISIBLE
        mSmallContainer.visibility = GONE
        if (model.cardType == 1) {
            // cardType 1 alternates sizes: with the default 10 s large and 5 s small, the card is
            // large at 0 s (count 1), small at 10 s, large at 15 s (count 2), small at 25 s, and
            // then stays small.
            mHandler.sendEmptyMessage(MSG_SWITCH_TO_LARGE_CARD)
        } else if (model.cardType == 2) {
            // cardType 2 shows once and hides after HIDE_CARD_INTERVAL seconds (15 by default).
            mHandler.sendEmptyMessage(MSG_SHOW_CARD)
        } else if (model.cardType == 3) {
            // cardType 3 shows for HIDE_NEW_GOODS_INTERVAL seconds (10 by default), hides for 1 s
            // and shows once more, so it appears twice in all.
            mHandler.sendEmptyMessage(MSG_SHOW_NEW_GOODS_CARD)
        }
        listener?.start()
        store?.dispatch(LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow(true, isSmallCard, SHOPPING_SOURCE_POP))
        SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_goods_pop_bg_new)
        // With an empty image string the image views are not updated by this call.
        if (!TextUtils.isEmpty(model.image)) {
            mSmallImage.setImageURI(Uri.parse(model.image))
            mLargeImage.setImageURI(Uri.parse(model.image))
        }
        // A null currentPrice yields a null span and so an empty price text.
        mSmallPriceView.text = (getPriceText(model.currentPrice))
        mLargePriceView.text = (getPriceText(model.currentPrice))
        SkinUtils.setViewTextColor(mSmallPriceView, R.color.liveshow_goods_pop_view_color)
        SkinUtils.setViewTextColor(mLargePriceView, R.color.liveshow_goods_pop_view_color)
        if (model.index > 0) {
            mSmallIndex.visibility = View.VISIBLE
            mLargeIndex.visibility = View.VISIBLE
            mSmallIndex.setText(model.index.toString())
            mLargeIndex.setText(model.index.toString())
        } else {
            mSmallIndex.visibility = View.GONE
            mLargeIndex.visibility = View.GONE
        }
        initActionView(model)
        mTimer?.cancel()
        // promotionType 5 shows a visible countdown with the title limited to one line; the tags
        // are rewritten by updateViewAfterOnFinish when the countdown ends, or at once if
        // remainTime is not positive.
        if (model.promotionType != null && model.promotionType == 5) {
            mLargeTagTitle.setTagTextView(model.tips, model.title)
            mSmallTag.setTagTextView(model.tips, "")
            if (model.remainTime > 0){
                mSeckillCountDown.visibility = VISIBLE
                mLargeTagTitle.setTagTextViewLineModel(1)
                mTimer?.cancel()
                // remainTime is in seconds: for example, 90 gives a 90 000 ms timer that ticks
                // each second, and each tick shows the remaining whole seconds through
                // DateTimeUtils.secToTimeKeepHour.
                mTimer = object : CountDownTimer(model.remainTime * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val timeStr = DateTimeUtils.secToTimeKeepHour((millisUntilFinished / 1000).toInt())
                       mSeckillCountDown.text = timeStr
                    }

                    override fun onFinish() {
                        mSeckillCountDown.visibility = GONE
                        updateViewAfterOnFinish(model)
                    }
                }
                mTimer?.start()
            }else{
                mSeckillCountDown.visibility = GONE
                mLargeTagTitle.setTagTextViewLineModel(2)
                updateViewAfterOnFinish(model)
            }
        } else if (model.promotionType != null && model.promotionType == 0 ) {
            mSeckillCountDown.visibility = GONE
            mLargeTagTitle.setTagTextViewLineModel(2)
            if (!model.isInIntroduceStatus()) {
                mLargeTagTitle.hideTag(model.title)
                mSmallTag.hideTag(model.title)
            }else{
                mLargeTagTitle.setTagTextView(model.tips, model.title)
                mSmallTag.setTagTextView(model.tips, "")
            }
        } else if(model.promotionType != null && model.promotionType == 7){
            mSeckillCountDown.visibility = GONE
            mLargeTagTitle.setTagTextViewLineModel(2)
            mLargeTagTitle.setTagTextView(model.tips, model.title)
            mSmallTag.setTagTextView(model.tips, "")
            if (model.remainTime > 0){
                mTimer?.cancel()
                mTimer = object : CountDownTimer(model.remainTime * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        updateViewAfterOnFinish(model)
                    }
                }
                mTimer?.start()
            }else{
                updateViewAfterOnFinish(model)
            }
        } else {
            mSeckillCountDown.visibility = GONE
            mLargeTagTitle.setTagTextViewLineModel(2)
            mLargeTagTitle.setTagTextView(model.tips, model.title)
            mSmallTag.setTagTextView(model.tips, "")
        }
        if (isAskBubbleShowing) {
            val animationSet = AnimationSet(false)
            // Pivot at the top-left of the view; onShowed fires once the 300 ms fade-in ends.
            val scaleAnimation = ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
            scaleAnimation.duration = 300
            val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
            alphaAnimation.duration = 300
            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(alphaAnimation)
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    listener?.onShowed()
                }

                override fun onAnimationStart(animation: Animation) {}
            })
            this@ShoppingGoodsPopView.startAnimation(animationSet)
        } else {
            // Tells the Store that a 520 ms card animation spanning 0 to the large card height has
            // begun; the end listener below sends false to close it.
            store?.dispatch(PopCardAction.PopCardAnimationShow(true, 520L, 0f, LARGE_GOODS_POP_CARD_HEIGHT.toFloat()))
            // Pivot at the bottom-left, so the card grows upward from its lower corner.
            pivotX = 0.0f
            pivotY = LARGE_GOODS_POP_CARD_HEIGHT.toFloat()
            // Any show or hide animator still running has its listeners removed and is cancelled
            // before the new one replaces it.
            mAnimator?.removeAllListeners()
            mAnimator?.cancel()
            val set = LiveBarUniversalAnimator.createScaleAnimator(this, 0.0f, 1.0f)
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    set.removeListener(this)
                    store?.dispatch(PopCardAction.PopCardAnimationShow(false))
                    listener?.onShowed()
                }
            })
            mAnimator = set
            mAnimator?.start()
        }
    }

    /**
     * A remainStock of exactly 0 disables the action button and shows the cover text on both
     * images; any other value, negative included, keeps the normal button and hides the covers.
     */
    private fun initActionView(model: LiveGoodsPopModel) {
        mLargeActionBtn.text = (model.actionName)
        if (model.remainStock == 0L) {
            SkinUtils.setBackgroundResource(mLargeActionBtn, R.drawable.liveshow_goods_pop_action_btn_disable)
            SkinUtils.setViewTextColor(mLargeImageCover, R.color.liveshow_alc85)
            SkinUtils.setViewTextColor(mSmallImageCover, R.color.liveshow_alc85)
            mLargeImageCover.visibility = View.VISIBLE
            mSmallImageCover.visibility = View.VISIBLE
        } else {
            SkinUtils.setBackgroundResource(mLargeActionBtn, R.drawable.liveshow_topbar_item_bg_14dp)
            mLargeImageCover.visibility = View.GONE
            mSmallImageCover.visibility = View.GONE
        }
    }

    /**
     * Final labels once a promotion countdown is over: the tag depends on isInIntroduceStatus, and
     * the button label on whether remainStock is 0.
     */
    internal fun updateViewAfterOnFinish(model: LiveGoodsPopModel) {
        if (!model.isInIntroduceStatus()) {
            mLargeTagTitle.hideTag(model.title)
            mSmallTag.hideTag(model.title)
        }else{
            mLargeTagTitle.setTagTextView("讲解中", model.title)
            mSmallTag.setTagTextView("讲解中", "")
        }
        if (model.remainStock != 0L) {
            mLargeActionBtn.setText("去购买")
        } else {
            mLargeActionBtn.setText("已抢光")
        }
    }

    /**
     * If the root is already hidden, only timers and messages are cleared and no end callbacks
     * fire. While mAnimator is running the call changes nothing; otherwise the exit animation runs
     * and its end hides the root, clears both images, clears mPopShowing and reports end to the
     * Store and listener.
     */
    fun hideGoodsComponent() {
        if (mRootView.visibility != View.VISIBLE) {
            removeAllMessage()
            mTimer?.cancel()
            mPopShowing = false
            return
        }
        if (mAnimator?.isRunning != true) {
            removeAllMessage()
            mTimer?.cancel()
            if (isAskBubbleShowing) {
                val animationSet = AnimationSet(false)
                // Mirror of the entrance in show(): same top-left pivot and 300 ms, scaling from
                // 1.0 down to 0.8 while fading out.
                val scaleAnimation = ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
                scaleAnimation.duration = 300
                val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
                alphaAnimation.duration = 300
                animationSet.addAnimation(scaleAnimation)
                animationSet.addAnimation(alphaAnimation)
                animationSet.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        mRootView.visibility = View.GONE
                        mSmallImage.setImageURI("")
                        mLargeImage.setImageURI("")
                        mPopShowing = false
                        store?.dispatch(LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow(false, isSmallCard, SHOPPING_SOURCE_POP))
                        listener?.end(currentModel)
                    }

                    override fun onAnimationStart(animation: Animation) {}
                })
                this@ShoppingGoodsPopView.startAnimation(animationSet)
            } else {
                // Same Store signal as the entrance, with the start and end heights swapped for a
                // collapse.
                store?.dispatch(PopCardAction.PopCardAnimationShow(true, 520L, LARGE_GOODS_POP_CARD_HEIGHT.toFloat(), 0f))
                pivotX = 0.0f
                pivotY = LARGE_GOODS_POP_CARD_HEIGHT.toFloat()
                mAnimator?.cancel()
                val set = LiveBarUniversalAnimator.createScaleAnimator(this, 1.0f, 0.0f)
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        set.removeListener(this)
                        store?.dispatch(PopCardAction.PopCardAnimationShow(false))
                        mRootView.visibility = View.GONE
                        mSmallImage.setImageURI("")
                        mLargeImage.setImageURI("")
                        mPopShowing = false
                        store?.dispatch(LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow(false, isSmallCard, SHOPPING_SOURCE_POP))
                        listener?.end(currentModel)
                    }
                })
                mAnimator = set
                mAnimator?.start()
            }
        }
    }

    /**
     * Clears pending steps first, so a stale large switch cannot follow; the switch back to large
     * is only posted while currentCount is below 2, which ends the cycle on the small card.
     */
    fun switchToSmallCard() {
        isSmallCard = true
        removeAllMessage()
        mLargeContainer.visibility = View.GONE
        mSmallContainer.visibility = View.VISIBLE
        if (currentCount < 2) {
            mHandler.sendEmptyMessageDelayed(MSG_SWITCH_TO_LARGE_CARD, SWITCH_TO_LARGE_INTERVAL * 1000L)
        }
        store?.dispatch(LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow(true, isSmallCard, SHOPPING_SOURCE_POP))
        listener?.onShow(currentModel, isSmallCard, currentCount)
    }

    /**
     * Increments currentCount before scheduling, so the count given to onShow and onClick is the
     * number of large appearances so far, starting at 1.
     */
    fun switchToLargeCard() {
        currentCount++
        isSmallCard = false
        removeAllMessage()
        mLargeContainer.visibility = View.VISIBLE
        mSmallContainer.visibility = View.GONE
        mHandler.sendEmptyMessageDelayed(MSG_SWITCH_TO_SMALL_CARD, SWITCH_TO_SMALL_INTERVAL * 1000L)
        store?.dispatch(LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow(true, isSmallCard, SHOPPING_SOURCE_POP))
        listener?.onShow(currentModel, isSmallCard, currentCount)
    }

    /**
     * Reports count 1 to onShow, since this mode has no size cycle.
     */
    fun showNoIntroduceCard() {
        isSmallCard = false
        mPopShowing = true
        removeAllMessage()
        mRootView.visibility = VISIBLE
        mLargeContainer.visibility = VISIBLE
        mSmallContainer.visibility = GONE
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_CARD, HIDE_CARD_INTERVAL * 1000L)
        store?.dispatch(LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow(true, isSmallCard, SHOPPING_SOURCE_POP))
        listener?.onShow(currentModel, isSmallCard, 1)
    }

    /**
     * Counts hides of the no-introduce card; compared with HIDE_CARD_COUNT when deciding whether
     * to post a re-show.
     */
    private var noIntroduceCurrentCount = 0
    /**
     * Collapses with the shared scale animator; at the end it restores the large layout under the
     * hidden root and finally calls release(), which also clears currentModel and the images.
     */
    fun hideNoIntroduceCard() {
        noIntroduceCurrentCount++
        isSmallCard = false
        mPopShowing = false
        removeAllMessage()
        store?.dispatch(PopCardAction.PopCardAnimationShow(true, 520L, LARGE_GOODS_POP_CARD_HEIGHT.toFloat(), 0f))
        pivotX = 0.0f
        pivotY = LARGE_GOODS_POP_CARD_HEIGHT.toFloat()
        mAnimator?.cancel()
        val set = LiveBarUniversalAnimator.createScaleAnimator(this, 1.0f, 0.0f)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                set.removeListener(this)
                store?.dispatch(PopCardAction.PopCardAnimationShow(false))
                mRootView.visibility = View.GONE
                mLargeContainer.visibility = View.VISIBLE
                mSmallContainer.visibility = View.GONE
                if (noIntroduceCurrentCount < HIDE_CARD_COUNT) {
                    mHandler.sendEmptyMessageDelayed(MSG_SHOW_CARD, 1000)
                }
                store?.dispatch(LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow(false, isSmallCard, SHOPPING_SOURCE_POP))
                this@ShoppingGoodsPopView.release()
            }
        })
        mAnimator = set
        mAnimator?.start()
    }

    /**
     * Unlike showNoIntroduceCard, this does not set mPopShowing and does not call onShow.
     */
    fun showNewGoodsCard() {
        isSmallCard = false
        removeAllMessage()
        mRootView.visibility = VISIBLE
        mLargeContainer.visibility = VISIBLE
        mSmallContainer.visibility = GONE
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_NEW_GOODS_CARD, HIDE_NEW_GOODS_INTERVAL * 1000L)
        store?.dispatch(LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow(true, isSmallCard, SHOPPING_SOURCE_POP))
    }

    /**
     * Hides at once without animation. The layouts are reset to large so the next show starts from
     * the large card.
     */
    fun hideNewGoodsCard() {
        newsGoodsCurrentCount++
        isSmallCard = false
        removeAllMessage()
        mRootView.visibility = GONE
        mLargeContainer.visibility = VISIBLE
        mSmallContainer.visibility = GONE
        store?.dispatch(LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow(false, isSmallCard, SHOPPING_SOURCE_POP))
        if (newsGoodsCurrentCount < 2) {
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_NEW_GOODS_CARD, 1000)
        }
    }

    /**
     * Only cardType 1 and 2 report clicks; any other card type, or a null model, ignores taps.
     * isBtnClick is true only for the action button, and the count is currentCount for cardType 1
     * and always 1 for cardType 2.
     */
    override fun onClick(view: View?) {
        if (view == mLargeContainer) {
            if (currentModel != null && currentModel!!.cardType == 1) {
                listener?.onClick(currentModel, false, isSmallCard, currentCount)
            } else if (currentModel != null && currentModel!!.cardType == 2) {
                listener?.onClick(currentModel, false, isSmallCard, 1)
            }
        } else if (view == mLargeActionBtn) {
            if (currentModel != null && currentModel!!.cardType == 1) {
                listener?.onClick(currentModel, true, isSmallCard, currentCount)
            } else if (currentModel != null && currentModel!!.cardType == 2) {
                listener?.onClick(currentModel, true, isSmallCard, 1)
            }
        } else if (view == mSmallContainer) {
            if (currentModel != null && currentModel!!.cardType == 1) {
                listener?.onClick(currentModel, false, isSmallCard, currentCount)
            } else if (currentModel != null && currentModel!!.cardType == 2) {
                listener?.onClick(currentModel, false, isSmallCard, 1)
            }
        }
    }

    /**
     * Removes every message type the handler knows, so no timed step of any mode survives the
     * call.
     */
    fun removeAllMessage() {
        mHandler.removeMessages(MSG_SWITCH_TO_SMALL_CARD)
        mHandler.removeMessages(MSG_SWITCH_TO_LARGE_CARD)
        mHandler.removeMessages(MSG_HIDE_CARD)
        mHandler.removeMessages(MSG_SHOW_CARD)
        mHandler.removeMessages(MSG_SHOW_NEW_GOODS_CARD)
        mHandler.removeMessages(MSG_HIDE_NEW_GOODS_CARD)
        mHandler.removeMessages(MSG_HIDE_CARD_SECKILL_TIMEOUT)
    }

    /**
     * Hides this whole view rather than mRootView and does not run any animation or call the
     * listener.
     */
    fun hideCardSecKillTimeout() {
        removeAllMessage()
        visibility = GONE
        store?.dispatch(LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow(false, isSmallCard, SHOPPING_SOURCE_POP))
    }

    /**
     * Reassigns the changed layout params so the new width takes effect through a fresh layout
     * pass.
     */
    fun setLargeContainerWidth(width: Int) {
        val largeContainerParams = this@ShoppingGoodsPopView.mLargeContainer.layoutParams
        largeContainerParams.width = width
        this@ShoppingGoodsPopView.mLargeContainer.layoutParams = largeContainerParams
    }

    /**
     * Listeners are removed before cancelling so that cancelling a running show or hide animator
     * does not fire its end callback, which would dispatch to the Store and call the listener
     * after teardown.
     */
    fun release() {
        mTimer?.cancel()
        currentModel = null
        mSmallImage.setImageURI("")
        mLargeImage.setImageURI("")
        mRootView.visibility = GONE
        mAnimator?.removeAllListeners()
        if (mAnimator?.isRunning == true) {
            mAnimator?.cancel()
        }
        mPopShowing = false
        removeAllMessage()
    }

    /**
     * Returns null for null input. If the text contains the fixed marker string, the first ¥ is
     * cut out and the style is applied for the marker; otherwise the text is kept and the style is
     * applied for ¥. For example, "¥30" stays "¥30" with ¥ as the styled part, while "¥30"
     * followed by the marker becomes "30" plus the marker. The style uses the pop colour, a
     * cleared background and 12 dp text.
     */
    private fun getPriceText(allText: String?): SpannableString? {
        if (allText != null) {
            var tag = "¥"
            if (allText.indexOf("飞豆") >= 0) {
                var expectPriceText  = ""
                val indexOfQuestion = allText.indexOf(tag)
                if (indexOfQuestion >= 0) {
                    expectPriceText += allText.substring(0, indexOfQuestion)
                    expectPriceText += allText.substring(indexOfQuestion + 1)
                } else {
                    expectPriceText = allText
                }
                val spannableString = SpannableString(expectPriceText)
                val span = object : CharacterStyle() {
                    override fun updateDrawState(tp: TextPaint) {
                        tp.color = SkinUtils.getColor(context.resources, R.color.liveshow_goods_pop_view_color)
                        tp.bgColor = 0
                        tp.textSize = LiveUIUtils.dp2px(12f).toFloat()
                        tp.isUnderlineText = false
                    }
                }
                ScreenUtils2.applySpan(spannableString, expectPriceText, "飞豆", span)
                return spannableString
            }else{
                val currentPriceInfo = SpannableString(allText)
                ScreenUtils2.applySpan(
                    currentPriceInfo, allText, tag,
                    object : CharacterStyle() {
                        override fun updateDrawState(tp: TextPaint) {
                            tp.color = SkinUtils.getColor(context.resources, R.color.liveshow_goods_pop_view_color)
                            tp.bgColor = 0
                            tp.textSize = LiveUIUtils.dp2px(12f).toFloat()
                            tp.isUnderlineText = false
                        }
                    }
                )
                return currentPriceInfo
            }
        }
        return null
    }

    /**
     * Only stores the flag; it takes effect on the next show() or hideGoodsComponent() call.
     */
    fun isAskAnswerBubbleShowing(state: LiveState, isShow : Boolean){
        isAskBubbleShowing = isShow
    }

    /**
     * Callbacks for the host: start is called on each show(), onShowed when the entrance animation
     * ends, onShow on each size or mode step, and end after hideGoodsComponent finishes its exit
     * animation.
     */
    interface OnGoodsPopClickListener {
        fun onClick(model: LiveGoodsPopModel?, isBtnClick: Boolean, isSmallCard: Boolean, count: Int)
        fun onShow(model: LiveGoodsPopModel?, isSmallCard: Boolean, count: Int)
        fun end(model: LiveGoodsPopModel?)
        fun start()
        fun onShowed()
    }

    companion object {
        const val MSG_SWITCH_TO_SMALL_CARD = 1
        const val MSG_SWITCH_TO_LARGE_CARD = 2
        const val MSG_HIDE_CARD = 3
        /**
         * Upper bound compared with noIntroduceCurrentCount after each hide of the no-introduce
         * card.
         */
        var HIDE_CARD_COUNT = 1
        const val MSG_SHOW_CARD = 4
        const val MSG_SHOW_NEW_GOODS_CARD = 6
        const val MSG_HIDE_NEW_GOODS_CARD = 5
        const val MSG_HIDE_CARD_SECKILL_TIMEOUT = 7
        const val SHOPPING_SOURCE_POP = "shopping"
        private const val LIVE_GOODS_POP_DISPLAY = 300
        var SWITCH_TO_SMALL_INTERVAL = 10      //大卡片展示到小卡片的间隔
        var SWITCH_TO_LARGE_INTERVAL = 5       //小卡片展示到大卡片的间隔
        var HIDE_CARD_INTERVAL = 15            //大卡片到隐藏的间隔
        var HIDE_NEW_GOODS_INTERVAL = 10            //新商品大卡片到隐藏的间隔
        /**
         * Height in pixels, computed on first use; it serves as the scale pivot's y and in the
         * Store animation signal.
         */
        val LARGE_GOODS_POP_CARD_HEIGHT by lazy {
            LiveUIUtils.dp2px(81f)
        }
        val SMALL_GOODS_POP_CARD_HEIGHT by lazy {
            LiveUIUtils.dp2px(52f)
        }
    }
}
