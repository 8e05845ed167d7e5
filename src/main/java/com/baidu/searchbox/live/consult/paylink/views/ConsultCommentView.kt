/*
 * A rating panel that lets a user score a consult with one to five stars, pick up to four tags and
 * submit the result. On construction it inflates its layout, wires every star, tag and the submit
 * button to this view's onClick, and asks the repository for the tag lists of each star level.
 * Tapping a star records the score, loads that level's tags into the four tag views, expands the
 * panel and clears earlier tag choices. Submitting does nothing until render has received a
 * ShowConsultCommentAction, because that call builds the request params. Submit joins the selected
 * tag ids, tells SubmitCommentListener about the click, sends the comment and reports the network
 * result back through the same listener.
 */
package com.baidu.searchbox.live.consult.paylink.views

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.paylink.ConsultAction
import com.baidu.searchbox.live.consult.paylink.LiveConsultPaylinkRepository
import com.baidu.searchbox.live.consult.paylink.data.LiveConsultCommentResponseBean
import com.baidu.searchbox.live.consult.paylink.data.LiveConsultCommentTagsBean
import com.baidu.searchbox.live.consult.paylink.data.LiveConsultParams
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.utils.LiveUIUtils

/**
 * submitListener is told about the submit click before the request is sent, and again when the
 * request completes.
 */
