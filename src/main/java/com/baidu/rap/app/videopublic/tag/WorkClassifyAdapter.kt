/*
 * Lists second-level work classifies through ListAdapter, which diffs submitted lists by id and by
 * the entity's equals. Each entity's dataType picks either a normal row or a footer whose height
 * comes from remindHeight. Selection is kept in each entity's isSelected flag and in
 * selectedPosition. A selection requested before its row is bound can be left in selectedEntity
 * and is applied when that row binds. Taps go to WorkClassifyClickListener, which updates the
 * flags and reports to OnItemSelectListener.
 */
package com.baidu.rap.app.videopublic.tag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.app.videopublic.bean.WorkClassifySecondEntity

class WorkClassifyAdapter(
    val itemSelectListener: OnItemSelectListener,
) : ListAdapter<WorkClassifySecondEntity, RecyclerView.ViewHolder>(
    WorkClassifyDiffCallback()
) {

    companion object {
        const val NORMAL_VIEW = 0
        const val FOOT_VIEW = 1
    }

    /**
     * Position of the flagged row, or NO_POSITION; written by onBindViewHolder and by
     * WorkClassifyClickListener.
     */
    var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Pending selection, matched by id at bind time and cleared once applied, so it takes effect
     * only once.
     */
    var selectedEntity: WorkClassifySecondEntity? = null

    /**
     * Exposes ListAdapter's protected getItem to the click listener.
     */
    fun getEntityAt(position: Int) = getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == FOOT_VIEW) {
            val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_dialog_work_classify_second_empty, parent, false
            )
            return EmptyViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_dialog_work_classify_second, parent, false
            )
            return SecondViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is SecondViewHolder) {
            // apply the pending selection once its item gets bound
            if (selectedEntity != null && selectedEntity?.id == item.id) {
                item.isSelected = true
                selectedPosition = position
                selectedEntity = null
            }
            holder.nameText.text = item.name

            // Head rows show a divider above them except at position 0, and end rows show the
            // spacer except on the last row.
            holder.splitLine.visibility = if (item.isHead && position != 0) View.VISIBLE else View.GONE
            holder.replaceView.visibility = if (item.isEnd && position != itemCount - 1) View.VISIBLE else View.GONE

            holder.nameText.setTextColor(
                if (item.isSelected) {
                    holder.itemView.context.resources.getColor(R.color.color_5DFF6C)
                } else {
                    holder.itemView.context.resources.getColor(R.color.white_70)
                }
            )

            holder.itemView.setOnClickListener(
                WorkClassifyClickListener(
                    item,
                    this,
                    holder,
                    position
                )
            )
        } else if (holder is EmptyViewHolder) {
            // The footer height is remindHeight in pixels, and assigning layoutParams again makes
            // the view lay out with the new height.
            val layoutParams = holder.rootLayout.layoutParams
            layoutParams.height = getItem(position).remindHeight
            holder.rootLayout.layoutParams = layoutParams
        }
    }

    /**
     * Any dataType other than FOOT_VIEW gets a normal row in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).dataType
    }

    class WorkClassifyDiffCallback : DiffUtil.ItemCallback<WorkClassifySecondEntity>() {
        override fun areItemsTheSame(oldItem: WorkClassifySecondEntity, newItem: WorkClassifySecondEntity): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: WorkClassifySecondEntity, newItem: WorkClassifySecondEntity): Boolean {
            // Rows with equal ids whose entities differ by equals are rebound after a submit.
            return oldItem == newItem
        }
    }

    /**
     * Second View holder
     */
    class SecondViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.tvClassifySecondName)
        private val rootLayout: LinearLayout = itemView.findViewById(R.id.relat_root)
        val splitLine: View = itemView.findViewById(R.id.viewSplitLine)
        val replaceView: View = itemView.findViewById(R.id.viewReplace)
    }

    /**
     * Footer view holder that fills the remaining height
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: LinearLayout = itemView.findViewById(R.id.relat_root)
    }

    interface OnItemSelectListener {
        fun onItemSelected(position: Int, entity: WorkClassifySecondEntity)
    }
}
