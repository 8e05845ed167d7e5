/*
 * Shows a live-stream auction as a small product card that can expand into a bidding panel, and
 * runs the countdown, bid-price editing and analytics for it. The store pushes LiveState into
 * render, which only records the screen mode. The host then calls show(model) to start the
 * countdown and scale the card in or out. Tapping the card's button opens the panel via
 * switchIncreaseDecrease, where +/- and the typed-price dialog change finalPrice and the bid
 * button hands it to callBack.increasePrice. Bid results come back through outAlready/notAlready,
 * a won auction through goToBuy, and hide/destroy stop the timers. All of these share
 * currentModel, finalPrice, decreasePrice, mAuctionTime and isPay.
 */
package com.baidu.searchbox.live.auction.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.utils.NumberFormatUtils
import com.baidu.live.utils.StringTruncateUtils
import com.baidu.searchbox.live.auction.model.LiveAuctionModel
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.PopCardAction
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.shopping.goods.view.ShoppingTagTextView
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.facebook.drawee.view.SimpleDraweeView

import org.json.JSONObject

/**
 * Acts as its own click listener for the root and every child button, and as the send-offer
 * dialog's listener so typed prices come back into finalPrice.
 */
class LiveAuctionPopView : RelativeLayout, View.OnClickListener, Renderer<LiveState>, LiveSendOfferDialog.ISendOfferDialogListener {
    /**
     * Everything that leaves this view (navigation, payment, bidding, login, closing, analytics)
     * goes through this callback, and each call is skipped silently while callBack is null.
     */
    interface OnCallBack {
        fun goToScheme(cmd: String)
        fun requesePayScheme(goodId: String)
        fun increasePrice(price: Double, currentModel: LiveAuctionModel)
        fun showToast()
        fun startAuction(isSmallCard: Boolean)
        fun login()
        fun close()
        /**
         * type is "show" or "click", value names the element, goodsCard is jsonObject serialized
         * with the current "duration", and screen is mScreen.
         */
        fun reportAuction(type: String, value: String, goodsCard: String, screen: Int)
    }

    /**
     * The collapsed card; show, switchSmallPay, switchIncreaseDecrease and hide set it and
     * mLargeRootView together so that at most one of the two is visible.
     */
    private lateinit var mRootView: ViewGroup
    /**
     * The expanded bidding panel holding the price, +/- buttons, countdown and bid button.
     */
    private lateinit var mLargeRootView: ViewGroup
    private lateinit var mShopImage: SimpleDraweeView
    private lateinit var mShopDesc: ShoppingTagTextView
    private lateinit var mShopTimeMinute: TextView
    private lateinit var mShopTimeSecond: TextView
    private lateinit var mShopTimeMid: TextView
    private lateinit var mShopPrice: TextView
    private lateinit var mGoToBuy: TextView
    private var auctionIcon: SimpleDraweeView? = null
    private var auctionTitle: TextView? = null
    private var auctionStatus: TextView? = null
    private var auctionDecr: TextView? = null
    private var auctionIncr: TextView? = null
    private var auctionNumber: TextView? = null
    private var auctionImg: SimpleDraweeView? = null
    private var auctionOut: TextView? = null
    private var auctionPrice: TextView? = null
    private lateinit var mStartView: TextView
    private var delayAnimate: TextView? = null
    private var auctionTime: TextView? = null
    /**
     * Becomes true in show and false again in hide and destroy.
     */
    var isShow = false
    /**
     * Gates payment: a tap on mGoToBuy opens payment only when endStatus is 2 and this flag is
     * true.
     */
    private var isPay = false
    private var screen: Screen? = null
    var currentModel: LiveAuctionModel? = null
    private var mDialog: LiveSendOfferDialog? = null
    private var mPhotoDialog: LiveAuctionPhotoDialog? = null
    /**
     * The bid currently shown in the panel; +/-, the typed-price dialog and bid results all
     * overwrite it, and auctionOut sends it.
     */
    private var finalPrice = -1.0
    /**
     * Floor for the minus button: once finalPrice drops to or below it, minus is greyed and
     * unhooked.
     */
    private var decreasePrice = -1.0
    private var mTempPrice = -1.0
    /**
     * Step added or removed by each +/- tap, loaded from currentModel.plusPrice when the panel
     * opens.
     */
    private var plusPrice: Long = -1
    var image = ""
    /**
     * Whole seconds left at the last countdown tick; updateUi shows the pay button when it is
     * nonzero, and the panel hides its timer when it is zero or less.
     */
    private var mAuctionTime: Long = 0
    /**
     * Countdown tick interval in milliseconds.
     */
    private var internalTime: Long = 1000
    private var liveBean: LiveBean? = null
    private var timer: CountDownTimer? = null
    private var tenthTimer: CountDownTimer? = null
    /**
     * 1 for vertical full screen, 3 for horizontal full screen, 2 for any other screen, and -1
     * until the first render.
     */
    private var mScreen = -1
    /**
     * The duration passed to the last show, in seconds; ticks don't update it, so every report
     * carries that starting value.
     */
    var leftTime = -1

