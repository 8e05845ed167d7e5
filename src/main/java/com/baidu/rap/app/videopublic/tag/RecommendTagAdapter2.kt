/*
 * Lists recommended tags and treats the last entry as an add button rather than a tag. updateTags
 * swaps in the caller's list and redraws everything. bindTag styles each row by whether it is the
 * last one. It routes the last row's click to onAddClick, and every other row's click, and its
 * delete icon's click, to onTagClick on RecommendTagSelectListener.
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

class RecommendTagAdapter2(
    private val context: Context,
    private val selectListener: RecommendTagSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the very list passed to updateTags, so later changes made by the caller show up on the
     * next bind.
     */
    private var tags = ArrayList<RecommendTagEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindTag(holder as RecommendTagViewHolder, position)
    }

    fun updateTags(lists: ArrayList<RecommendTagEntity>) {
        tags = lists
        notifyDataSetChanged()
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): RecommendTagViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_dialog_tag_layout, parent, false)
        return RecommendTagViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    fun bindTag(holder: RecommendTagViewHolder, position: Int) {
        // The last entry is marked isAddTag on every bind. With six or more entries, which is five
        // tags plus the add entry, it is greyed out. For example, a size of 6 gives grey and a
        // size of 5 gives white.
        if (position == tags.size - 1) {
            tags[position].isAddTag = true
            if (tags.size >= 6) {
                holder.iconView?.setImageResource(R.drawable.ic_add_recommend_tag_gray)
                holder.titleView?.setTextColor(Application.getApplicationInstance().resources.getColor(R.color.white_50))
            } else {
                holder.iconView?.setImageResource(R.drawable.ic_add_recommend_tag)
                holder.titleView?.setTextColor(Application.getApplicationInstance().resources.getColor(R.color.white))
            }
            holder.rootLayout?.setBackgroundResource(R.drawable.video_contribution_recommend_tag_unselect_tag)
            holder.deleteIcon?.visibility = View.GONE
        } else {
            // Real tags always use the selected style and show the delete icon.
            holder.iconView?.setImageResource(R.drawable.ic_recommond_tag_select)
            holder.titleView?.setTextColor(Application.getApplicationInstance().resources.getColor(R.color.brand_color))
            holder.rootLayout?.setBackgroundResource(R.drawable.video_contribution_recommend_tag_select_tag)
            holder.deleteIcon?.visibility = View.VISIBLE
        }

        holder.titleView?.text = tags[position].name
        // position is captured at bind time, and updateTags rebinds all rows so it stays in step
        // with tags.
        holder.itemView.setOnClickListener {
            if (position == tags.size - 1) {
                selectListener?.onAddClick()
                return@setOnClickListener
            }
            selectListener?.let {
                val recommendTagEntity = tags[position]
                it.onTagClick(position, recommendTagEntity)
            }
        }
        // Delete also calls onTagClick, so the listener handles removal through the same callback
        // as a row tap.
        holder.deleteIcon?.setOnClickListener {
            selectListener?.let {
                val recommendTagEntity = tags[position]
                it.onTagClick(position, recommendTagEntity)
            }
        }
    }

    class RecommendTagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootLayout = view.findViewById<RelativeLayout>(R.id.relat_root)
        val titleView = view.findViewById<TextView>(R.id.tvTitle)
        val iconView = view.findViewById<ImageView>(R.id.ivTag)
        val deleteIcon = view.findViewById<ImageView>(R.id.ivDelete)
    }

    interface RecommendTagSelectListener {
        fun onTagClick(position: Int, tagEntity: RecommendTagEntity)
        fun onAddClick()
    }
}
