/*
 * Builds a fans-group task panel and fills it with data. The constructor inflates one layout,
 * finds its views and sets up the grade progress bar, the task list, a loading, empty and error
 * overlay, and the click handlers. setData then fills the header, the fan avatars, the grade
 * section and the list from a LiveFansGroupTaskBean, plus portraits and the nickname from the
 * LiveBean. Clicks and task buttons go to the EventListener. The watch-time lookup inside setData
 * only uses a listener that was set before setData is called.
 */
package com.baidu.searchbox.live.consult.fansgroup

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskBean
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskTypeId
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.utils.DpValue
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.view.StateLayoutManager
import com.baidu.searchbox.live.widget.HorizonProgressDrawable
import com.baidu.searchbox.live.widget.LiveMultiImageView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Every view reference is looked up once during construction and stays fixed; liveBean is only
 * read inside setData.
 */
class LiveFansGroupTaskPage(ctx: Context, liveBean: LiveBean?) {

    private val mContext: Context? = ctx
    private var mRootView: ViewGroup? = null
    private var mContentView: ViewGroup? = null
    private var mAnchorPhoto: SimpleDraweeView? = null
    private var mFansGroupName: TextView? = null
    private var mFansGroupNum: TextView? = null
    private var mFansGroupRule: ImageView? = null
    private var mFansLine: View? = null
    private var mFansPhotos: LiveMultiImageView? = null
    private var mFansGroupNumArrow: ImageView? = null
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: LiveFansGroupTaskAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null

    private var mStateViewContainer: ViewGroup? = null
    private var mStateLayoutManager: StateLayoutManager? = null

    private var mGradeAnchorPhoto: SimpleDraweeView? = null
    private var mGradeUserPhoto: SimpleDraweeView? = null
    private var mGradeUserPhotoLevel: TextView? = null
    private var mGradeCurrent: TextView? = null
    private var mGradeNext: TextView? = null
    private var mGradeProgress: ImageView? = null
    private var mGradeProgressDrawable: HorizonProgressDrawable? = null
    private var mGradeArrow: ImageView? = null
    private var mGradeLayout: ViewGroup? = null

    /**
     * Supplies the anchor and login-user portraits and the anchor nickname; nothing reassigns it
     * after construction.
     */
    private var mLiveBean: LiveBean? = liveBean

    private var mEventListener: EventListener? = null
    private var mOnChatShowListener: LiveFansGroupTaskAdapter.OnChatShowListener? = null

    /**
     * Set only by a setData call whose task list is non-empty. The URL click handlers read from
     * it, so clicks before such a call do nothing, and an empty call keeps the previous bean.
     */
    private var mTaskBean: LiveFansGroupTaskBean? = null

    interface EventListener {
        /**
         * Expected in milliseconds. A null result counts as 0 and is then raised to the one-minute
         * floor in setData.
         */
        fun getWatchTime() : Long?
        fun onExecuteTask(taskBean: LiveFansGroupTaskBean?, task: LiveFansGroupTaskBean.TaskInfo?)
        /**
         * Both the grade arrow and the whole grade layout call this with the bean's rightUrl.
         */
        fun onClickGradlePanelArrow(url: String)
        fun onClickFansNum()
        fun onClickRule(url: String)
    }

    /**
     * Runs construction-time setup so that every setter and getRootView find their views already
     * bound.
     */
    init {
        initView()
    }