    private var inAnimatorSet: AnimatorSet? = null

    var callBack: OnCallBack? = null
    /**
     * Base payload for reports; every report is skipped while it is null, and changeDuration
     * writes into this same object.
     */
    var jsonObject: JSONObject? = null
    var millis: Long = -1

    /**
     * Receives the PopCardAction that tells the rest of the screen the card is opening or closing.
     */
    var mStore: Store<LiveState>? = null

    constructor(context: Context) : super(context, null) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Inflates the layout into this view and wires the clicks; a tap on the view itself opens the
     * photo dialog, and both dialogs are built once here and reused.
     */
    private fun initView() {
        setOnClickListener(this)
        LayoutInflater.from(context).inflate(R.layout.liveshow_auction_view, this)
        mRootView = findViewById(R.id.liveshow_auction_pop_view)
        mShopImage = mRootView.findViewById(R.id.liveshow_shopping_goods_pop_image_large)
        mShopDesc = mRootView.findViewById(R.id.liveshow_goods_base_title_large)
        mShopTimeMinute = mRootView.findViewById(R.id.liveshow_shopping_goods_pop_count_down)
        mShopTimeSecond = mRootView.findViewById(R.id.liveshow_shopping_goods_pop_count_second)
        mShopTimeMid = mRootView.findViewById(R.id.liveshow_shopping_goods_pop_count_mid)
        mShopPrice = mRootView.findViewById(R.id.liveshow_shopping_goods_pop_price_large)
        mGoToBuy = mRootView.findViewById(R.id.liveshow_auction_pop_action_large)
        mGoToBuy.setOnClickListener(this)
        mShopImage.setOnClickListener(this)
        mShopDesc.setOnClickListener(this)
        mShopTimeMinute.setOnClickListener(this)
        mShopTimeSecond.setOnClickListener(this)
        mShopPrice.setOnClickListener(this)
        mLargeRootView = findViewById(R.id.liveshow_aution_incre_decre)
        mStartView = findViewById(R.id.liveshow_acction_start)
        auctionIcon = mLargeRootView.findViewById(R.id.liveshow_auction_icon)
        auctionStatus = mLargeRootView.findViewById(R.id.liveshow_auction_status)
        auctionTitle = mLargeRootView.findViewById(R.id.auction_title)
        auctionImg = mLargeRootView.findViewById(R.id.liveshow_auction_img)
        auctionPrice = mLargeRootView.findViewById(R.id.liveshow_acction_value)
        auctionDecr = mLargeRootView.findViewById(R.id.liveshow_acction_decrease)
        auctionIncr = mLargeRootView.findViewById(R.id.liveshow_acction_increase)
        auctionNumber = mLargeRootView.findViewById(R.id.liveshow_acction_number)
        auctionOut = mLargeRootView.findViewById(R.id.liveshow_acction_out)
        auctionTime = mLargeRootView.findViewById(R.id.liveshow_acction_time)
        delayAnimate = mLargeRootView.findViewById(R.id.liveshow_delay_animate)
        auctionDecr?.setOnClickListener(this)
        auctionIncr?.setOnClickListener(this)
        auctionNumber?.setOnClickListener(this)
        auctionOut?.setOnClickListener(this)
        mDialog = LiveSendOfferDialog()
        mPhotoDialog = LiveAuctionPhotoDialog(context)
        mDialog?.setInputDialogListener(this)
    }

