/*
 * Feeds a RecyclerView with a fans-group task list made of one header row, ordinary task rows and
 * group-chat rows, each picked by the TaskType ordinal of its list entry. setTaskList replaces the
 * list and the owning bean and starts a fresh record of shown chat rows. onCreateViewHolder builds
 * a view per type and hands it the click listener at that moment. onBindViewHolder fills the view
 * from the entry at that position and, for chat rows, reports each position to mOnChatShowListener
 * once per list.
 */
package com.baidu.searchbox.live.consult.fansgroup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskBean
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskTypeId
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

class LiveFansGroupTaskAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The header is an ordinary entry here with HEAD type, so adapter positions index this list
     * directly with no offset.
     */
    private val taskInfoList = mutableListOf<LiveFansGroupTaskBean.TaskInfo>()
    private var itemBtnClickListener: OnItemBtnClickListener? = null
    private var taskBean: LiveFansGroupTaskBean? = null
    /**
     * Holds the chat positions already reported to mOnChatShowListener; it is keyed by position,
     * not by task, and is null until the first setTaskList call.
     */
    private var showMap: SparseBooleanArray? = null
    var mOnChatShowListener: OnChatShowListener? = null

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class TaskViewHolder(val taskItemView: ViewGroup) :
            RecyclerView.ViewHolder(taskItemView)

    /**
     * The bean is kept alongside the list because task rows look up their config through it and
     * chat reports pass it on; replacing showMap means every chat row is reported again for the
     * new list.
     */
    fun setTaskList(list: List<LiveFansGroupTaskBean.TaskInfo>, taskBean: LiveFansGroupTaskBean) {
        this.taskBean = taskBean
        taskInfoList.clear()
        taskInfoList.addAll(list)
        notifyDataSetChanged()
        showMap = SparseBooleanArray(list.size)
    }

    /**
     * Item views copy the listener when they are created, so views built before this call keep the
     * old listener, possibly null.
     */
    fun setItemBtnClickListener(listener: OnItemBtnClickListener) {
        this.itemBtnClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View types are TaskType ordinals, the same values getItemViewType returns, so the
            // two methods must stay in step.
            LiveFansGroupTaskBean.TaskType.HEAD.ordinal -> {
                // The FrameLayout wrapper gives the inflated header full width and wrap-content
                // height inside the RecyclerView.
                val headerView = FrameLayout(parent.context)
                headerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                View.inflate(parent.context, R.layout.liveshow_consult_fansgroup_task_header, headerView)
                HeaderHolder(headerView)
            }
            LiveFansGroupTaskBean.TaskType.TASK_TYPE.ordinal -> {
                TaskViewHolder(LiveFansGroupTaskItemView(context, itemBtnClickListener))
            }
            LiveFansGroupTaskBean.TaskType.GROUP_CHAT_TYPE.ordinal -> {
                TaskViewHolder(LiveFansGroupChatItemView(context, itemBtnClickListener))
            }
            else -> {
                // Unknown types get the ordinary task view, which matches the cast in the last
                // branch of onBindViewHolder.
                TaskViewHolder(LiveFansGroupTaskItemView(context, itemBtnClickListener))
            }
        }
    }

    override fun getItemCount(): Int {
        return taskInfoList.size
    }

    override fun getItemViewType(position: Int): Int {
        // An index outside the list throws from get rather than returning a default type.
        return taskInfoList.get(position).taskType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == LiveFansGroupTaskBean.TaskType.HEAD.ordinal) {
            // The header binds no data; it only reapplies the skin text color.
            SkinUtils.setViewTextColor(holder.itemView.findViewById(R.id.live_consult_fansgroup_task_header), R.color.liveshow_alc51)
        } else if (viewType == LiveFansGroupTaskBean.TaskType.TASK_TYPE.ordinal) {
            //普通任务
            (holder.itemView as LiveFansGroupTaskItemView).updateUi(taskInfoList.get(position), taskBean?.getTaskConfigWithTaskInfo(taskInfoList.get(position)))
        } else if (viewType == LiveFansGroupTaskBean.TaskType.GROUP_CHAT_TYPE.ordinal) {
            //群聊任务
            (holder.itemView as LiveFansGroupChatItemView).updateUi(taskInfoList.get(position))
            // report the chat item only the first time each position is shown
            if (showMap == null || showMap?.get(position) == false) {
                // Recreates the map when setTaskList has not run yet, so the first chat bind still
                // gets recorded and reported.
                if (showMap == null) {
                    showMap = SparseBooleanArray()
                }
                showMap?.put(position, true)
                mOnChatShowListener?.onChatShow(taskInfoList.get(position), taskBean)
            }
        } else {
            //展示错误任务类型
            (holder.itemView as LiveFansGroupTaskItemView).updateUi(taskInfoList.get(position), taskBean?.getTaskConfigWithTaskInfo(taskInfoList.get(position)))
        }
    }

    /**
     * Ordinary task row; only the state button is clickable, and it reports the task bound last.
     */
    class LiveFansGroupTaskItemView(context: Context, listener: OnItemBtnClickListener?) : RelativeLayout(context) {
        private var itemBtnClickListener: OnItemBtnClickListener? = null
        private var mTaskImg: SimpleDraweeView? = null
        private var mTaskName: TextView? = null
        private var mTaskDesc: TextView? = null
        private var mTaskDesc2: TextView? = null
        private var mTaskState: TextView? = null

        private var mTaskInfo: LiveFansGroupTaskBean.TaskInfo? = null

        init {
            this.itemBtnClickListener = listener
            // Inflating with this as root attaches the layout directly under the RelativeLayout.
            LayoutInflater.from(context).inflate(R.layout.liveshow_consult_fansgroup_task_item, this)
            mTaskImg = findViewById(R.id.live_consult_fansgroup_task_item_img) as SimpleDraweeView?
            mTaskName = findViewById(R.id.live_consult_fansgroup_task_item_name) as TextView?
            mTaskDesc = findViewById(R.id.live_consult_fansgroup_task_item_desc) as TextView?
            mTaskDesc2 = findViewById(R.id.live_consult_fansgroup_task_item_desc2) as TextView?
            mTaskState = findViewById(R.id.live_consult_fansgroup_task_item_state) as TextView?

            mTaskState?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // mTaskInfo stays null until the first updateUi, so a click before binding
                    // passes null.
                    itemBtnClickListener?.onItemBtnClick(mTaskInfo)
                }
            })
        }

        public fun updateUi(taskInfo: LiveFansGroupTaskBean.TaskInfo, confInfo: LiveFansGroupTaskBean.TaskConf?) {

            mTaskInfo = taskInfo
            // When taskImg is null the image is left alone, so a recycled view keeps the previous
            // row's picture.
            taskInfo.taskImg?.let {
                mTaskImg?.setImageURI(it)
            }

            mTaskName?.text = taskInfo.taskName
            mTaskDesc?.text = taskInfo.taskExplain
            // The second description is hidden for null or empty text and shown otherwise.
            if (TextUtils.isEmpty(taskInfo.taskExplain2)) {
                mTaskDesc2?.visibility = View.GONE
            } else {
                mTaskDesc2?.visibility = View.VISIBLE
                mTaskDesc2?.text = taskInfo.taskExplain2
            }
            // Finished tasks show the gained value, for example closeValue 5 shows "+5", as plain
            // orange text that cannot be tapped.
            if (isTaskFinished(taskInfo, confInfo)) {
                mTaskState?.text = "+" + taskInfo.closeValue
                mTaskState?.setTextColor(Color.parseColor("#FFFE7F55"))
                mTaskState?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                mTaskState?.isClickable = false
            } else {
                // Unfinished watch tasks show watched minutes, capped at 600, instead of a button:
                // 5,400,000 ms gives 90, and 48,000,000 ms gives 800, capped to 600.
                if (taskInfo.taskTypeId == LiveFansGroupTaskTypeId.TASK_TYPE_WATCH.id) {
                    val resources = context?.getResources()
                    val text = resources?.getString(R.string.liveshow_consult_fansgroup_task_watch_minute)
                            ?: ""
                    val format = String.format(text, Math.min(taskInfo.watchTimeMs / (1000 * 60), 600))
                    mTaskState?.setText(format)

                    mTaskState?.setTextColor(Color.parseColor("#FFFE7F55"))
                    mTaskState?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    mTaskState?.isClickable = false
                } else {
                    // Every other unfinished task becomes a white-text, skinned, clickable button
                    // labelled with btnText.
                    mTaskState?.text = taskInfo.btnText
                    mTaskState?.setTextColor(Color.parseColor("#FFFFFFFF"))
                    SkinUtils.setBackgroundResource(mTaskState, R.drawable.liveshow_fansgroup_item_btn_bg)
                    mTaskState?.isClickable = true

                }
            }

            // Colors are reapplied on every bind so a skin change takes effect on recycled views.
            SkinUtils.setViewTextColor(mTaskName, R.color.liveshow_alc51)
            SkinUtils.setViewTextColor(mTaskDesc, R.color.liveshow_alc54)
            SkinUtils.setViewTextColor(mTaskDesc2, R.color.liveshow_alc54)
        }

        /**
         * A task counts as finished only when finishValue has reached maxLimit, maxLimit is
         * positive and closeValue is positive: finishValue 30, maxLimit 30, closeValue 5 gives
         * true, while maxLimit 0 gives false. Any null or failed conversion gives false.
         */
        private fun isTaskFinished(taskInfo: LiveFansGroupTaskBean.TaskInfo?, confInfo: LiveFansGroupTaskBean.TaskConf?): Boolean {
            try {
                var finishValue = confInfo?.finishValue?.toFloat()
                var maxLimit = confInfo?.maxLimit?.toFloat()
                var addV = taskInfo?.closeValue?.toInt()
                return finishValue != null
                        && maxLimit != null && addV != null
                        && finishValue >= maxLimit
                        && maxLimit > 0 && addV > 0
            } catch (e: Exception) {
                return false
            }

        }
    }

    /**
     * Called from onBindViewHolder the first time each chat position is bound after a list is set.
     */
    interface OnChatShowListener {
        fun onChatShow(taskInfo: LiveFansGroupTaskBean.TaskInfo?, taskBean: LiveFansGroupTaskBean?);
    }

    /**
     * Shared by both row views; the argument is the task last bound to the clicked row.
     */
    interface OnItemBtnClickListener {
        fun onItemBtnClick(taskInfo: LiveFansGroupTaskBean.TaskInfo?)
    }

    /**
     * Group-chat row; unlike the task row, the whole row is the click target.
     */
    class LiveFansGroupChatItemView : RelativeLayout {

        /**
         * Property initializers declared below run before this body, so the views and listener
         * assigned here are not reset to null.
         */
        constructor(context: Context, listener: OnItemBtnClickListener?) : super(context) {

            itemBtnClickListener = listener
            LayoutInflater.from(context).inflate(R.layout.liveshow_consult_fansgroup_chat_task_item, this)
            mTaskImg = findViewById(R.id.live_consult_fansgroup_task_item_img) as SimpleDraweeView?
            mTaskName = findViewById(R.id.live_consult_fansgroup_task_item_name) as TextView?
            mArrowImg = findViewById(R.id.live_consult_chat_task_grade_arrow) as ImageView?
            mTaskDesc = findViewById(R.id.live_consult_fansgroup_task_item_desc) as TextView?
            mTaskState = findViewById(R.id.live_consult_fansgroup_task_item_state) as TextView?

            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    itemBtnClickListener?.onItemBtnClick(mTaskInfo)
                }
            })
        }

        private var mTaskImg: SimpleDraweeView? = null
        private var mTaskName: TextView? = null
        private var mTaskDesc: TextView? = null
        private var mTaskState: TextView? = null
        private var mArrowImg: ImageView? = null
        private var mTaskInfo: LiveFansGroupTaskBean.TaskInfo? = null
        private var itemBtnClickListener: OnItemBtnClickListener? = null

        fun updateUi(taskInfo: LiveFansGroupTaskBean.TaskInfo) {
            mTaskInfo = taskInfo
            // A null group image leaves the previous picture in place on a recycled view.
            taskInfo.groupChatInfo?.groupImage?.let {
                mTaskImg?.setImageURI(it)
            }
            mTaskName?.text = taskInfo.groupChatInfo?.groupName
            var descStr = ""
            // When isGroupchatLock is true, the row shows the default content with the arrow,
            // hides the level label and removes the count icon that the other branch adds.
            if (taskInfo.groupChatInfo?.isGroupchatLock == true) {
                descStr = taskInfo.groupChatInfo?.groupChatDefContent ?: ""
                mTaskDesc?.text = descStr
                mTaskState?.visibility = View.GONE
                mTaskDesc?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                mArrowImg?.visibility = View.VISIBLE
            } else {
                // Counts above 1000 collapse to "999+": 1001 shows "999+" while exactly 1000 shows
                // "1000", and a missing count shows 0.
                if ((taskInfo.groupChatInfo?.groupNum ?: 0) > 1000) {
                    descStr = "999+/专属优惠/开播提醒"
                } else {
                    descStr = "${taskInfo.groupChatInfo?.groupNum ?: 0}/专属优惠/开播提醒"
                }
                mTaskDesc?.text = descStr
                mTaskState?.visibility = View.VISIBLE
                mArrowImg?.visibility = View.GONE

                mTaskState?.let {
                    mTaskState?.text = "LV." + taskInfo.groupChatInfo?.lockLevel + " 解锁"
                }
                // setCompoundDrawables uses the drawable's own bounds, so the icon is sized here
                // to a square of drawableWidth before it is attached.
                val drawableWidth = context.resources.getDimensionPixelSize(R.dimen.sdk_ds26)
                val compoundPadding = context.resources.getDimensionPixelSize(R.dimen.sdk_ds6)

                var drawable = context.resources.getDrawable(R.drawable.liveshow_fans_group_chat_num)
                // The night variant replaces the day icon whenever the live context reports night
                // mode.
                if (LiveSdkRuntime.getLiveContext().isNightMode) {
                    drawable = context.resources.getDrawable(R.drawable.liveshow_fans_group_chat_num_night)
                }

                drawable.setBounds(0, 0, drawableWidth, drawableWidth)
                mTaskDesc?.setCompoundDrawables(drawable, null, null, null)
                mTaskDesc?.compoundDrawablePadding = compoundPadding
            }
            // Applied in both branches so the state label keeps its orange color even when it is
            // hidden.
            mTaskState?.setTextColor(Color.parseColor("#FFFE7F55"))

            // Name and description colors come from the skin on every bind, like the task row.
            SkinUtils.setViewTextColor(mTaskName, R.color.liveshow_alc53)
            SkinUtils.setViewTextColor(mTaskDesc, R.color.liveshow_alc54)
        }
    }
}