    private fun initView() {
        // Inflated with no parent, so the host must attach the view returned by getRootView
        // itself.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.liveshow_consult_fansgroup_task_pop, null) as ViewGroup
        mContentView = mRootView?.findViewById(R.id.live_consult_fansgroup_content)
        mAnchorPhoto = mRootView?.findViewById(R.id.live_consult_fansgroup_anchor_img)
        mFansGroupName = mRootView?.findViewById(R.id.live_consult_fansgroup_name)
        mFansGroupNum = mRootView?.findViewById(R.id.live_consult_fansgroup_num)
        mFansGroupRule = mRootView?.findViewById(R.id.live_consult_fansgroup_rule)
        mFansLine = mRootView?.findViewById(R.id.live_consult_fansgroup_fans)
        mFansPhotos = mRootView?.findViewById(R.id.live_consult_fansgroup_photos)
        mFansGroupNumArrow = mRootView?.findViewById(R.id.live_consult_fansgroup_arrow)
        mRecyclerView = mRootView?.findViewById(R.id.live_consult_fansgroup_task_recycleview)

        mStateViewContainer = mRootView?.findViewById(R.id.live_consult_fansgroup_task_state_container)

        mGradeAnchorPhoto = mRootView?.findViewById(R.id.live_consult_task_grade_anchor_img)
        mGradeUserPhoto = mRootView?.findViewById(R.id.live_consult_task_grade_user_img)
        mGradeUserPhotoLevel = mRootView?.findViewById(R.id.live_consult_task_grade_user_img_level)
        mGradeCurrent = mRootView?.findViewById(R.id.live_consult_task_grade_current)
        mGradeNext = mRootView?.findViewById(R.id.live_consult_task_grade_next)
        mGradeProgress = mRootView?.findViewById(R.id.live_consult_task_grade_progress)
        mGradeArrow = mRootView?.findViewById(R.id.live_consult_task_grade_arrow)
        mGradeLayout = mRootView?.findViewById(R.id.liveshow_consult_fans_group_task_grade)

        // The fill level of this drawable is set in setData from the bean's ratio.
        mGradeProgressDrawable = HorizonProgressDrawable(mContext)
        mGradeProgressDrawable?.setBgColor(Color.parseColor("#FFFFDBB6"))
        mGradeProgressDrawable?.setColor(Color.parseColor("#FFFF9E59"))
        mGradeProgressDrawable?.setRadius(DpValue.DP_3)
        mGradeProgress?.setImageDrawable(mGradeProgressDrawable)

        // The order matters: initClickListener registers on mAdapter, so the adapter must already
        // exist.
        initRecycleView()
        initStateContainer()
        initClickListener()
        initColor()
    }

    private fun initColor() {
        SkinUtils.setViewTextColor(mFansGroupNum, R.color.liveshow_alc52)
    }

    fun getRootView(): ViewGroup? {
        return mRootView
    }

    private fun initRecycleView() {
        if (mLayoutManager == null) {
            mLayoutManager = LinearLayoutManager(mContext)
            mLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        }
        mRecyclerView?.layoutManager = mLayoutManager

        // Throws if the context is null or the layout has no recycler view.
        mAdapter = LiveFansGroupTaskAdapter(mContext!!)
        mRecyclerView!!.adapter = mAdapter
    }

    private fun initStateContainer() {
        // The manager wraps mContentView and starts in the loading state until setData or
        // showFailContent switches it.
        mStateLayoutManager = StateLayoutManager(mContext!!)
        mStateLayoutManager?.injectContent(mContentView!!)
        mStateLayoutManager?.setAutoNight(true)
        mStateLayoutManager?.showLoading()

        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.liveshow_audio_chat_empty_view, null)
        SkinUtils.setImageResource(emptyView.findViewById<ImageView>(R.id.live_audio_chat_list_empty_img),
                R.drawable.liveshow_audio_chat_list_empty)
        SkinUtils.setViewTextColor(emptyView.findViewById<TextView>(R.id.live_audio_chat_list_empty_text), R.color.liveshow_alc54)
        mStateLayoutManager?.setEmptyView(emptyView)

