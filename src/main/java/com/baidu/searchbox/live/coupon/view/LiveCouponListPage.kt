/*
 * Builds a coupon list screen from an inflated layout and switches it between loading, error,
 * empty and list states. Back and reload clicks and the adapter's item callbacks are all forwarded
 * to one OnPageEventListener set by the host. The host requests data, then reports the result
 * through showSuccess or setOnError. The reload button reuses the coupon type stored by
 * setCouponType. The inflated layout is never added to this LinearLayout here, so the host gets it
 * from getRootView and places it.
 */
package com.baidu.searchbox.live.coupon.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.coupon.adapter.LiveCouponAdapter
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.coupon.data.LiveCouponListModel
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.qa.adapter.LiveAskAnswerItemDecoration
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.view.NetworkErrorView
import com.baidu.searchbox.live.widget.LoadRecyclerView
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView

class LiveCouponListPage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val mRootView: View
    private val mTitle: TextView
    private val mBackBtn: ImageView
    private val mLoadingLayout: View
    private val mLoadingView: BdShimmerView
    private val mNetworkErrorView: NetworkErrorView
    private val mEmptyView: View
    private val mEmptyTextView: TextView

    private val mRecyclerView: LoadRecyclerView
    private val mAdapter: LiveCouponAdapter
    private val mLayoutManager: LinearLayoutManager
    /**
     * Stays 0 until setCouponType is called, and is the value passed to loadDataAction on reload.
     */
    private var mCouponType = 0
    /**
     * Every forward uses a safe call, so events that arrive before a listener is set, or after
     * onDestroy, are dropped.
     */
    private var mOnPageEventListener: OnPageEventListener? = null

    /**
     * The adapter's bind callback reaches the host as onItemShowReport, with the item's position
     * passed as the value.
     */
    interface OnPageEventListener {
        fun loadDataAction(couponType: Int)
        fun onClickBack()
        fun onBindItem(item: LiveCouponItemInfo)
        fun onItemShowReport(item: LiveCouponItemInfo, value: Int)
        fun onClickItemReceiveBtn(position: Int, item: LiveCouponItemInfo)
        fun onClickToFinishItem(position: Int, type: Int, couponId: String)
        fun onClickCardVoucher()
    }

    init {
        // Inflated with a null parent, so the layout is not attached to this view.
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_coupon_list, null)
        mTitle = mRootView.findViewById(R.id.live_coupon_list_bar_title)
        mBackBtn = mRootView.findViewById(R.id.live_coupon_list_bar_back)
        mBackBtn.setOnClickListener {
            mOnPageEventListener?.onClickBack()
        }
        mLoadingLayout = mRootView.findViewById(R.id.live_coupon_list_loading_layout)
        mLoadingView = mRootView.findViewById(R.id.live_coupon_list_loading_view)
        mLoadingView.setType(1)
        mLoadingView.followWindowOf(mRootView, mLoadingLayout)

        mRecyclerView = mRootView.findViewById(R.id.live_coupon_recycler_view)
        mLayoutManager = LinearLayoutManager(context)
        mRecyclerView.setLayoutManager(mLayoutManager)

        val itemDecoration = LiveAskAnswerItemDecoration(context, OrientationHelper.VERTICAL)
        itemDecoration.setDrawable(SkinUtils.getDrawable(context.resources, R.drawable.liveshow_coupon_list_item_divider_bg))
        mRecyclerView.addItemDecoration(itemDecoration)
        // This gives 15dp on the left and right, 10dp on the top edge and 0 on the bottom.
        val padding: Int = DeviceUtil.ScreenInfo.dp2px(context, 15f)
        val paddingBottom: Int = DeviceUtil.ScreenInfo.dp2px(context, 10f)
        mRecyclerView.setPadding(padding, paddingBottom, padding, 0)

        mNetworkErrorView = mRootView.findViewById(R.id.live_coupon_list_error_view)
        // Reload shows the shimmer and clears the error and empty views before asking the host for
        // data. The shimmer keeps running until the host answers with showSuccess or setOnError.
        mNetworkErrorView.setReloadClickListener(OnClickListener {
            showLoading()
            hideError()
            hideEmpty()
            mOnPageEventListener?.loadDataAction(mCouponType)
        })

        mEmptyView = mRootView.findViewById(R.id.live_coupon_list_empty_view)
        mEmptyTextView = mRootView.findViewById(R.id.live_coupon_list_empty_text)

        mAdapter = LiveCouponAdapter(context)
        mAdapter.setOnItemClickListener(object: LiveCouponAdapter.OnItemClickListener {
            // Binding an item is treated as that item being shown, so the report is tied to the
            // adapter's bind timing.
            override fun onBindItem(item: LiveCouponItemInfo, position: Int) {
                mOnPageEventListener?.onItemShowReport(item, position)
            }
            override fun onClickItemReceiveBtn(position: Int, item: LiveCouponItemInfo) {
                mOnPageEventListener?.onClickItemReceiveBtn(position, item)
            }
            override fun onClickCardVoucher() {
                mOnPageEventListener?.onClickCardVoucher()
            }

            override fun onClickToFinishItem(position: Int, type: Int, couponId: String) {
                mOnPageEventListener?.onClickToFinishItem(position, type, couponId)
            }
        })

        mRecyclerView.setAdapter(mAdapter)

        // Applies the skin resources once at construction. Later, isScreenHFull replaces only the
        // root background.
        updateUI()
    }

    private fun updateUI() {
        SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_list_title_bar_bg)
        SkinUtils.setImageResource(mBackBtn, R.drawable.liveshow_back_icon)
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51)
        SkinUtils.setBackgroundColor(mLoadingLayout, R.color.liveshow_alc50)
        SkinUtils.setBackgroundColor(mNetworkErrorView, R.color.liveshow_alc50)
        SkinUtils.setBackgroundColor(mEmptyView, R.color.liveshow_alc57)
        SkinUtils.setViewTextColor(mEmptyTextView, R.color.liveshow_alc54)
    }

    /**
     * A list of size 0 shows the empty view and leaves the adapter unchanged. For example, three
     * coupons hide the empty view and all three go to addNew. Loading and error are cleared in
     * both cases.
     */
    fun showSuccess(model: LiveCouponListModel) {
        hideLoading()
        hideError()
        if (model.coupon_list.size == 0) {
            showEmpty()
        } else {
            hideEmpty()
            mAdapter.addNew(model.coupon_list)
        }
    }

    /**
     * Passes the caller's position and coupon id straight to the adapter, which updates that row.
     */
    fun updateItemReceiveStatus(position: Int, coupon_id: String) {
        mAdapter.updateItemReceiveStatus(position, coupon_id)
    }

    fun updateItemStockStatus(position: Int, coupon_id: String) {
        mAdapter.updateItemStockStatus(position, coupon_id)
    }

    /**
     * Overrides View.getRootView, so any caller gets the inflated layout here instead of the top
     * of the view hierarchy.
     */
    override fun getRootView(): View {
        return mRootView
    }

    fun setOnPageEventListener(listener: OnPageEventListener) {
        mOnPageEventListener = listener
    }

    fun setCouponType(couponType: Int) {
        mCouponType = couponType
    }

    /**
     * Stops the shimmer animation when the page leaves the window, so it does not keep animating
     * while detached.
     */
    override fun onDetachedFromWindow() {
        hideLoading()
        super.onDetachedFromWindow()
    }

    /**
     * True switches to the landscape title bar background, and false restores the default
     * background that updateUI sets.
     */
    fun isScreenHFull(isHFull: Boolean) {
        if (isHFull) {
            SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_list_title_bar_land_bg)
        } else{
            SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_list_title_bar_bg)
        }
    }

    /**
     * Hides the empty and loading views and shows the error view. Any items already in the adapter
     * are left as they are.
     */
    fun setOnError() {
        hideEmpty()
        hideLoading()
        showError()
    }

    /**
     * Public so the host can show the shimmer before its first request. hideLoading undoes both
     * the visibility change and the animation.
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
     * The icon, title and button text are set again each time the error view is shown.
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

    private fun showEmpty() {
        if (mEmptyView != null) {
            mEmptyView.visibility = View.VISIBLE
        }
    }

    private fun hideEmpty() {
        if (mEmptyView != null) {
            mEmptyView.visibility = View.GONE
        }
    }

    /**
     * Only clears the listener, so later clicks and reload requests go nowhere. The views and
     * adapter are kept.
     */
    fun onDestroy() {
        mOnPageEventListener = null
    }
}
