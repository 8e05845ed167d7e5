/*
 * Lists saved drafts with BaseQuickAdapter, which inflates item_draft_layout and calls convert for
 * each entry. convertItem loads the beat poster through Glide with 7dp rounded corners, then fills
 * in the beat title and a relative save time.
 */
package com.baidu.rap.app.videoplay.adapter

import android.widget.ImageView
import android.widget.TextView
import com.baidu.rap.R
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DraftAdapter(data: MutableList<RapStoreEntity>) :
    BaseQuickAdapter<RapStoreEntity, BaseViewHolder>(R.layout.item_draft_layout,data) {

    override fun convert(holder: BaseViewHolder, item: RapStoreEntity) {
        convertItem(holder,item)
    }
    protected fun convertItem(helper: BaseViewHolder, recorderEntity: RapStoreEntity) {
        val ivItem = helper.getView<ImageView>(R.id.mBeatIv)
        val tvName = helper.getView<TextView>(R.id.mNameTv)
        val tvDate = helper.getView<TextView>(R.id.mDateTv)

        Glide.with(context).load(recorderEntity.beatInfo?.posterUrl)
            .apply(RequestOptions.bitmapTransform(
                RoundedCorners(ScreenUtils2.dp2px(context,7f))
            )).
            into(ivItem)
        tvName.text = recorderEntity.beatInfo?.title
        tvDate.text = formatRelativeTime(recorderEntity.saveDate)
    }
    private fun formatRelativeTime(time: Long): String {
        val now = System.currentTimeMillis()
        // saveDate is read as epoch milliseconds, like currentTimeMillis. diff is whole seconds,
        // and a save time in the future gives a negative diff, which lands in the first branch.
        val diff = (now - time) / 1000
        val minutes = diff / 60
        val hours = minutes / 60
        val days = hours.toInt() / 24
        val months = days / 30

        // Each unit is cut to a whole number and a month counts as 30 days. For example, 90000 s
        // gives 1500 minutes, 25 hours and 1 day, so the day branch. At 360 days, months is 12 and
        // 360/365 is 0, which coerceAtLeast raises to 1 year.
        return when {
            diff < 60 -> "刚刚"
            minutes < 60 -> "${minutes}分钟前"
            hours < 24 -> "${hours}小时前"
            days < 30 -> "${days}天前"
            months < 12 -> "${months}月前"
            else -> "${(days / 365).coerceAtLeast(1)}年前"
        }
    }
}
