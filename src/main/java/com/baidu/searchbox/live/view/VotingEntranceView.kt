/*
 * Shows a vote entrance whose subtitle holds a vote count formatted by setData from string
 * resources, and forwards taps on its root layout to the listener. As an IPriorityPendant it
 * reports a fixed position and priority and always allows carousel. It asks to be shown only while
 * it is itself visible.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState

class VotingEntranceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, IPriorityPendant {

    private lateinit var mTitle: TextView
    private lateinit var mSubtitle: TextView
    private lateinit var mRootLayout: View

    var listener: OnClickListener? = null

    init {
        initView()
    }

    /**
     * Counts below 10000, negative ones included, are used as they are. Counts up to 999999 are
     * given in units of ten thousand with one truncated decimal, so 12345 gives 1.2 and 20000
     * gives 2. Larger counts use a fixed string.
     */
    fun setData(voteNum: Int) {
        val voteText = when {
            voteNum < 10000 -> {
                context.resources.getString(R.string.liveshow_vote_num_suffix, voteNum)
            }
            voteNum < 1000000 -> {
                val integerVoteNum = voteNum / 10000
                // Thousands digit, which is dropped when zero so that no .0 appears.
                val decimalVoteNum = (voteNum / 1000) % 10
                val decimalPlace = if (decimalVoteNum == 0) integerVoteNum.toString()
                else "$integerVoteNum.$decimalVoteNum"
                context.resources.getString(R.string.liveshow_vote_num_suffix_over_ten_thousand, decimalPlace)
            }
            else -> {
                context.resources.getString(R.string.liveshow_vote_num_over_million)
            }
        }
        mSubtitle.text = voteText
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_voting_entrance_view, this)
        mRootLayout = findViewById(R.id.liveshow_voting_entrance_root_layout)
        mTitle = findViewById(R.id.liveshow_voting_entrance_title)
        mSubtitle = findViewById(R.id.liveshow_voting_entrance_subtitle)
        mTitle.setTextColor(context.resources.getColor(R.color.liveshow_voting_entrance_title_color))
        mSubtitle.setTextColor(context.resources.getColor(R.color.liveshow_voting_entrance_title_color))
        mRootLayout.setOnClickListener(this)
    }

    override fun needShow(state: LiveState): Boolean = visibility == View.VISIBLE

    override fun getPosition(): IPriorityPendant.PendantPosition.FIRST = IPriorityPendant.PendantPosition.FIRST

    override fun getPriority(): Int = 70

    override fun needCarousel(state: LiveState): Boolean = true

    override fun getView(): List<View> = listOf(this)

    interface OnClickListener {
        fun onClick()
    }

    override fun onClick(v: View?) {
        // Taps are ignored while the root layout is not visible.
        if (mRootLayout.visibility != View.VISIBLE) return
        listener?.onClick()
    }
}
