/*
 * Lists the split-word suggestions from SplitWordBean.mResultList, showing each question cut to
 * ten characters with the first match of contentText highlighted. setResultInfo stores the bean
 * and text but does not notify the adapter, so the caller must trigger a refresh afterwards. Taps
 * on an item's container call itemClick and taps on its cover call itemCover. Both pass the full
 * question, which is read again from splitBean at tap time.
 */
package com.baidu.searchbox.live.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.bean.SplitWordBean
import com.baidu.searchbox.live.holder.LiveSplitViewHolder
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.SkinUtils

class LiveSplitAdapter(val mContext: Context) :
        RecyclerView.Adapter<LiveSplitViewHolder>() {

    var splitBean: SplitWordBean? = null
    var contentText: String? = null

    /**
     * Holds only the view from the most recent onCreateViewHolder call.
     */
    private lateinit var mView: View
    var mSplitListener: splitListener? = null

    interface splitListener {
        /**
         * item点击事件
         * @param contentText
         */
        fun itemClick(contentText: String, position: Int)

        /**
         * itemCover点击事件
         * @param content
         */
        fun itemCover(content: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveSplitViewHolder {
        mView = LayoutInflater.from(parent.context).inflate(R.layout.liveshow_split_word_item, parent, false)
        return LiveSplitViewHolder(mContext, mView)
    }

    override fun onBindViewHolder(holder: LiveSplitViewHolder, position: Int) {
        // The highlight is searched in the shortened text. With a 14-character question, only its
        // first 10 characters plus "..." are searched, so a match that starts later is not
        // colored.
        val splitWord = splitBean?.mResultList?.get(position)?.question?.let { wordNumCheck(it) }
        holder.splitWordContent.text = if ((splitWord == null) || (contentText == null)) {
            null
        } else {
            setResultColor(contentText!!, splitWord)
        }
        holder.splitWordContain.setOnClickListener {
            // Reads the question when the tap happens, so it reflects splitBean as it is then, not
            // as it was at bind time.
            this@LiveSplitAdapter.splitBean?.mResultList?.get(position)?.question?.let { it1 ->
                mSplitListener?.itemClick(it1, position)
            }
        }
        holder.splitCover.setOnClickListener {
            this@LiveSplitAdapter.splitBean?.mResultList?.get(position)?.question?.let { it1 ->
                mSplitListener?.itemCover(it1)
            }
        }
        holder.bindData(position)
    }

    override fun getItemCount(): Int {
        if (splitBean != null) {
            // Once splitBean is set, mResultList must be non-null, or this !! throws.
            return splitBean!!.mResultList!!.size
        }
        return 0
    }

    /**
     * Does not call notifyDataSetChanged.
     */
    fun setResultInfo(splitBean: SplitWordBean, contentText: String) {
        this.splitBean = splitBean
        this.contentText = contentText
    }

    /**
     * Here context is the text to find and totalText is the shown text. For totalText "live music"
     * and context "music", start is 5, and the span covers 5 up to 10. If there is no match, plain
     * text is returned.
     */
    fun setResultColor(context: String, totalText: String): SpannableString {
        val spannableString = SpannableString(totalText)
        val colorSpan = object : CharacterStyle() {
            override fun updateDrawState(ds: TextPaint) {
                // The span recolors the text, clears the background and sets a 14dp size, and it
                // leaves no underline.
                ds.color = SkinUtils.getColor(mContext.resources, R.color.liveshow_split_word_color)
                ds.bgColor = Color.TRANSPARENT
                ds.textSize = LiveUIUtils.dp2px(14f).toFloat()
                ds.isUnderlineText = false// 去除超链接的下划线
            }
        }
        val start = totalText.indexOf(context)
        val end = context.length
        if (start >= 0) {
            spannableString.setSpan(colorSpan, start, start + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * A 15-character string becomes its first 10 characters plus "...", 13 in all. A string of 10
     * characters or fewer is returned unchanged.
     */
    fun wordNumCheck(content: String): String {
        return if (content.length > 10) {
            "${content.substring(0, 10)}..."
        } else {
            content
        }
    }

}