        // Adds the manager's root to the container so the loading, empty and error views appear
        // inside the panel.
        mStateViewContainer?.addView(mStateLayoutManager?.getRootView())
    }

    private fun initClickListener() {
        mFansLine?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mEventListener?.onClickFansNum()
            }
        })

        mGradeArrow?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val url = mTaskBean?.rightUrl
                // A bean without a URL makes the click do nothing.
                url?.let {
                    mEventListener?.onClickGradlePanelArrow(it)
                }
            }

        })

        mFansGroupRule?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val url = mTaskBean?.ruleUrl
                url?.let {
                    mEventListener?.onClickRule(it)
                }
            }
        })
        mGradeLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val url = mTaskBean?.rightUrl
                url?.let {
                    mEventListener?.onClickGradlePanelArrow(it)
                }
            }

        })

        // Passes the current mTaskBean together with the clicked task, so the listener sees the
        // latest data.
        mAdapter?.setItemBtnClickListener(object : LiveFansGroupTaskAdapter.OnItemBtnClickListener {
            override fun onItemBtnClick(task: LiveFansGroupTaskBean.TaskInfo?) {
                mEventListener?.onExecuteTask(mTaskBean, task)
            }
        })
    }

    fun setEventListener(listener: EventListener) {
        mEventListener = listener
    }

    /**
     * The adapter already exists from init, so the listener takes effect at once.
     */
    fun setonChatShowListener(listener: LiveFansGroupTaskAdapter.OnChatShowListener) {
        mOnChatShowListener = listener
        mAdapter?.mOnChatShowListener = mOnChatShowListener
    }

    fun setData(taskBean: LiveFansGroupTaskBean) {
        // A null or empty list shows the empty state and returns early. The views and mTaskBean
        // keep their earlier values.
        if (taskBean.taskList == null || taskBean.taskList.size == 0) {
            mStateLayoutManager?.showEmpty()
            return
        }

        mTaskBean = taskBean

        mAnchorPhoto?.setImageURI(mLiveBean?.anchorUserInfo?.portraitInfo?.image33)
        // This is replaced on the next lines when the anchor has a nickname.
        mFansGroupName?.setText(taskBean.fansGroupName)
        mLiveBean?.anchorUserInfo?.nickname?.let {
            // Keeps at most the first 6 characters, so an 8-character nickname loses its last 2.
            val nickname = (it.substring(0, Math.min(it.length, 6)) + "")
            // If the resources are unavailable, the format string falls back to empty and the name
            // becomes blank.
            val name = String.format(mContext?.resources?.getString(R.string.liveshow_consult_fansgroup_whose) ?: "", nickname)
            mFansGroupName?.setText(name)
        }
        mFansGroupNum?.text = String.format(mContext?.resources?.getString(R.string.liveshow_consult_fansgroup_task_fans_num) ?: "",
                taskBean.fansNum)

        // Clears avatars from an earlier call so that repeated setData calls do not stack them.
        mFansPhotos?.removeAllViews()
        mFansPhotos?.setDefault(mContext?.getResources()?.getDrawable(R.drawable.liveshow_menu_login_portrait))
        // A negative margin makes neighbouring 15dp avatars overlap by 6dp.
        mFansPhotos?.setMarginPx(-(DpValue.DP_6))
        mFansPhotos?.setSizePx(DpValue.DP_15)
        mFansPhotos?.setUrlsJSONArray(taskBean.fansImageArray)
        mFansPhotos?.show()
        mStateLayoutManager?.showContent()

        mGradeAnchorPhoto?.setImageURI(mLiveBean?.anchorUserInfo?.portraitInfo?.image33)
        mGradeUserPhoto?.setImageURI(mLiveBean?.loginUserInfo?.portraitInfo?.image33)
        mGradeUserPhotoLevel?.text = taskBean.level
        mGradeCurrent?.text = String.format(mContext?.resources?.getString(R.string.liveshow_consult_fansgroup_task_grade_current) ?: "",
                taskBean.level)
        mGradeNext?.text = String.format(mContext?.resources?.getString(R.string.liveshow_consult_fansgroup_task_grade_next) ?: "",
                taskBean.diffCloseValue, taskBean.nextLevel)
        try {
            // A null ratio gives level 0. Drawable levels run from 0 to 10000, so an integer ratio
            // of 50 gives 5000. Any exception from the conversion is swallowed, and the drawable
            // keeps its previous level.
            mGradeProgressDrawable?.level = (taskBean.ratio?.toInt() ?: 0) * 100
        } catch (e: Exception) {
        }

        // Adds a HEAD entry at index 0 of the caller's own list. Calling setData twice with the
        // same bean therefore inserts two head entries.
        val task = LiveFansGroupTaskBean.TaskInfo()
        task.taskType = LiveFansGroupTaskBean.TaskType.HEAD
        taskBean.taskList.add(0, task)
        taskBean.taskList?.let {
            for (task in it) {
                // Only unfinished watch tasks get a time; finished ones keep whatever watchTimeMs
                // they already had.
                if (LiveFansGroupTaskTypeId.TASK_TYPE_WATCH.id == task.taskTypeId) {
                    if (taskBean.isTaskFinished(LiveFansGroupTaskTypeId.TASK_TYPE_WATCH.id)) {
                        continue
                    }
                    var watchTime = mEventListener?.getWatchTime() ?: 0L
                    // Values below one minute or beyond Int.MAX_VALUE become 60000. For example,
                    // 30000 becomes 60000, while 90000 is kept.
                    if (watchTime < 60_000 || watchTime > Int.MAX_VALUE) {
                        watchTime = 60_000
                    }
                    task.watchTimeMs = watchTime
                }
            }
        }
        // The adapter gets the list with the head entry included, along with the bean itself.
        mAdapter?.setTaskList(taskBean.taskList, taskBean)

        // Reapplies the skin colours after the texts were replaced.
        SkinUtils.setViewTextColor(mFansGroupName, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mFansGroupNum, R.color.liveshow_alc52)
    }

    /**
     * Only switches the overlay to error; mTaskBean and the filled views are left as they were.
     */
    fun showFailContent() {
        mStateLayoutManager?.showError()
    }

}
