/*
 * Abstract payment panel for a live consultation that shows the balance, the original price, the
 * anchor discount, the platform coupon discount and the final price, with a pay button that can
 * switch to a spinning loading state. Construction inflates the subclass layout and looks up all
 * views. render sets the currency mode and setTdouService supplies the balance, so both should
 * happen before formatUiByData; otherwise it formats in the non-YY mode with a zero balance.
 * formatUiByData stores the info, fills every label and sets rechargeState, and a pay-button tap
 * passes that flag to the listener. Detaching resets and drops the balance service.
 */
package com.baidu.searchbox.live.consult.paylink.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.tdou.TdouService
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponItemInfo
import com.baidu.searchbox.live.consult.paylink.LiveConsultPaylinkRepository
import com.baidu.searchbox.live.consult.paylink.consultlist.data.LiveConsultListConfInfo
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils

/**
 * Subclass overrides of getLayout and initViews run inside this constructor, before the subclass's
 * own property initializers have run.
 */
abstract class ConsultPayBaseView @JvmOverloads constructor(context: Context, private val onbackClickListener: View.OnClickListener?) : LinearLayout(context), Renderer<LiveState> {

    /**
     * Called once, after every view lookup in initView and before the coupon row click listener is
     * attached.
     */
    abstract fun initViews()

    /**
     * Set on each formatUiByData call, and refreshViews requires it to be non-null.
     */
    var currentConsultInfo: LiveConsultListConfInfo? = null

    private var backView: View? = null
    private var payType: TextView? = null
    private var payOriginPrice: TextView? = null
    private var payAnchorDiscountPrice: TextView? = null
    private var payPlatformDiscountPrice: TextView? = null
    private var payRealPrice: TextView? = null
    private var consultTv: TextView? = null
    private var payButtonText: TextView? = null
    private var payButtonLayout: LinearLayout? = null
    private var loadingProgress: View? = null
    private lateinit var mRootContainer: View
    private lateinit var mRootView: View
    private var payAnchorDiscountLayout: LinearLayout? = null
    private var payPlatformDiscountLayout: LinearLayout? = null
    private var platformDiscountTagTv: TextView? = null
    /**
     * Its refreshScore is used as the user's balance, and a null service counts as a balance of 0.
     */
    protected var tdService: TdouService? = null
    private var mCouponEntranceClickListener: CouponEntranceClickListener? = null
    /**
     * Set to true by formatUiByData when the balance is below the amount to pay, and handed to
     * PayButtonClickListener on each tap.
     */
    var rechargeState: Boolean = false //充值状态
    /**
     * Selects how every amount is shown: YY strings with the value divided by 100 to two decimals,
     * or Td strings with the raw integer. Only render changes it.
     */
    private var isUseYYCoin = false

    abstract fun getLayout(): Int

    /**
     * Turns a full circle around the view centre every 500 ms, forever, and is created on first
     * use.
     */
    private val followAnim by lazy {
        RotateAnimation(0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 500
            repeatCount = Animation.INFINITE
            repeatMode = RotateAnimation.RESTART
        }
    }

    protected val liveConsultPaylinkRepository: LiveConsultPaylinkRepository by lazy {
        LiveConsultPaylinkRepository()
    }

    init {
        initView()
    }
    override fun render(state: LiveState) {
        val liveBean = state.liveBean
        isUseYYCoin = liveBean?.isUseYYCoin ?: false
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        val inflater = LayoutInflater.from(context)
        // Passing this as the root attaches the inflated layout to this view, so the return value
        // is this view itself.
        mRootView = inflater.inflate(getLayout(), this)
        mRootContainer = mRootView.findViewById(R.id.liveshow_live_host_layout)
        backView = mRootView.findViewById(R.id.consult_pay_back)
        payType = mRootView.findViewById(R.id.pay_type)
        payOriginPrice = mRootView.findViewById(R.id.pay_origin)
        payAnchorDiscountPrice = mRootView.findViewById(R.id.pay_anchor_discount)
        payPlatformDiscountPrice = mRootView.findViewById(R.id.pay_platform_discount)
        payRealPrice = mRootView.findViewById(R.id.pay_real)
        backView?.setOnClickListener(onbackClickListener)
        consultTv = mRootView.findViewById(R.id.consult_tv)
        payButtonLayout = mRootView.findViewById(R.id.pay_button)
        payButtonText = mRootView.findViewById(R.id.pay_button_tv)
        payAnchorDiscountLayout = mRootView.findViewById(R.id.pay_discount_anchor_layout)
        payPlatformDiscountLayout = mRootView.findViewById(R.id.pay_discount_platform_layout)
        platformDiscountTagTv = mRootView.findViewById(R.id.pay_discount_platform_tag)
        loadingProgress = mRootView.findViewById(R.id.pay_button_loading)
        LiveUIUtils.setImageResource(loadingProgress as? ImageView, com.baidu.searchbox.live.sdk.R.drawable.liveshow_follow_loading)
        initViews()
        // The listener field is read at click time, so setCouponEntranceClickListener may be
        // called after construction.
        payPlatformDiscountLayout?.setOnClickListener(View.OnClickListener {
            mCouponEntranceClickListener?.onClick()
        })
    }

