/*
 * Shows activity tags as RecyclerView rows and tracks which one is selected. Selection lives in
 * two places: each entity's isSelected flag, which bindHolder turns into text colour, background
 * and icon, and selectedPosition, which bindHolder updates whenever it binds a flagged row. Every
 * bound row gets an ActivityTagClickListener, which reads and writes both through the internal
 * accessors and reports changes to the OnActivityTagSelectListener given at construction.
 */
package com.baidu.rap.app.videopublic.tag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.app.videopublic.bean.ActivityTagEntity
import com.baidu.rap.infrastructure.utils.ListUtils

/**
 * @Description: Activity Tag adapter
 *
 */
class ActivityTagAdapter(
    var multiSelect: Boolean,
    val itemSelectListener: OnActivityTagSelectListener
) : RecyclerView.Adapter<ActivityTagAdapter.ActivityTagViewHolder>() {

    /**
     * Index of the last flagged row seen by bindHolder or set by a click, or NO_POSITION when none
     * is recorded.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    private val activityTags = ArrayList<ActivityTagEntity>()

    /**
     * Accessors used by ActivityTagClickListener to keep selectedPosition in step with the entity
     * flags.
     */
    internal fun getSelectedPositionOf(): Int {
        return selectedPosition
    }

    internal fun setSelectedPositionOf(position: Int) {
        selectedPosition = position
    }

    internal fun getActivityTagsOf(): ArrayList<ActivityTagEntity> {
        return activityTags
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ActivityTagViewHolder {
        return createHolder(viewGroup, i)
    }

    override fun getItemCount(): Int {
        return activityTags.size
    }

    override fun onBindViewHolder(holder: ActivityTagViewHolder, i: Int) {
        bindHolder(holder, i)
    }

    /**
     * Returns the position itself, so every row has its own view type, while createHolder ignores
     * it and inflates the same layout for all of them.
     */
    override fun getItemViewType(i: Int): Int {
        return i
    }

    /**
     * An empty list returns early and leaves the current tags and their flags unchanged.
     */
    fun setActivityTags(lists: ArrayList<ActivityTagEntity>) {
        if (ListUtils.isEmpty(lists)) return
        activityTags.clear()
        activityTags.addAll(lists)
        notifyDataSetChanged()
    }

    /**
     * Replaces the tags and flags selectActivity, which indexOf finds through the entity's equals.
     * Example: lists [A, B, C] with B gives [A, B, C] with B flagged, while D, which is not in the
     * list, gives [D, A, B, C] with D flagged at index 0.
     */
    fun selectAndSetTags(selectActivity: ActivityTagEntity, lists: ArrayList<ActivityTagEntity>) {
        if (ListUtils.isEmpty(lists)) return
        activityTags.clear()
        val indexOf = lists.indexOf(selectActivity)
        if (indexOf == -1) {
            selectActivity.isSelected = true
            activityTags.add(selectActivity)
            activityTags.addAll(lists)
        } else {
            activityTags.addAll(lists)
            // The copy keeps the order of lists, so indexOf also points at the same entity in
            // activityTags.
            activityTags[indexOf].isSelected = true
        }
        notifyDataSetChanged()
    }

    fun getActivityTagList(): ArrayList<ActivityTagEntity> {
        return activityTags
    }

    /**
     * the holder of ActivityTagAdapter
     */
    class ActivityTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText = itemView.findViewById<TextView>(R.id.tvTitle)
        val tagImage = itemView.findViewById<ImageView>(R.id.ivTag)
        val rootLayout = itemView.findViewById<RelativeLayout>(R.id.relat_root)
    }

    fun createHolder(viewGroup: ViewGroup, i: Int): ActivityTagViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_activity_layout, viewGroup, false
        )
        return ActivityTagViewHolder(itemView)
    }

    fun bindHolder(holder: ActivityTagViewHolder, i: Int) {
        val entity = activityTags[i]
        holder.titleText.text = entity.name

        if (entity.isSelected) {
            holder.titleText.setTextColor(
                holder.itemView.context.resources.getColor(R.color.brand_color)
            )
            holder.rootLayout?.setBackgroundResource(R.drawable.video_contribution_recommend_tag_select_tag)
            holder.tagImage?.setImageResource(R.drawable.ic_activity_select)
            // Rebinding a flagged row records its index here, so selectedPosition follows the
            // flags after each notifyDataSetChanged.
            selectedPosition = i
        } else {
            holder.titleText.setTextColor(
                holder.itemView.context.resources.getColor(R.color.white)
            )
            holder.rootLayout?.setBackgroundResource(R.drawable.video_contribution_recommend_tag_unselect_tag)
            holder.tagImage?.setImageResource(R.drawable.ic_activity_normal)
        }

        // The listener captures this bind's position and holder, and a new one replaces it on each
        // rebind.
        holder.rootLayout.setOnClickListener(
            ActivityTagClickListener(entity, this, holder, i)
        )
    }

    interface OnActivityTagSelectListener {
        fun onItemSelected(position: Int, entity: ActivityTagEntity)
        fun onItemDeselected(position: Int, entity: ActivityTagEntity)
    }
}