class ConsultCommentView @JvmOverloads constructor(
        val store: LiveStore?,
        context: Context,
        private var submitListener: SubmitCommentListener
)
    : RelativeLayout(context), View.OnClickListener, Renderer<LiveState> {


    /**
     * Zero means no star has been chosen yet, and one to five is the chosen score. A star tap that
     * matches this value is ignored, and submit copies it into params.
     */
    private var scoreStar = 0 //当前的分值

    /**
     * The views are in comment_1 to comment_4 order, so index i shows the name of tags[i] in
     * changeTags and matches tags[i] when ids are gathered at submit.
     */
    private val commnetTvArr: ArrayList<TextView> = ArrayList()
    /**
     * The views are in star1 to star5 order, so setScore marks index i as selected only when i is
     * below the score.
     */
    private val starList: ArrayList<ImageView> = ArrayList()
    private lateinit var satisfyScoreTv: TextView
    private lateinit var submitButton: Button

    // 四个评价
    private lateinit var commentTv1: TextView
    private lateinit var commentTv2: TextView
    private lateinit var commentTv3: TextView
    private lateinit var commentTv4: TextView

    /**
     * Both flags are copied from ShowConsultCommentAction in render and passed to submitBtnClick.
     * anonymous also picks the submit button text.
     */
    private var isChat: Boolean = false
    private var anonymous: Boolean = false

    private lateinit var star1: ImageView
    private lateinit var star2: ImageView
    private lateinit var star3: ImageView
    private lateinit var star4: ImageView
    private lateinit var star5: ImageView

    private lateinit var mRootView: View



    /**
     * Used only as the initial tag of params in render. Submit replaces the tag with the joined
     * ids of the selected tags.
     */
    private var currentTagId: String = ""

    /**
     * Created on first use, which is the tag fetch that initView runs during construction.
     */
    private val repository: LiveConsultPaylinkRepository by lazy {
        LiveConsultPaylinkRepository()
    }

    /**
     * 初始化五个⭐️
     */
    private fun initStars() {
        star1 = mRootView.findViewById(R.id.satisfy_image_star1)
        star2 = mRootView.findViewById(R.id.satisfy_image_star2)
        star3 = mRootView.findViewById(R.id.satisfy_image_star3)
        star4 = mRootView.findViewById(R.id.satisfy_image_star4)
        star5 = mRootView.findViewById(R.id.satisfy_image_star5)

        starList.add(star1)
        starList.add(star2)
        starList.add(star3)
        starList.add(star4)
        starList.add(star5)

        star1.setOnClickListener(this)
        star2.setOnClickListener(this)
        star3.setOnClickListener(this)
        star4.setOnClickListener(this)
        star5.setOnClickListener(this)
    }

    /**
     * 设置根视图的点击监听
     */
    fun setRoomViewClickListener(listener: View.OnClickListener) {
        // rootView is View.getRootView(), the top of the hierarchy this view is attached to, or
        // this view itself while detached. It is not mRootView.
        rootView.setOnClickListener(listener)
    }

    private fun initView() {
        // With a non-null root the layout is attached to this view and inflate returns that root,
        // so mRootView is this view itself.
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_consult_comment_layout, this)
        starsLayout = mRootView.findViewById(R.id.active_panel_stars)
        tagsLayout = mRootView.findViewById(R.id.conment_tags_layout)
        initCommentTv()
        initStars()
        satisfyScoreTv = findViewById(R.id.satisfy_score_title)
        submitButton = findViewById(R.id.submit_button)
        submitButton.setOnClickListener(this)

        satisfyScoreTv.text = resources.getText(R.string.liveshow_consult_active_user)
        // The result is stored asynchronously. A success with a nonzero errno leaves dataList
        // null, so later star taps find no tags and keep the text views' current text. On error
        // the tags row is hidden, but activeCommentPanel makes it visible again on the next star
        // tap.
        this.repository.fetchConslultTags(object : OnDataLoaded<Result<LiveConsultCommentTagsBean>> {
            override fun onDataLoaded(data: Result<LiveConsultCommentTagsBean>) {
                when (data) {
                    is Result.Success -> {
                        if (data.data.errno == 0) {
                            dataList = data.data.list.data
                        }
                    }
                    is Result.Error -> {
                        tagsLayout?.visibility = INVISIBLE
                    }
                    else -> {
                    }
                }
            }
        })

        // A single LayoutParams object is kept and applied to starsLayout each time the panel
        // expands.
        activeLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val commentContainer: LinearLayout = findViewById(R.id.commentContainer)
        // A listener makes the container clickable, so taps inside the panel are consumed here and
        // do not reach a listener behind it, such as one set via setRoomViewClickListener. The log
        // line only runs in debug builds.
        commentContainer.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (LiveSdkRuntime.isDebug()) {
                    Log.i("ConsultCommentView", "蒙层外评价面板点击时间设置，防止点击空白处收起面板")
                }
            }
        })
    }

    /**
     * 4个评价控件
     */
    private fun initCommentTv() {
        commentTv1 = mRootView.findViewById(R.id.comment_1)
        commentTv2 = mRootView.findViewById(R.id.comment_2)
        commentTv3 = mRootView.findViewById(R.id.comment_3)
        commentTv4 = mRootView.findViewById(R.id.comment_4)
        commentTv1.setOnClickListener(this)
        commentTv4.setOnClickListener(this)
        commentTv2.setOnClickListener(this)
        commentTv3.setOnClickListener(this)

        commnetTvArr.add(commentTv1)
        commnetTvArr.add(commentTv2)
        commnetTvArr.add(commentTv3)
        commnetTvArr.add(commentTv4)
    }

    private var dataList: LiveConsultCommentTagsBean.DataBean? = null
    private var tags: MutableList<LiveConsultCommentTagsBean.DataBean.StarBean>? = null

    private var params: LiveConsultParams.FetchConsultCommentParams? = null

    //评价展开布局
    private var starsLayout: LinearLayout? = null

    private var tagsLayout: LinearLayout? = null

    private var activeLayoutParams: LinearLayout.LayoutParams? = null

    /**
     * This block must stay below the nullable property declarations above. Kotlin runs
     * initializers in textual order, so a later "= null" would wipe what initView assigned.
     */
    init {
        initView()
    }

    /**
     * submitBtnClick fires before the request. submitCallback receives (true, scoreStar) when
     * errno is 0, and (false, 0) on a nonzero errno or a Result.Error.
     */
    interface SubmitCommentListener {
        fun submitBtnClick(score: Int, isChat: Boolean, anonymous: Boolean)

        /**
         * 网络返回结果
         */
        fun submitCallback(isSuccess: Boolean, star: Int)
    }


    /**
     * 展开 评价面板，显示标签内容
     */
    private fun activeCommentPanel() {

        activeLayoutParams?.let {
            // The same 37dp top margin is set on every expansion, so repeated calls do not add up.
            it.topMargin = LiveUIUtils.dp2px(37f)
            starsLayout?.layoutParams = it
        }

        satisfyScoreTv.text = resources.getText(R.string.liveshow_consult_comment_des)
        tagsLayout?.visibility = VISIBLE
        submitButton.visibility  = VISIBLE
    }


    /**
     * 重置4个标签
     */
    private fun setScore(score: Int) {
        // The panel expands and the new level's tags are written first. Then all four tag views
        // are deselected and recolored so choices made under a previous star do not carry over.
        // For a score of 3, indices 0 to 2 show the selected star and indices 3 and 4 the
        // unselected one.
        activeCommentPanel()
        changeTags()

        for (commnetTv in commnetTvArr) {
            commnetTv.setSelected(false)
            commnetTv.setTextColor(context.getResources().getColor(R.color.liveshow_alc51_1))
        }

        scoreStar = score
        for (i in starList.indices) {
            if (i >= score) {
                starList[i].setImageResource(R.drawable.liveshow_consult_comment_star_udselected)
            } else {
                starList[i].setImageResource(R.drawable.liveshow_consult_comment_star_selected)
            }
        }
    }

    /**
     * 根据评价选项展示文案
     */
    private fun changeTags() {
        // Writes at most four names, so with six tags only the first four appear. With two tags,
        // comment_3 and comment_4 keep whatever text they had before. A null tags list leaves
        // every view unchanged.
        tags?.let {
            for (i in it.indices) {
                val item: LiveConsultCommentTagsBean.DataBean.StarBean = it[i]
                if (i < commnetTvArr.size) {
                    commnetTvArr[i].setText(item.name)
                }
            }
        }

    }

    /**
     * 点击评论事件
     */
    override fun onClick(view: View?) {
        // Each star branch sets tags before setScore, because changeTags reads that field. The
        // title text is set after setScore so it overrides the description that activeCommentPanel
        // writes.
        if (view?.id == R.id.satisfy_image_star1) {
            if (scoreStar != 1) {
                tags = dataList?.star1
                setScore(1)
                satisfyScoreTv.text = resources.getString(R.string.liveshow_consult_comment_score1)
            }
            return
        }
        if (view?.id == R.id.satisfy_image_star2) {
            if (scoreStar != 2) {
                tags = dataList?.star2
                setScore(2)
                satisfyScoreTv.text = resources.getString(R.string.liveshow_consult_comment_score2)
            }
            return
        }

        if (view?.id == R.id.satisfy_image_star3) {
            if (scoreStar != 3) {
                tags = dataList?.star3
                setScore(3)
                satisfyScoreTv.text = resources.getString(R.string.liveshow_consult_comment_score3)
            }
            return
        }

        if (view?.id == R.id.satisfy_image_star4) {
            if (scoreStar != 4) {
                tags = dataList?.star4
                setScore(4)
                satisfyScoreTv.text = resources.getString(R.string.liveshow_consult_comment_score4)
            }
            return
        }

        if (view?.id == R.id.satisfy_image_star5) {
            if (scoreStar != 5) {
                tags = dataList?.star5
                setScore(5)
                satisfyScoreTv.text = resources.getString(R.string.liveshow_consult_comment_score5)
            }
            return
        }

        if (view?.id == R.id.submit_button) {
            // params exists only after render has handled a ShowConsultCommentAction. Before that,
            // the submit tap has no effect.
            if (params != null) {
                params?.star = scoreStar
                // Selected tags are joined in view order, and each size check skips a view that
                // has no matching tag. For example, comment_1 and comment_3 selected with tag ids
                // 7 and 9 give "7,9,". Only the fourth id is added without a trailing comma.
                val etStr = StringBuilder()
                tags?.apply {
                    if (commentTv1.isSelected && size > 0) {
                        etStr.append(this[0]?.tagId).append(",")
                    }
                    if (commentTv2.isSelected && size > 1) {
                        etStr.append(this[1]?.tagId).append(",")
                    }
                    if (commentTv3.isSelected && size > 2) {
                        etStr.append(this[2]?.tagId).append(",")
                    }
                    if (commentTv4.isSelected && size > 3) {
                        etStr.append(this[3]?.tagId)
                    }
                }
                params?.tag = etStr.toString()

                // 通知提交按钮点击
               submitListener.submitBtnClick(scoreStar, isChat, anonymous)

                // The callback reads scoreStar when the response arrives, not when the request was
                // sent.
                repository.submitConsultComment(params!!,object : OnDataLoaded<Result<LiveConsultCommentResponseBean>> {
                    override fun onDataLoaded(data: Result<LiveConsultCommentResponseBean>) {
                        when (data) {
                            is Result.Success -> {
                                if (data.data.errno==0){
                                    submitListener.submitCallback(true, scoreStar)
                                }else{
                                    submitListener.submitCallback(false, 0)
                                }
                            }
                            is Result.Error -> {
                                submitListener.submitCallback(false,0)
                            }
                            else -> {
                            }
                        }
                    }
                })

            }
            return
        }

        if (view?.id == R.id.comment_1) {
            // The selected state set by each toggle is what submit later reads to decide which tag
            // ids to send.
            commentTv1.isSelected = !commentTv1.isSelected
            changeTextColor(commentTv1,commentTv1.isSelected)
            return
        }
        if (view?.id == R.id.comment_2) {
            commentTv2.isSelected = !commentTv2.isSelected
            changeTextColor(commentTv2,commentTv2.isSelected)
            return
        }
        if (view?.id == R.id.comment_3) {
            commentTv3.isSelected = !commentTv3.isSelected
            changeTextColor(commentTv3,commentTv3.isSelected)
            return
        }
        if (view?.id == R.id.comment_4) {
            commentTv4.isSelected = !commentTv4.isSelected
            changeTextColor(commentTv4,commentTv4.isSelected)
            return
        }

    }

    /**
     * One color marks a selected tag and another an unselected one. setScore uses the unselected
     * color when it resets all four.
     */
    private fun changeTextColor(tv: TextView, select: Boolean) {
        if (select){
            tv.setTextColor(context.resources.getColor(R.color.liveshow_alc86))
        }else{
            tv.setTextColor(context.resources.getColor(R.color.liveshow_alc51_1))
        }

    }

    /**
     * Only ShowConsultCommentAction is handled; every other action is ignored. The request params
     * take the anchor and login user ids, the order id and type, and the room id from the state,
     * plus the current score and currentTagId.
     */
    override fun render(state: LiveState) {
        when (state.action) {
            is ConsultAction.ShowConsultCommentAction -> {
                isChat = (state.action as ConsultAction.ShowConsultCommentAction).isChat
                anonymous = (state.action as ConsultAction.ShowConsultCommentAction).anonmous

                var title = (state.action as ConsultAction.ShowConsultCommentAction).title
                findViewById<TextView>(R.id.liveshow_consult_introduce_title).text = title

                params = LiveConsultParams.FetchConsultCommentParams(state.liveBean?.anchorUserInfo?.uid,
                        state.liveBean?.loginUserInfo?.uid,
                        (state.action as ConsultAction.ShowConsultCommentAction).orderId,
                        (state.action as ConsultAction.ShowConsultCommentAction).orderType,
                        state.liveBean?.roomId,
                        scoreStar,currentTagId
                )

                // The anonymous flag from the action decides which label the submit button shows.
                if (anonymous) {
                    submitButton.text = context.resources.getString(R.string.liveshow_consult_submit_anonymous)
                } else {
                    submitButton.text = context.resources.getString(R.string.liveshow_consult_comment_submit)
                }

            }
        }
    }
}