    fun formatUiByData(consultInfo: LiveConsultListConfInfo, payType: EnumPayType){
        currentConsultInfo = consultInfo

        // The pay type label shows the current balance, not a pay mode.
        setPayType(tdService?.refreshScore ?: 0L)

        // The coupon value comes from conftype: 0 uses askCouponInfo, 1 uses payCouponInfo, and
        // any other value uses none. A free coupon is taken at its price. Other coupons count only
        // when the price is above 0. This method only ever shows the tag, and hiding it is left to
        // setPlatformDiscountTagTv.
        var payCoupon = 0
        if (consultInfo.conftype == 0) {
            if (consultInfo.askCouponInfo?.isGaoKaoCoupon() == true) {
                //自动选中
                payCoupon = consultInfo.askCouponInfo?.price!!
                platformDiscountTagTv?.visibility = View.VISIBLE
                platformDiscountTagTv?.text = "已自动选择免费券"
            } else {
                if ((consultInfo.askCouponInfo?.price ?: 0) > 0) {
                    payCoupon = consultInfo.askCouponInfo?.price!!
                    val couponDiscount = consultInfo.askCouponInfo?.couponDiscount
                    if (payCoupon > 0 && !TextUtils.isEmpty(couponDiscount)) {
                        platformDiscountTagTv?.visibility = View.VISIBLE
                        platformDiscountTagTv?.text = ("已自动选择" + couponDiscount + "折优惠券")
                    }
                }
            }
        } else if (consultInfo.conftype == 1) {
            if (consultInfo.payCouponInfo?.isGaoKaoCoupon() == true) {
                //自动选中
                payCoupon = consultInfo.payCouponInfo?.price!!
                platformDiscountTagTv?.visibility = View.VISIBLE
                platformDiscountTagTv?.text = "已自动选择免费券"
            } else {
                if ((consultInfo.payCouponInfo?.price ?: 0) > 0) {
                    payCoupon = consultInfo.payCouponInfo?.price!!
                    val couponDiscount = consultInfo.payCouponInfo?.couponDiscount
                    if (payCoupon > 0 && !TextUtils.isEmpty(couponDiscount)) {
                        platformDiscountTagTv?.visibility = View.VISIBLE
                        platformDiscountTagTv?.text = "已自动选择" + couponDiscount + "折优惠券"
                    }
                }
            }
        }
        val originPrice = consultInfo.fee
        val discountPrice = consultInfo.sp_fee
        val realPrice: Int
        val discount: Int
        // is_sp 0 charges fee minus coupon with no anchor discount. Any other value charges sp_fee
        // minus coupon and shows fee minus sp_fee as the anchor discount. Example: fee 100, sp_fee
        // 80, coupon 30 gives a real price of 50 and a discount of 20. With a coupon of 90 the
        // result is -10, which is shown as 0.
        if (consultInfo.is_sp == 0) {
            discount = 0
            setPayDiscountPrice(discount)
            realPrice = originPrice - payCoupon
            setPayRealPrice(if (realPrice < 0) 0 else realPrice)
        } else {
            realPrice= discountPrice - payCoupon
            setPayRealPrice(if (realPrice < 0) 0 else realPrice)
            discount = originPrice - discountPrice
            setPayDiscountPrice(discount)
        }
        // The platform discount row follows the payType argument, not conftype. A pay type other
        // than ASK or VOICE leaves the row as it was.
        if (payType == EnumPayType.ASK) {
            if (consultInfo.askCouponInfo != null)
                setPlatformDiscountPrice(consultInfo.askCouponInfo?.price?:0)
            else
                setPlatformDiscountPrice(0)
        } else if (payType == EnumPayType.VOICE) {
            if (consultInfo.payCouponInfo != null)
                setPlatformDiscountPrice(consultInfo.payCouponInfo?.price?:0)
            else
                setPlatformDiscountPrice(0)
        }
        setPayOriginPrice(originPrice)
        // A negative difference shows the not-enough text and sets recharge mode. Exactly zero
        // shows confirm followed by a price of 0 in the current currency. A positive difference
        // shows plain confirm.
        if (computeTdDifference(consultInfo) < 0) {
            rechargeState = true
            setPayButtonText(context.resources.getString(R.string.liveshow_consult_pay_no_enough))
        } else {
            if (computeTdDifference(consultInfo) == 0L) {
                setPayButtonText(context.resources.getString(R.string.liveshow_consult_confirm_pay) +
                        if (isUseYYCoin) {
                            resources.getString(R.string.liveshow_consult_pay_price_yy, " 0")
                        } else {
                            resources.getString(R.string.liveshow_consult_pay_price_td, " 0")
                        }
                )
            } else {
                setPayButtonText(context.resources.getString(R.string.liveshow_consult_confirm_pay))
            }
            rechargeState = false
        }
    }

