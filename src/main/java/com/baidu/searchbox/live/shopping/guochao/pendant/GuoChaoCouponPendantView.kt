/*
 * Shows a hidden-by-default coupon pendant holding a price line, a status label and a background
 * image, and reports to a pendant host when it may be shown. Callers set the background with
 * initCouponPendantStyle, push coupon data through onUpdateCouponPendant and switch the
 * requiredShow flag with requireShowStatus. needShow combines the stored coupon, that flag and the
 * live state. Clicks anywhere on the pendant pass the stored coupon to the outer listener.
 */
package com.baidu.searchbox.live.shopping.guochao.pendant

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.view.IPriorityPendant
import com.facebook.drawee.view.SimpleDraweeView

class GuoChaoCouponPendantView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, IPriorityPendant {

    /**
     * Written only by requireShowStatus; while false, needShow returns false whatever coupon is
     * stored.
     */
    private var requiredShow: Boolean = false

    /**
     * Last value passed to onUpdateCouponPendant, null included; needShow and onClick read it.
     */
    private var mCurrentCouponInfo: LiveCouponItemInfo? = null

    var listener: OnClickListener? = null

    var mConponValue: TextView? = null

    var mConponStatus: TextView? = null


    var mRootLayout: View? = null

    var mCouponShopBg: SimpleDraweeView? = null

    init {
        initView()
    }

    private fun initView() {
        // Inflating with this as the parent attaches the layout to this FrameLayout and returns
        // this, so mRootLayout is the pendant itself and the id below is set on it.
        mRootLayout = LayoutInflater.from(context).inflate(R.layout.liveshow_coupon_shop_pendant_layout, this)
        mRootLayout!!.id = R.id.liveshow_guochao_coupon_show
        mCouponShopBg = findViewById(R.id.liveshow_coupon_shop_bg)
        mConponValue = findViewById(R.id.liveshow_coupon_shop_pendant_value)
        mConponStatus = findViewById(R.id.liveshow_coupon_shop_pendant_status)

        mRootLayout?.setOnClickListener(this)

        mConponValue?.setTextColor(context.resources.getColor(R.color.liveshow_alc86))
        mConponStatus?.setTextColor(context.resources.getColor(R.color.liveshow_white))

        // The pendant starts hidden; only callers change its visibility later.
        visibility = View.GONE
    }

    fun initCouponPendantStyle(bgUrl: String?) {
        // A null or empty URL falls back to the bundled background drawable instead of loading
        // remotely.
        if (!TextUtils.isEmpty(bgUrl)) {
            mCouponShopBg?.setImageURI(bgUrl)
        } else {
            mCouponShopBg?.setActualImageResource(R.drawable.liveshow_coupon_shop_bg_icon)
        }
    }

    /**
     * 更新优惠券数据；
     *
     * @param couponInfo 优惠券信息；
     */
    fun onUpdateCouponPendant(couponInfo: LiveCouponItemInfo?) {
        // Stored before the null check, so a null coupon makes needShow return false while the
        // text views keep their previous content.
        mCurrentCouponInfo = couponInfo
        mCurrentCouponInfo?.run {
            setSalePrice(couponSalePrice)
            // The branches are checked in order, so a coupon already taken shows as taken even
            // when inStock is 0.
            when {
                couponTakeStatus == 1 -> { //已领取
                    mConponStatus?.text = "已领取"
                }
                inStock == 0 -> {// 已抢光
                    mConponStatus?.text = "已抢光"
                }
                else -> {
                    mConponStatus?.text = "领取"
                }
            }
        }
    }

    fun requireShowStatus(requiredShow: Boolean) {
        this.requiredShow = requiredShow
    }

    private fun setSalePrice(price: Int) {
        // The leading space is a one-character placeholder that the ImageSpan below replaces with
        // the money icon.
        val spannableStringBuilder = SpannableStringBuilder(" $price")
        val drawable = resources.getDrawable(R.drawable.liveshow_shop_money_icon)
        // For four-digit or larger prices the icon is drawn 2dp lower, 11dp tall instead of 13dp,
        // to sit beside the smaller digits.
        if (price >= 1000) {
            drawable.setBounds(0, DeviceUtil.ScreenInfo.dp2px(context, 2f), DeviceUtil.ScreenInfo.dp2px(context, 7f), DeviceUtil.ScreenInfo.dp2px(context, 13f))
        } else {
            drawable.setBounds(0, 0, DeviceUtil.ScreenInfo.dp2px(context, 7f), DeviceUtil.ScreenInfo.dp2px(context, 13f))
        }
        spannableStringBuilder.setSpan(ImageSpan(drawable), 0, 1, 1)
        // Example: 1200 gives " 1200", and the 10dp size covers the whole text, icon slot
        // included; 50 gives " 50", and 14dp covers only the digits at indices 1 to 3.
        if (price >= 1000) {
            spannableStringBuilder.setSpan(AbsoluteSizeSpan(10, true), 0, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            spannableStringBuilder.setSpan(AbsoluteSizeSpan(14, true), 1, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        mConponValue?.text = spannableStringBuilder
    }

    /**
     * Passes the stored coupon even when it is null; nothing is sent if no listener is set.
     */
    override fun onClick(v: View?) {
        listener?.onClickOpen(mCurrentCouponInfo)
    }

    override fun getPosition(): IPriorityPendant.PendantPosition = IPriorityPendant.PendantPosition.FIRST
    override fun getPriority(): Int = 50

    /**
     * Returns true for every state.
     */
    override fun needCarousel(state: LiveState): Boolean {
        return true
    }

    override fun getView(): List<View> {
        return listOf(this)
    }

    /**
     * All three must hold: a stored coupon, requiredShow set to true, and a live bean marked as a
     * GuoChao shopping live; a missing live bean counts as false.
     */
    override fun needShow(state: LiveState): Boolean {
        mCurrentCouponInfo ?: return false
        if (!requiredShow) {
            return false
        }
        return state.liveBean?.isGuoChaoShoppingLive() ?: false
    }

    interface OnClickListener {
        fun onClickOpen(couponInfo: LiveCouponItemInfo?)
    }
}
