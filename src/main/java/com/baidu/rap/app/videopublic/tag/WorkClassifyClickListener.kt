/*
 * Selects a tapped work classify row: it flags the entity, recolours the row's text directly,
 * clears the previously selected row, records the new position and reports it to the adapter's
 * listener.
 */
package com.baidu.rap.app.videopublic.tag

import android.view.View
import com.baidu.rap.R
import com.baidu.rap.app.videopublic.bean.WorkClassifySecondEntity
import androidx.recyclerview.widget.RecyclerView

internal class WorkClassifyClickListener(
    private val entity: WorkClassifySecondEntity,
    private val adapter: WorkClassifyAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        adapter.getEntityAt(position).isSelected = true
        (holder as WorkClassifyAdapter.SecondViewHolder).nameText.setTextColor(holder.itemView.context.resources.getColor(R.color.color_5DFF6C))
        // Only the previous row is refreshed with notifyItemChanged, because the tapped row is
        // recoloured in place. Tapping the selected row again reports it to the listener again.
        if (adapter.selectedPosition != RecyclerView.NO_POSITION
            && adapter.selectedPosition != position
        ) {
            adapter.getEntityAt(adapter.selectedPosition)?.isSelected = false
            adapter.notifyItemChanged(adapter.selectedPosition)
        }
        adapter.selectedPosition = position
        adapter.itemSelectListener.onItemSelected(position, entity)
    }
}
