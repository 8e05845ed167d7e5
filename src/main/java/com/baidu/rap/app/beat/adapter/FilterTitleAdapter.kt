/*
 * Renders filter titles as selectable text rows and reports each click through ItemSelectListener.
 * When hasSelected is false the rows act as single-select: selectedItem and selectedPosition hold
 * the current choice, are seeded during binding from entity.isSelected, and the old choice is
 * cleared and reported when another row is picked. When hasSelected is true, clicks only toggle
 * their own row and refresh the whole list.
 */
package com.baidu.rap.app.beat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.app.beat.data.FilterTitleEntity

class FilterTitleAdapter(val itemSelect: ItemSelectListener) :
    ListAdapter<FilterTitleEntity, FilterTitleAdapter.FilterTitleViewHolder>(FilterTitleDiffCallback()) {

    /**
     * false selects the single-select path in the click handler; true selects the multi-select
     * path.
     */
    var hasSelected = false
    var selectedItem: FilterTitleEntity? = null
    /**
     * -1 when no row is selected in single-select mode.
     */
    var selectedPosition = -1
    /**
     * When set, copied onto each clicked entity before it is reported.
     */
    var typeName: String? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterTitleViewHolder {
        return createFilterViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: FilterTitleViewHolder, position: Int) {
        bindFilterTitle(holder, position)
    }

    /**
     * Every position gets its own view type, so a holder is never reused for a different row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun createFilterViewHolder(parent: ViewGroup, viewType: Int): FilterTitleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_title, parent, false)
        return FilterTitleViewHolder(view)
    }

    fun bindFilterTitle(holder: FilterTitleViewHolder, position: Int) {
        val entity = getItem(position)
        holder.tvName.text = entity.name
        holder.tvName.isSelected = entity.isSelected
        // Each bound selected row overwrites the seed, so if rows 1 and 3 are both selected and
        // bound in that order, selectedPosition ends as 3.
        if (!hasSelected && entity.isSelected) {
            selectedPosition = position
            selectedItem = entity
        }
        holder.itemView.setOnClickListener {
            // The row's TextView state is the source of the new value, which is then written back
            // into the entity.
            holder.tvName.isSelected = !holder.tvName.isSelected
            entity.isSelected = holder.tvName.isSelected
            if (!hasSelected) {
                if (entity.isSelected) {
                    // 单选时取消上一个选中并刷新其列表项
                    selectedItem?.let {
                        if (it != entity) {
                            it.isSelected = false
                            // Rebinds the old row so its TextView shows the cleared state.
                            notifyItemChanged(selectedPosition)
                            // The previous item's deselection is reported with its own
                            // position.
                            itemSelect.onItemSelected(selectedPosition, false, it)
                        }
                    }
                    // 保存当前选中的 item
                    selectedItem = entity
                    selectedPosition = position
                } else {
                    // 取消选中，清空保存的选中状态
                    selectedItem = null
                    selectedPosition = -1
                }
            } else {
                // 多选模式，需要刷新多个
                notifyDataSetChanged()
            }
            typeName?.let { type -> entity.typeName = type }
            // Sent for every click in both modes; in single-select, clicking row 2 while row 0 is
            // selected reports (0, false) first and then (2, true).
            itemSelect.onItemSelected(position, entity.isSelected, entity)
        }
    }

    class FilterTitleDiffCallback : DiffUtil.ItemCallback<FilterTitleEntity>() {

        override fun areItemsTheSame(oldItem: FilterTitleEntity, newItem: FilterTitleEntity): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: FilterTitleEntity, newItem: FilterTitleEntity): Boolean {
            return oldItem == newItem
        }
    }

    class FilterTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName = itemView.findViewById<TextView>(R.id.tvTitle)
    }

    interface ItemSelectListener {
        fun onItemSelected(selectedPosition: Int, isSelected: Boolean, entity: FilterTitleEntity)
    }

}
