/*
 * A coupon dialog card that inflates one of two layouts according to a full-screen flag, caches
 * its child views and forwards taps to a single registered listener. Callers pick the layout with
 * updateRes, theme it from a ToastConf through one of the two status-resource methods, then fill
 * texts through setters that return the view so calls can be chained. The stored StatusType is
 * read when the button text is tapped and handed to the listener, so it must be kept current with
 * setStatusType. Re-inflating replaces every child view, so texts and theming must be applied
 * again after a layout switch.
 */
package com.baidu.searchbox.live.consult.coupon.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.live.utils.DisplayUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.ToastConf
import com.baidu.searchbox.live.consult.paylink.consultlist.data.StatusType
import com.baidu.searchbox.live.view.NetworkErrorView
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView
import com.facebook.drawee.view.SimpleDraweeView

class ConsultGaoKaoCouponDialogView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {

    /**
     * Chooses the layout initView inflates; false at construction, so the layout without the _land
     * suffix is used first.
     */
    private var isFullScreen = false
    private lateinit var mRootView:View

    private lateinit var mDialogRootContainer: LinearLayout
    private lateinit var mCouponBgImg: SimpleDraweeView
    private lateinit var mClose: ImageView

    // header
    private lateinit var mCouponDialogTitle: TextView
    private lateinit var mCouponDialogSubTitle: TextView

    // main content
    private lateinit var mCouponListItemRootContainer: LinearLayout
    private lateinit var mCouponListItemDenominationRl: RelativeLayout
    private lateinit var mCouponListItemTitle: TextView
    private lateinit var mCouponListItemSource: TextView
    private lateinit var mCouponListItemDesc: TextView
    private lateinit var mCouponListItemTermValidity: TextView
    private lateinit var mCouponListItemReceivedSeal: SimpleDraweeView

    private lateinit var mCouponButtonView: FrameLayout
    private lateinit var mCouponButtonTv: TextView
    private lateinit var mCouponMore: TextView
    private lateinit var mCouponButtonProgressBar: ProgressBar

    private lateinit var mCouponListLoadingLayout: FrameLayout
    private lateinit var mCouponListLoadingView: BdShimmerView
    private lateinit var mCouponListErrorView: NetworkErrorView

    /**
     * Assigned in init before any click can happen; the click handler reads it at tap time, so
     * later setStatusType calls take effect without re-registering anything.
     */
    private lateinit var mStatusType: StatusType
    /**
     * Null until setOnPageEventListener is called; every click handler checks it, so taps before
     * registration are silently dropped.
     */
    private var mOnPageEventListener: OnPageEventListener? = null

    /**
     * Runs after the property initializers above, so isFullScreen is already false and the
     * listener is still null when the first layout is built.
     */
    init {
        mStatusType = StatusType.NOT_RECEIV_HAS_STOCK_STATUS
        initView()
    }

    interface OnPageEventListener {
        fun BtnClick(status: StatusType)
        fun CloseClick()
        fun MoreInfoClick()
    }

