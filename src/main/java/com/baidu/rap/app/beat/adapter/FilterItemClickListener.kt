/*
 * Toggles a filter group's nested grid on click and saves the result in entity.needOpen, which
 * FilterAdapter reads on rebind; only expanding calls BeatLogger.
 */
package com.baidu.rap.app.beat.adapter

import android.view.View
import com.baidu.rap.app.beat.data.FilterEntity
import com.baidu.rap.app.beat.util.ArrowRotator
import com.baidu.rap.app.beat.util.BeatLogger

// 条目点击：展开或收起筛选列表
class FilterItemClickListener(
    private val entity: FilterEntity,
    private val adapter: FilterAdapter,
    private val holder: FilterAdapter.FilterViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // ivArrow.isSelected still reflects the state at bind time. Rows bound expanded use
        // rotateArrow, with true to close and false to reopen, while rows bound collapsed use
        // rotateIcon, with true to open and false to close.
        if (holder.recyclerView.visibility == View.VISIBLE) {
            if (holder.ivArrow.isSelected) {
                ArrowRotator.rotateArrow(holder.ivArrow, true)
            } else {
                ArrowRotator.rotateIcon(
                    holder.ivArrow,
                    false
                )
            }
            holder.recyclerView.visibility = View.GONE
            entity.needOpen = 0
        } else {
            if (holder.ivArrow.isSelected) {
                ArrowRotator.rotateArrow(holder.ivArrow, false)
            } else {
                ArrowRotator.rotateIcon(holder.ivArrow, true)
            }
            holder.recyclerView.visibility = View.VISIBLE
            // 展开记录
            entity.needOpen = 1
            BeatLogger.logClickByName(entity.typeName)
        }
    }
}
