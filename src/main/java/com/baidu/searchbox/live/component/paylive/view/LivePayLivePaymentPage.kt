/*
 * Shows the payment step for a paid live stream. The layout is inflated once at construction, its
 * child views are cached and skinned, and then the page waits for the host to push data. The host
 * calls showLoading, then either showSuccess with a pay-info object or showErrorView. showSuccess
 * keeps that object, so refreshViews can later redraw the balance, button label, cover, title and
 * price breakdown. User actions go back to the host through the nested OnClickListener, and the
 * pay button spins until the host calls changePayButtonNormal.
 */
package com.baidu.searchbox.live.component.paylive.view

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.tdou.TdouService
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LivePayServiceInfo
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.view.NetworkErrorView
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The four-argument constructor is the primary one, and both shorter constructors delegate to it.
 * mStore is read only for the room's cover and title when pay details are drawn.
 */
class LivePayLivePaymentPage(context: Context, attrs: AttributeSet?, defStyleAttr: Int, val mStore: LiveStore) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as the parent attaches the layout and returns the parent, so this
     * holds this view itself.
     */
    private lateinit var mRootView: View
    private lateinit var mBalance:TextView
    private lateinit var mTitle:TextView
    private lateinit var mBackBtn:ImageView
    private lateinit var mPayBtn: ViewGroup
    private lateinit var mPayBtnText:TextView
    private lateinit var mPayBtnLoading:ImageView
    private lateinit var mDetailImg:SimpleDraweeView
    private lateinit var mPaymentDesc:TextView
    private lateinit var mPaymentDiscountPrice:TextView
    private lateinit var mPaymentOriginPrice:TextView
    private lateinit var mPaymentTips:TextView
    private lateinit var mLoadingLayout: View
    private lateinit var mLoadingView:BdShimmerView
    private lateinit var mNetworkErrorView:NetworkErrorView
    private lateinit var mPayLiveItem: TextView
    private lateinit var mPayLiveItemOrigin: TextView
    private lateinit var mAnchorDiscountItemLayout: LinearLayout
    private lateinit var mAnchorDiscountItem: TextView
    private lateinit var mAnchorDiscount: TextView
    private lateinit var mTotalText: TextView
    private lateinit var mTotalPrice: TextView

    /**
     * Source of the balance score; while it is null, the balance reads as 0.
     */
    protected var tdService: TdouService? = null

    /**
     * Set only by showSuccess; while it is null, updateView and pay clicks do nothing.
     */
    private var mLivePayInfo:LivePayServiceInfo.LivePayInfo? = null

    /**
     * With no listener set, back, reload and pay clicks are silently dropped.
     */
    private var listener: OnClickListener? = null

    interface OnClickListener {
        fun onBackClick()

        /**
         * Gets discountMoney when the info is discounted, else payMoney; this is the same figure
         * computeTdDifference subtracts from the balance score.
         */
        fun onPayBtnClick(totalFee:Long)

        /**
         * Called from the error view's reload button after the page has already switched to
         * loading.
         */
        fun loadData()
    }

    constructor(context: Context, store: LiveStore) : this(context,null, store)


    /**
     * Runs for every constructor, because the secondary ones delegate to the primary. followAnim
     * is declared below this block, but it is lazy, so it is not touched during init.
     */
    init {
        initView()
    }

    constructor(context: Context, set: AttributeSet?, store: LiveStore) : this(context, set, 0, store)

    /**
     * A full turn around the view's own center every 500 ms, repeating until cleared, built on first use.
     */
    private val followAnim: RotateAnimation by lazy {
        val animation = RotateAnimation(0.0f, 360.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 500
        animation.repeatMode = Animation.RESTART
        animation.repeatCount = Animation.INFINITE
        animation
    }

    /**
     * Finds and wires every cached view, then applies skin colors; all lateinit fields must be
     * assigned here before any public method is used.
     */
    private fun initView() {
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_pay_live_payment_view_layout, this)
        mBackBtn = mRootView.findViewById(R.id.liveshow_pay_live_payment_back)
        mBackBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                listener?.onBackClick()
            }
        })
        mTitle = mRootView.findViewById(R.id.liveshow_pay_live_payment_title)
        mBalance = mRootView.findViewById(R.id.liveshow_pay_live_payment_balance)
        mDetailImg = mRootView.findViewById(R.id.liveshow_pay_live_payment_img)
        mPaymentDesc = mRootView.findViewById(R.id.liveshow_pay_live_payment_desc)
        mPaymentDiscountPrice = mRootView.findViewById(R.id.liveshow_pay_live_payment_discount_price)
        mPaymentOriginPrice = mRootView.findViewById(R.id.liveshow_pay_live_payment_origin_price)
        // ORing the flag adds a strike-through without dropping the paint's other flags.
        mPaymentOriginPrice.paint.flags = mPaymentOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        mPayLiveItem = mRootView.findViewById(R.id.pay_live_item)
        mPayLiveItemOrigin = mRootView.findViewById(R.id.pay_origin)
        mAnchorDiscountItemLayout = mRootView.findViewById(R.id.anchor_discount_layout)
        mAnchorDiscountItem = mRootView.findViewById(R.id.anchor_discount_text)
        mAnchorDiscount = mRootView.findViewById(R.id.pay_discount_price)
        mTotalText = mRootView.findViewById(R.id.pay_total_price_text)
        mTotalPrice = mRootView.findViewById(R.id.pay_total_price)
        mPaymentTips = mRootView.findViewById(R.id.liveshow_pay_live_payment_tips)
        mLoadingLayout = mRootView.findViewById(R.id.liveshow_pay_live_payment_loading_layout)
        mLoadingView = mRootView.findViewById(R.id.liveshow_pay_live_payment_loading_view)
        mLoadingView.setType(1)
        mNetworkErrorView = mRootView.findViewById(R.id.liveshow_pay_live_payment_button_error_view)
        mNetworkErrorView.setBackgroundColor(context.resources.getColor(R.color.liveshow_alc59))
        // The order matters: loading is shown and the error hidden before the host is asked to
        // reload, so the host's later showSuccess or showErrorView swaps the correct layers.
        mNetworkErrorView.setReloadClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showLoading()
                hideError()
                listener?.loadData()
            }
        })

        mPayBtn = mRootView.findViewById(R.id.liveshow_pay_live_payment_button)
        mPayBtnText = mRootView.findViewById(R.id.liveshow_pay_live_payment_button_tv)
        mPayBtnLoading = mRootView.findViewById(R.id.liveshow_pay_live_payment_button_loading)

        mPayBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // A rapid repeat tap returns here, before any loading state or pay request.
                if (FastClickHelper.isFastClick()) {
                    return
                }
                // Only a logged-in user gets the spinning, disabled button; otherwise the button
                // keeps its text, yet the listener below is still called.
                if (AccountManager.isLogin()) {
                    changePayButtonLoading()
                }
                // Example: isDiscount true, discountMoney 800, payMoney 1000 sends 800.
                mLivePayInfo?.let {
                    listener?.onPayBtnClick(if (it.isDiscount) it.discountMoney else it.payMoney)
                }

            }
        })
        LiveUIUtils.setImageResource(mPayBtnLoading, R.drawable.liveshow_follow_loading)
        updateUI()
    }

    /**
     * Sets the default root background; isScreenHFull can later swap it.
     */
    private fun updateUI() {
        SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_rank_list_title_bar_bg)
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mBalance, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mPaymentDesc, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mPaymentDiscountPrice, R.color.liveshow_alc86)
        SkinUtils.setViewTextColor(mPaymentOriginPrice, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mPayLiveItem, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mPayLiveItemOrigin, R.color.liveshow_alc53)
        SkinUtils.setViewTextColor(mAnchorDiscountItem, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mAnchorDiscount, R.color.liveshow_alc53)
        SkinUtils.setViewTextColor(mTotalText, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mTotalPrice, R.color.liveshow_alc86)

        SkinUtils.setViewTextColor(mPaymentTips, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mPayBtnText, R.color.liveshow_alc60)
        SkinUtils.setBackgroundResource(mPayBtn, R.drawable.liveshow_pay_live_payment_bg_selector)
        SkinUtils.setBackgroundColor(mLoadingLayout, R.color.liveshow_alc59)

        SkinUtils.setBackgroundColor(mNetworkErrorView, R.color.liveshow_alc59)
    }

    /**
     * Hides the loading and error layers before storing the info and drawing, so the content shows
     * through.
     */
    fun showSuccess(livePayInfo: LivePayServiceInfo.LivePayInfo) {
        hideLoading()
        hideError()
        mLivePayInfo = livePayInfo
        updateView()
    }

    /**
     * Redraws from the last stored info, for example after the balance changes; it does nothing
     * before the first showSuccess.
     */
    fun refreshViews() {
        updateView()
    }

    private fun updateView() {
        mLivePayInfo?.run {
            setBalance()
            setPayButtonText(this)
            setPayDetail(this)
            setPayDetailPrice(this)
        }
    }

    fun setTdouService(tdService: TdouService) {
        this.tdService = tdService
    }

    /**
     * Example: a score of 1234 is formatted as "12.34" for both placeholders; with no service it
     * shows "0.00".
     */
    private fun setBalance() {
        // The balance is kept in hundredths of the displayed unit
        val balance = tdService?.getRefreshScore() ?: 0L
        context.resources.let {
            mBalance.text = it.getString(R.string.liveshow_pay_live_mode_yy, "%.2f".format(balance / 100f), "%.2f".format(balance / 100f))
        }
    }

    /**
     * A difference of zero or more shows the price label, using discountPrice or originalPrice. A
     * negative one shows the not-enough text. Example: score 500 against a price of 800 gives
     * -300, so the not-enough text is shown; equal amounts count as enough.
     */
    private fun setPayButtonText(livePayInfo: LivePayServiceInfo.LivePayInfo?) {
        if (livePayInfo != null) {
            var tips: String = ""
            if (computeTdDifference(livePayInfo) >= 0) {
                tips = context.resources.getString(R.string.liveshow_pay_live_payment_pay_btn_text,
                        if(livePayInfo.isDiscount) livePayInfo.discountPrice else livePayInfo.originalPrice)
            } else {
                tips = context.resources.getString(R.string.liveshow_consult_pay_no_enough)
            }
            mPayBtnText.text = tips
        }
    }
    /**
     * Cover and title are taken from the store only when they are non-empty, otherwise the
     * previous image and text stay. Without a discount, the struck-through original is hidden and
     * the main price view shows the original price instead.
     */
    private fun setPayDetail(livePayInfo: LivePayServiceInfo.LivePayInfo?) {
        if (livePayInfo != null) {
            if (!TextUtils.isEmpty(mStore.state.liveBean?.liveRoomDetailInfo?.cover?.cover_100)) {
                mDetailImg.setImageURI(mStore.state.liveBean?.liveRoomDetailInfo?.cover?.cover_100)
            }
            if (!TextUtils.isEmpty(mStore.state.liveBean?.liveRoomDetailInfo?.title)) {
                mPaymentDesc.text = mStore.state.liveBean?.liveRoomDetailInfo?.title
            }
            if (livePayInfo.isDiscount) {
                mPaymentOriginPrice.visibility = VISIBLE
                mPaymentOriginPrice.text = livePayInfo.originalPrice
                mPaymentDiscountPrice.visibility = VISIBLE
                mPaymentDiscountPrice.text = livePayInfo.discountPrice
            } else {
                mPaymentOriginPrice.visibility = GONE
                mPaymentDiscountPrice.text = livePayInfo.originalPrice
            }
        }
    }

    /**
     * The breakdown always lists the original price. The derate row is visible only when
     * derateMoney is above 0, though its text is set either way. The total uses the same discount
     * choice as the pay button.
     */
    private fun setPayDetailPrice(livePayInfo: LivePayServiceInfo.LivePayInfo?) {
        if (livePayInfo != null) {
            mPayLiveItemOrigin.text = livePayInfo.originalPrice
            if (livePayInfo.derateMoney > 0) {
                mAnchorDiscountItemLayout.visibility = VISIBLE
            } else {
                mAnchorDiscountItemLayout.visibility = GONE
            }
            mAnchorDiscount.text = "-" + livePayInfo.deratePrice
            if (livePayInfo.isDiscount) {
                mTotalPrice.text = livePayInfo.discountPrice
            } else {
                mTotalPrice.text = livePayInfo.originalPrice
            }
        }
    }
    /**
     * Returns balance score minus the amount to be paid; a null info gives 0. Example: score 1000,
     * not discounted, payMoney 600 gives 400.
     */
    private fun computeTdDifference(livePayInfo: LivePayServiceInfo.LivePayInfo?) : Long {
        if (livePayInfo == null) {
            return 0
        }
        return (tdService?.getRefreshScore() ?: 0L) - if(livePayInfo.isDiscount) livePayInfo.discountMoney else livePayInfo.payMoney
    }

    /**
     * Returns the inflated root, which is this view, instead of the top of the window's hierarchy.
     */
    override fun getRootView(): View {
        return mRootView
    }

    /**
     * Disabling the button blocks further clicks until changePayButtonNormal re-enables it.
     */
    private fun changePayButtonLoading() {
        mPayBtnLoading.visibility = VISIBLE
        mPayBtnText.visibility = GONE
        mPayBtn.isEnabled = false
        mPayBtnLoading.startAnimation(followAnim)
    }

    /**
     * The host calls this when a payment attempt ends. Clearing the view animation and cancelling
     * the shared one stop the spin; touching followAnim here builds it if it was never used.
     */
    fun changePayButtonNormal() {
        mPayBtnLoading.clearAnimation()
        mPayBtn.isEnabled = true
        mPayBtnText.visibility = VISIBLE
        mPayBtnLoading.visibility = GONE
        followAnim.cancel()
    }

    /**
     * Passing false restores the same background that updateUI sets.
     */
    fun isScreenHFull(isScreenHFull: Boolean) {
        if (isScreenHFull) {
            SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_rank_list_title_bar_bg_hfull)
        } else {
            SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_rank_list_title_bar_bg)
        }
    }
    /**
     * Stops and hides the shimmer before revealing the error view with its reload button.
     */
    fun showErrorView() {
        hideLoading()
        showError()
    }

    /**
     * Does not hide the error view itself; the reload handler calls hideError separately.
     */
    fun showLoading() {
        mLoadingLayout.visibility = View.VISIBLE
        mLoadingView.startShimmerAnimation()
    }

    private fun hideLoading() {
        mLoadingLayout.visibility = View.GONE
        mLoadingView.stopShimmerAnimation()
    }

    /**
     * Icon, title and button text are set again on each call, not only once.
     */
    private fun showError() {
        mNetworkErrorView.visibility = View.VISIBLE
        mNetworkErrorView.setIcon(R.drawable.liveshow_empty_icon_network_error)
        mNetworkErrorView.setTitle(R.string.liveshow_common_emptyview_detail_text)
        mNetworkErrorView.setButtonText(R.string.liveshow_magicbox_on_empty_reload)
        mNetworkErrorView.setButtonTextVisible(View.VISIBLE)
    }
    private fun hideError() {
        mNetworkErrorView.visibility = View.GONE
    }
    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }
    /**
     * Stops the shimmer, then resets and drops the service. Until setTdouService is called again,
     * the balance reads 0.
     */
    override fun onDetachedFromWindow() {
        hideLoading()
        super.onDetachedFromWindow()
        this.tdService?.reset()
        this.tdService = null
    }

}
