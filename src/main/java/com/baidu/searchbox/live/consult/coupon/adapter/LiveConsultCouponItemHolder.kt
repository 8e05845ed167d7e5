/*
 * Binds one coupon to a row view. Child views are looked up once at construction and skin colors
 * are applied there. Each setData call stores the position and item, sets the check state, and
 * fills in the amount, title, source and expiry text. Tapping the root checks the box, then calls
 * the SelectCallBack set by the adapter and then the item click listener, both with the stored
 * position and item. When isGaoKaoCoupon() is true, the free icon is shown in place of the amount
 * and unit views.
 */
package com.baidu.searchbox.live.consult.coupon.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponItemInfo
import com.baidu.searchbox.live.utils.SkinUtils

import java.text.SimpleDateFormat

class LiveConsultCouponItemHolder(val view: View, private val mOnItemClickListener: LiveConsultCouponAdapter.OnItemClickListener?) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

    private lateinit var mRootView: ViewGroup
    private lateinit var mDenomParent: ViewGroup
    private lateinit var mDenomination: TextView
    private lateinit var mDiscount: TextView
    private lateinit var mTitle: TextView
    private lateinit var mSource: TextView
    private lateinit var mDesc: TextView
    private lateinit var mTermValidity: TextView
    private lateinit var mCheckBox: CheckBox
    private var data: LiveConsultCouponItemInfo? = null
    /**
     * The click handler reports mPosition and data, so both reflect the most recent setData call.
     */
    private var mPosition: Int = 0

    /**
     * 高考 免费券 免单标识图片
     */
    private lateinit var mGaokaoFreeIcon : ImageView

    private var mSelectCallBack: SelectCallBack? = null

    init {
        initView()
    }

    private fun initView() {

        mRootView = view.findViewById(R.id.live_coupon_list_item_root_container)
        mDenomParent = view.findViewById(R.id.live_coupon_list_item_denomination_rl)
        mDenomination = view.findViewById(R.id.live_coupon_list_item_denomination)
        mDiscount = view.findViewById(R.id.live_coupon_list_item_yuan)
        mTitle = view.findViewById(R.id.live_coupon_list_item_title)
        mSource = view.findViewById(R.id.live_coupon_list_item_source)

        mGaokaoFreeIcon = view.findViewById(R.id.live_coupon_list_item_free_icon)


        mDesc = view.findViewById(R.id.live_coupon_list_item_desc)
        mTermValidity = view.findViewById(R.id.live_coupon_list_item_term_validity)
        mCheckBox = view.findViewById(R.id.live_consult_coupon_item_check)

        // The checkbox is set at once for immediate feedback. The select callback runs before the
        // item click listener.
        mRootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mCheckBox.isChecked = true
                mSelectCallBack?.select(mPosition, data)
                mOnItemClickListener?.onClickItemReceiveBtn(mPosition, data)
            }
        })

        // Colors are applied once here. updateUI is public, so callers can apply them again later.
        updateUI()
    }

    fun updateUI() {

        SkinUtils.setViewTextColor(mDenomination, R.color.liveshow_alc86)
        SkinUtils.setViewTextColor(mDiscount, R.color.liveshow_alc86)
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mSource, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mDesc, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mTermValidity, R.color.liveshow_alc54)
        SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_consult_coupon_list_item_bg)
    }

    public fun setSelectCallBack(selectCallBack: SelectCallBack) {
        this.mSelectCallBack = selectCallBack
    }

    public fun setData(position: Int, itemInfo: LiveConsultCouponItemInfo?) {

        mPosition = position
        data = itemInfo
        // The check state is set in both directions because a recycled holder still shows the
        // previous row's state.
        if (itemInfo?.isSelect == true) {

            mCheckBox.isChecked = true
        } else {

            mCheckBox.isChecked = false
        }
        if (itemInfo != null) {

            /**
             *  是否是高考免费券
             */
            val isGaoKaoCoupon = itemInfo.isGaoKaoCoupon()

            if (isGaoKaoCoupon) {

                mDenomination.visibility = View.GONE //金额
                mDiscount.visibility = View.GONE // 元

                mGaokaoFreeIcon.visibility = View.VISIBLE //免单标志位

            } else {

                mDenomination.visibility = View.VISIBLE //金额
                mDiscount.visibility = View.VISIBLE // 元

                mGaokaoFreeIcon.visibility = View.GONE //免单标志位

            }
            // The amount text is filled in even when the view is hidden for a free coupon.
            mDenomination.text = itemInfo.couponDiscount.toString()

            mTitle.text = itemInfo.name

            mSource.text = itemInfo.couponInfo

            // expiration holds seconds since the epoch as text. Multiplying by 1000 gives
            // milliseconds for format, which accepts a Number; for example, "1.5" becomes 1500.0.
            val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm")
            var dateString = ""
            if (!TextUtils.isEmpty(itemInfo.expiration)) { //注意 高考免费券 过期时间可能为空
                try {
                    dateString = simpleDateFormat.format(itemInfo.expiration.toDouble() * 1000)
                } catch (e: Exception) {
                    dateString = ""
                }
            }
            // The validity label is always shown, followed by an empty date when there is no
            // expiry.
            mTermValidity.text = "有效期至：" + dateString
        }
    }

    interface SelectCallBack {
        fun select(position: Int, itemInfo: LiveConsultCouponItemInfo?)
    }


}
