/*
 * Shows a watch-task pendant in two states: watching, with a title, countdown text and percentage
 * progress bar over a background image, or finished, with one of two finish layouts. The view
 * inflates hidden, and showPendant switches it to the watching state. setProgress then moves the
 * bar, and switchToFinishPendant hides the watching layout and picks a finish layout by whether a
 * task result is passed. Both finish layouts send clicks to the registered listener with the
 * stored result's jump value. The pendant offers itself as a single view in the FIRST slot, shown
 * only while visible and never carouselled.
 */
package com.baidu.searchbox.live.consult.pendant

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.view.IPriorityPendant
import com.baidu.searchbox.live.welfareweek.model.WelfareTaskReportRepository
import com.baidu.searchbox.live.welfareweek.utils.LiveWelfareWeekUtil
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 高考直播观看任务挂件
 */
class ConsultGaokaoWatchTaskPendantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IPriorityPendant {
    private lateinit var mPendantImageBg: SimpleDraweeView

    private lateinit var mWatchIngLayout: LinearLayout
    private lateinit var mWatchTitle: TextView
    private lateinit var mWatchTasks: TextView
    private lateinit var mWatchTasksProgress: ProgressBar
    /**
     * initView runs here, before the property initializers declared below, so finishResult and
     * mOnPageEventListener are set to null afterwards; initView must not assign them or the values
     * would be lost.
     */
    init {
        initView()
    }
    /**
     * Stored by switchToFinishPendant and read only when a finish layout is clicked, so a null
     * result passes a null jump URL to the listener.
     */
    private var finishResult: WelfareTaskReportRepository.WelfareTaskResult? = null

    private lateinit var mCommonWatchEndLayout: LinearLayout
    private lateinit var mCommonWatchTextTitle: TextView
    private lateinit var mCommonWatchSubTitle: TextView
    private lateinit var mWatchEndLayout: LinearLayout
    private var mOnPageEventListener: ConsultGaokaoWatchTaskPendantView.OnPageEventListener? = null

    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.liveshow_consult_gaokao_watch_task_pendant_view,
                this, true)
        mPendantImageBg = findViewById(R.id.liveshow_consult_watch_task_pendant_bg)
        mWatchIngLayout = findViewById(R.id.liveshow_consult_watch_task_pendant_status_layout)
        mWatchTitle = findViewById(R.id.liveshow_consult_watch_task_pendant_status)
        mWatchTasks = findViewById(R.id.liveshow_consult_watch_task_pendant_count_down)
        mWatchTasksProgress = findViewById(R.id.liveshow_consult_watch_task_progress)
        mWatchEndLayout = findViewById(R.id.liveshow_consult_watch_task_pendant_finish_layout)
        mWatchEndLayout.setOnClickListener {
            // finishResult is read at click time, so the click uses the result from the latest
            // switchToFinishPendant call.
            mOnPageEventListener?.onEndLayoutClick(finishResult?.jump)
        }

        mCommonWatchEndLayout = findViewById(R.id.liveshow_consult_watch_common_task_finish)
        mCommonWatchEndLayout.setOnClickListener {
            mOnPageEventListener?.onEndLayoutClick(finishResult?.jump)
        }
        mCommonWatchTextTitle = findViewById(R.id.liveshow_consult_watch_common_task_title)
        mCommonWatchSubTitle = findViewById(R.id.liveshow_consult_watch_common_task_action)

       // Stays hidden until showPendant or switchToFinishPendant runs, so needShow reports false
       // until then.
       visibility = View.GONE
    }

    fun showPendant(liveWelfareWeekBean: LiveWelfareWeekUtil.LiveWelfareWeekBean) {
        visibility = View.VISIBLE
        mWatchIngLayout.visibility = View.VISIBLE
        mWatchEndLayout.visibility = View.GONE
        mCommonWatchEndLayout.visibility = View.GONE
        // Resets the watching state on every call: the countdown text is filled from param and the
        // bar is cleared to 0.
        mWatchTasks.text = context.getString(R.string.liveshow_consult_watch_task_count_down_text,
            liveWelfareWeekBean.param.toString())
        mWatchTasksProgress.progress = 0

        // A non-empty watchText replaces the countdown text. Otherwise param is formatted into the
        // string resource, so param 300 passes "300".
        if (TextUtils.isEmpty(liveWelfareWeekBean.watchText)) {
            mWatchTasks.text = context.getString(R.string.liveshow_consult_watch_task_count_down_text,
                liveWelfareWeekBean.param.toString())
        } else {
            mWatchTasks.text = liveWelfareWeekBean.watchText
        }
        if (TextUtils.isEmpty(liveWelfareWeekBean.watchTextTitle)) {
            mWatchTitle.text = context.getString(R.string.liveshow_consult_watching_task_text)
        } else {
            mWatchTitle.text = liveWelfareWeekBean.watchTextTitle
        }
        if (TextUtils.isEmpty(liveWelfareWeekBean.watchTextBg)) {
            // The image change is posted to the view's message queue, so it runs later on the UI
            // thread rather than during this call.
            mPendantImageBg.post {
                mPendantImageBg.setActualImageResource(R.drawable.liveshow_consult_watching_task_pendant_bg)
            }
        } else {
            mPendantImageBg.post {
                mPendantImageBg.setImageURI(liveWelfareWeekBean?.watchTextBg)
            }
        }
    }

    fun setProgress(bean: LiveWelfareWeekUtil.LiveWelfareWeekBean, remaining: Int) {
        // Progress is elapsed time as a whole percentage, multiplied before the integer division:
        // param 300 and remaining 120 give (180 * 100) / 300 = 60. param is the divisor and must
        // be non-zero.
        mWatchTasksProgress.progress = (bean.param - remaining) * 100 / (bean.param)
    }

    fun switchToFinishPendant(liveWelfareWeekBean: LiveWelfareWeekUtil.LiveWelfareWeekBean?, finishResult: WelfareTaskReportRepository.WelfareTaskResult? = null) {
        this.finishResult = finishResult
        visibility = View.VISIBLE
        mWatchIngLayout.visibility = View.GONE
        // A non-null result shows the common finish layout with its remote background, tips and
        // button text. Otherwise the fixed finish layout with the local drawable is shown.
        if (finishResult != null) {
            mPendantImageBg.setImageURI(finishResult.pendantFinishBg)
            mCommonWatchEndLayout.visibility = View.VISIBLE
            mWatchEndLayout.visibility = View.GONE
            mCommonWatchTextTitle.text = finishResult.tips
            mCommonWatchSubTitle.text = finishResult.buttonTxt
        } else {
            mCommonWatchEndLayout.visibility = View.GONE
            mWatchEndLayout.visibility = View.VISIBLE
            mPendantImageBg.setActualImageResource(R.drawable.liveshow_consult_watch_task_pendant_bg)
        }
    }

    fun setOnPageEventListener(listener: OnPageEventListener) {
        mOnPageEventListener = listener
    }

    interface OnPageEventListener {
        fun onEndLayoutClick(jumpUrl: String?)
    }

    override fun getView(): List<View> {
        return listOf(this)
    }

    /**
     * Ignores the live state and depends only on the view's own visibility.
     */
    override fun needShow(state: LiveState): Boolean {
        return visibility == VISIBLE
    }

    override fun getPosition(): IPriorityPendant.PendantPosition {
        return IPriorityPendant.PendantPosition.FIRST
    }

    override fun getPriority(): Int {
        return 110
    }

    override fun needCarousel(state: LiveState): Boolean {
        return false
    }
}
