/*
 * Shows topics in a RecyclerView, each row a title and a flag icon whose color and image follow
 * the topic's check flag. Tapping a row reports the opposite of that flag and the row's position
 * to the listener, then redraws every row. The adapter never changes the flag itself, so what
 * appears after a tap depends on how the listener updates the list.
 */
package com.baidu.rap.app.editvideo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.app.editvideo.entity.TopicInfo
import common.ui.widget.MyImageView

class TopicAdapter(
    context: Context,
) : RecyclerView.Adapter<TopicAdapter.TopicViewHolder>() {

    private var listener: OnTopicCheckedListener? = null
    private val topics = ArrayList<TopicInfo>()
    private var clickable: Boolean? = true
    private var context: Context? = context

    class TopicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView? = view.findViewById(R.id.topic_tv)
        val iconView: MyImageView? = view.findViewById(R.id.topic_icon)
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        return TopicViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_topic_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val topic = topics[position]
        holder.titleView?.text = topic.title
        // Checked topics get the ff5dff6c text color and the green flag icon; unchecked ones get
        // the 80ffffff color and the white icon.
        if (topic.check) {
            context?.resources?.getColor(
                R.color.color_ff5dff6c
            )?.let {
                holder.titleView?.setTextColor(it)
            }
            holder.iconView?.setImageResource(R.drawable.icon_competition_qi_green)

        } else {
            context?.resources?.getColor(
                R.color.color_80ffffff
            )?.let {
                holder.titleView?.setTextColor(it)
            }
            holder.iconView?.setImageResource(R.drawable.icon_competition_qi_white)
        }
        // The lambda captures this binding's topic and position. With no listener set, a tap does
        // nothing and nothing is redrawn.
        holder.itemView.setOnClickListener {
            listener?.let {
                it.onCheckChanged(!topic.check, position)
                notifyDataSetChanged()
            }
        }
        // This runs after setOnClickListener, which makes the view clickable, so the row only ends
        // up unclickable because of this order.
        if (!clickable!!) {
            holder.itemView.isClickable = false
        }

    }



    interface OnTopicCheckedListener {
        fun onCheckChanged(isChecked: Boolean, topicId: Int)
    }

}
