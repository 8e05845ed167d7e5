/*
 * Base RecyclerView adapter that inflates page holders through a subclass factory and serves items
 * from a replaceable list of page models. Creation and binding reach an optional
 * ViewHolderLifecycle listener after the holder has handled them, while attach, detach and recycle
 * go straight to the holder. Assigning dataList does not notify RecyclerView, so callers must
 * trigger the notify calls themselves.
 */
package com.baidu.minivideo.widget.pager.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.minivideo.widget.pager.PageModel
import com.baidu.minivideo.widget.pager.PageViewHolder

abstract class BasePageAdapter<T: PageModel>(private val context: Context): RecyclerView.Adapter<PageViewHolder>() {

    var dataList: List<T>? = null

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    var viewHolderLifecycle: ViewHolderLifecycle? = null

    abstract fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PageViewHolder

    /**
     * The inflater is created once from the constructor context and reused, and the listener sees
     * the new holder before RecyclerView does.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val holder = onCreateViewHolder(mInflater, parent, viewType)
        viewHolderLifecycle?.onViewHolderCreated(holder, parent, viewType)
        return holder
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    /**
     * With a null list nothing is bound, which matches getItemCount reporting zero.
     */
    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val list = dataList
        if (list != null) {
            holder.onBind(position, list[position])
            viewHolderLifecycle?.onViewHolderBind(holder, position, list[position])
        }
    }

    override fun onViewAttachedToWindow(holder: PageViewHolder) {
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: PageViewHolder) {
        holder.onViewDetachedFromWindow()
    }

    override fun onViewRecycled(holder: PageViewHolder) {
        holder.onViewRecycled()
    }

    /**
     * Bounds-checked lookup: position -1, or a position equal to the list size, yields null
     * instead of throwing.
     */
    fun getModel(position: Int): PageModel? {
        val list = dataList
        if (list != null && position in list.indices) {
            return list[position]
        }
        return null
    }

    interface ViewHolderLifecycle {

        fun onViewHolderCreated(viewHolder: PageViewHolder, parent: ViewGroup, viewType: Int)

        fun onViewHolderBind(holder: PageViewHolder, position: Int, model: PageModel)
    }
}
