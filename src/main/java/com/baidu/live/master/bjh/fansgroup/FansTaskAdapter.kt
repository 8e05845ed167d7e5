package com.baidu.live.master.bjh.fansgroup

import android.content.Context
import com.baidu.live.resource.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Lists LiveBFansTaskBean rows with the task item layout; dataList is given to the base adapter as
 * its data.
 */
class FansTaskAdapter(
        private val context: Context,
        private val dataList: ArrayList<LiveBFansTaskBean>
) : BaseQuickAdapter<LiveBFansTaskBean, BaseViewHolder>(
        R.layout.live_b_consult_item_fans_task, dataList
) {

    override fun convert(holder: BaseViewHolder, item: LiveBFansTaskBean) {
        throw AbstractMethodError()
    }
}
