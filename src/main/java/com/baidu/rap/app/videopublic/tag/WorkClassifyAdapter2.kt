/*
 * Keeps a single-selection state over a list of work categories shown in a RecyclerView. The
 * selected index lives in position, where -1 means none. A pending entity set through
 * setSelectedEntity is turned into an index on the first bind whose id matches. Taps and
 * selectPosition both flag the new item, clear the flag on the old one, refresh the old row and
 * store the new index. Taps also report to ItemSelectListener, and list updates are diffed by id.
 */
package com.baidu.rap.app.videopublic.tag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.app.videopublic.bean.WorkClassifyEntity

class WorkClassifyAdapter2(
    val itemSelect: ItemSelectListener
) : ListAdapter<WorkClassifyEntity, WorkClassifyAdapter2.WorkClassifyViewHolder>(WorkClassifyDiffCallback()) {

    /**
     * Index of the selected item, or -1 when none; the click handler and selectPosition both read
     * it to find the row to clear.
     */
    private var position = -1
    // 绑定时按 id 选中的条目，选中后清空
    private var entity :WorkClassifyEntity?=null

    fun setSelectedEntity(entity: WorkClassifyEntity?) {
        this.entity = entity
    }

    fun getSelectedPosition(): Int = position

    fun setSelectedPosition(position: Int) {
        this.position = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkClassifyViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dialog_work_classify_first, parent, false)
        return WorkClassifyViewHolder(v)
    }

    override fun onBindViewHolder(holder: WorkClassifyViewHolder, position: Int) {
        val entity = getItem(position)
        // Resolve the pending entity: on an id match the item is flagged and its index stored,
        // then the pending value is cleared so later binds skip this check.
        this@WorkClassifyAdapter2.entity?.apply {
            if(id == entity.id){
                entity.isSelect = true
                this@WorkClassifyAdapter2.position = position
                this@WorkClassifyAdapter2.entity = null
            }
        }
        holder.nameText.text = entity.title
        holder.rootLayout.isSelected = entity.isSelect
        // The tapped row is marked directly on its holder, so only the previous row needs
        // notifyItemChanged.
        holder.itemView.setOnClickListener {
            getItem(position).isSelect = true
            holder.rootLayout.isSelected = true
            val lastP = getSelectedPosition()
            if (lastP != -1 && lastP != position) {
                getItem(lastP)?.isSelect = false
                // 取消上一个选中
                notifyItemChanged(lastP)
            }
            // 设置选中
            setSelectedPosition(position)
            itemSelect.onItemSelected(position,entity)
        }
    }

    /**
     * Selects from code without calling the listener: with 2 selected, selectPosition(5) flags
     * item 5, clears item 2, refreshes both rows and stores 5.
     */
    fun selectPosition(position: Int) {
        getItem(position).isSelect = true
        // 设置选中
        notifyItemChanged(position)
        val localPosition = this@WorkClassifyAdapter2.position
        if (localPosition != -1 && localPosition != position) {
            getItem(localPosition)?.isSelect =false

            notifyItemChanged(localPosition)
        }
        this@WorkClassifyAdapter2.position = position
    }

    fun getPosition(): Int {
        return position
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same index.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class WorkClassifyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText = itemView.findViewById<TextView>(R.id.tvClassifyFirstName)
        val rootLayout = itemView.findViewById<RelativeLayout>(R.id.relat_root)
    }

    interface ItemSelectListener {
        fun onItemSelected(position: Int, entity: WorkClassifyEntity)
    }

    class WorkClassifyDiffCallback : DiffUtil.ItemCallback<WorkClassifyEntity>() {
        /**
         * Rows are matched by id, and their contents are compared with equals.
         */
        override fun areItemsTheSame(
            oldItem: WorkClassifyEntity,
            newItem: WorkClassifyEntity
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: WorkClassifyEntity,
            newItem: WorkClassifyEntity
        ): Boolean = oldItem == newItem
    }
}
