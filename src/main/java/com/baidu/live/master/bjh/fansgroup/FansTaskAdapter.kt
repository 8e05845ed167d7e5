/*
 * Binds each task bean to a row, in the order of the list shared with BaseQuickAdapter. Each row
 * shows the task's name, explanation and count as text and loads its image into a TbImageView.
 */
package com.baidu.live.master.bjh.fansgroup

import android.content.Context
import com.baidu.live.resource.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.baidu.live.master.tbadk.widget.TbImageView
import com.chad.library.adapter.base.BaseViewHolder

class FansTaskAdapter(
        private val context: Context,
        private val dataList: ArrayList<LiveBFansTaskBean>
) : BaseQuickAdapter<LiveBFansTaskBean, BaseViewHolder>(
        R.layout.live_b_consult_item_fans_task, dataList
) {

    override fun convert(holder: BaseViewHolder, item: LiveBFansTaskBean) {
        holder.setText(R.id.fans_task_name, item.name)
        holder.setText(R.id.fans_task_explain, item.explain)
        // fansNum is already a String, so setText shows it as text rather than treating it as a
        // resource id.
        holder.setText(R.id.fans_task_num, item.fansNum)
        holder.getView<TbImageView>(R.id.fans_task_img).startLoad(item.img, 12, false)
    }
}