    fun refreshViews(payType: EnumPayType) {
        // Throws NullPointerException if formatUiByData has never run.
        var consultInfo: LiveConsultListConfInfo = currentConsultInfo?:throw NullPointerException()
        formatUiByData(consultInfo, payType)
    }

     fun setTdouService(tservice: TdouService) {
        tdService = tservice
    }

    // Balance left after paying for the consultation; negative means not enough
    fun computeTdDifference(consultInfo: LiveConsultListConfInfo): Long {
        // type 0 charges nothing, so the result is the whole balance, and types other than 0 or 1
        // do the same. For type 1 the coupon is chosen by conftype as in formatUiByData, but free
        // coupons get no special case and the price is not clamped. Example: balance 50, sp_fee
        // 80, coupon 20 gives 50 - 60 = -10.
        val couponPrice: Int
        val refreshScore = tdService?.refreshScore?:0L
        var realPay: Long = 0

        if (consultInfo.type == 0) {
            realPay = 0
        } else if (consultInfo.type == 1) {
            couponPrice = if (consultInfo.conftype == 0) {
                if ((consultInfo.askCouponInfo?.price?:0) > 0) {
                    consultInfo.askCouponInfo?.price!!
                } else {
                    0
                }
            } else if (consultInfo.conftype == 1) {
                if ((consultInfo.payCouponInfo?.price?:0) > 0) {
                    consultInfo.payCouponInfo?.price!!
                } else {
                    0
                }
            } else {
                0
            }
            realPay = if (consultInfo.is_sp == 1) {
                // Turns the Int difference into a Long through its text form. A coupon larger than
                // the fee gives a negative realPay, which raises the result.
                NumberUtils.parseLong((consultInfo.sp_fee - couponPrice).toString(), 0L)
            } else {
                NumberUtils.parseLong((consultInfo.fee - couponPrice).toString(), 0L)
            }
        }
        return refreshScore - realPay
    }

    fun setPayButtonText(text: String) {
        payButtonText?.text = text
    }

    fun setPayButtonClickListener(listener: PayButtonClickListener) {
        // The loading state shows first and disables the layout, so later taps are ignored until
        // changePayButtonNormal runs.
        payButtonLayout?.setOnClickListener(View.OnClickListener {
            changePayButtonLoading()
            listener.onClick(rechargeState)
        })
    }

    fun setCouponEntranceClickListener(listener: CouponEntranceClickListener) {
        mCouponEntranceClickListener = listener
    }

    /**
     * Hides the label and spins the loading image, and it stays this way until
     * changePayButtonNormal is called.
     */
    fun changePayButtonLoading() {
        loadingProgress?.visibility = View.VISIBLE
        payButtonText?.visibility = View.GONE
        payButtonLayout?.isEnabled = false
        loadingProgress?.startAnimation(followAnim)
    }

    /**
     * Reverses changePayButtonLoading by stopping the spin, enabling taps and showing the label
     * again.
     */
    fun changePayButtonNormal() {
        loadingProgress?.clearAnimation()
        payButtonLayout?.isEnabled = true
        payButtonText?.visibility = View.VISIBLE
        loadingProgress?.visibility = View.GONE
        followAnim.cancel()
    }