    private fun initView() {
        // Needed because inflate with attachToRoot true appends to this view; without it a second
        // call from updateRes would stack both layouts, and the depth-first findViewById lookups
        // below would keep returning the older layout's views.
        removeAllViews()

        // With attachToRoot true, inflate returns the parent, so mRootView is this view itself
        // rather than the inflated layout's root; the lookups still reach the freshly added
        // children.
        mRootView = if(isFullScreen){
            LayoutInflater.from(getContext()).inflate(R.layout.liveshow_consult_gaokao_coupon_dialog_land, this,true)
        }  else{
            LayoutInflater.from(getContext()).inflate(R.layout.liveshow_consult_gaokao_coupon_dialog, this, true)
        }

        mDialogRootContainer = mRootView.findViewById(R.id.live_coupon_dialog_root_container)
        mCouponBgImg = mRootView.findViewById(R.id.liveshow_consult_coupon_bg_img)
        mClose = mRootView.findViewById(R.id.lives_coupon_close)

        mCouponDialogTitle = mRootView.findViewById(R.id.liveshow_consult_coupon_dialog_title)
        mCouponDialogSubTitle = mRootView.findViewById(R.id.liveshow_consult_coupon_dialog_sub_title)

        mCouponListItemRootContainer = mRootView.findViewById(R.id.live_coupon_list_item_root_container)
        mCouponListItemDenominationRl = mRootView.findViewById(R.id.live_coupon_list_item_denomination_rl)
        mCouponListItemTitle = mRootView.findViewById(R.id.live_coupon_list_item_title)
        mCouponListItemSource = mRootView.findViewById(R.id.live_coupon_list_item_source)
        mCouponListItemDesc = mRootView.findViewById(R.id.live_coupon_list_item_desc)
        mCouponListItemTermValidity = mRootView.findViewById(R.id.live_coupon_list_item_term_validity)
        mCouponListItemReceivedSeal = mRootView.findViewById(R.id.live_coupon_list_item_received_seal)

        mCouponButtonView = mRootView.findViewById(R.id.liveshow_consult_coupon_button_view)
        mCouponButtonTv = mRootView.findViewById(R.id.liveshow_consult_coupon_button_tv)
        mCouponMore = mRootView.findViewById(R.id.liveshow_consult_coupon_more)
        mCouponButtonProgressBar = mRootView.findViewById(R.id.liveshow_consult_coupon_button_progress_bar)

        mCouponListLoadingLayout = mRootView.findViewById(R.id.live_coupon_list_loading_layout)
        mCouponListLoadingView = mRootView.findViewById(R.id.live_coupon_list_loading_view)

        mCouponListErrorView = mRootView.findViewById(R.id.live_coupon_list_error_view)

        // Listeners are attached to the newly found views on every inflation, so switching layouts
        // keeps click handling working with the same listener object.
        mCouponButtonTv.setOnClickListener {
            if (mOnPageEventListener != null) {
                mOnPageEventListener!!.BtnClick(mStatusType)
            }
        }
        mClose.setOnClickListener {
            if (mOnPageEventListener != null) {
                mOnPageEventListener!!.CloseClick()
            }
        }
        // Taps on the root container that no clickable child consumes are reported as CloseClick,
        // the same event as the close icon.
        mDialogRootContainer.setOnClickListener {
            if (mOnPageEventListener != null) {
                mOnPageEventListener!!.CloseClick()
            }
        }
        mCouponMore.setOnClickListener {
            if (mOnPageEventListener != null) {
                mOnPageEventListener!!.MoreInfoClick()
            }
        }
    }

    /**
     * Rebuilds only when the flag actually changes; passing the current value keeps the existing
     * views, texts and colors untouched.
     */
    fun updateRes(isFullScreen: Boolean) {
        if(this.isFullScreen != isFullScreen){
            this.isFullScreen = isFullScreen
            initView()
        }
    }

    /**
     * A null config returns the view unchanged. Otherwise it applies the "other" background, the
     * gradient button, shared text colors, hides the received seal and shows the more-info link.
     */
    fun setGetNowStatusResource(toastConf: ToastConf?): ConsultGaoKaoCouponDialogView {
        if (toastConf == null) {
            return this
        }

        // An empty URL skips the call, so the previously loaded background image stays in place.
        if (!TextUtils.isEmpty(toastConf.toast_other_background_url_android)) {
            setBgResource(toastConf.toast_other_background_url_android)
        }
        setButtonBg(toastConf, true)
        setCommonResource(toastConf)
        mCouponListItemReceivedSeal.setVisibility(View.GONE)
        mCouponMore.setVisibility(View.VISIBLE)

        return this
    }

    /**
     * Same sequence as setGetNowStatusResource, but with the success background and the received
     * seal shown.
     */
    fun setImmediateUseStatusResource(toastConf: ToastConf?): ConsultGaoKaoCouponDialogView {
        if (toastConf == null) {
            return this
        }
        if (!TextUtils.isEmpty(toastConf.toast_success_background_url_android)) {
            setBgResource(toastConf.toast_success_background_url_android)
        }
        setButtonBg(toastConf, true)
        setCommonResource(toastConf)
        mCouponListItemReceivedSeal.setVisibility(View.VISIBLE)
        mCouponMore.setVisibility(View.VISIBLE)
        // The seal icon is set as the view's background rather than loaded as an image URI.
        mCouponListItemReceivedSeal.setBackground(resources.getDrawable(R.drawable.liveshow_consult_received_seal_icon))
        return this
    }

