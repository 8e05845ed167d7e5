/*
 * Shows a coupon picker for paid consultations in a live stream, listing coupons in a RecyclerView
 * with a bottom bar that states which coupon is selected and how much it deducts. The host calls
 * showLoading, then either showSuccess with the loaded model or setOnError. The error view's
 * reload button restarts loading and asks the host to fetch again through OnPageEventListener.
 * showSuccess stores the currency flag and the best coupon id, which the adapter's selection
 * callback reads later to rewrite the bottom labels. The confirm bar and close button only forward
 * to the listener.
 */
package com.baidu.searchbox.live.consult.coupon.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.coupon.adapter.LiveConsultCouponAdapter
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponItemInfo
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponListModel
import com.baidu.searchbox.live.consult.paylink.views.EnumPayType
import com.baidu.searchbox.live.qa.adapter.LiveAskAnswerItemDecoration
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.view.NetworkErrorView
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView

/**
 * The visible content is inflated separately into mRootView rather than added as a child of this
 * LinearLayout, so the caller obtains it through getRootView.
 */
class LiveConsultCouponListPage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Chooses the price format: true shows discount_price divided by 100 with two decimals, false
     * shows the raw number.
     */
    private var isUseYYCoin : Boolean = false
    /**
     * Id of the best-priced coupon. The label code compares couponId against it to decide whether
     * to show the best-offer text.
     */
    private var bestPriceDataCoupon : String? = null
    private lateinit var mAdapter: LiveConsultCouponAdapter
    private lateinit var mConfirmSelectTv: TextView
    private lateinit var mConfirmSelectPriceTv:TextView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mLoadingLayout: View
    private lateinit var mNetworkErrorView: NetworkErrorView
    private lateinit var mCouponListConfirmBtnTv: TextView
    private lateinit var mConfirmLayout: FrameLayout

    /**
     * Kotlin runs this before the initializers of the properties declared below it. That works
     * only because initView just assigns lateinit views and registers callbacks, which read
     * couponList and the listener later, after those initializers have run.
     */
    init {
        initView()
    }

    private lateinit var mRootView: View
    private var mOnPageEventListener: OnPageEventListener? = null
    private lateinit var mTitle: TextView
    private lateinit var mClose: ImageView
    private lateinit var mLoadingView: BdShimmerView
    /**
     * Replaced by the model's list in showSuccess, and the same list is handed to the adapter
     * there.
     */
    private var couponList = ArrayList<LiveConsultCouponItemInfo>()

    private fun initView() {
        // Inflating with a null parent leaves the layout unattached to this view.
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_consult_coupon_list, null)
        mTitle = mRootView.findViewById(R.id.live_coupon_list_bar_title)
        mClose = mRootView.findViewById(R.id.close_btn)
        mLoadingLayout = mRootView.findViewById(R.id.live_coupon_list_loading_layout)
        mLoadingView = mRootView.findViewById(R.id.live_coupon_list_loading_view)
        mLoadingView.setType(1)
        mLoadingView.followWindowOf(mRootView, mLoadingLayout)
        mRecyclerView = mRootView.findViewById(R.id.live_coupon_recycler_view)
        mConfirmSelectTv = mRootView.findViewById(R.id.live_coupon_list_confirm_select_tv)
        mConfirmSelectPriceTv = mRootView.findViewById(R.id.live_coupon_list_confirm_select_price_tv)
        mCouponListConfirmBtnTv = mRootView.findViewById(R.id.live_coupon_list_confirm_btn_tv)
        mConfirmLayout = mRootView.findViewById(R.id.live_coupon_list_confirm_layout)
        mLayoutManager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = mLayoutManager
        // Vertical divider between coupon rows, drawn with a skinned drawable.
        val itemDecoration = LiveAskAnswerItemDecoration(context, RecyclerView.VERTICAL)
        val drawable = SkinUtils.getDrawable(context.resources, R.drawable.liveshow_consult_coupon_list_item_divider_bg)
        itemDecoration.setDrawable(drawable)
        mRecyclerView.addItemDecoration(itemDecoration)
        mNetworkErrorView = mRootView.findViewById(R.id.live_coupon_list_error_view)
        // Reload swaps the error view back to the shimmer and asks the host to fetch again. The
        // result comes back through showSuccess or setOnError.
        mNetworkErrorView.setReloadClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                showLoading()
                hideError()
                mOnPageEventListener?.loadDataAction()
            }
        })

        mClose.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                mOnPageEventListener?.closeBtnClick()
            }
        })

        mAdapter = LiveConsultCouponAdapter(context)
        mAdapter.setSelectCallBack(object : LiveConsultCouponAdapter.SelectCallBack{
            // Runs when the adapter reports a selection and rewrites both bottom labels. A
            // matching best coupon id always gets the best-offer text. Otherwise a GaoKao coupon
            // gets the free-coupon text and any other coupon gets its couponDiscount inserted, for
            // example 8 gives the 8-discount-coupon text.
            override fun select(position: Int, itemInfo: LiveConsultCouponItemInfo?) {
                if(itemInfo != null){
                    if(itemInfo.isGaoKaoCoupon()){
                        if(TextUtils.equals(bestPriceDataCoupon,itemInfo.couponId)){
                            mConfirmSelectTv.text = "已选中最佳优惠 可抵扣"
                        }else{
                            mConfirmSelectTv.text = "已选中免费券 可抵扣"
                        }
                        // Example: discount_price 1250 becomes "12.50" with YY coin and "1250"
                        // otherwise, each placed into its string resource.
                        val price = if (isUseYYCoin) {
                            resources.getString(R.string.liveshow_consult_pay_price_yy, String.format("%.2f", itemInfo?.discount_price!!.toFloat() / 100))
                        } else {
                            resources.getString(R.string.liveshow_consult_pay_price_td, itemInfo?.discount_price.toString())
                        }
                        mConfirmSelectPriceTv.text = price as CharSequence?
                    }else{
                        if(TextUtils.equals(bestPriceDataCoupon,itemInfo.couponId)){
                            mConfirmSelectTv.text = "已选中最佳优惠 可抵扣"
                            val price = if (isUseYYCoin) {
                                resources.getString(R.string.liveshow_consult_pay_price_yy, String.format("%.2f", itemInfo?.discount_price!!.toFloat() / 100))
                            } else {
                                resources.getString(R.string.liveshow_consult_pay_price_td, itemInfo?.discount_price.toString())
                            }
                            mConfirmSelectPriceTv.text = price
                        }else{
                            mConfirmSelectTv.text = "已选中"+itemInfo?.couponDiscount+"折券 可抵扣"
                            val price = if (isUseYYCoin) {
                                resources.getString(R.string.liveshow_consult_pay_price_yy, String.format("%.2f", itemInfo?.discount_price!!.toFloat() / 100))
                            } else {
                                resources.getString(R.string.liveshow_consult_pay_price_td, itemInfo?.discount_price.toString())
                            }
                            mConfirmSelectPriceTv.text = price
                        }
                    }
                }
            }
        })
        mAdapter.setOnItemClickListener(object : LiveConsultCouponAdapter.OnItemClickListener {
            override fun onBindItem(item: LiveConsultCouponItemInfo) {

            }
            // Marks only entries whose couponId equals the clicked one as selected and clears all
            // others, then redraws the whole list so the old checkmark disappears.
            override fun onClickItemReceiveBtn(position: Int, item: LiveConsultCouponItemInfo?) {
                item?.isSelect = true
                couponList.forEach {
                    it?.isSelect = TextUtils.equals(item?.couponId,it?.couponId)
                }
                mAdapter.notifyDataSetChanged()
            }
        })

        // Hands the adapter's current selection to the host with a fixed position of 0.
        mConfirmLayout.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                mOnPageEventListener?.onClickItemReceiveBtn(0,mAdapter.getSelectData())
            }
        })
        mRecyclerView.adapter = mAdapter
        updateUI()
    }

    /**
     * Applies skin-aware colours and backgrounds. It runs once at setup, and isScreenHFull later
     * swaps only the root background.
     */
    private fun updateUI() {
        SkinUtils.setBackgroundResource(mRootView,R.drawable.liveshow_coupon_list_bg)
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51)
        SkinUtils.setBackgroundColor(mLoadingLayout, R.color.liveshow_alc50)
        SkinUtils.setBackgroundColor(mNetworkErrorView, R.color.liveshow_alc50)
        SkinUtils.setBackgroundColor(mConfirmLayout, R.color.liveshow_alc81)
        SkinUtils.setBackgroundResource(mCouponListConfirmBtnTv,R.drawable.liveshow_consult_coupon_confirm_btn_bg)
        SkinUtils.setViewTextColor(mConfirmSelectTv, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mConfirmSelectPriceTv, R.color.liveshow_alc86)
        SkinUtils.setViewTextColor(mCouponListConfirmBtnTv,R.color.liveshow_white)
    }

    /**
     * Must be called after data arrives. It stops the shimmer, stores the currency flag and best
     * id for later selections, and either shows the list or falls back to the error view.
     */
    fun showSuccess(selectPriceData: LiveConsultCouponItemInfo?
                        , enumPayType: EnumPayType?, model: LiveConsultCouponListModel, isUseYYCoin : Boolean
                    , bestPriceDataCoupon : String?){
        this.isUseYYCoin = isUseYYCoin
        this.bestPriceDataCoupon = bestPriceDataCoupon
        couponList = model.coupon_list
        hideLoading()
        // An empty list reuses the same network-error view and reload button as a failed request.
        if(couponList.size == 0){
            showError()
        }else{
            mAdapter.addNew(enumPayType,couponList)
            //刷新底下选中价格等文字展示
            if(selectPriceData != null && selectPriceData.isGaoKaoCoupon()){
                if(TextUtils.equals(selectPriceData?.couponId,bestPriceDataCoupon)){
                    mConfirmSelectTv.text = "已选中最佳优惠 可抵扣"
                }else{
                    mConfirmSelectTv.text = "已选中免费券 可抵扣"
                }
            }else{
                // TextUtils.equals treats two nulls as equal. With no preselected coupon and a
                // null best id, this branch wins and the best-offer text appears instead of an
                // empty label.
                if(TextUtils.equals(selectPriceData?.couponId,bestPriceDataCoupon)){
                    mConfirmSelectTv.text = "已选中最佳优惠 可抵扣"
                }else if(selectPriceData == null){
                    mConfirmSelectTv.text = ""
                }else{
                    mConfirmSelectTv.text = "已选中"+selectPriceData?.couponDiscount+"折券 可抵扣"
                }
            }

            // With nothing preselected, the price shows 0, formatted as "0.00" with YY coin or "0"
            // otherwise.
            val discountPrice = selectPriceData?.discount_price ?: 0
            val price = if (isUseYYCoin) {
                resources.getString(R.string.liveshow_consult_pay_price_yy, String.format("%.2f", discountPrice.toFloat() / 100))
            } else {
                resources.getString(R.string.liveshow_consult_pay_price_td, discountPrice.toString())
            }
            mConfirmSelectPriceTv.text = price
        }
    }

    /**
     * Returns the inflated layout, not the top of the window's hierarchy as View.getRootView
     * normally does.
     */
    override fun getRootView() = mRootView

    fun setOnPageEventListener(listener: OnPageEventListener) {
        mOnPageEventListener = listener
    }

    /**
     * Stops the shimmer animation so it does not keep running after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        hideLoading()
        super.onDetachedFromWindow()
    }

    /**
     * 设置屏幕横向全屏或恢复
     */
    fun isScreenHFull(isHFull: Boolean) {
        // Landscape full screen uses a separate background. Otherwise it restores the one set in
        // updateUI.
        if (isHFull) {
            SkinUtils.setBackgroundResource(mRootView,R.drawable.liveshow_coupon_land_bg)
        } else {
            SkinUtils.setBackgroundResource(mRootView,R.drawable.liveshow_coupon_list_bg)
        }
    }

    /**
     * Failure path for a load started with showLoading. It replaces the shimmer with the error
     * view and its reload button.
     */
    fun setOnError() {
        hideLoading()
        showError()
    }

    /**
     * Public so the host can show the shimmer before its first fetch. Reload also calls it before
     * hideError.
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
     * Resets icon, title and button text each time, so the same view serves both empty and failed
     * loads.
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

    /**
     * Dropping the listener makes later clicks on close, reload or confirm do nothing.
     */
    fun onDestroy(){
        mOnPageEventListener = null
    }
    /**
     * Callbacks the host implements for confirm, close and reload events from this page.
     */
    interface OnPageEventListener{
        fun onClickItemReceiveBtn(position: Int, item : LiveConsultCouponItemInfo?)
        fun onBindItem(item : LiveConsultCouponItemInfo)
        fun closeBtnClick()
        fun loadDataAction()
    }
}
