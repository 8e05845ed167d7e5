/*
 * Shows a list of explanation entries, each with a title and a detail text bound into
 * item_magnet_explain_layout. replaceItems is the only way to load data and trigger a redraw. Each
 * holder looks up its two text views once, when it is created, and binding copies the entry at
 * that position into them.
 */
package com.baidu.rap.app.videoplay.adapter

import android.content.Context
import android.view.View
import com.baidu.rap.R
import com.baidu.rap.app.videoplay.data.ExplainModel

/**
 * explain适配器
 *
 */
class MagnetExplainAdapter constructor(
        private val context: Context)
    : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * recycle数据
     */
    private val items = ArrayList<ExplainModel>()

    override fun onCreateViewHolder(group: android.view.ViewGroup,
                                    i: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return createExplainHolder(group, i)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
                                  i: Int) {
        bindExplainHolder(holder as ExplainViewHolder, i)
    }

    /**
     * 设置数据
     */
    fun replaceItems(items: ArrayList<ExplainModel>) {
        // Empty input is ignored, so the entries already shown stay in place and this method can
        // never empty the list.
        if (items.isEmpty()) {
            return
        }
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * 获取itemCount
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 创建holder
     */
    fun createExplainHolder(parent: android.view.ViewGroup,
                            viewType: Int): ExplainViewHolder {
        val inflater = android.view.LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_magnet_explain_layout, parent, false)
        return ExplainViewHolder(view)
    }

    /**
     * 绑定holder
     */
    fun bindExplainHolder(holder: ExplainViewHolder, position: Int) {
        // Either view is null if the layout lacks its id, and the ?. call then skips that text
        // while the other one is still set.
        val titleView = holder.getTitleView()
        titleView?.text = items[position].title
        val detailView = holder.getDetailView()
        detailView?.text = items[position].detail
    }

    /**
     * 控制view
     *
     */
    class ExplainViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        /**
         * explain标题
         */
        private val titleView: android.widget.TextView? =
            itemView.findViewById<android.widget.TextView>(R.id.explain_title_tv)

        /**
         * explain详情
         */
        private val detailView: android.widget.TextView? =
            itemView.findViewById<android.widget.TextView>(R.id.explain_detail_tv)

        /**
         * The text views are private, so binding reads them through these getters; each may return
         * null.
         */
        fun getTitleView(): android.widget.TextView? {
            return this.titleView
        }

        fun getDetailView(): android.widget.TextView? {
            return this.detailView
        }
    }
}
