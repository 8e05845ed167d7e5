/*
 * Builds and drives a coupon dialog view. The constructor inflates the layout once and caches its
 * widgets in lateinit fields. Callers then fill it through chainable setters that each return the
 * same instance. One of four status setters styles the dialog from a ToastConf: background image,
 * button fill, text colors, seal and bottom link. Plain text setters fill in the title, coupon
 * amount and dates. The stored StatusType and the registered OnPageEventListener are read by the
 * click handlers, so the listener learns which status was current when the button was tapped.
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

import com.baidu.live.utils.LinkageEntity
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.ToastConf
import com.baidu.searchbox.live.consult.paylink.consultlist.data.StatusType
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.view.NetworkErrorView
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * JvmOverloads generates the one-, two- and three-argument constructors used when creating the
 * view from code or XML. Each of them runs initView through init, so all lateinit fields are set
 * before any setter can be called.
 */
class ConsultCouponDialogView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {
    /**
     * Root of the inflated tree. It is not a child of this LinearLayout and is returned by
     * getRootView.
     */
    private lateinit var mRootView: View
    private lateinit var mDialogRootContainer: LinearLayout
    private lateinit var mCouponBgImg: SimpleDraweeView
    private lateinit var mClose: ImageView
    private lateinit var mCouponDialogTitle: TextView
    private lateinit var mCouponDialogSubTitle: TextView
    private lateinit var mCouponListItemRootContainer: LinearLayout
    private lateinit var mCouponListItemDenominationRl: RelativeLayout
    private lateinit var mCouponListItemDenomination: TextView
    private lateinit var mCouponListItemYuan: TextView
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
     * Null until setOnPageEventListener is called, so clicks before that are dropped by the safe
     * calls.
     */
    private var mOnPageEventListener: OnPageEventListener? = null
    /**
     * Set by setStatusType and passed unchanged to BtnClick. It stays null if never set, and no
     * status setter here changes it.
     */
    private var mStatusType: StatusType? = null
    private var mToastConf: ToastConf? = null

    init {
        initView()
    }

    private fun initView() {
        // Inflating with a null parent attaches nothing and ignores the XML root's layout params.
        // The tree only appears on screen where a caller adds getRootView().
        mRootView =
            LayoutInflater.from(context).inflate(R.layout.liveshow_consult_coupon_dialog, null)
        mDialogRootContainer = mRootView.findViewById(R.id.live_coupon_dialog_root_container)
        mCouponBgImg = mRootView.findViewById(R.id.liveshow_consult_coupon_bg_img)
        mClose = mRootView.findViewById(R.id.lives_coupon_close)
        mCouponDialogTitle = mRootView.findViewById(R.id.liveshow_consult_coupon_dialog_title)
        mCouponDialogSubTitle =
            mRootView.findViewById(R.id.liveshow_consult_coupon_dialog_sub_title)
        mCouponListItemRootContainer =
            mRootView.findViewById(R.id.live_coupon_list_item_root_container)
        mCouponListItemDenominationRl =
            mRootView.findViewById(R.id.live_coupon_list_item_denomination_rl)
        mCouponListItemDenomination =
            mRootView.findViewById(R.id.live_coupon_list_item_denomination)
        mCouponListItemYuan = mRootView.findViewById(R.id.live_coupon_list_item_yuan)
        mCouponListItemTitle = mRootView.findViewById(R.id.live_coupon_list_item_title)
        mCouponListItemSource = mRootView.findViewById(R.id.live_coupon_list_item_source)
        mCouponListItemDesc = mRootView.findViewById(R.id.live_coupon_list_item_desc)
        mCouponListItemTermValidity =
            mRootView.findViewById(R.id.live_coupon_list_item_term_validity)
        mCouponListItemReceivedSeal =
            mRootView.findViewById(R.id.live_coupon_list_item_received_seal)

        mCouponButtonView = mRootView.findViewById(R.id.liveshow_consult_coupon_button_view)
        mCouponButtonTv = mRootView.findViewById(R.id.liveshow_consult_coupon_button_tv)
        mCouponMore = mRootView.findViewById(R.id.liveshow_consult_coupon_more)
        mCouponButtonProgressBar =
            mRootView.findViewById(R.id.liveshow_consult_coupon_button_progress_bar)

        mCouponListLoadingLayout = mRootView.findViewById(R.id.live_coupon_list_loading_layout)
        mCouponListLoadingView = mRootView.findViewById(R.id.live_coupon_list_loading_view)
        mCouponListErrorView = mRootView.findViewById(R.id.live_coupon_list_error_view)

        // The handler reads mStatusType at click time, so a later setStatusType call changes what
        // the listener receives without re-registering.
        mCouponButtonTv.setOnClickListener {
            mOnPageEventListener?.BtnClick(mStatusType)
        }

        mClose.setOnClickListener {
            mOnPageEventListener?.CloseClick()
        }

        mDialogRootContainer.setOnClickListener {
            // 点击空白退出弹窗
            mOnPageEventListener?.CloseClick()
        }

        mCouponMore.setOnClickListener {
            // 点击更多福利
            mOnPageEventListener?.MoreInfoClick()
        }

    }

