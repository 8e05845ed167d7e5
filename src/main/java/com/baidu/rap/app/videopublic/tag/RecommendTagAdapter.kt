/*
 * Lists recommended tags as RecyclerView rows whose icon, text colour and background follow each
 * entity's isSelected flag. A tap changes nothing by itself: it passes the opposite of the current
 * flag, the position and the entity to OnRecommendTagSelectListener. The flag changes only when
 * setTagSelected is called, which then refreshes every row. Several tags can be flagged at once,
 * since no call clears the others.
 */
package com.baidu.rap.app.videopublic.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.videopublic.bean.RecommendTagEntity
import com.baidu.rap.infrastructure.utils.ListUtils

/**
 * @Description: the Adapter of recommend view
 *
 */

class RecommendTagAdapter(
    private val context: Context,
    private val listener: OnRecommendTagSelectListener
) : RecyclerView.Adapter<RecommendTagAdapter.RecommendTagViewHolder>() {

    /**
     * The adapter's own copy of the tags; updateTags replaces its contents and setTagSelected
     * edits one entry.
     */
    private val recommendTags = ArrayList<RecommendTagEntity>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecommendTagViewHolder {
        return createHolder(viewGroup, i)
    }

    override fun getItemCount(): Int {
        return recommendTags.size
    }

    override fun onBindViewHolder(holder: RecommendTagViewHolder, i: Int) {
        bindHolder(holder, i)
    }

    /**
     * An empty list returns early and keeps the tags already shown.
     */
    fun updateTags(lists: ArrayList<RecommendTagEntity>) {
        if (ListUtils.isEmpty(lists)) return
        recommendTags.clear()
        recommendTags.addAll(lists)
        notifyDataSetChanged()
    }

    /**
     * position must lie in 0 until the tag count, or the list access throws
     * IndexOutOfBoundsException.
     */
    fun setTagSelected(selected: Boolean, position: Int) {
        recommendTags[position].isSelected = selected
        notifyDataSetChanged()
    }

    /**
     * the holder of RecommendTagAdapter
     */
    class RecommendTagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootLayout = itemView.findViewById<RelativeLayout>(R.id.relat_root)
        val titleText = itemView.findViewById<TextView>(R.id.tvTitle)
        val tagImage = itemView.findViewById<ImageView>(R.id.ivTag)
    }

    fun createHolder(viewGroup: ViewGroup, i: Int): RecommendTagViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_dialog_recommend_tag_layout, viewGroup, false)
        return RecommendTagViewHolder(itemView)
    }

    fun bindHolder(holder: RecommendTagViewHolder, position: Int) {
        // Colours come from the application's resources, while the constructor context is used
        // only for inflating.
        if (recommendTags[position].isSelected) {
            holder.tagImage?.setImageResource(R.drawable.ic_recommond_tag_select)
            holder.titleText?.setTextColor(
                Application.get().resources.getColor(R.color.brand_color)
            )
            holder.rootLayout?.setBackgroundResource(R.drawable.video_contribution_recommend_tag_select_tag)
        } else {
            holder.tagImage?.setImageResource(R.drawable.ic_recommond_tag)
            holder.titleText?.setTextColor(
                Application.get().resources.getColor(R.color.white)
            )
            holder.rootLayout?.setBackgroundResource(R.drawable.video_contribution_recommend_tag_unselect_tag)
        }
        holder.titleText?.text = recommendTags[position].name
        holder.itemView.setOnClickListener(
            object : View.OnClickListener {
                // Reads the flag at tap time, so a tap on a flagged row reports false and a tap on
                // an unflagged row reports true.
                override fun onClick(view: View) {
                    listener.onTagSelected(!recommendTags[position].isSelected, position, recommendTags[position])
                }
            }
        )
    }

    interface OnRecommendTagSelectListener {
        fun onTagSelected(selected: Boolean, position: Int, entity: RecommendTagEntity)
    }
}
