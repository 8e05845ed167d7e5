/*
 * Binds a list of fan bases to rows with an avatar, a name, a member count and a checkbox, keeping
 * at most one row checked. setFanBases replaces the data and preselects the row whose groupId
 * matches a given id. Each change of the checked row is reported through onItemCheck, with null
 * when the row is unchecked.
 */
package com.baidu.live.master.prepare.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.master.data.FanBaseBean
import com.baidu.live.master.tbadk.widget.TbImageView
import com.baidu.live.sdk.res.R

class FanBaseListAdapter(
    val onItemCheck: ((FanBaseBean?) -> Unit)? = null
) : RecyclerView.Adapter<FanBaseListAdapter.FanBaseViewHolder>() {

    private var fanBases: List<FanBaseBean>? = null

    /**
     * Index of the checked row, or -1 when none is.
     */
    private var checkedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FanBaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_b_item_fan_base, parent, false)
        return FanBaseViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: FanBaseViewHolder,
        position: Int
    ) {
        // getItemCount is 0 while fanBases is null, so binding only happens after setFanBases.
        val fanBase = fanBases!![position]
        holder.avatarView.setDrawerType(1)
        holder.avatarView.setIsRound(true)
        holder.avatarView.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP)
        holder.avatarView.setDefaultBgResource(R.color.sdk_transparent)
        holder.avatarView.setDefaultResource(R.drawable.account_user_login_img)
        holder.avatarView.setDefaultErrorResource(R.drawable.account_user_login_img)
        holder.avatarView.loadImage(fanBase.groupIcon, 12, false)
        holder.groupNameView.text = fanBase.groupName
        holder.countView.text = holder.context.getString(R.string.live_b_fan_base_count, fanBase.groupCount)
        // Single choice: checking an item unchecks the previous one
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The listener is set before isChecked is assigned below, so a rebind fires it
                // with this row's data, and these position checks turn such rebinds into no-ops.
                // Example: with row 0 checked, tapping row 2 sets checkedPosition to 2 and reports
                // row 2. Row 0 is then rebound, and its uncheck sees position 0 != 2 and reports
                // nothing.
                if (holder.adapterPosition != checkedPosition) {
                    val oldPosition = checkedPosition
                    checkedPosition = holder.adapterPosition
                    notifyItemChanged(oldPosition)
                    onItemCheck?.invoke(fanBase)
                }
            } else {
                if (holder.adapterPosition == checkedPosition) {
                    checkedPosition = -1
                    onItemCheck?.invoke(null)
                }
            }
        }
        holder.checkBox.isChecked = position == checkedPosition
    }

    override fun getItemCount(): Int {
        return fanBases?.size ?: 0
    }

    fun setFanBases(fanBases: List<FanBaseBean>, fanBaseId: String?) {
        this.fanBases = fanBases
        // indexOfFirst gives -1 when no groupId matches. With ids a, b and c and fanBaseId b it
        // gives 1, and b is reported before the rows are redrawn.
        checkedPosition = fanBases.indexOfFirst { it.groupId == fanBaseId }
        if (checkedPosition != -1) {
            onItemCheck?.invoke(this.fanBases?.get(checkedPosition))
        }
        notifyDataSetChanged()
    }

    class FanBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context = itemView.context
        val avatarView: TbImageView = itemView.findViewById(R.id.live_fan_base_item_iv_header)
        val groupNameView: TextView = itemView.findViewById(R.id.live_fan_base_item_tv_group_name)
        val countView: TextView = itemView.findViewById(R.id.live_fan_base_item_tv_group_count)
        val checkBox: CheckBox = itemView.findViewById(R.id.live_fan_base_item_checkbox)
    }
}
