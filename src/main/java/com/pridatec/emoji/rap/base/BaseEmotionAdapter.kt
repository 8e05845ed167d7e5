/*
 * Holds a nullable item list for subclasses, redraws the whole list on each setItems call, and
 * reports zero items while no list is set.
 */
package com.pridatec.emoji.rap.base

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

abstract class BaseEmotionAdapter<T, VH : RecyclerView.ViewHolder>(protected val context: Context) : RecyclerView.Adapter<VH>() {

    private var items: List<T>? = null

    fun setItems(items: List<T>?) {
        this.items = items
        notifyDataSetChanged()
    }

    protected fun getItems(): List<T>? {
        return this.items
    }

    override fun getItemCount(): Int {
        val items = this.items
        return if (items != null) items.size else 0
    }
}
