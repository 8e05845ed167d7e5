/*
 * Shows topic rows in a RecyclerView, each drawn from a TopicItemModel. setTopics replaces the
 * backing list and triggers a full rebind. onBindViewHolder then styles each row by its
 * topic_label and sets a click handler. A click dispatches the topic's cmd through SchemeBuilder
 * and sends a mag_field click log, whose value depends on whether the topic id is -1.
 */
package com.baidu.rap.app.main.magnet.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.main.model.TopicItemModel
import com.baidu.rap.app.scheme.SchemeBuilder
import common.log.LogParamBuilder

import common.ui.widget.MyImageView

class TopicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Nullable; when null, the safe-call drawable lookups for labels 1 and 2 yield null, so no
     * icon is drawn.
     */
    private var context: Context?

    private var logPrePage: String?

    private var topics: ArrayList<TopicItemModel> = ArrayList<TopicItemModel>()

    constructor(context: Context?, logPrePage: String?) {
        this.context = context
        this.logPrePage = logPrePage
    }

    /**
     * Every row uses the same layout whatever the viewType, inflated with attachToRoot false so
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_dynamic_topic_item, parent, false)
        return TopicViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is TopicViewHolder) {
            // The click listener below captures this topic; each rebind replaces the listener, so
            // clicks act on the model bound last.
            val topic = topics[position]
            // Label 3 is shown without the "# " prefix
            if (topic.topic_label != 3) {
                viewHolder.contentView?.text = "# " + topic.title
            } else {
                viewHolder.contentView?.text = topic.title
            }
            // Labels 0 to 3 each set the text color, trailing drawable and arrow visibility, since
            // holders are reused; any other label sets only the text and keeps those three as the
            // previous bind left them.
            when (topic.topic_label) {
                0 -> {
                    viewHolder.contentView?.setTextColor(Color.parseColor("#FFFEFF"))
                    viewHolder.contentView?.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null)
                    viewHolder.arrowView?.visibility = View.GONE
                }
                1 -> {
                    viewHolder.contentView?.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, context?.resources?.getDrawable(
                            R.drawable.topic_activity_label), null)
                    viewHolder.contentView?.setTextColor(Color.parseColor("#FFFEFF"))
                    viewHolder.arrowView?.visibility = View.GONE
                }
                2 -> {
                    viewHolder.contentView?.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, context?.resources?.getDrawable(R.drawable.topic_new_label), null)
                    viewHolder.contentView?.setTextColor(Color.parseColor("#FFFEFF"))
                    viewHolder.arrowView?.visibility = View.GONE
                }
                3 -> {
                    viewHolder.contentView?.setTextColor(Color.parseColor("#FFC95C"))
                    viewHolder.contentView?.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null)
                    viewHolder.arrowView?.visibility = View.VISIBLE
                }
            }
            viewHolder.itemView.setOnClickListener {
                // A topic without a cmd is ignored entirely, with no navigation and no click log.
                if (TextUtils.isEmpty(topic.cmd)) {
                    return@setOnClickListener
                }
                SchemeBuilder(topic.cmd)
                    .dispatch(context)
                // An id of -1 marks the "more topics" entry
                if (topic.id == -1) {
                    AppLog.with(LogProvider.create("mag_field"))
                        .asClick()
                        .value("moretopic_clk")
                        .send("3100")
                } else {
                    AppLog.with(LogProvider.create("mag_field"))
                        .asClick()
                        .value("topic_rec_clk")
                        .ext(LogParamBuilder.create().withTopicId(topic.id.toString()))
                        .send("3100")
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    /**
     * Replaces rather than appends: old items are cleared, then every element of lists is copied
     * in, so an empty list leaves the adapter empty.
     */
    fun setTopics(lists: ArrayList<TopicItemModel>) {
        // This extra notify fires only when there was something to remove, so the view learns the
        // list emptied before the new items arrive.
        if (topics.size > 0) {
            topics.clear()
            notifyDataSetChanged()
        }
        topics.addAll(lists)
        notifyDataSetChanged()
    }

    class TopicViewHolder : RecyclerView.ViewHolder {
        /**
         * Both views come from findViewById and are nullable, so binding uses safe calls and skips
         * a view the layout lacks.
         */
        val contentView: TextView?
        val arrowView: MyImageView?
        constructor(view: View) : super(view) {
            contentView = view.findViewById(R.id.topicContent)
            arrowView = view.findViewById(R.id.topicArrow)
        }
    }
}