    /**
     * Countdown state uses the other background URL, a solid button fill, a hidden seal and a
     * visible bottom link. A null conf returns without touching any view. Text colors are applied
     * before the button fill here, the reverse of the other three status setters.
     */
    fun setCountDownStatusResource(conf: ToastConf?): ConsultCouponDialogView {
        if (conf == null) {
            return this
        }
        if (!TextUtils.isEmpty(conf?.toast_other_background_url_android)) {
            // 设置bg
            setBgResource(conf.toast_other_background_url_android)
        }
        setCommonResource(conf)
        // 设置button_bg
        setButtonBg(conf, false)
        // 设置已领取印章
        mCouponListItemReceivedSeal.visibility = GONE
        // 设置底部文字
        mCouponMore.visibility = View.VISIBLE
        return this
    }

    /**
     * Same as the countdown state, except the button gets the two-color gradient instead of the
     * solid countdown color.
     */
    fun setGetNowStatusResource(conf: ToastConf?): ConsultCouponDialogView {
        if (conf == null) {
            return this
        }
        if (!TextUtils.isEmpty(conf?.toast_other_background_url_android)) {
            setBgResource(conf.toast_other_background_url_android)
        }
        // 设置button_bg
        setButtonBg(conf, true)

        setCommonResource(conf)
        // 设置已领取印章
        mCouponListItemReceivedSeal.visibility = GONE
        // 设置底部文字
        mCouponMore.visibility = View.VISIBLE
        return this
    }

    /**
     * The only state that uses the success background URL. The seal is shown with the received
     * icon, replacing whatever background an earlier status left on it.
     */
    fun setImmediateUseStatusResource(conf: ToastConf?): ConsultCouponDialogView {
        if (conf == null) {
            return this
        }
        if (!TextUtils.isEmpty(conf?.toast_success_background_url_android)) {
            setBgResource(conf.toast_success_background_url_android)
        }
        setButtonBg(conf, true)

        setCommonResource(conf)
        // 设置已领取印章
        mCouponListItemReceivedSeal.visibility = VISIBLE
        // 设置底部文字
        mCouponMore.visibility = View.VISIBLE

        mCouponListItemReceivedSeal.background = resources.getDrawable(
            R.drawable.liveshow_consult_received_seal_icon
        )
        return this
    }

    /**
     * Gives a gradient button, the seal with the no-left icon, a hidden bottom link, and coupon
     * text dimmed to the alpha-50 colors. No other status setter resets those five text colors, so
     * after this call they stay dimmed on this instance.
     */
    fun setNotCouponStatusResource(conf: ToastConf?): ConsultCouponDialogView {
        if (conf == null) {
            return this
        }
        if (!TextUtils.isEmpty(conf?.toast_other_background_url_android)) {
            setBgResource(conf.toast_other_background_url_android)
        }
        setButtonBg(conf, true)
        setCommonResource(conf)
        // 设置已领取印章
        mCouponListItemReceivedSeal.visibility = VISIBLE
        // 设置底部文字
        mCouponMore.visibility = View.GONE

        mCouponListItemReceivedSeal.background = resources.getDrawable(
            R.drawable.liveshow_coupon_no_left_icon
        )

        // 设置部分文案字体颜色
        SkinUtils.setViewTextColor(mCouponListItemDenomination, R.color.liveshow_alc54_alpha50)
        SkinUtils.setViewTextColor(mCouponListItemYuan, R.color.liveshow_alc54_alpha50)
        SkinUtils.setViewTextColor(mCouponListItemTitle, R.color.liveshow_alc51_alpha50)
        SkinUtils.setViewTextColor(mCouponListItemTermValidity, R.color.liveshow_alc54_alpha50)
        SkinUtils.setViewTextColor(mCouponListItemSource, R.color.liveshow_alc54_alpha50)

        return this
    }

    /**
     * With isRed false the button gets a solid fill from the countdown color; with true it gets a
     * top-to-bottom gradient from the start color to the end color. Both use a corner radius of
     * dp2px(context, 17F). Color.parseColor throws IllegalArgumentException on a malformed string,
     * and nothing here catches it, so the exception reaches the status setter's caller.
     */
    private fun setButtonBg(conf: ToastConf?, isRed: Boolean) {
        if (conf == null) {
            return
        }

        if (!isRed) {
            // !isRed
            val msgBgGD = GradientDrawable()
            msgBgGD.setColor(Color.parseColor(conf.button_countdown_background_color_android))
            msgBgGD.cornerRadius = LinkageEntity.dp2px(context, 17F).toFloat()
            msgBgGD.shape = GradientDrawable.RECTANGLE
            mCouponButtonView.background = msgBgGD

        } else {
            // isRed
            val drawable = GradientDrawable();
            //矩形
            drawable.shape = GradientDrawable.RECTANGLE
            //默认值
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            //API16之后才有效
            if (Build.VERSION.SDK_INT >= 16) {
                //设置方向
                drawable.orientation = (GradientDrawable.Orientation.TOP_BOTTOM)
                //设置颜色
                drawable.colors = intArrayOf(
                    Color.parseColor(conf.button_background_color_start_android),
                    Color.parseColor(conf.button_background_color_end_android)
                )
            }
            // The radius is set outside the API check, so it applies on every version even when
            // the gradient colors are skipped below API 16.
            drawable.cornerRadius = (LinkageEntity.dp2px(context, 17F)).toFloat()

            mCouponButtonView.background = drawable

        }
    }

