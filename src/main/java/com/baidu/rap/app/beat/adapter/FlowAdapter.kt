/*
 * Lists FlowEntity rows and highlights the one at selectedPosition with a playing Lottie animation
 * and a selected title. Clicks only report the clicked position to FlowSelectListener, and the
 * adapter never changes selectedPosition itself, so the listener side must set it, which rebinds
 * every row. Rows are diffed by id, and their contents by equals.
 */
package com.baidu.rap.app.beat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.rap.R
import com.baidu.rap.app.beat.data.FlowEntity

class FlowAdapter (private val listener: FlowSelectListener?)  :
    ListAdapter<FlowEntity, RecyclerView.ViewHolder>(flowDiffCallback) {
    /**
     * Starts at 0, so the first row shows as playing before any selection, and a value outside the
     * list highlights nothing. Every assignment rebinds all rows, even when the value is
     * unchanged.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = bindFlowHolder(holder as FlowViewHolder, position)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        createFlowHolder(parent, viewType)

    fun createFlowHolder(parent: ViewGroup, viewType: Int) =
        FlowViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(
                R.layout.item_flows,
                parent,
                false
            )
        )

    fun bindFlowHolder(
        holder: FlowViewHolder,
        position: Int
    ) {
        getItem(position).let { entity ->
            if (selectedPosition == position) {
                holder.ivFlowPlaying.visibility = View.VISIBLE
                holder.ivFlowPlaying.playAnimation()
            } else {
                holder.ivFlowPlaying.visibility = View.GONE
                holder.ivFlowPlaying.cancelAnimation()
            }
            holder.tvFlowName.isSelected = (selectedPosition == position)

            holder.tvFlowName.text = entity.title
            holder.itemView.setOnClickListener {
                // Reports the current adapter position at click time, not the entity.
                val currentPosition = holder.adapterPosition
                // NO_POSITION occurs when the holder has been removed or its position is not yet
                // known after a data change. Such clicks are dropped, as are all clicks when
                // listener is null.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    listener?.onFlowSelected(currentPosition)
                }
            }
        }
    }
    class FlowViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val ivFlowPlaying: LottieAnimationView = itemView.findViewById(R.id.ivFlowPlaying)
        val tvFlowName: TextView = itemView.findViewById(R.id.tvFlowName)
    }

    interface FlowSelectListener {
        fun onFlowSelected(position: Int)
    }

    companion object {
        private val flowDiffCallback = object : DiffUtil.ItemCallback<FlowEntity>() {
            override fun areItemsTheSame(
                oldItem: FlowEntity,
                newItem: FlowEntity
            ) = oldItem.isSameItem(newItem)

            override fun areContentsTheSame(
                oldItem: FlowEntity,
                newItem: FlowEntity
            ) = oldItem.isSameContent(newItem)

            private fun FlowEntity.isSameItem(other: FlowEntity) =
                id == other.id
            private fun FlowEntity.isSameContent(other: FlowEntity) =
                this == other
        }
    }

}
