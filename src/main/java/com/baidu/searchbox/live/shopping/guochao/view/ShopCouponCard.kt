/*
 * Shows a modal coupon pop-up over a dimmed backdrop. It inflates its own layout and passes button
 * taps, and taps outside the coupon panel, to an OnCouponCardEventListener. A caller styles the
 * card with initPopCardStyle and then fills it with bindData. bindData writes the shop, limit,
 * range, expiry and price text, picks the status look through updateCouponStatus, and for DXM
 * coupons lets initDXMView overwrite parts of it. initPopCardStyle saves background URLs that
 * updateCouponStatus reads later, so styling before binding decides which background each status
 * shows.
 */
package com.baidu.searchbox.live.shopping.guochao.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.data.pojo.LiveFuncSwitchInfo
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.utils.FastClickHelper
import com.facebook.drawee.drawable.RoundedColorDrawable
import com.facebook.drawee.view.SimpleDraweeView

class ShopCouponCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(
    context, attrs, defStyleAttr
) {

    /**
     * Inflating with this as the root attaches the layout to the card and returns the card itself.
     * So mRootView is this view, and every findViewById below searches the card's own children.
     */
    private lateinit var mRootView: View
    private lateinit var mRootLayout: SimpleDraweeView
    private var mCloseBtn: ImageView? = null
    private var mTvAction: TextView? = null
    private var mSubTitle: TextView? = null
    private var mTvTitle: TextView? = null
    private var mCouponLayout: ConstraintLayout? = null
    private var mCouponLimitTv: TextView? = null
    private var mCouponUserRange: TextView? = null
    private var mCouponExpireTv: TextView? = null
    private var mCouponStatus: ImageView? = null
    private var mCouponLogo: SimpleDraweeView? = null
    private var mCouponPriceValue: TextView? = null
    private var mMoreAction: TextView? = null
    private var mCouponHideTimeHint: TextView? = null
    /**
     * Loading indicator that followAnim spins while a receive request runs. It is lateinit, so it
     * can only be used after init has found it.
     */
    private lateinit var followProgress: View
    private var mCouponContentContainer: ConstraintLayout? = null

    /**
     * Turns once around the view's own centre every 500 ms and restarts without end. It is built
     * lazily on the first showLoading or cancelLoading and reused after that.
     */
    private val followAnim: RotateAnimation by lazy {
        RotateAnimation(
            0f,
            360f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 500
            repeatCount = RotateAnimation.INFINITE
            repeatMode = RotateAnimation.RESTART
        }
    }
    /**
     * Gets the close, dismiss, receive and more-coupon events. While it is null, taps are still
     * consumed but nothing reacts to them.
     */
    var mOnPageEventListener: OnCouponCardEventListener? = null

    private var mUnReceivedSuccessBg: String? = null   //未领取成功背景图
    private var mReceivedSuccessBg: String? = null     //領取成功背景图

    init {
        gravity = Gravity.CENTER
        // #80000000 is black at half alpha, which dims whatever lies behind the card while the
        // inflated panel sits centred.
        background = ColorDrawable(Color.parseColor("#80000000"))
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_coupon_pop_layout, this)
        mRootLayout = mRootView.findViewById(R.id.liveshow_coupon_pop_bg_id)

        mCloseBtn = mRootView.findViewById(R.id.liveshow_coupon_close)
        mTvAction = mRootView.findViewById(R.id.liveshow_coupon_action)
        mSubTitle = mRootView.findViewById(R.id.liveshow_coupon_shop_subtitle)
        mTvTitle = mRootView.findViewById(R.id.liveshow_coupon_shop_name)
        mCouponLayout = mRootView.findViewById(R.id.liveshow_coupon_detail_layout)
        mCouponLimitTv = mRootView.findViewById(R.id.liveshow_coupon_limit)
        mCouponUserRange = mRootView.findViewById(R.id.liveshow_coupon_simple_desc)
        mCouponExpireTv = mRootView.findViewById(R.id.liveshow_coupon_expire)
        mCouponStatus = mRootView.findViewById(R.id.liveshow_coupon_status)
        mCouponLogo = mRootView.findViewById(R.id.liveshow_coupon_shop_logo)
        mCouponPriceValue = mRootView.findViewById(R.id.liveshow_coupon_price)
        mMoreAction = mRootView.findViewById(R.id.liveshow_coupon_more)
        mCouponHideTimeHint = mRootView.findViewById(R.id.liveshow_coupon_hide_time_hint)
        followProgress = mRootView.findViewById(R.id.loading)

        // Each of the three buttons drops a tap when FastClickHelper reports a fast click, so a
        // quick double tap does not reach the listener twice.
        mTvAction?.setOnClickListener {
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            mOnPageEventListener?.onClickReceive()
        }

        mCloseBtn?.setOnClickListener {
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            mOnPageEventListener?.onClickClose()
        }

        mMoreAction?.setOnClickListener {
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            mOnPageEventListener?.onClickMoreCoupon()
        }

        // This container is the panel region that dispatchTouchEvent uses to tell taps inside from
        // taps outside.
        mCouponContentContainer = mRootView.findViewById(R.id.liveshow_coupon_pon_container)

    }

    /**
     * Returns the card rather than the window's top view, so any child here that asks for its root
     * view gets the card.
     */
    override fun getRootView(): View {
        return mRootView
    }

    /**
     * A null coupon leaves the card untouched. An empty shop name keeps the previous title, and an
     * empty logo falls back to a bundled drawable. The steps run in order: base text, price,
     * status, hint visibility, then the DXM overrides. Moving initDXMView earlier would let the
     * base values overwrite it.
     */
    fun bindData(couponItemInfo: LiveCouponItemInfo?, autoPop: Boolean) {
        couponItemInfo ?: return
        if (!TextUtils.isEmpty(couponItemInfo.shopName)) {
            mTvTitle?.text = couponItemInfo.shopName
        }
        if (!TextUtils.isEmpty(couponItemInfo.shopLogo)) {
            mCouponLogo?.setImageURI(couponItemInfo.shopLogo)
        } else {
            mCouponLogo?.setImageResource(R.drawable.liveshow_login_head_login)
        }
        mCouponLimitTv?.apply {
            val limitFormatStr: String =
                resources.getString(R.string.liveshow_consult_limit_price)
            // The limit text is a format resource filled with couponFullPrice.
            text = String.format(limitFormatStr, couponItemInfo.couponFullPrice)
        }
        // couponType 1 picks the general use-range text. Any other value, 0 included, picks the
        // shop-only text.
        if (couponItemInfo.couponType == 1) {
            mCouponUserRange?.text = resources.getString(R.string.liveshow_consult_use_range)
        } else {
            mCouponUserRange?.text = resources.getString(R.string.liveshow_consult_use_shop_range)
        }
        mCouponExpireTv?.text =
            "有效期至：" + couponItemInfo.couponEndTime
        // inStock 0 counts as sold out, which shows the price in the faded colour.
        setSalePrice(
            couponItemInfo.couponSalePrice,
            couponItemInfo.inStock == 0
        )
        updateCouponStatus(couponItemInfo)
        // In auto pop mode the countdown hint replaces the more-coupons link. updateTimerCountDown
        // checks this visibility to decide whether to write anything.
        if (autoPop) {
            mCouponHideTimeHint?.visibility = View.VISIBLE
            mMoreAction?.visibility = View.GONE
        } else {
            mCouponHideTimeHint?.visibility = View.GONE
            mMoreAction?.visibility = View.VISIBLE
        }

        initDXMView(couponItemInfo)

    }

    /**
     * Acts only when isDXM is true. Each non-empty field replaces what bindData wrote, and an
     * empty one keeps it.
     */
    private fun initDXMView(couponItemInfo: LiveCouponItemInfo) {
        if (couponItemInfo.isDXM) {
            if (!TextUtils.isEmpty(couponItemInfo.couponDesc)) {
                mCouponUserRange?.setText(couponItemInfo.couponDesc)
            }

            if (!TextUtils.isEmpty(couponItemInfo.couponButtonText)) {
                mTvAction?.text = couponItemInfo.couponButtonText
            }

            if (!TextUtils.isEmpty(couponItemInfo.couponViewBg)) {
                mRootLayout.setImageURI(couponItemInfo.couponViewBg)
            }

            if (!TextUtils.isEmpty(couponItemInfo.couponDXMFullPrice)) {
                mCouponLimitTv?.text = couponItemInfo.couponDXMFullPrice
            }
            // Unlike the base path, the expiry here is couponEndTime alone, with no prefix.
            mCouponExpireTv?.text = couponItemInfo.couponEndTime

            // The size steps are in sp, the default unit of setTextSize. For example, 1200 gives
            // 12.5, 250 gives 16 and 50 gives 24. The plain string assigned after this replaces
            // the spanned text from setSalePrice, so the DXM price loses that colour and size and
            // takes the TextView's own colour at this size.
            if (couponItemInfo.couponSalePrice >= 1000) {
                mCouponPriceValue?.setTextSize(12.5f)
            } else if (couponItemInfo.couponSalePrice >= 100) {
                mCouponPriceValue?.setTextSize(16f)
            } else {
                mCouponPriceValue?.setTextSize(24f)
            }
            // 券金额
            mCouponPriceValue?.text = "¥" + couponItemInfo.couponSalePrice
        }
    }

    /**
     * Builds "¥" plus the price with one colour span and one absolute size span, both covering the
     * whole text. The size is in dp, as the true flag says. Sold out uses the faded colour. For
     * example, 150 in stock becomes "¥150" at 20 dp in the waiting-icon colour. 1000 or more drops
     * to 16 dp, and anything below 100, negatives included, gets 24 dp.
     */
    private fun setSalePrice(price: Int, noLeft: Boolean) {
        var span: ForegroundColorSpan? = null
        span = if (noLeft) {
            ForegroundColorSpan(
                resources.getColor(R.color.liveshow_alc51_alpha50)
            )
        } else {
            ForegroundColorSpan(
                resources.getColor(R.color.liveshow_consult_item_wating_icon_txt_color)
            )
        }

        val cash = SpannableStringBuilder("¥$price")
        // SPAN_INCLUSIVE_EXCLUSIVE from 0 to length covers every character of the built text.
        cash.setSpan(span, 0, cash.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        if (price >= 1000) {
            cash.setSpan(
                AbsoluteSizeSpan(16, true),
                0,
                cash.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else if (price >= 100) {
            cash.setSpan(
                AbsoluteSizeSpan(20, true),
                0,
                cash.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else {
            cash.setSpan(
                AbsoluteSizeSpan(24, true),
                0,
                cash.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        mCouponPriceValue?.text = cash

    }

    /**
     * Clears the button label so only the spinner shows. cancelLoading does not bring the label
     * back, so it stays empty until bindData runs again.
     */
    fun showLoading() {
        mTvAction?.text = ""
        followProgress.visibility = View.VISIBLE
        followProgress.startAnimation(followAnim)
    }

    fun cancelLoading() {
        followProgress.visibility = View.GONE
        followProgress.clearAnimation()
        // clearAnimation detaches the animation from the view and cancel stops the shared
        // instance, so a later startAnimation begins a fresh run.
        followAnim.cancel()
    }

    /**
     * Sold out takes priority over take status. couponTakeStatus 0 shows the receive text and the
     * unreceived background. 1 shows the received seal, the use text and the received background.
     * Any other value shows the receive text and leaves the subtitle as it was. The background
     * URLs come from initPopCardStyle, and when one is empty the current background stays.
     */
    private fun updateCouponStatus(couponItemInfo: LiveCouponItemInfo?) {
        couponItemInfo ?: return
        if (couponItemInfo.inStock == 0) {
            mSubTitle?.text = resources.getString(R.string.liveshow_coupon_no_left)
            mCouponStatus?.visibility = View.VISIBLE
            mCouponStatus?.setImageResource(R.drawable.liveshow_coupon_no_left_icon)
            mTvAction?.text = resources.getString(R.string.liveshow_consult_known_noleft)
            if (!TextUtils.isEmpty(mUnReceivedSuccessBg)) {
                mRootLayout.setImageURI(mUnReceivedSuccessBg)
            }

        } else {
            when (couponItemInfo.couponTakeStatus) {
                0 -> {
                    mSubTitle?.text = resources.getString(R.string.liveshow_consult_name_subtitle)
                    mCouponStatus?.visibility = View.GONE
                    mTvAction?.text = resources.getString(R.string.liveshow_consult_receiver_txt)
                    if (!TextUtils.isEmpty(mUnReceivedSuccessBg)) {
                        mRootLayout.setImageURI(mUnReceivedSuccessBg)
                    }
                }
                1 -> {
                    mSubTitle?.text = resources.getString(R.string.liveshow_coupon_use_success)
                    mCouponStatus?.visibility = View.VISIBLE
                    mCouponStatus?.setImageResource(R.drawable.liveshow_consult_received_seal_icon)
                    mTvAction?.text = resources.getString(R.string.liveshow_consult_use_text)
                    if (!TextUtils.isEmpty(mReceivedSuccessBg)) {
                        mRootLayout.setImageURI(mReceivedSuccessBg)
                    }
                }
                else -> {
                    mCouponStatus?.visibility = View.GONE
                    mTvAction?.text = resources.getString(R.string.liveshow_consult_receiver_txt)
                    if (!TextUtils.isEmpty(mUnReceivedSuccessBg)) {
                        mRootLayout.setImageURI(mUnReceivedSuccessBg)
                    }

                }
            }
        }
    }

    /**
     * Writes the countdown only while the hint is visible, which bindData allows only for auto
     * pop; otherwise the call does nothing. For example, 5 fills the format resource with 5.
     */
    fun updateTimerCountDown(countDown: Int) {
        mCouponHideTimeHint?.apply {
            if (visibility != View.VISIBLE) {
                return
            }
            val countDownFormatStr: String =
                resources.getString(R.string.liveshow_consult_countdown_time)
            text = String.format(countDownFormatStr, countDown)
        }


    }

    /**
     * Raw coordinates are on-screen, matching getLocationOnScreen in isTouchPointInView. Touches
     * inside the panel reach the children as usual. Every other touch is consumed, so nothing
     * behind the card gets it, and an up or cancel outside reports onDismiss. A gesture that
     * starts inside but ends outside also reports onDismiss, and the child never receives that up.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x: Int = ev.rawX.toInt()
        val y: Int = ev.rawY.toInt()
        if (isTouchPointInView(mCouponContentContainer, x, y)) {
            return super.dispatchTouchEvent(ev)
        } else {
            if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
                mOnPageEventListener?.onDismiss()
            }
            return true
        }

    }

    /**
     * The bounds are inclusive on every edge and use the measured size, so a view not yet measured
     * covers only its top-left point. A null view counts as outside. For a view at (100, 200)
     * measuring 300 by 400, x 400 and y 600 still count as inside.
     */
    private fun isTouchPointInView(view: View?, x: Int, y: Int): Boolean {
        view ?: return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        if (y in top..bottom && x in left..right) {
            return true
        }
        return false
    }

    /**
     * A null style changes nothing. An empty background URL keeps the layout's own background and
     * leaves mUnReceivedSuccessBg as it was. mReceivedSuccessBg is copied even when empty, and
     * updateCouponStatus then skips it. Color.parseColor throws IllegalArgumentException on a
     * malformed string, so every non-empty colour field must parse.
     */
    fun initPopCardStyle(couponPopStyle: LiveFuncSwitchInfo.GuoChaoCouponPopStyle?) {
        if (couponPopStyle == null) {
            return
        }
        if (!TextUtils.isEmpty(couponPopStyle.couponPopBgImage)) {
            mRootLayout.setImageURI(couponPopStyle.couponPopBgImage)
            mUnReceivedSuccessBg = couponPopStyle.couponPopBgImage
        }
        mReceivedSuccessBg = couponPopStyle.couponReceivedBgImage
        if (!TextUtils.isEmpty(couponPopStyle.couponTitleColor)) {
            mTvTitle?.setTextColor(
                Color.parseColor(couponPopStyle.couponTitleColor)
            )
        }
        if (!TextUtils.isEmpty(couponPopStyle.couponSubTitleColor)) {
            mSubTitle?.setTextColor(
                Color.parseColor(couponPopStyle.couponSubTitleColor)
            )
        }
        // One button colour alone gives a solid fill with 17 dp corners. When both colours are
        // set, the gradient branch below runs instead, so only one of the two applies.
        if (!TextUtils.isEmpty(couponPopStyle.couponBtnBgColor)
            && TextUtils.isEmpty(couponPopStyle.couponBtnSubBgColor)
        ) {
            //圆角背景
            mTvAction?.background = RoundedColorDrawable(
                DeviceUtil.ScreenInfo.dp2px(context, 17f),
                Color.parseColor(couponPopStyle.couponBtnBgColor)
            )
        }
        if (!TextUtils.isEmpty(couponPopStyle.couponBtnBgColor)
            && !TextUtils.isEmpty(couponPopStyle.couponBtnSubBgColor)
        ) {
            val cornerRadius =
                resources.getDimensionPixelOffset(R.dimen.sdk_ds39).toFloat()
            val gd = GradientDrawable()
            gd.shape = GradientDrawable.RECTANGLE
            gd.cornerRadius = cornerRadius
            gd.gradientType = GradientDrawable.LINEAR_GRADIENT
            // BOTTOM_TOP puts couponBtnBgColor at the bottom edge and blends it into
            // couponBtnSubBgColor at the top.
            gd.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            gd.colors = intArrayOf(
                Color.parseColor(couponPopStyle.couponBtnBgColor),
                Color.parseColor(couponPopStyle.couponBtnSubBgColor)
            )
            mTvAction?.background = gd
        }
        if (!TextUtils.isEmpty(couponPopStyle.couponGoBtnTextColor)) {
            mTvAction?.setTextColor(
                Color.parseColor(couponPopStyle.couponGoBtnTextColor)
            )
        }

        // The more-link colour also tints the countdown hint, since bindData shows only one of the
        // two at a time.
        if (!TextUtils.isEmpty(couponPopStyle.couponMorebtnTextColor)) {
            mMoreAction?.setTextColor(
                Color.parseColor(couponPopStyle.couponMorebtnTextColor)
            )
            mCouponHideTimeHint?.setTextColor(
                Color.parseColor(couponPopStyle.couponMorebtnTextColor)
            )
        }
    }

    /**
     * Events the card raises. onDismiss comes from touches outside the panel, and the other three
     * come from the close, action and more buttons.
     */
    interface OnCouponCardEventListener {
        fun onClickClose()
        fun onDismiss()
        fun onClickReceive()
        fun onClickMoreCoupon()
    }
}
