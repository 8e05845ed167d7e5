/*
 * Shows a list of coupons in a RecyclerView, followed by one footer row, and tracks which coupon
 * is selected. addNew replaces the list and records the first item flagged as selected. Each data
 * row gets a select callback on every bind; a tap there marks the matching coupon selected, clears
 * the others, forwards the tap to the adapter's SelectCallBack and redraws the list. The item
 * click listener is handed to holders when they are created, so setOnItemClickListener must be
 * called before rows are built for those rows to receive it.
 */
package com.baidu.searchbox.live.consult.coupon.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.os.Handler
import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponItemInfo
import com.baidu.searchbox.live.consult.paylink.views.EnumPayType
import com.baidu.searchbox.live.utils.SkinUtils

class LiveConsultCouponAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var enumPayType: EnumPayType? = null

    /**
     * Null entries still take a data row, but the selection loop skips them.
     */
    private var mList = ArrayList<LiveConsultCouponItemInfo?>()

    /**
     * 记录 选中项 item 数据 情况
     */
    private var mSelectData: LiveConsultCouponItemInfo? = null

    private var mSelectCallBack: SelectCallBack? = null

    private var mOnItemClickListener: OnItemClickListener? = null

    companion object {
        private const val ADAPTER_ITEM_TYPE_DATA = 1
        private const val ADAPTER_ITEM_TYPE_FOOT = 2
        private const val TAG = "LiveCouponAdapter"
    }

    /**
     * 加载布局
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The view type comes from getItemViewType. Each row is a full-width FrameLayout that the
        // row layout is inflated into.
        return when (viewType) {

            ADAPTER_ITEM_TYPE_FOOT -> {
                val layout = FrameLayout(parent.context)//实例化onCreateViewHolder里的View
                layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置占满一行
                View.inflate(parent.context,
                        R.layout.liveshow_consult_coupon_list_foot, layout)
                return FootHolder(layout)//将这个View直接搞到FootHolder中
            }
            else -> {

                val layout = FrameLayout(parent.context)
                layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置占满一行
                View.inflate(parent.context,
                        R.layout.liveshow_consult_coupon_view_item, layout)
                // The holder keeps the listener value as it is at this moment; a listener set
                // later does not reach holders that already exist.
                return LiveConsultCouponItemHolder(layout,mOnItemClickListener)//将这个View直接搞到LiveConsultCouponItemHolder中
            }
        }
    }

    /**
     * 条目个数+1  最后一个条目显示 已经到底部啦
     */
    override fun getItemCount(): Int {
        // For example, 3 coupons give 4 rows: positions 0 to 2 are data and 3 is the footer. An
        // empty list still gives one footer row.
        return mList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        /**
         * 最后一个item设置为FooterView
         */
        val lastPosition = itemCount - 1
        // The footer is always the last position, so every data position is also a valid index
        // into mList.
        return (if (position == lastPosition) {
            ADAPTER_ITEM_TYPE_FOOT
        } else {
            ADAPTER_ITEM_TYPE_DATA
        })
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ADAPTER_ITEM_TYPE_DATA -> {
                val holder = viewHolder as LiveConsultCouponItemHolder

                holder.setData(position, mList[position])

                val data = mList[position]

                if (data != null && data.isSelect) {
                    // The selection is recorded by addNew and again when a selected row is
                    // bound.
                    mSelectData = mList[position]
                }
                // A fresh callback is attached on each bind. The holder calls it with the position
                // and item from its latest setData.
                holder.setSelectCallBack(object : LiveConsultCouponItemHolder.SelectCallBack {
                    override fun select(position: Int, itemInfo: LiveConsultCouponItemInfo?) {

                        // The loop below compares by couponId. Every item sharing the tapped
                        // coupon's id becomes selected and all others are cleared. A null itemInfo
                        // matches only items whose couponId is null.
                        itemInfo?.isSelect = true
                        mList.forEach {

                            /**
                             * 循环 如果 选中项不相等则置空
                             */
                            if (it != null) {
                                it.isSelect = TextUtils.equals(itemInfo?.couponId, it.couponId)
                            }
                        }

                        mSelectCallBack?.select(position, itemInfo)
                        mSelectData = itemInfo
                        // The refresh is posted to the calling thread's looper, so it runs after
                        // the current click handling instead of rebinding rows while the tap is
                        // still being processed.
                        Handler().post {

                            notifyDataSetChanged()

                        }
                    }

                })
            }
            // The footer row needs no data binding.
            ADAPTER_ITEM_TYPE_FOOT -> {
                val holder = viewHolder as FootHolder
            }

        }
    }

    fun setSelectCallBack(selectCallBack: SelectCallBack) {
        this.mSelectCallBack = selectCallBack
    }

    fun getSelectData(): LiveConsultCouponItemInfo? {
        return mSelectData
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {

        mOnItemClickListener = listener

    }

    /**
     * A null list is ignored and the previous items stay. An empty list clears the rows, leaving
     * only the footer.
     */
    fun addNew(enumPayType: EnumPayType?, list: List<LiveConsultCouponItemInfo?>?) {

        if (list == null) {
            return
        }

        this.enumPayType = enumPayType
        mList.clear()
        mList.addAll(list)
        // The selection is the first non-null item flagged isSelect, or null when there is none.
        mSelectData = list.firstOrNull { it != null && it.isSelect }
        notifyDataSetChanged()

    }

    /**
     * Only the adapter's field is cleared; holders already created keep the listener they were
     * given.
     */
    fun onDestroy() {

        mOnItemClickListener = null

    }

    interface SelectCallBack {

        fun select(position: Int, itemInfo: LiveConsultCouponItemInfo?)
    }

    /**
     * Looks up the footer view once and gives the row a transparent background through SkinUtils.
     */
    inner class FootHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private var mFootTv: View? = null

        init {
            initView()
        }

        private fun initView() {
            mFootTv = view.findViewById(R.id.live_coupon_list_item_foot)
            SkinUtils.setBackgroundColor(view, R.color.liveshow_transparent)
        }
    }

    /**
     * The holder calls onClickItemReceiveBtn when a row is tapped, passing the row position and
     * its item.
     */
    interface OnItemClickListener {

        fun onBindItem(item : LiveConsultCouponItemInfo)

        fun onClickItemReceiveBtn(position: Int, item: LiveConsultCouponItemInfo?)
    }
}