    /**
     * Only records the screen mode; the card itself is redrawn by show, updateUi and the timer
     * rather than by state changes.
     */
    override fun render(state: LiveState) {
        liveBean = state.liveBean
        screen = state.screen
        mScreen = when {
            screen == Screen.VFull -> 1
            screen == Screen.HFull -> 3
            else -> 2
        }
    }

    /**
     * Starts the countdown and either expands the card (status 1 or 5) or collapses it (status 2,
     * 3, 4 or 6); any other status leaves the scale as it is but still sets the price text.
     */
    fun show(model: LiveAuctionModel) {
        if (context == null) {
            return
        }
        mRootView.visibility = View.VISIBLE
        mLargeRootView.visibility = View.GONE
        mGoToBuy.setOnClickListener(this)
        auctionOut?.setOnClickListener(this)
        finalPrice = (currentModel?.currentPrice?.toDouble() ?: -1.00)?.plus(currentModel?.plusPrice?.toLong() ?: -1)!!
        mTempPrice = finalPrice
        val zt = model.duration
        // A duration of zero or less starts no timer, so the time fields keep whatever they last
        // showed.
        if (zt > 0) {
            timeWork(zt)
        }
        leftTime = zt
        isShow = true
        currentModel = model
        mRootView.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(model.image)) {
            image = model.image as String
            mShopImage.setImageURI(Uri.parse(model.image))
        }
        // Statuses 1 and 5 expand the card; 2, 3, 4 and 6 collapse it and stop here
        if (model.status == 1 || model.status == 5) {
            mShopDesc.setTitleContent(context.getString(R.string.liveshow_in_auction), model.title)
            mGoToBuy.text = context.getString(R.string.liveshow_auction_to_buy)
            // The button background must be a GradientDrawable; any other drawable makes this cast
            // throw ClassCastException.
            val bgCardDrawable = mGoToBuy.background as GradientDrawable
            bgCardDrawable.setColor(context.resources.getColor(R.color.liveshow_alc86))
            mGoToBuy.setOnClickListener(this)
            if (jsonObject != null) {
                callBack?.reportAuction("show", "title", changeDuration(jsonObject!!, leftTime), mScreen)
            }
            callBack?.startAuction(true)
            //修改animate的终点坐标
            mStore?.dispatch(PopCardAction.PopCardAnimationShow(true, 520L, 0f, NORMAL_AUCTION_POP_CARD_HEIGHT))
            // Pivot at the left edge and card height, so the scale grows out of the bottom-left
            // corner.
            pivotX = 0f
            pivotY = NORMAL_AUCTION_POP_CARD_HEIGHT
            // Cancelling an Android animator also delivers onAnimationEnd, so a running collapse
            // may set the card GONE here; the new expand's onAnimationStart sets it visible again.
            mAnimator?.cancel()
            mAnimator = LiveBarUniversalAnimator.createScaleAnimator(this, 0f, 1f).also {
                it.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        mRootView.visibility = View.VISIBLE
                    }
                })
            }
            mAnimator?.start()
        } else if (model.status == 2 || model.status == 4 || model.status == 6 || model.status == 3) {
            // Same pivot and dispatch as the expand, with the scale and offsets reversed.
            mStore?.dispatch(PopCardAction.PopCardAnimationShow(true, 520L, NORMAL_AUCTION_POP_CARD_HEIGHT, 0f))
            pivotX = 0f
            pivotY = NORMAL_AUCTION_POP_CARD_HEIGHT
            mAnimator?.cancel()
            mAnimator = LiveBarUniversalAnimator.createScaleAnimator(this, 1f, 0f).also {
                it.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        mRootView.visibility = View.GONE
                    }
                })
            }
            mAnimator?.start()
            // Returning here skips the price text and the bid_now report for a collapsed card.
            return
        }
        mShopPrice.text = getPriceText(context.getString(R.string.liveshow_auction_current_price) + NumberFormatUtils.formatDecimal(model.currentPrice?.toDouble() ?: -1.00), 4)
        if (jsonObject != null) {
            callBack?.reportAuction("show", "bid_now", changeDuration(jsonObject!!, leftTime), mScreen)
        }
    }

    /**
     * Colors and sizes the start of a label: the first span covers [0, length - 1) and the second
     * covers character 3 alone. With length 4 that is characters 0–2 plus character 3, so the text
     * needs at least 4 characters or setSpan throws.
     */
    private fun getPriceText(allText: String?, length: Int): SpannableString? {
        if (allText == null) {
            return null
        }
        val ss = SpannableString(allText)
        val sp = object : CharacterStyle() {
            override fun updateDrawState(tp: TextPaint) {
                tp.color = SkinUtils.getColor(context.resources, R.color.liveshow_alc51)
                tp.bgColor = Color.TRANSPARENT
                tp.textSize = LiveUIUtils.dp2px(13f).toFloat()
                tp.isUnderlineText = false
            }
        }
        val sp1 = object : CharacterStyle() {
            override fun updateDrawState(tp: TextPaint) {
                tp.color = SkinUtils.getColor(context.resources, R.color.liveshow_alc86)
                tp.bgColor = Color.TRANSPARENT
                tp.textSize = LiveUIUtils.dp2px(12f).toFloat()
                tp.isUnderlineText = false
            }
        }
        ss.setSpan(sp, 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(sp1, 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

    /**
     * Draws the ended-auction card. The button becomes pay when seconds were left at the last tick
     * or endStatus is 2, and otherwise a greyed button with no click handler.
     */
    private fun updateUi(autionModel: LiveAuctionModel?) {
        if (context == null) {
            return
        }
        autionModel ?: return
        mRootView.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(image)) {
            mShopImage.setImageURI(Uri.parse(image))
        }
        mShopDesc.setTitleContent(context.getString(R.string.liveshow_auction_end), autionModel.title)
        // goToBuy cancels the timer, so an auction won early keeps a nonzero mAuctionTime here.
        if (mAuctionTime != 0L || currentModel?.endStatus == 2) {
            mGoToBuy.text = context.getString(R.string.liveshow_auction_to_pay)
            val bgCardDrawable = mGoToBuy.background as GradientDrawable
            bgCardDrawable.setColor(context.resources.getColor(R.color.liveshow_alc86))
            mGoToBuy.setOnClickListener(this)
            if (jsonObject != null) {
                callBack?.reportAuction("show", "pay_now", changeDuration(jsonObject!!, leftTime), mScreen)
            }
        } else {
            mGoToBuy.text = context.getString(R.string.liveshow_auction_out)
            val bgCardDrawable = mGoToBuy.background as GradientDrawable
            bgCardDrawable.setColor(context.resources.getColor(R.color.liveshow_alc86_alpha20))
            mGoToBuy.setOnClickListener(null)
        }
        mShopTimeMinute.text = context.getString(R.string.liveshow_auction_time_over)
        mShopTimeSecond.text = context.getString(R.string.liveshow_auction_time_over)
        mShopTimeMid.text = ":"
        mShopPrice.text = getPriceText(context.getString(R.string.liveshow_auction_end_price) + NumberFormatUtils.formatDecimal(autionModel.currentPrice?.toDouble() ?: -1.00), 4)
        isPay = true
    }

    fun timeWork(zt: Int) {
        // Only one countdown may drive updateTime, so any running timer is dropped before a new
        // one starts.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        // zt is in seconds, and ticks come every internalTime ms (1000). Finishing reports zero
        // to updateTime, which shows the zero state.
        val time = zt * 1000L
        timer = object : CountDownTimer(time, internalTime) {
            override fun onTick(millisUntilFinished: Long) {
                updateTime(millisUntilFinished)
            }

            override fun onFinish() {
                updateTime(0)
            }
        }
        timer?.start()
    }

    /**
     * Splits the remaining time and picks a display mode. For example, 3725000 ms gives 3725 s,
     * hour 1, minute 2, second 5, and total minutes 62, so "62:05".
     */
    fun updateTime(millisUntilFinished: Long) {
        if (context == null) {
            return
        }
        mAuctionTime = millisUntilFinished / 1000
        val s = mAuctionTime
        val baifen = millisUntilFinished * 1.00 / 1000
        val hour = mAuctionTime / 60 / 60
        val minute = mAuctionTime / 60 % 60
        val second = mAuctionTime % 60
        var time = ""
        var minuteTime = ""
        // Minutes keep going past 59 instead of showing hours; from 100 minutes they use three
        // digits, so 6005 s gives "100:05".
        if (hour * 60 + minute > 99) {
            time = String.format("%03d:%02d", hour * 60 + minute, second)
            minuteTime = String.format("%03d", hour * 60 + minute)
        } else if (0 <= hour * 60 + minute && 99 >= hour * 60 + minute) {
            time = String.format("%02d:%02d", hour * 60 + minute, second)
            minuteTime = String.format("%02d", hour * 60 + minute)
        }
        val secondTime = String.format("%02d", second)

        // baifen is the remaining time in fractional seconds, so this branch runs only when exactly
        // 0 ms is reported, as onFinish does. It greys out and unhooks both the bid button and the small card's
        // button.
        if (baifen == 0.0) {
            tenthTimer?.cancel()
            auctionOut?.text = context.getString(R.string.liveshow_auction_out)
            auctionTime?.text = ""
            val bgCardDrawable = auctionOut?.background as GradientDrawable
            bgCardDrawable.setColor(context.resources.getColor(R.color.liveshow_alc86_alpha20))
            auctionOut?.setOnClickListener(null)

            mShopTimeMinute.text = context.getString(R.string.liveshow_auction_time_over)
            mShopTimeSecond.text = context.getString(R.string.liveshow_auction_time_over)
            mShopTimeMid.text = ":"
            mGoToBuy.text = context.getString(R.string.liveshow_auction_out)
            val bgCardDrawable1 = mGoToBuy.background as GradientDrawable
            bgCardDrawable1.setColor(context.resources.getColor(R.color.liveshow_alc86_alpha20))
            mGoToBuy.setOnClickListener(null)
        } else if (baifen < 20) {
            if (mLargeRootView.visibility == View.VISIBLE) {
                // Below 10 s each outer tick replaces a one-second timer that ticks every 100 ms
                // to add tenths. An outer value of 7400 ms with an inner tick at 900 ms shows 7.9
                // with the seconds suffix, and tenths restart at each outer tick.
                if (baifen < 10) {
                    tenthTimer?.cancel()
                    tenthTimer = object : CountDownTimer(1000, 100) {
                        override fun onTick(millisUntilFinished1: Long) {
                            auctionTime?.text = getTimeText("${millisUntilFinished / 1000}.${millisUntilFinished1 / 100}秒")
                        }

                        override fun onFinish() {
                        }
                    }.start()
                } else {
                    // From 10 to 19 s only whole seconds are shown.
                    auctionTime?.text = getTimeText("${s}秒")
                }
                mShopDesc.setTitleContent(context.getString(R.string.liveshow_auction_stop_at_once), currentModel?.title)
                if (auctionTime != null) {
                    auctionStatus?.text = context.getString(R.string.liveshow_auction_stop_at_once)
                    auctionTime?.setTextColor(context.resources.getColor(R.color.liveshow_alc86))
                }
            } else {
                mShopTimeMinute.text = minuteTime
                mShopTimeSecond.text = secondTime
                mShopTimeMid.text = ":"
                auctionTime?.setTextColor(context.resources.getColor(R.color.liveshow_alc51))
                auctionTime?.text = time
            }
        } else {
            mShopTimeMinute.text = minuteTime
            mShopTimeSecond.text = secondTime
            mShopTimeMid.text = ":"
            auctionTime?.setTextColor(context.resources.getColor(R.color.liveshow_alc51))
            auctionTime?.text = time
        }
    }

    private var mAnimator: AnimatorSet? = null

    /**
     * Styles all but the last character, so the seconds suffix keeps the default look; "15秒"
     * styles only "15". An empty string would give an end of -1 and make setSpan throw.
     */
    private fun getTimeText(allText: String?): SpannableString? {
        if (allText == null) {
            return null
        }
        val ss = SpannableString(allText)
        val sp = object : CharacterStyle() {
            override fun updateDrawState(tp: TextPaint) {
                tp.color = SkinUtils.getColor(context.resources, R.color.liveshow_free_gift_obtain_countdown_view_bg_color)
                tp.bgColor = Color.TRANSPARENT
                tp.isFakeBoldText = true
                tp.textSize = LiveUIUtils.dp2px(22f).toFloat()
                tp.isUnderlineText = false
            }
        }

        ss.setSpan(sp, 0, ss.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

    fun goToBuy(model: LiveAuctionModel) {
        // The shown model is marked endStatus 2 and switched to the pay card only when the
        // incoming model carries 2.
        if (model.endStatus == 2) {
            currentModel?.endStatus = 2
            // Stopping the countdown keeps later ticks from overwriting the pay card.
            timer?.cancel()
            isPay = true
            switchSmallPay()
        }
    }

    /**
     * Besides hiding both views and stopping both timers, this tells the host through
     * callBack.close.
     */
    fun hide() {
        mRootView.visibility = View.GONE
        mLargeRootView.visibility = View.GONE
        isShow = false
        timer?.cancel()
        timer = null
        tenthTimer?.cancel()
        callBack?.close()
    }

    /**
     * Sets duration to -1 and then draws the ended card from currentModel.
     */
    private fun switchSmallPay() {
        mRootView.visibility = View.VISIBLE
        mLargeRootView.visibility = View.GONE
        currentModel?.duration = -1
        updateUi(currentModel)
    }

    /**
     * Fills the panel from currentModel. The starting bid is currentPrice plus one step, so with a
     * price of 100 and a step of 10 it shows ¥110, and decreasePrice is also 110, which leaves
     * minus disabled until plus is tapped.
     */
    private fun switchIncreaseDecrease() {
        if (context == null) {
            return
        }

        mRootView.visibility = View.GONE
        mLargeRootView.visibility = View.VISIBLE
        auctionIcon?.setBackgroundResource(R.drawable.liveshow_auction_period)
        auctionStatus?.text = context.getString(R.string.liveshow_in_auction)
        auctionTitle?.text = StringTruncateUtils.truncate(currentModel?.title ?: "", 20)
        auctionImg?.setImageURI(currentModel?.image)
        auctionPrice?.text = NumberFormatUtils.formatDecimal(currentModel?.price ?: -1.00)
        auctionDecr?.text = "-" + NumberFormatUtils.formatLong(currentModel?.plusPrice?.toLong() ?: -1)
        auctionDecr?.setOnClickListener(null)
        val bgCardDrawable = auctionDecr?.background as GradientDrawable
        bgCardDrawable.setColor(context.resources.getColor(R.color.liveshow_alc10_alpha20))
        auctionIncr?.text = "+" + NumberFormatUtils.formatLong(currentModel?.plusPrice?.toLong() ?: -1)
        finalPrice = (currentModel?.currentPrice?.toDouble() ?: -1.00)?.plus(currentModel?.plusPrice?.toLong() ?: -1)!!

        decreasePrice = finalPrice
        mTempPrice = finalPrice
        auctionNumber?.text = "¥" + NumberFormatUtils.formatDecimal(finalPrice)
        auctionTime?.setTextColor(context.resources.getColor(R.color.liveshow_alc51))
        plusPrice = currentModel?.plusPrice?.toFloat()?.toLong() ?: -1
        // Hides the panel's timer when no seconds were left at the last tick.
        if (mAuctionTime <= 0) {
            auctionTime?.visibility = View.GONE
        } else {
            auctionTime?.visibility = View.VISIBLE
        }
        auctionOut?.setOnClickListener(this)
        auctionOut?.text = context.getString(R.string.liveshow_auction_out)
        val bgCardDrawable1 = auctionOut?.background as GradientDrawable
        bgCardDrawable1.setColor(context.resources.getColor(R.color.liveshow_alc86))

        mStartView?.text = context.getString(R.string.liveshow_auction_list_start_price)
    }

    /**
     * Applies new prices and sets the next bid to one step above the new current price, then greys
     * out and unhooks the bid button.
     */
    fun outAlready(model: LiveAuctionModel) {
        if (context == null) {
            return
        }
        // The delay notice plays only when the model is marked delayed and both times are
        // positive.
        if (model.isDelay && model.remainTime > 0 && model.delayTime > 0) {
            executeDelayAnimate(model.remainTime, model.delayTime)
        }

        currentModel?.currentPrice = model.currentPrice
        currentModel?.price = model.price
        val s = model.currentPrice?.toDouble() ?: -1.00
        // With no step, finalPrice equals the new current price.
        finalPrice = (currentModel?.plusPrice ?: 0) + s

        decreasePrice = finalPrice
        auctionPrice?.text = NumberFormatUtils.formatDecimal(s)
        auctionNumber?.text = "¥" + NumberFormatUtils.formatDecimal(finalPrice)
        mStartView?.text = context.getString(R.string.liveshow_auction_current)
        val bgCardDrawable = auctionOut?.background as GradientDrawable
        bgCardDrawable.setColor(context.resources.getColor(R.color.liveshow_alc86_alpha20))
        auctionOut?.text = context.getString(R.string.liveshow_auction_out_already)
        auctionOut?.setOnClickListener(null)
    }

    /**
     * Applies the same price update as outAlready, but re-enables the bid button and also
     * refreshes the collapsed card's price.
     */
    fun notAlready(model: LiveAuctionModel) {
        if (context == null) {
            return
        }
        if (model.isDelay && model.remainTime > 0 && model.delayTime > 0) {
            executeDelayAnimate(model.remainTime, model.delayTime)
        }
        currentModel?.currentPrice = model.currentPrice
        currentModel?.price = model.price
        val s = model.currentPrice?.toDouble() ?: -1.00
        finalPrice = (currentModel?.plusPrice ?: 0) + s
        decreasePrice = finalPrice
        auctionNumber?.text = "¥" + NumberFormatUtils.formatDecimal(finalPrice)
        mStartView?.text = context.getString(R.string.liveshow_auction_current)
        auctionPrice?.text = NumberFormatUtils.formatDecimal(s)
        auctionStatus?.text = context.getString(R.string.liveshow_in_auction)
        //刚刚出价只展示文案，出价按钮状态变成可点状态
        val bgCardDrawable = auctionOut?.background as GradientDrawable
        bgCardDrawable.setColor(context.resources.getColor(R.color.liveshow_alc86))
        auctionOut?.text = context.getString(R.string.liveshow_auction_out)
        auctionOut?.setOnClickListener(this)

        mShopPrice.text = getPriceText(context.getString(R.string.liveshow_auction_current_price) + NumberFormatUtils.formatDecimal(s), 4)
    }

    /**
     * Swaps the countdown for a delay notice that shows delayTime and stays up for remainTime
     * seconds.
     */
    private fun executeDelayAnimate(remainTime: Int, delayTime: Int) {
        auctionTime?.visibility = View.GONE
        delayAnimate?.visibility = View.VISIBLE
        delayAnimate?.text = String.format(context.getString(R.string.liveshow_auction_animate_delay), delayTime)
        executeAnimate(delayAnimate, remainTime)
    }

    /**
     * Slides the view up 27dp while fading it in over one second, then after remainTime seconds
     * hides it and shows the countdown again; each call replaces inAnimatorSet.
     */
    private fun executeAnimate(view: View?, remainTime: Int) {
        if (view == null) return

        val translateAnimator = ObjectAnimator.ofFloat(view, "translationY", LiveUIUtils.dp2px(27f).toFloat(), 0f)
        translateAnimator.duration = 1000L
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        alphaAnimator.duration = 1000L
        inAnimatorSet = AnimatorSet()
        inAnimatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.postDelayed({
                    view.visibility = View.GONE
                    auctionTime?.visibility = View.VISIBLE
                }, remainTime * 1000L)
            }
        })
        inAnimatorSet?.playTogether(translateAnimator, alphaAnimator)
        inAnimatorSet?.start()
    }

    /**
     * Branches on which view was tapped, compared by identity.
     */
    override fun onClick(v: View?) {
        if (v == this) {
            mPhotoDialog?.show()
            mPhotoDialog?.setImageUrl(currentModel?.image)
        } else if (v == mGoToBuy) {
            //到支付
            if (currentModel?.endStatus == 2) {
                // Payment runs only in the pay state; hide runs first, so the timers stop and the
                // host is told before the payment scheme opens.
                if (isPay) {
                    hide()
                    // A non-empty cmdAndroid is opened directly; otherwise the host is asked for a
                    // pay scheme by goodId.
                    if (!TextUtils.isEmpty(currentModel?.cmdAndroid)) {
                        callBack?.goToScheme(currentModel?.cmdAndroid ?: "")
                    } else {
                        callBack?.requesePayScheme(currentModel?.goodId ?: "")
                    }
                    if (jsonObject != null) {
                        callBack?.reportAuction("click", "pay_now", changeDuration(jsonObject!!, leftTime), mScreen)
                    }
                }
            } else {
                // Only statuses 1 and 5 open the panel, but the bid_now click is reported for any
                // status.
                if (currentModel?.status == 1 || currentModel?.status == 5) {
                    switchIncreaseDecrease()
                    callBack?.startAuction(false)
                }
                if (jsonObject != null) {
                    callBack?.reportAuction("click", "bid_now", changeDuration(jsonObject!!, leftTime), mScreen)
                }
            }
        } else if (v == auctionIncr) {
            // Each plus tap re-enables minus. Starting from 110 with a step of 10, plus gives 120,
            // and one minus gives 110, which reaches decreasePrice and disables minus again.
            auctionDecr?.setOnClickListener(this)
            val bgCardDrawable = auctionDecr?.background as GradientDrawable
            bgCardDrawable.setColor(context.resources.getColor(R.color.liveshow_alc10))
            finalPrice += plusPrice
            auctionNumber?.text = "¥" + NumberFormatUtils.formatDecimal(finalPrice)
        } else if (v == auctionDecr) {
            finalPrice -= plusPrice
            if (finalPrice <= decreasePrice) {
                val bgCardDrawable = auctionDecr?.background as GradientDrawable
                bgCardDrawable.setColor(context.resources.getColor(R.color.liveshow_alc10_alpha20))
                auctionDecr?.setOnClickListener(null)
            }
            auctionNumber?.text = "¥" + NumberFormatUtils.formatDecimal(finalPrice)
            if (jsonObject != null) {
                callBack?.reportAuction("click", "import_price", changeDuration(jsonObject!!, leftTime), mScreen)
            }
        } else if (v == auctionNumber) {
            mDialog?.show(context)
            if (jsonObject != null) {
                callBack?.reportAuction("click", "import_price", changeDuration(jsonObject!!, leftTime), mScreen)
            }
        } else if (v == auctionOut) {
            // Login comes first; a logged-in user without network gets a toast and no bid is sent.
            if (AccountManager.isLogin()) {
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtils.show(context.resources.getString(R.string.liveshow_shopping_list_no_network), Toast.LENGTH_LONG)
                    return
                }
                // Nothing is sent while no model is shown.
                currentModel?.let { callBack?.increasePrice(finalPrice, it) }
            } else {
                callBack?.login()
            }
        } else if (v == mShopImage || v == mShopDesc || v == mShopTimeMinute || v == mShopTimeSecond || v == mShopPrice) {
            mPhotoDialog?.show()
            mPhotoDialog?.setImageUrl(currentModel?.image)
            if (v == mShopImage) {
                if (jsonObject != null) {
                    callBack?.reportAuction("click", "product_Image", changeDuration(jsonObject!!, leftTime), mScreen)
                }
            } else if (v == mShopDesc) {
                if (jsonObject != null) {
                    callBack?.reportAuction("click", "title", changeDuration(jsonObject!!, leftTime), mScreen)
                }
            } else {
                if (jsonObject != null) {
                    callBack?.reportAuction("click", "other_areas", changeDuration(jsonObject!!, leftTime), mScreen)
                }
            }
        }
    }

    fun destroy() {
        timer?.cancel()
        tenthTimer?.cancel()
        mRootView.visibility = View.GONE
        mLargeRootView.visibility = View.GONE
        isPay = false
        isShow = false
        timer = null
        mAnimator?.removeAllListeners()
        mAnimator?.cancel()
    }

    override fun onClickSend(content: String) {
        finalPrice = content?.toDouble() ?: -1.00
        auctionNumber?.text = "¥" + NumberFormatUtils.formatDecimal(finalPrice)
        mDialog?.dismiss()
    }

    override fun onShowInput() {

    }

    override fun onInputError(content: String) {

    }

    /**
     * Warns when the typed price is over 1.2 times the current bid. With finalPrice 110 the limit
     * is 132, so 140 warns, while "132.9" truncates to 132 and does not.
     */
    override fun onInputBack(content: String) {
        val price = content?.toFloat()?.toLong() ?: -1L
        if (price.toDouble() > finalPrice * 1.2) {
            callBack?.showToast()
        }
    }

    /**
     * Overwrites "duration" in the shared object each time and returns it serialized, so every
     * later report carries the newest value too.
     */
    private fun changeDuration(json: JSONObject, duration: Int): String {
        json.put("duration", duration)
        return json.toString()
    }

    companion object {
        /**
         * Each height is read once, on first use.
         */
        val NORMAL_AUCTION_POP_CARD_HEIGHT: Float by lazy(NormalAuctionPopCardHeight)
        val LARGE_AUCTION_POP_CARD_HEIGHT: Float by lazy(LargeAuctionPopCardHeight)
    }
}