    fun setPayType(payTypeValue: Long) {
        payType?.let {
            it.text =
                if(isUseYYCoin){
                    // In YY mode the value is read as hundredths, so 1234 is shown as 12.34 in the
                    // default locale.
                    resources.getString(R.string.liveshow_consult_pay_mode_yy, String.format("%.2f", payTypeValue/ 100f))
                }else {
                    resources.getString(R.string.liveshow_consult_pay_mode_td, payTypeValue.toString())
                }
        }
    }

    fun setPayOriginPrice(originPrice: Int) {
        payOriginPrice?.let {
            it.text =
                if(isUseYYCoin){
                    resources.getString(R.string.liveshow_consult_pay_price_yy, String.format("%.2f", originPrice/ 100f))
                }else {
                    resources.getString(R.string.liveshow_consult_pay_price_td, originPrice.toString())
                }
        }
    }

    fun setPayDiscountPrice(discountPrice: Int) {
        payAnchorDiscountPrice?.let {
            // The minus sign is added even when the discount is 0, as formatUiByData passes when
            // is_sp is 0.
            it.text =
                "-" +
                        if(isUseYYCoin){
                            resources.getString(R.string.liveshow_consult_pay_price_yy, String.format("%.2f", discountPrice/ 100f))
                        }else {
                            resources.getString(R.string.liveshow_consult_pay_price_td, discountPrice.toString())
                        }
        }
    }

    fun setPlatformDiscountPrice(discountPrice: Int) {
        // A value of zero or below hides the whole platform discount row, not just the amount.
        if (discountPrice <= 0) {
            payPlatformDiscountLayout?.visibility = View.GONE
        } else {
            payPlatformDiscountLayout?.visibility = View.VISIBLE
            payPlatformDiscountPrice?.let {
                it.text =
                    if(isUseYYCoin){
                        resources.getString(R.string.liveshow_consult_pay_discount_yy, String.format("%.2f", discountPrice/ 100f))
                    }else {
                        resources.getString(R.string.liveshow_consult_pay_discount_td, discountPrice.toString())
                    }
            }
        }
    }

    /**
     * A null item leaves the tag unchanged. Otherwise a free coupon, then a positive
     * discount_price, decide the text, and any other item hides the tag.
     */
    fun setPlatformDiscountTagTv(consultItemInfo: LiveConsultCouponItemInfo?) {
        if (consultItemInfo != null) {
            if (consultItemInfo.isGaoKaoCoupon()) {
                //自动选中
                platformDiscountTagTv?.visibility = View.VISIBLE
                platformDiscountTagTv?.text = "已自动选择免费券"
            } else if (consultItemInfo.discount_price > 0 && !TextUtils.isEmpty(consultItemInfo.couponDiscount.toString())) {
                platformDiscountTagTv?.visibility = View.VISIBLE
                platformDiscountTagTv?.text = "已自动选择" + consultItemInfo.couponDiscount.toString() + "折优惠券"
            } else {
                platformDiscountTagTv?.visibility = View.GONE
            }
        }
    }

    fun setPayRealPrice(realPrice: Int) {
        payRealPrice?.let {
            it.text =
                if(isUseYYCoin){
                    resources.getString(R.string.liveshow_consult_pay_price_yy, String.format("%.2f", realPrice/ 100f))
                }else {
                    resources.getString(R.string.liveshow_consult_pay_price_td, realPrice.toString())
                }
        }
    }

    fun setConsultText(consultStr: CharSequence) {
        consultTv?.text = consultStr
    }

    /**
     * Swaps the container background between the horizontal full-screen drawable and the regular
     * dialog drawable.
     */
    fun isScreenHFull(isHFull: Boolean) {
        if (isHFull) {
            SkinUtils.setBackgroundResource(mRootContainer, R.drawable.liveshow_consult_dialog_bg_hfull)
        } else {
            SkinUtils.setBackgroundResource(mRootContainer, R.drawable.liveshow_consult_dialog_bg)
        }
    }

    /**
     * After detaching, the balance reads as 0 until setTdouService is called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tdService?.reset()
        tdService = null
    }


    /**
     * Receives the rechargeState value as it stands at the moment of the tap.
     */
    interface PayButtonClickListener {
        fun onClick(rechargeState: Boolean)
    }

    interface CouponEntranceClickListener {
        fun onClick()
    }
}