    /**
     * button background: isRed=true 渐变背景色
     * button background: isRed=false 倒计时纯色背景
     */
    private fun setButtonBg(toastConf: ToastConf?, isRed: Boolean) {
        if (toastConf == null) {
            return
        }

        // isRed false builds a solid fill from the countdown color; true builds a two-color
        // vertical gradient. Both use a 17dp corner radius converted to pixels.
        if (!isRed) {
            val gradientDrawable = GradientDrawable()
            gradientDrawable
                .setColor(
                    Color.parseColor(
                        toastConf
                            .button_countdown_background_color_android
                    )
                )
            gradientDrawable
                .setCornerRadius(
                    DisplayUtils.dp2px(context, 17f).toFloat()
                )
            gradientDrawable.setShape(GradientDrawable.RECTANGLE)
            mCouponButtonView.setBackground(gradientDrawable)
        } else {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setShape(GradientDrawable.RECTANGLE)
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
            // Below JELLY_BEAN neither orientation nor colors are set, so the drawable keeps only
            // its shape and corner radius.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // TOP_BOTTOM puts the start color at the top edge and the end color at the bottom
                // edge.
                gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                gradientDrawable
                    .colors = intArrayOf(
                    Color.parseColor(
                        toastConf
                            .button_background_color_start_android
                    ),
                    Color.parseColor(
                        toastConf
                            .button_background_color_end_android
                    )
                )
            }
            gradientDrawable
                .setCornerRadius(
                    DisplayUtils.dp2px(context, 17f).toFloat()
                )

            mCouponButtonView.setBackground(gradientDrawable)
        }
    }


    /**
     * 大背景图
     */
    private fun setBgResource(url: String?) {
        // A null or empty URL leaves the current image as it is.
        if (!TextUtils.isEmpty(url)) {
            mCouponBgImg.setImageURI(url)
        }
    }


    private fun setCommonResource(toastConf: ToastConf?) {
        if (toastConf == null) {
            return
        }
        // Once a parseColor call throws, the remaining colors are skipped while earlier ones stay
        // applied; for example a malformed sub-title color keeps the title color but leaves the
        // button and bottom-link text colors as they were.
        try {
            // Only the title color is checked for emptiness; an empty or null value in any of the
            // other three makes parseColor throw and ends the block through the catch.
            if (!TextUtils.isEmpty(toastConf.toast_title_color_android)) {
                mCouponDialogTitle.setTextColor(Color.parseColor(toastConf.toast_title_color_android))
            }
            mCouponDialogSubTitle.setTextColor(Color.parseColor(toastConf.toast_sub_title_color_android))
            mCouponButtonTv.setTextColor(Color.parseColor(toastConf.button_title_color_android))
            mCouponMore.setTextColor(Color.parseColor(toastConf.bottom_title_color_android))
        } catch (e: Exception) {
            return
        }

    }


    /**
     * Expects the View visibility constants VISIBLE, INVISIBLE or GONE.
     */
    fun setCloseVisibility(visibility: Int) {
        mClose.setVisibility(visibility)
    }

    fun setDialogTitleText(txt: String): ConsultGaoKaoCouponDialogView {
        mCouponDialogTitle.setText(txt)
        return this
    }

    fun setDialogSubTitleText(txt: String): ConsultGaoKaoCouponDialogView {
        mCouponDialogSubTitle.setText(txt)
        return this
    }

    /**
     * Showing the text also hides the spinner, undoing setDialogBtnProgressing.
     */
    fun setDialogBtnText(txt: String): ConsultGaoKaoCouponDialogView {
        mCouponButtonTv.setText(txt)
        mCouponButtonTv.setVisibility(View.VISIBLE)
        mCouponButtonProgressBar.setVisibility(View.GONE)
        return this
    }

    /**
     * The existing text is kept, so setDialogBtnText can later restore it. While the text view is
     * GONE its click listener cannot fire, so BtnClick is unavailable during progress.
     */
    fun setDialogBtnProgressing(): ConsultGaoKaoCouponDialogView {
        mCouponButtonTv.setVisibility(View.GONE)
        mCouponButtonProgressBar.setVisibility(View.VISIBLE)
        return this
    }

    fun setCouponTitleText(couponTitle: String): ConsultGaoKaoCouponDialogView {
        mCouponListItemTitle.setText(couponTitle)
        return this
    }

    /**
     * Writes into the coupon item's source view.
     */
    fun setCouponDescribeText(couponInfo: String): ConsultGaoKaoCouponDialogView {
        mCouponListItemSource.setText(couponInfo)
        return this
    }

    /**
     * Writes into the coupon item's validity-term view.
     */
    fun setSubDescribeText(expiration: String): ConsultGaoKaoCouponDialogView {
        mCouponListItemTermValidity.setText(expiration)
        return this
    }

    fun setDialogCouponMorefoText(couponInfo: String): ConsultGaoKaoCouponDialogView {
        mCouponMore.setText(couponInfo)
        return this
    }

    /**
     * Not chainable. Changes only what the next button tap reports; nothing visible is updated.
     */
    fun setStatusType(status: StatusType) {
        mStatusType = status
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setOnPageEventListener(onPageEventListener: OnPageEventListener) {
        mOnPageEventListener = onPageEventListener
    }
}
