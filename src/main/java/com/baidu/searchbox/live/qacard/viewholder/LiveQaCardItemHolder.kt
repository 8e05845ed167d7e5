/*
 * Binds one LiveQaCardInfoBean into a question-and-answer card row. The row shows a formatted view
 * count, a duration converted from seconds, a detail button and a tagged title. The holder keeps
 * the last bound bean, so the detail button's click listener, set once in init, can pass the
 * current item to onItemClickListener.onBtnClick. A bean whose id is "-1" hides the detail button,
 * and the asking flag chooses between living and normal title styles.
 */
package com.baidu.searchbox.live.qacard.viewholder

import android.view.View
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.qacard.view.LiveTagTextView
import com.baidu.searchbox.live.utils.DateTimeUtils
import com.baidu.searchbox.live.view.recycleview.adapter.BaseViewHolder

class LiveQaCardItemHolder(itemView: View) : BaseViewHolder<LiveQaCardInfoBean>(itemView) {

    private var playerCount: TextView?
    private var liveTagTextView: LiveTagTextView?
    private var timeText: TextView?
    private var goDetail: TextView?
    private var mLiveQaCardInfoBean: LiveQaCardInfoBean? = null

    init {
        liveTagTextView = itemView.findViewById(R.id.liveshow_qa_title)
        playerCount = itemView.findViewById(R.id.liveshow_playback_count)
        timeText = itemView.findViewById(R.id.liveshow_time_title)
        goDetail = itemView.findViewById(R.id.liveshow_jump_qa_detail)
        goDetail?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onItemClickListener?.onBtnClick(mLiveQaCardInfoBean)
            }
        })
        // This keeps the title at two lines or more, even when the content is short.
        liveTagTextView?.setMinLine(2)
    }

    override fun onBindViewHolder(model: LiveQaCardInfoBean?, position: Int) {
        mLiveQaCardInfoBean = model
        // For a null model nothing is updated, so the views keep the values from the previous
        // bind.
        mLiveQaCardInfoBean?.let {
            // Only the detail button's visibility differs between the branches. For example, id
            // "-1" hides the button, while any other id shows it, and the count and time are set
            // the same way in both.
            if (it.id == "-1") {
                playerCount?.text = String.format(context.resources.getString(R.string.liveshow_playcount_qa),
                        it.viewNums)
                timeText?.text = DateTimeUtils.secToTime(it.duration)
                goDetail?.visibility = View.GONE
            } else {
                playerCount?.text = String.format(context.resources.getString(R.string.liveshow_playcount_qa),
                        it.viewNums)
                timeText?.text = DateTimeUtils.secToTime(it.duration)
                goDetail?.visibility = View.VISIBLE
            }

            // When asking is true the title uses the living style, and otherwise the normal style,
            // with the same tag and content.
            if (it.asking) {
                liveTagTextView?.livingStatusTextView(it.tag, it.content)
            } else {
                liveTagTextView?.normalStatusTextView(it.tag, it.content)
            }
        }
    }

}
