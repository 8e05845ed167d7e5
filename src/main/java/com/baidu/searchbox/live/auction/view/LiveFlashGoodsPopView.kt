/*
 * Shows a flash-sale goods bubble in a live room, using an inflated layout with a large and a
 * small card; the large card carries an image, index, tagged title, price, action button and
 * countdown. Callers pass a LiveFlashGoodsPopModel to show(data), which fades the large card in
 * and then fills it through update; isLargerType stays true in this class, so update takes the
 * large path. Filling the large card starts a per-second CountDownTimer. When it ends, the timer
 * notifies IFlashGoodsPopListener and calls release, which cancels the timer and hides the card.
 * Clicks on the registered views go through onClick to the same listener.
 */
package com.baidu.searchbox.live.auction.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.utils.ScreenUtils2
import com.baidu.live.utils.StringTruncateUtils
import com.baidu.searchbox.live.auction.model.LiveFlashGoodsPopModel
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.shopping.goods.view.ShoppingTagTextView
import com.baidu.searchbox.live.utils.DateTimeUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

import java.text.DecimalFormat

/**
 * Acts as the click listener for its own child views and as a Renderer<LiveState>, so the frame
 * can push state into it.
 */
class LiveFlashGoodsPopView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, Renderer<LiveState> {

    companion object {
        const val MSG_LARGE_TYPE = 2
        const val MSG_SMALL_TYPE = 1
    }

    private lateinit var mRootView: View

    private lateinit var mTvShoppingIndex: TextView
    private lateinit var mShoppingImage: SimpleDraweeView
    private lateinit var mTagShoppingTitle: ShoppingTagTextView
    private lateinit var mTvCountDown: TextView
    private lateinit var mTvPrice: TextView
    private lateinit var mTvAction: TextView

    /**
     * Optional receiver of show, click and timer events; every call on it is null-safe, so while
     * it is unset those events are dropped.
     */
    var mFlashPopViewListener: IFlashGoodsPopListener? = null
    /**
     * Only one timer is kept: startTiming cancels the previous one before creating another, and
     * release and the negative-duration path set it back to null.
     */
    private var mTimer: CountDownTimer? = null
    private var mAnimator: ObjectAnimator? = null
    private var mScreen: Screen? = null

    private lateinit var mSmallRootView: View
    private lateinit var mLargeRootView: View

