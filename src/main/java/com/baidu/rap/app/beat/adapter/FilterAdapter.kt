/*
 * Renders filter groups as rows, each with a title, an arrow and a nested three-column grid backed
 * by its own FilterTitleAdapter. Binding turns an entity's needOpen, isMultiple, filters and
 * typeName into the row's open state, title suffix and grid contents. It then attaches a
 * FilterItemClickListener that writes needOpen back into the entity, so a rebind restores the same
 * state. Nested adapters are collected in flowAdapters so that refreshFlowAdapters can redraw
 * every grid at once.
 */
package com.baidu.rap.app.beat.adapter

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.rap.R
import com.baidu.rap.app.beat.data.FilterEntity
import com.baidu.rap.app.beat.view.GridSpacingItemDecoration

class FilterAdapter(
    private val itemSelectListener: FilterTitleAdapter.ItemSelectListener
) :
    ListAdapter<FilterEntity, RecyclerView.ViewHolder>(FilterDiffCallback()) {
    /**
     * Holds one entry per bound holder, guarded by the contains check in bindFilterHolder; entries
     * are never removed.
     */
    private val flowAdapters = mutableListOf<FilterTitleAdapter>()

    /**
     * Rows match when their names are equal, and contents are compared with equals, so any field
     * change rebinds the row.
     */
    class FilterDiffCallback : DiffUtil.ItemCallback<FilterEntity>() {
        override fun areItemsTheSame(
            oldItem: FilterEntity,
            newItem: FilterEntity
        ) = oldItem.isSameItem(newItem)

        override fun areContentsTheSame(
            oldItem: FilterEntity,
            newItem: FilterEntity
        ) = oldItem.isSameContent(newItem)

        private fun FilterEntity.isSameItem(other: FilterEntity) =
            name == other.name

        private fun FilterEntity.isSameContent(other: FilterEntity) =
            this == other
    }

    /**
     * Giving each position its own view type means the recycled pool only returns a holder to its
     * own position, so nested grids are not shared between groups.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Rebinds every tracked nested grid without resubmitting their lists.
     */
    fun refreshFlowAdapters() {
        flowAdapters.forEach {
            it.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        createFilterHolder(parent, viewType)

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = bindFilterHolder(holder as FilterViewHolder, position)

    fun createFilterHolder(parent: ViewGroup, viewType: Int) = FilterViewHolder(
        itemSelectListener,
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_filter_all,
            parent,
            false
        )
    )

    fun bindFilterHolder(
        holder: FilterViewHolder,
        position: Int
    ) {
        Logger2.debug("filter_debug", "position $position")
        getItem(position).let { entity ->
            if (!flowAdapters.contains(holder.flowAdapter)) {
                flowAdapters.add(holder.flowAdapter)
            }

            holder.tvFilterName.text =
                "${entity.name}${if (entity.isMultiple == 2) "(可多选)" else ""}"
            // A needOpen of 1 opens the grid and marks ivArrow selected, which
            // FilterItemClickListener later reads; any other value collapses the row.
            when (entity.needOpen) {
                1 -> {
                    holder.recyclerView.visibility = View.VISIBLE
                    holder.ivArrow.run {
                        isSelected = true
                        setImageResource(R.drawable.ic_filter_title_arrow_up)
                    }
                }

                else -> {
                    holder.recyclerView.visibility = View.GONE
                    holder.ivArrow.run {
                        isSelected = false
                        setImageResource(R.drawable.ic_filter_titel_arrow)
                    }
                }
            }

            // An isMultiple of 2 both adds the title suffix above and sets hasSelected; any other
            // value clears it.
            holder.flowAdapter.hasSelected = (entity.isMultiple == 2)

            // This runs after the needOpen branch, so a null or empty list hides the grid even
            // when needOpen is 1. In that case no list is submitted, and the nested adapter keeps
            // its previous one.
            entity.filters?.let {
                if (it.size > 0) {
                    holder.flowAdapter.submitList(entity.filters)
                } else {
                    holder.recyclerView.visibility = View.GONE
                }
            } ?: run {
                holder.recyclerView.visibility = View.GONE
            }
            // A null typeName leaves the nested adapter's previous value in place.
            entity.typeName?.let { holder.applyTypeName(it) }
            holder.itemView.setOnClickListener(
                FilterItemClickListener(
                    entity,
                    this,
                    holder,
                )
            )
        }
    }

    class FilterViewHolder(
        itemSelect: FilterTitleAdapter.ItemSelectListener,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        val tvFilterName: TextView = itemView.findViewById(R.id.tv_filter_all)
        val ivArrow: ImageView = itemView.findViewById(R.id.iv_arrow)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerview)
        val flowAdapter: FilterTitleAdapter

        init {
            recyclerView.layoutManager = GridLayoutManager(
                tvFilterName.context,
                3,
                GridLayoutManager.VERTICAL,
                false
            )
            flowAdapter = FilterTitleAdapter(itemSelect)
            recyclerView.apply {
                adapter = flowAdapter
                setItemViewCacheSize(0)

                // Converts 10dp to pixels with the system display metrics; the span of 3 matches
                // the GridLayoutManager above.
                val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
                addItemDecoration(GridSpacingItemDecoration(3, spacing, false))
            }
        }

        fun applyTypeName(typeName: String) {
            flowAdapter.typeName = typeName
        }
    }

}