    /**
     * The emptiness check repeats the callers' check, so an empty URL leaves the previous image in
     * place.
     */
    private fun setBgResource(bgUrl: String) {
        if (!TextUtils.isEmpty(bgUrl)) {
            mCouponBgImg.setImageURI(bgUrl)
        }

    }

    /**
     * Sets the text colors of the title, subtitle, button and bottom link. The title is skipped
     * when its color is empty, but the other three are parsed unconditionally inside one try, so
     * the first failure stops the rest. Example: a blank subtitle color throws, the title keeps
     * its new color, and the button and bottom-link text keep their previous colors. The exception
     * is swallowed.
     */
    private fun setCommonResource(conf: ToastConf?) {
        if (conf == null) {
            return
        }
        try {
            if (!TextUtils.isEmpty(conf?.toast_title_color_android)) {
                mCouponDialogTitle.setTextColor(Color.parseColor(conf.toast_title_color_android))
            }
            mCouponDialogSubTitle.setTextColor(Color.parseColor(conf.toast_sub_title_color_android))
            mCouponButtonTv.setTextColor(Color.parseColor(conf.button_title_color_android))
            mCouponMore.setTextColor(Color.parseColor(conf.bottom_title_color_android))
        } catch (e: Exception) {
        }

    }

    /**
     * Overrides View.getRootView, which normally walks up to the topmost ancestor. Here it returns
     * the inflated dialog tree instead, so any code calling getRootView on this view gets that
     * tree.
     */
    override fun getRootView(): View {
        return mRootView
    }

    fun setDialogTitleText(txt: String): ConsultCouponDialogView {
        mCouponDialogTitle.text = txt
        return this
    }

    fun setDialogSubTitleText(txt: String): ConsultCouponDialogView {
        mCouponDialogSubTitle.text = txt
        return this
    }

    /**
     * Showing the label also hides the spinner, undoing setDialogBtnProgressing.
     */
    fun setDialogBtnText(txt: String): ConsultCouponDialogView {
        mCouponButtonTv.text = txt
        mCouponButtonTv.visibility = VISIBLE
        mCouponButtonProgressBar.visibility = GONE
        return this
    }

    /**
     * Swaps the button label for the spinner. The label text is not cleared.
     */
    fun setDialogBtnProgressing(): ConsultCouponDialogView {
        mCouponButtonTv.visibility = GONE
        mCouponButtonProgressBar.visibility = VISIBLE
        return this
    }

    /**
     * Unlike most setters here it returns Unit, so it ends a call chain. It takes a View
     * visibility constant such as VISIBLE or GONE.
     */
    fun setCloseVisibility(visibility: Int) {
        mClose.visibility = visibility
    }

    /**
     * Writes into the denomination view, which setNotCouponStatusResource dims.
     */
    fun setCouponDiscountText(couponDiscount: String): ConsultCouponDialogView {
        mCouponListItemDenomination.text = couponDiscount
        return this
    }

    fun setCouponTitleText(couponTitle: String): ConsultCouponDialogView {
        mCouponListItemTitle.text = couponTitle
        return this
    }

    /**
     * Writes to the source view, not the desc view.
     */
    fun setCouponDescribeText(couponInfo: String): ConsultCouponDialogView {
        mCouponListItemSource.text = couponInfo
        return this
    }

    /**
     * Writes to the term-validity view, which setNotCouponStatusResource dims.
     */
    fun setSubDescribeText(expiration: String): ConsultCouponDialogView {
        mCouponListItemTermValidity.text = expiration
        return this
    }

    fun setDialogCouponMorefoText(couponInfo: String): ConsultCouponDialogView {
        mCouponMore.text = couponInfo
        return this
    }

    /**
     * Only stores the value; it is read when the button is clicked.
     */
    fun setStatusType(status: StatusType) {
        mStatusType = status
    }

    fun setOnPageEventListener(onPageEventListener: OnPageEventListener) {
        mOnPageEventListener = onPageEventListener
    }

    /**
     * Callbacks for the four click handlers wired in initView. A button tap reports the stored
     * status, the close icon and the root container both report CloseClick, and the bottom link
     * reports MoreInfoClick.
     */
    interface OnPageEventListener {
        fun BtnClick(status: StatusType?)
        fun CloseClick()
        fun MoreInfoClick()
    }

}