    private lateinit var mSmallImageView: SimpleDraweeView
    private lateinit var mSmallIndex: TextView
    private lateinit var mSmallTag: ShoppingTagTextView
    private lateinit var mSmallPrice: TextView
    /**
     * Becomes true only when the fade-in animation starts, not when show() is called, and goes
     * back to false in release.
     */
    var isShow = false;
    private var isLargerType = true;
    private var mCurrentTime = ""
    private lateinit var mFloatFormat: DecimalFormat
    /**
     * Order matters: the layout must be inflated before the find calls, and both containers must
     * be looked up before registerListener reads the lateinit large views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.liveshow_flash_buy_pop_view, this)
        mRootView = findViewById(R.id.flash_goods_container)
        initLargeView()
        initSmallView()
        registerListener()

        // The pattern 0.00 always prints two decimals, so 3.5 becomes 3.50.
        mFloatFormat = DecimalFormat("0.00")
    }

    private fun initLargeView() {
        mLargeRootView = mRootView.findViewById(R.id.liveshow_shopping_goods_pop_container_large)

        mShoppingImage = mLargeRootView.findViewById(R.id.liveshow_shopping_goods_pop_image_large)
        mTvShoppingIndex = mLargeRootView.findViewById(R.id.liveshow_shopping_item_index_large)
        mTagShoppingTitle = mLargeRootView.findViewById(R.id.liveshow_goods_base_title_large)
        mTvCountDown = mLargeRootView.findViewById(R.id.liveshow_shopping_goods_pop_count_down)
        mTvPrice = mLargeRootView.findViewById(R.id.liveshow_shopping_goods_pop_price_large)
        mTvAction = mLargeRootView.findViewById(R.id.liveshow_flash_goods_pop_action_large)

        SkinUtils.setBackgroundResource(mLargeRootView, R.drawable.liveshow_goods_pop_bg_new)
    }

    private fun initSmallView() {
        mSmallRootView = mRootView.findViewById(R.id.liveshow_shopping_goods_pop_container_small)

        mSmallImageView = mSmallRootView.findViewById(R.id.liveshow_shopping_goods_pop_image_small)
        mSmallIndex = mSmallRootView.findViewById(R.id.liveshow_shopping_item_index_small)
        mSmallTag = mSmallRootView.findViewById(R.id.liveshow_shopping_goods_pop_introduce_small)
        mSmallPrice = mSmallRootView.findViewById(R.id.liveshow_shopping_goods_pop_price_small)
    }

    private fun registerListener() {
        mLargeRootView.setOnClickListener(this)
        mTvAction.setOnClickListener(this)
        mShoppingImage.setOnClickListener(this)
        mTagShoppingTitle.setOnClickListener(this)
    }

    private fun getPriceText(allText: String?): SpannableString? {
        if (allText == null) {
            return null
        }
        val priceString = SpannableString(allText)
        val yen: String = "¥"
        ScreenUtils2.applySpan(priceString, allText, yen, object : CharacterStyle() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = SkinUtils.getColor(context.resources, R.color.liveshow_alc86)
                ds.bgColor = 0
                ds.textSize = LiveUIUtils.dp2px(12f).toFloat()
                ds.isUnderlineText = false
            }
        })
        return priceString
    }

    /**
     * Builds the yen sign followed by the formatted number and shrinks only the sign to 11dp. For
     * a price of 0, handlePriceNum returns an empty string, so only the sign shows; if getYen
     * yields an empty string, the span covers nothing.
     */
    public fun setPrice(num: Double) {
        val text = handlePriceNum(num)
        val priceString = SpannableString.valueOf("${getYen()}${text}")
        priceString.setSpan(
            AbsoluteSizeSpan(LiveUIUtils.dp2px(11f)), 0,
            getYen().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mTvPrice.text = priceString
    }


    /**
     * Stores the screen of each pushed LiveState.
     */
    override fun render(state: LiveState) {
        mScreen = state.screen;
    }

    /**
     * Loads the image only when a path exists and defaults a missing price to 0. The name is
     * truncated with a limit of 10 and written back into the model.
     */
    private fun updateSmallView(data: LiveFlashGoodsPopModel) {
        if (!TextUtils.isEmpty(data.picPath)) {
            mSmallImageView.setImageURI(data.picPath)
        }
        setPrice(data.price?.toDouble() ?: 0.toDouble())
        var name = StringTruncateUtils.truncate(data.name ?: "", 10)
        data.name = name

        mSmallTag.setTagTextView("闪购中", data.name)
        mTvShoppingIndex.text = data.index.toString()

        SkinUtils.setViewTextColor(mSmallPrice, R.color.liveshow_alc86)
        SkinUtils.setBackgroundResource(mSmallRootView, R.drawable.liveshow_goods_pop_bg_new)
    }

    private fun updateLargeView(data: LiveFlashGoodsPopModel) {
        if (!TextUtils.isEmpty(data.picPath)) {
            mShoppingImage.setImageURI(data.picPath)
        }
        // An empty actionName keeps whatever text the button already has.
        if (!TextUtils.isEmpty(data.actionName)) {
            mTvAction.text = data.actionName
        }
        setPrice(data.price?.toDouble() ?: 0.toDouble())
        // The truncated name is written back into the model, so later readers of data.name
        // see the shortened text. The limit is 14 here and 10 in the small view.
        var name = StringTruncateUtils.truncate(data.name ?: "", 14)
        data.name = name
        mTagShoppingTitle.setTagTextView("闪购中", data.name)
        mTagShoppingTitle.setTagTextViewLineModel(1);
        mTvShoppingIndex.text = data.index.toString()

        SkinUtils.setViewTextColor(mTvPrice, R.color.liveshow_alc86)
        SkinUtils.setBackgroundResource(mLargeRootView, R.drawable.liveshow_goods_pop_bg_new)

        // Each update restarts the countdown from data.duration and cancels any timer still
        // running.
        startTiming(data.duration)
    }

    /**
     * Resolves the yen sign from an HTML entity; any exception yields an empty string, so setPrice
     * then shows just the number.
     */
    private fun getYen(): String {
        return try {
            Html.fromHtml("&yen").toString()
        } catch (e: Exception) {
            ""
        }

    }

    /**
     * 更新View
     * @param data LiveFlashGoodsPopModel
     */
    fun update(data: LiveFlashGoodsPopModel) {
        if (isLargerType) {
            updateLargeView(data)
        } else {
            updateSmallView(data)
        }
    }

    /**
     * 更新视图，并展现
     * @param data LiveFlashGoodsPopModel
     */
    fun show(data: LiveFlashGoodsPopModel) {
        // show runs before update, so the fade-in begins before the card is filled and its timer
        // starts.
        show()
        update(data)
    }

    fun curTime(): String {
        return mCurrentTime
    }

    /**
     * 展现视图
     */
    fun show() {
        // Only the large card is made visible and faded; the small container keeps whatever
        // visibility the layout gives it.
        mRootView.visibility = VISIBLE
        mLargeRootView.visibility = VISIBLE
        mLargeRootView.alpha = 0f
        // Alpha goes from 0 to 0.5 to 1 over 1000 ms.
        mAnimator = ObjectAnimator.ofFloat(mLargeRootView, "alpha", 0f, 0.5f, 1f)
        mAnimator?.duration = 1000
        mAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // Once the fade ends, the listener removes itself from this animator.
                mAnimator.let {
                    it?.removeListener(this)
                }
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                isShow = true
            }
        })
        mAnimator?.start()
        // The listener is told right after start() is called, not when the fade completes.
        mFlashPopViewListener?.onShow()
    }

    /**
     * 隐藏视图
     */
    fun release() {
        // Cancelling first stops any pending onTick or onFinish from writing to the hidden card.
        // mRootView stays visible; only the large card becomes GONE.
        mTimer?.cancel()
        mTimer = null
        mCurrentTime = ""
        mLargeRootView.visibility = GONE
        isShow = false
    }

    /**
     * 开始倒计时
     * @param duration Int
     */
    private fun startTiming(duration: Int) {
        // A negative duration stops the countdown and clears its text but leaves its visibility
        // unchanged. Zero still creates a timer, and Android's CountDownTimer calls onFinish at
        // once when the total is not positive, which releases the card.
        if(duration < 0){
            mTimer?.cancel()
            mTimer = null
            mTvCountDown.text =""
            return;
        }
        mTvCountDown.visibility = View.VISIBLE
        mTimer?.cancel()
        mTimer = null
        // Duration is in seconds, so 90 becomes 90000 ms, ticking about once per second.
        mTimer = object : CountDownTimer((duration * 1000).toLong(), 1000) {
            override fun onFinish() {
                // The listener hears onTimeEnd before release hides the card and resets isShow.
                mFlashPopViewListener?.onTimeEnd();
                mTvCountDown.text = ""
                release()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Each tick shows the remaining milliseconds as text formatted by DateTimeUtils.
                val paudString = DateTimeUtils.convertMs2Str(millisUntilFinished)
                mTvCountDown.text = paudString
            }
        }
        mTimer?.start()
    }

    /**
     * 设置大气泡视图宽度
     * @param width Int
     */
    fun setLargeContainerWidth(width: Int) {
        // Assigning the params back makes the view request a new layout with the new width.
        val layoutParams = mLargeRootView.layoutParams
        layoutParams.width = width
        mLargeRootView.layoutParams = layoutParams
    }

    /**
     * 处理价格数字
     */
    private fun handlePriceNum(value: Double): String {
        when {
            // Values within 0.000001 of zero, including 0 and tiny floating-point noise, give an
            // empty string.
            Math.abs(value) <= 0.000001 -> return ""
            // When NumberUtils treats the value's text as an integer, or not as a decimal, the
            // fraction is dropped with toInt, which truncates toward zero.
            NumberUtils.isInteger(value.toString()) || !NumberUtils.isDecimal(value.toString()) -> return value.toInt()
                .toString()
            else -> return mFloatFormat.format(value)
        }
    }

    /**
     * view click listener
     * @param v View
     */
    public override fun onClick(v: View?) {
        // Matches by identity against the four views registered in registerListener. The action
        // button, image and title have their own listener, so taps on them report their own event
        // rather than onCardClick.
        when (v) {
            mTvAction -> {
                mFlashPopViewListener?.onClickAction()
            }
            mShoppingImage -> {
                mFlashPopViewListener?.onImgClick()
            }
            mLargeRootView -> {
                mFlashPopViewListener?.onCardClick()
            }
            mTagShoppingTitle -> {
                mFlashPopViewListener?.onTitleClick()
            }
            else -> {
            }
        }
    }

    /**
     * 闪购气泡作用事件回调接口定义
     */
    interface IFlashGoodsPopListener {
        fun onClickAction()
        /**
         * Called from the timer's onFinish, before the card is released.
         */
        fun onTimeEnd()
        fun onTimeStart()
        fun onImgClick()
        fun onCardClick()
        fun onTitleClick()
        /**
         * Called at the end of show(), right after the fade animation is started.
         */
        fun onShow()
    }
}
