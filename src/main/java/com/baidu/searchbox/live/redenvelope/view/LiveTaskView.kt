/*
 * Shows either a centered tip line or the first task's name with a done or not-done mark.
 * setTipData hides the task row and resizes the view through its existing margin layout params.
 * setTaskInfo hides the tip and fills the row from the list's first entry, or hides the whole view
 * when the list is null or empty. The second task row is hidden at init, and neither method shows
 * it.
 */
package com.baidu.searchbox.live.redenvelope.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeTaskConditionInfo

/**
 * 用于提示任务信息
 */
class LiveTaskView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Row for the first task: a name plus a done mark and a not-done mark, only one of which is
     * shown.
     */
    private var firstNameView: TextView? = null
    private var firstParentView: View? = null
    private var firstCompleteView: View? = null
    private var firstUnCompleteView: View? = null

    private var secondParentView: View? = null
    private var secondNameView: TextView? = null
    private var secondCompleteView: View? = null
    private var secondUnCompleteView: View? = null

    private var centerTipView: TextView? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(R.layout.liveshow_red_envelope_task_view, this)
        centerTipView = findViewById(R.id.center_tv)

        firstParentView = findViewById(R.id.firstParentView)
        firstNameView = findViewById(R.id.task_name_first_view)
        firstCompleteView = findViewById(R.id.task_complete_first)
        firstUnCompleteView = findViewById(R.id.task_not_complete_first)

        secondParentView = findViewById(R.id.secondParentView)
        secondNameView = findViewById(R.id.task_name_second_tv)
        secondCompleteView = findViewById(R.id.task_complete_second)
        secondUnCompleteView = findViewById(R.id.task_not_complete_second)
        secondParentView?.visibility = View.GONE
    }

    fun setTipData(content: String, viewHeight: Int, bottomMargin: Int) {
        centerTipView?.visibility = View.VISIBLE
        firstParentView?.visibility = View.GONE
        centerTipView?.text = content
        // Requires the view to already have margin layout params from its parent; the top margin
        // is forced to 0, and only the height and bottom margin take new values.
        val mlp = this.layoutParams as MarginLayoutParams
        mlp.height = viewHeight
        mlp.setMargins(mlp.leftMargin, 0, mlp.rightMargin, bottomMargin)
        this.layoutParams = mlp
    }

    fun setTaskInfo(taskListInfo: List<LiveRedEnvelopeTaskConditionInfo>?) {
        // A null or empty list hides the whole view; otherwise only the first entry is used.
        if (taskListInfo.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        centerTipView?.visibility = View.GONE
        firstParentView?.visibility = View.VISIBLE
        firstNameView?.text = taskListInfo[0].action
        // Exactly one of the two marks is shown, chosen by isFinished.
        if (taskListInfo[0].isFinished) {
            firstUnCompleteView?.visibility = View.GONE
            firstCompleteView?.visibility = View.VISIBLE
        } else {
            firstUnCompleteView?.visibility = View.VISIBLE
            firstCompleteView?.visibility = View.GONE
        }
    }
}
