/*
 * Shows recommended titles from a list copied into titles. Every row tap reports only
 * onTitleSelect, with no position or entity. updateTitles keeps the current titles when it is
 * given an empty list.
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
import com.baidu.rap.R
import com.baidu.rap.app.videopublic.bean.RecommendTagEntity
import com.baidu.rap.infrastructure.utils.ListUtils

/**
 * 推荐标题适配器
 */
class RecommendTitleAdapter(
    private val context: Context,
    private val titleSelectListener: RecommendTitleSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var titles = ArrayList<RecommendTagEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindTitle(holder as RecommendTitleViewHolder, position)
    }

    /**
     * An empty input returns early, so the old titles stay on screen instead of being cleared.
     */
    fun updateTitles(lists: ArrayList<RecommendTagEntity>) {
        if (ListUtils.isEmpty(lists)) {
            return
        }

        // The input is copied into the adapter's own list, so the caller's later changes do not
        // reach it.
        titles.clear()
        titles.addAll(lists)
        notifyDataSetChanged()
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): RecommendTitleViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_page_recommend_tag_layout, parent, false)
        return RecommendTitleViewHolder(itemView)
    }

    /**
     * This is one less than the list size, so the final title is never bound. For example, three
     * titles show two rows.
     */
    override fun getItemCount(): Int {
        return titles.size - 1
    }

    fun bindTitle(holder: RecommendTitleViewHolder, position: Int) {
        holder.titleView?.text = titles[position].name
        // Every row reports the same callback, so the listener cannot tell which title was tapped.
        holder.itemView.setOnClickListener {
            titleSelectListener?.onTitleSelect()
        }
    }

    class RecommendTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootLayout = view.findViewById<RelativeLayout>(R.id.relat_root)
        val titleView = view.findViewById<TextView>(R.id.tvTitle)
        private val iconView = view.findViewById<ImageView>(R.id.ivTag)
    }

    interface RecommendTitleSelectListener {
        fun onTitleSelect()
    }
}
