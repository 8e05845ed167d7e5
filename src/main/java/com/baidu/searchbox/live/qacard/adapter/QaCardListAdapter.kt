/*
 * RecyclerView adapter that keeps the Context it is given and uses QaCardItemHolder, a holder
 * wrapping one item view, as its row type.
 */
package com.baidu.searchbox.live.qacard.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class QaCardListAdapter(val context: Context) : RecyclerView.Adapter<QaCardListAdapter.QaCardItemHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QaCardItemHolder {
        TODO("Not yet implemented")
    }

    override fun getItemCount(): Int {
        TODO("Not yet implemented")
    }

    override fun onBindViewHolder(holder: QaCardItemHolder, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Exposes the row view it wraps as a property, next to the itemView that
     * RecyclerView.ViewHolder keeps.
     */
    class QaCardItemHolder(val view: View) : RecyclerView.ViewHolder(view) {

    }
}
