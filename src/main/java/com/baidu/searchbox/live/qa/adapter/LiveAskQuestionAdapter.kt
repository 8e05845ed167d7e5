/*
 * Feeds a RecyclerView from a list of question entries and turns each entry's type into one of
 * three holder kinds: type 1 gets a question item view, type 0 gets a plain single-line TextView
 * title, and any other type gets an empty View. onCreateViewHolder builds the view from the value
 * that getItemViewType returns. onBindViewHolder then picks how to bind by holder class, so the
 * type-to-holder mapping in the two methods must stay in step. The list is held by reference, and
 * the adapter never sends change notifications itself.
 */
package com.baidu.searchbox.live.qa.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.qa.data.LiveAskQuestionItemInfo
import com.baidu.searchbox.live.qa.view.LiveAskQuestionItemView

class LiveAskQuestionAdapter(
    private val data: ArrayList<LiveAskQuestionItemInfo>,
    private val goReplayClickCb: ((LiveAskQuestionItemInfo) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        // A position past the end of the list yields -1, which falls through to the default
        // holder.
        return data.getOrNull(position)?.type ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder = when (viewType) {
            // question item
            1 -> {
                val itemView = LiveAskQuestionItemView(parent.context)
                // The replay callback is attached once, when the view is created, so every
                // question view shares the callback passed to the constructor.
                goReplayClickCb?.let {
                    itemView.goReplayCallback = it
                }
                LiveAskQuestionHolder(itemView)
            }
            // title item
            0 -> {
                val title = createTitleView(parent.context)
                LiveAskTitleHolder(title)
            }
            else -> {
                // An unknown type gets a bare View, which binding then hides with GONE.
                DefaultViewHolder(View(parent.context))
            }
        }
        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An out-of-range position binds nothing, so a recycled view keeps whatever it showed
        // before.
        data.getOrNull(position)?.let {
            when (holder) {
                is LiveAskQuestionHolder -> (holder.itemView as? LiveAskQuestionItemView)?.questionModel = it
                is LiveAskTitleHolder -> (holder.itemView as? TextView)?.text = it.content
                else -> holder.itemView.visibility = View.GONE
            }
        }
    }


    /**
     * Text size is set in dip rather than sp, so titles ignore the user's font scale. Long titles
     * are cut to one line with an ellipsis at the end.
     */
    private fun createTitleView(context: Context): TextView {
        val title = TextView(context)
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F)
        title.setTextColor(Color.parseColor("#858585"))
        title.includeFontPadding = false
        title.isSingleLine = true
        title.ellipsize = TextUtils.TruncateAt.END
        return title
    }

    inner class LiveAskQuestionHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class LiveAskTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
