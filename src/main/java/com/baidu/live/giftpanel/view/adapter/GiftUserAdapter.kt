/*
 * Adapts a list of LiveUserInfo to GiftUserViewHolder rows and handles single selection. A tap on
 * a row sets isSelected so that only that index is true, then refreshes every row; binding the
 * selected row then reports it through the listener.
 */
package com.baidu.live.giftpanel.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.baidu.live.component.ui.res.ComponentRes.Layouts
import com.baidu.live.giftpanel.view.GiftUserViewHolder
import com.baidu.live.giftpanel.view.GiftUserViewHolder.OnUserSelectListener
import com.baidu.searchbox.live.data.pojo.LiveUserInfo

class GiftUserAdapter(private val context: Context, private val listener: OnUserSelectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A private copy that setUsers refills, so later changes to the caller's list do not appear
     * here.
     */
    private var users = ArrayList<LiveUserInfo>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because inflateHolder creates every holder, whatever the view type.
        bindUser(holder as GiftUserViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateHolder(parent, viewType)
    }

    fun setUsers(lists: List<LiveUserInfo>) {
        users.clear()
        users.addAll(lists)
        notifyDataSetChanged()
    }

    fun inflateHolder(parent: ViewGroup, viewType: Int): GiftUserViewHolder {
        // With no parent, layout params from the root of the inflated layout are not applied to
        // the row.
        val view = View.inflate(context, Layouts.live_date_gift_anchor_view, null)
        return GiftUserViewHolder(view, listener)
    }

    fun bindUser(holder: GiftUserViewHolder, position: Int) {
        // Captures the position at bind time. Every change to the list calls notifyDataSetChanged,
        // which rebinds all rows and refreshes the captured index.
        holder.itemView.setOnClickListener { selectItem(position) }
        holder.bind(users[position])
    }

    private fun selectItem(position: Int) {
        (0 until itemCount)
                .forEach {
                    users[it].isSelected = it == position
                }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return users.size
    }

    fun clearUsers() {
        users.clear()
        // The list is already empty before the refresh; an exception from notifying is printed and
        // not rethrown.
        try {
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
