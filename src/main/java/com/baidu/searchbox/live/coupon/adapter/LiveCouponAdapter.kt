/*
 * Displays coupons in a RecyclerView followed by one footer row that is always last. The view type
 * depends only on position, so data rows index the list directly. addNew replaces the whole list,
 * while the update methods change one item in place and refresh only its row. The click listener
 * should be set before holders are created, because item holders get it at construction and the
 * footer decides then whether its link is clickable.
 */
package com.baidu.searchbox.live.coupon.adapter

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.adapter.holder.ClickMovementMethod
import com.baidu.searchbox.live.adapter.holder.LiveChatViewBaseHolder
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.utils.SkinUtils

class LiveCouponAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list; addNew copies the elements into it, but the items are still the caller's
     * objects, so the update methods below change them in place.
     */
    private var mList = ArrayList<LiveCouponItemInfo>()

    private var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onClickItemReceiveBtn(position: Int, itemInfo: LiveCouponItemInfo)

        fun onClickToFinishItem(position: Int, type: Int, couponId: String)
        fun onBindItem(itemInfo: LiveCouponItemInfo, position: Int)
        fun onClickCardVoucher()
    }

    /**
     * Any view type other than the footer gets a coupon item holder. Both inflate their layout
     * into a new full-width, wrap-height FrameLayout, and the item holder receives the listener as
     * it is at this moment.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            ADAPTER_ITEM_TYPE_FOOT -> {
                holder = FootHolder(FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    View.inflate(parent.context, R.layout.liveshow_coupon_list_foot, this)
                })
            }
            else -> {
                holder = LiveCouponItemHolder(FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    View.inflate(parent.context, R.layout.liveshow_coupon_list_item, this)
                }, mOnItemClickListener)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        // One extra row for the footer, so an empty list still shows a single footer row at
        // position 0.
        return mList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 coupons, itemCount is 4: positions 0 to 2 are data rows and position 3 is the
        // footer.
        return if (position == itemCount - 1) ADAPTER_ITEM_TYPE_FOOT else ADAPTER_ITEM_TYPE_DATA
    }

    /**
     * The footer needs no binding because its text is built once when it is constructed.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ADAPTER_ITEM_TYPE_DATA -> {
                (viewHolder as LiveCouponItemHolder).setData(position, mList[position])
            }
            ADAPTER_ITEM_TYPE_FOOT -> {
                viewHolder as FootHolder
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    /**
     * Null leaves the current list and display untouched; an empty list clears everything but the
     * footer. The whole list is redrawn.
     */
    fun addNew(list: List<LiveCouponItemInfo>?) {
        if (list == null) {
            return
        }
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Marks the coupon as received (take status 1) and rebinds that row. Positions outside the
     * data rows, including the footer position, are ignored.
     */
    fun updateItemReceiveStatus(position: Int, coupon_id:String) {
        if (position in 0 until mList.size) {
            mList[position]?.let{
                it.couponTakeStatus = 1
            }
            notifyItemChanged(position)
        }
    }

    /**
     * Marks the coupon as out of stock (0) and rebinds that row; out-of-range positions are
     * ignored.
     */
    fun updateItemStockStatus(position: Int, coupon_id:String) {
        if (position in 0 until mList.size) {
            mList[position]?.let {
                it.inStock = 0
            }
            notifyItemChanged(position)
        }
    }

    /**
     * Later footer link clicks do nothing, since the footer reads this field at click time;
     * holders that already received the listener are not reached.
     */
    fun onDestroy() {
        mOnItemClickListener = null
    }

    inner class FootHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private lateinit var mFootTv: TextView
        private fun initView() {
            mFootTv = view.findViewById(R.id.live_coupon_list_item_foot)
            SkinUtils.setViewTextColor(mFootTv, R.color.liveshow_alc51)
            SkinUtils.setBackgroundColor(view, R.color.liveshow_alc57)
            val footSpanBuilder = SpannableStringBuilder()
            val leftSpan = SpannableString(view.context.resources.getString(R.string.liveshow_coupon_list_item_foot_left_text) + " ")
            leftSpan.setSpan(ForegroundColorSpan(itemView.context.resources.getColor((com.baidu.searchbox.live.sdk.R.color.liveshow_alc51))), 0, leftSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            footSpanBuilder.append(leftSpan)
            // Decided once: if no listener was set yet, the span gets no click handler even if one
            // is set later. Otherwise the lambda reads the field on each click.
            val clickListener: View.OnClickListener? = if (mOnItemClickListener != null) View.OnClickListener {
                mOnItemClickListener?.onClickCardVoucher()
            } else null
            val clickSpan = LiveChatViewBaseHolder.NameClickableSpanClick(view.context.resources.getColor(R.color.liveshow_alc86), clickListener)
            val clickSpanStr = SpannableString(view.context.resources.getString(R.string.liveshow_coupon_list_item_foot_center_text))
            clickSpanStr.setSpan(clickSpan, 0, clickSpanStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            footSpanBuilder.append(clickSpanStr)
            val rightSpan = SpannableString(" " + view.context.resources.getString(R.string.liveshow_coupon_list_item_foot_right_text))
            rightSpan.setSpan(ForegroundColorSpan(view.context.resources.getColor((com.baidu.searchbox.live.sdk.R.color.liveshow_alc51))), 0, rightSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            footSpanBuilder.append(rightSpan)
            mFootTv.text = footSpanBuilder

            //改变默认的单击事件
            mFootTv.setOnTouchListener(ClickMovementMethod())
        }

        init {
            initView()
        }
    }

    companion object {
        private const val TAG = "LiveCouponAdapter"
        private const val ADAPTER_ITEM_TYPE_DATA = 1
        private const val ADAPTER_ITEM_TYPE_FOOT = 2
    }
}
