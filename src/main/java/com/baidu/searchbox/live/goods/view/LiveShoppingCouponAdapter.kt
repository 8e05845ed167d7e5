/*
 * RecyclerView adapter that lists coupons, each in a LiveCouponItemHolder built over a full-width,
 * wrap-content FrameLayout into which the coupon item layout is inflated.
 */
package com.baidu.searchbox.live.goods.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.coupon.adapter.LiveCouponAdapter
import com.baidu.searchbox.live.coupon.adapter.LiveCouponItemHolder
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo

class LiveShoppingCouponAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TAG = "LiveShoppingCouponAdapter"
    }
    /**
     * Given to each holder when it is created, so it must be set before holders are made for it to
     * reach all of them.
     */
    private var mOnItemClickListener: LiveCouponAdapter.OnItemClickListener? = null
    private val mCouponList = ArrayList<LiveCouponItemInfo>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LiveCouponItemHolder(FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            View.inflate(parent.context, R.layout.liveshow_coupon_list_item, this)
        }, mOnItemClickListener)
    }

    override fun getItemCount(): Int {
        return mCouponList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as LiveCouponItemHolder).setData(position, mCouponList[position])
    }

    fun setOnItemClickListener(clickListener: LiveCouponAdapter.OnItemClickListener?) {
        this.mOnItemClickListener = clickListener
    }        

    /**
     * Replaces the whole list and refreshes every row; null leaves the current list unchanged,
     * while an empty list clears it.
     */
    fun addNew(couponList: List<LiveCouponItemInfo>?) {
        if (couponList == null) return
        mCouponList.clear()
        mCouponList.addAll(couponList)
        notifyDataSetChanged()
    }
    
}
