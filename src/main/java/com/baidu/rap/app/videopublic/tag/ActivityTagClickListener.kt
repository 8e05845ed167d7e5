/*
 * Handles a tap on an activity tag row by updating the adapter's flags and selectedPosition, then
 * refreshing every row and telling the adapter's listener.
 */
package com.baidu.rap.app.videopublic.tag

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.app.videopublic.bean.ActivityTagEntity

internal class ActivityTagClickListener(
    private val entity: ActivityTagEntity,
    private val adapter: ActivityTagAdapter,
    private val holder: ActivityTagAdapter.ActivityTagViewHolder,
    private val position: Int
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Tapping the recorded row deselects it only in multiSelect mode; otherwise the tap is
        // ignored.
        if (adapter.getSelectedPositionOf() != RecyclerView.NO_POSITION
            && adapter.getSelectedPositionOf() == position
        ) {
            if (adapter.multiSelect) {
                adapter.getActivityTagsOf()[position].isSelected = false
                adapter.notifyDataSetChanged()
                adapter.itemSelectListener.onItemDeselected(position, entity)
                adapter.setSelectedPositionOf(RecyclerView.NO_POSITION)
            }
        } else {
            adapter.getActivityTagsOf()[position].isSelected = true
            val selectedPosition = adapter.getSelectedPositionOf()
            if (selectedPosition != RecyclerView.NO_POSITION
                && selectedPosition != position
            ) {
                // The previous row is unflagged even in multiSelect mode, so this path leaves one
                // flagged row. Example: with row 2 selected, a tap on row 5 flags row 5, clears
                // row 2 and sets selectedPosition to 5.
                adapter.getActivityTagsOf()[selectedPosition]?.isSelected = false
            }
            adapter.setSelectedPositionOf(position)
            adapter.notifyDataSetChanged()
            val listener = adapter.itemSelectListener
            listener.onItemSelected(position, entity)
        }
    }
}
