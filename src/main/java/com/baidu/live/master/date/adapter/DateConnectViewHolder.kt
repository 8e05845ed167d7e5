/*
 * Holds the views of one date-connect row for DateConnectAdapter.convert. Each field looks its
 * view up by id on first access and caches it, so a reused holder searches each view only once.
 * Every id must exist in the row layout, since a null result fails when assigned to the non-null
 * property.
 */
package com.baidu.live.master.date.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.live.resources.StringResources.ResourceIds.ViewIds
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class DateConnectViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val mSdvAvatar: SimpleDraweeView by lazy { itemView.findViewById<SimpleDraweeView>(ViewIds.item_b_date_connect_sdv_avatar) }
    val mTvName: TextView by lazy { itemView.findViewById<TextView>(ViewIds.item_b_date_connect_tv_name) }
    val mTvInfo: TextView by lazy { itemView.findViewById<TextView>(ViewIds.item_b_date_connect_tv_info) }
    val mTvConnectCount: TextView by lazy { itemView.findViewById<TextView>(ViewIds.item_b_date_connect_tv_connect_count) }
    val mTvOperate: TextView by lazy { itemView.findViewById<TextView>(ViewIds.item_b_date_connect_tv_operate) }

    val mRootOperate: ViewGroup by lazy { itemView.findViewById<ViewGroup>(ViewIds.item_b_date_connect_ll_operate) }

}
