package com.baidu.searchbox.live.qa.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.qa.adapter.LiveAskQuestionAdapter
import com.baidu.searchbox.live.qa.data.LiveAskQuestionItemInfo
import com.baidu.searchbox.live.qa.data.LiveAskQuestionListModel
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.view.NetworkErrorView
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView

/**
 * The question list of a shop-whitelisted room (shown by LiveAskAnswerPlugin instead of the Q&A
 * list): the viewer's own questions and the hot ones while live, the explained ones in a replay,
 * each group under its title. A question being explained can be replayed from its row.
 */
class LiveAskQuestionListPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val mRootView: View = LayoutInflater.from(context).inflate(R.layout.liveshow_ask_question_list, null)
    private val mPushQuestion: TextView = mRootView.findViewById(R.id.live_ask_question_list_push)
    private val mRecyclerView: RecyclerView = mRootView.findViewById(R.id.live_ask_question_recycler_view)
    private val mLoadingLayout: View = mRootView.findViewById(R.id.live_ask_question_list_loading_layout)
    private val mLoadingView: BdShimmerView = mRootView.findViewById(R.id.live_ask_question_list_loading_view)
    private val mErrorView: NetworkErrorView = mRootView.findViewById(R.id.live_ask_question_list_error_view)
    private val mEmptyView: View = mRootView.findViewById(R.id.live_ask_question_list_empty_view)

    private val mList = ArrayList<LiveAskQuestionItemInfo>()

    /** The question to scroll to once the list arrives; null scrolls nowhere. */
    private var selectQuestionId: Int? = null

    var pageEventListener: OnPageEventListener? = null

    /** A replay cannot be asked in, so the ask button is hidden. */
    var playBackMode = false
        set(value) {
            field = value
            mPushQuestion.visibility = if (value) GONE else VISIBLE
        }

    /**
     * The loaded lists. A null model or one with no question shows the empty view.
     */
    var questionData: LiveAskQuestionListModel? = null
        set(value) {
            field = value
            showErrorView(false)
            mList.clear()
            value?.let {
                addGroup(R.string.liveshow_ask_question_my_title, it.myQuestions)
                addGroup(R.string.liveshow_ask_question_hot_title, it.hotQuestions)
                addGroup(R.string.liveshow_ask_question_answered_title, it.answeredQuestionList)
            }
            mRecyclerView.adapter?.notifyDataSetChanged()
            mEmptyView.visibility = if (mList.isEmpty()) VISIBLE else GONE
            val position = mList.indexOfFirst {
                it.type == LiveAskQuestionItemInfo.QUESTION_TYPE && it.questionId == selectQuestionId
            }
            if (position >= 0) {
                mRecyclerView.scrollToPosition(position)
            }
        }

    init {
        mLoadingView.setType(1)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = LiveAskQuestionAdapter(mList) { pageEventListener?.goReplayClick(it) }
        mPushQuestion.setOnClickListener { pageEventListener?.onPushQuestionClick() }
        mErrorView.setReloadClickListener {
            showErrorView(false)
            showLoadingView(true)
            pageEventListener?.reloadQuestionData()
        }
    }

    private fun addGroup(titleRes: Int, questions: List<LiveAskQuestionItemInfo>) {
        if (questions.isEmpty()) {
            return
        }
        mList.add(LiveAskQuestionItemInfo(LiveAskQuestionItemInfo.TITLE_TYPE).apply {
            content = context.getString(titleRes)
        })
        mList.addAll(questions)
    }

    override fun getRootView(): View {
        return mRootView
    }

    fun setSelectQuestionId(questionId: Int?) {
        selectQuestionId = questionId
    }

    fun isScreenHFull(isHFull: Boolean) {
        SkinUtils.setBackgroundResource(mRootView, if (isHFull) {
            R.drawable.liveshow_ask_answer_list_title_bar_bg_hfull
        } else {
            R.drawable.liveshow_ask_answer_list_title_bar_bg
        })
    }

    fun showLoadingView(show: Boolean) {
        if (show) {
            mLoadingLayout.visibility = VISIBLE
            mLoadingView.startShimmerAnimation()
        } else {
            mLoadingLayout.visibility = GONE
            mLoadingView.stopShimmerAnimation()
        }
    }

    fun showErrorView(show: Boolean) {
        mErrorView.visibility = if (show) VISIBLE else GONE
        if (show) {
            mEmptyView.visibility = GONE
            mErrorView.setTitle(R.string.liveshow_common_emptyview_detail_text)
            mErrorView.setButtonText(R.string.liveshow_magicbox_on_empty_reload)
            mErrorView.setButtonTextVisible(VISIBLE)
        }
    }

    fun onDestroy() {
        mLoadingView.stopShimmerAnimation()
    }

    interface OnPageEventListener {
        /** The ask button was clicked. */
        fun onPushQuestionClick()

        /** A question's explanation is to be replayed. */
        fun goReplayClick(questionModel: LiveAskQuestionItemInfo?)

        /** The list is to be loaded again after an error. */
        fun reloadQuestionData()
    }
}
