/*
 * Shows activity tags in a RecyclerView through a ListAdapter, which diffs submitted lists by id
 * and then by equals. Each row shows a name and a foldable description, and its look follows the
 * entity's isSelected flag. A tap changes isSelected directly on the listed entities and keeps
 * selectedPosition in step with it. It then redraws every row with notifyDataSetChanged and
 * reports the change to ActivityTagSelectListener. Tapping the current row deselects it only when
 * multiSelect is true.
 */
package com.baidu.rap.app.videopublic.tag

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.app.editvideo.helper.ScreenUtils2
import com.baidu.rap.app.videopublic.bean.ActivityTagEntity
import com.pridatec.view.FoldableTextView

/**
 * 时间活动  Adapter
 */
class ActivityTagAdapter2(
    val multiSelect: Boolean,
    val itemSelectListener: ActivityTagSelectListener
) : ListAdapter<ActivityTagEntity, RecyclerView.ViewHolder>(ActivityTagDiffCallback()) {

    /**
     * Position of the selected row last bound or clicked, or -1 when there is none. bindItem also
     * writes it during binding, so it follows whichever selected row was bound most recently.
     */
    var selectedPosition: Int = -1

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ActivityTagViewHolder, position)
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): ActivityTagViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dialog_tag_activity_layout, parent, false)
        return ActivityTagViewHolder(itemView)
    }

    fun bindItem(holder: ActivityTagViewHolder, position: Int) {
        val data = getItem(position)

        holder.titleView.text = data.name
        // The description starts folded to one line and is laid out in the screen width minus
        // dp2px(22f).
        holder.descView.setMaxLineInShrink(1)
        holder.descView.setEmojiText(
            data.describe,
            ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(22f)
        )
        holder.descView.setOnTextClickListener(object : FoldableTextView.OnTextActionListener {
            override fun onAtTagClick(uk: String?) {

            }

            // Tapping the fold tail expands or collapses the description in place.
            override fun onTailClick(view: View?) {
                holder.descView.toggleState()
            }

            override fun onTextClick(view: View?) {

            }

        })
        // An empty or null describe hides the view entirely, so the row leaves no blank line.
        if (TextUtils.isEmpty(data.describe)) {
            holder.descView.visibility = View.GONE
        } else {
            holder.descView.visibility = View.VISIBLE
        }

        // Both branches set the text colour, background and icon, so a rebind after a state change
        // fully replaces the old look.
        if (data.isSelected) {
            holder.titleView.setTextColor(
                holder.itemView.context.resources.getColor(
                    R.color.brand_color
                )
            )
            holder.rootLayout?.setBackgroundResource(R.drawable.video_contribution_recommend_tag_select_tag)
            holder.tagIcon?.setImageResource(R.drawable.ic_activity_select)
            // Binding a flagged row records it, so the click logic below knows which row to clear
            // later.
            selectedPosition = position
        } else {
            holder.titleView.setTextColor(
                holder.itemView.context.resources.getColor(
                    R.color.white
                )
            )
            holder.rootLayout?.setBackgroundResource(R.drawable.video_contribution_recommend_tag_unselect_tag)
            holder.tagIcon?.setImageResource(R.drawable.ic_activity_normal)
        }

        // position and data are captured at bind time. notifyDataSetChanged rebinds every row,
        // which installs fresh listeners.
        holder.rootLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When the tapped row is already selected, multi-select mode clears its flag and
                // reports the deselection. Single-select mode ignores the tap, so one row stays
                // chosen.
                if (selectedPosition != -1 && selectedPosition == position) {//取消选中
                    //处理取消  取消选中的,还是当前的
                    if (multiSelect) {//多选
                        getItem(position).isSelected = false
                        notifyDataSetChanged()
                        itemSelectListener.onItemDeselected(position, data)
                        selectedPosition = -1
                    }

                } else {//选中
                    // Example: selectedPosition is 2 and row 5 is tapped. Row 5 is flagged and row
                    // 2 is cleared, selectedPosition becomes 5, all rows redraw, and
                    // onItemSelected(5, data) fires. The earlier row is cleared in both modes.
                    getItem(position).isSelected = true

                    if (selectedPosition != -1 && selectedPosition != position) {
                        getItem(selectedPosition)?.isSelected = false
                    }

                    selectedPosition = position
                    notifyDataSetChanged()
                    itemSelectListener.onItemSelected(position, data)
                }

            }

        })

    }

    class ActivityTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.tvTitle)
        val tagIcon = itemView.findViewById<ImageView>(R.id.ivTag)
        val rootLayout = itemView.findViewById<RelativeLayout>(R.id.relat_root)
        val descView = itemView.findViewById<FoldableTextView>(R.id.descContent)

    }

    interface ActivityTagSelectListener {
        fun onItemSelected(position: Int, entity: ActivityTagEntity)
        fun onItemDeselected(position: Int, entity: ActivityTagEntity)
    }

    /**
     * Ids decide whether two entities are the same tag, and equals decides whether that row needs
     * rebinding.
     */
    class ActivityTagDiffCallback : DiffUtil.ItemCallback<ActivityTagEntity>() {
        override fun areItemsTheSame(oldItem: ActivityTagEntity, newItem: ActivityTagEntity): Boolean {
            return isSameItem(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: ActivityTagEntity, newItem: ActivityTagEntity): Boolean {
            return isSameContent(oldItem, newItem)
        }

        fun isSameItem(oldItem: ActivityTagEntity, newItem: ActivityTagEntity): Boolean {
            return oldItem.id == newItem.id
        }

        // 内容相同适配Kotlin的==结构性相等(equals)
        fun isSameContent(oldItem: ActivityTagEntity, newItem: ActivityTagEntity): Boolean {
            return oldItem == newItem
        }
    }

}
