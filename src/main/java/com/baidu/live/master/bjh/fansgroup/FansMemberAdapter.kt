package com.baidu.live.master.bjh.fansgroup

import android.content.Context
import com.baidu.live.resource.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * B端 粉丝团粉丝榜
 */
class FansMemberAdapter(
        private val context: Context,
        private val dataList: ArrayList<FansMemberBean>
) : BaseQuickAdapter<FansMemberBean, BaseViewHolder>(
        R.layout.live_b_consult_item_fans_member, dataList
) {

    /**
     * BaseQuickAdapter calls this for each bound row, with that row's holder and its item from
     * dataList.
     */
    override fun convert(holder: BaseViewHolder, item: FansMemberBean) {
        // the rows are the members in their rank's order; the place counts from 1
        (holder.itemView as LiveBFansMemberItemView).setData(dataList.indexOf(item) + 1, item)
    }
}
