/*
 * Shows the signed-in viewer's own entry beneath a rank list, or a prompt to log in. initView
 * inflates the layout, applies skin colours and picks the first visibility from rankType and
 * AccountManager.isLogin(). setData then calls updateUi to choose between the login prompt and the
 * rank row, and fills in the rank, name, avatar and score-gap text. Every click is sent to the
 * listener stored by setOnItemClickListener, which is read only when the click happens, so the
 * listener can be set before or after setData.
 */
package com.baidu.searchbox.live.rank.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.rank.adapter.LiveRankAdapter
import com.baidu.searchbox.live.rank.data.LiveRankUserInfo
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 榜单界面底部用户状态展示 View</br>
 */
class LiveRankUserView : LinearLayout {

    /**
     * Null until setOnItemClickListener is called; while it is null, each click handler below does
     * nothing.
     */
    private var mOnItemClickListener: LiveRankAdapter.OnItemClickListener? = null
    private lateinit var mRootView: View
    private lateinit var mGradient: View
    private lateinit var mUserViewLayout: View
    private lateinit var mRankNumber: TextView
    private lateinit var mAvatarPatent: View
    private lateinit var mAvatar: SimpleDraweeView
    private lateinit var mUserViewTextLayout: View
    private lateinit var mUserName: TextView
    private lateinit var mScore: TextView
    private lateinit var mLoginGuideText: TextView
    private lateinit var mSupport: TextView

    /**
     * Only the exact value "1_hour" (compared with TextUtils.equals) picks the hourly branches;
     * any other string is treated as a non-hourly list.
     */
    val rankType: String
    /**
     * Its state.liveBean is read on each updateUi call to decide whether the support button is
     * shown.
     */
    val mStore: LiveStore

    constructor(context: Context, rankType: String, store: LiveStore) : this(context, null, rankType, store)
    constructor(context: Context, attrs: AttributeSet?, rankType: String, store: LiveStore) : this(context, attrs, 0, rankType, store)
    /**
     * Both fields are assigned before initView runs, because initView reads rankType to choose the
     * first visibility.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, rankType: String, store: LiveStore) : super(context, attrs, defStyleAttr) {
        this.rankType = rankType
        this.mStore = store
        initView()
    }

    /**
     * Binds the child views, then sets the first state: the view is hidden for the hourly list and
     * for a logged-in user, and shows the login prompt for a logged-out user on other lists.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_rank_user_view, this)
        mRootView = findViewById(R.id.live_rank_user_root_layout)

        mGradient = mRootView.findViewById(R.id.live_rank_user_gradient)
        mUserViewLayout = mRootView.findViewById(R.id.live_rank_user_view_layout)
        mRankNumber = mRootView.findViewById(R.id.live_rank_user_number)
        mAvatarPatent = mRootView.findViewById(R.id.live_rank_user_avatar_parent)
        mAvatar = mRootView.findViewById(R.id.live_rank_user_avatar)
        mUserViewTextLayout = mRootView.findViewById(R.id.live_rank_user_view_text_layout)
        mUserName = mRootView.findViewById(R.id.live_rank_user_name)
        mScore = mRootView.findViewById(R.id.live_rank_user_score)
        mLoginGuideText = mRootView.findViewById(R.id.live_rank_user_no_login_view)
        mSupport = mRootView.findViewById(R.id.live_rank_user_support)

        SkinUtils.setBackgroundResource(mGradient,R.drawable.liveshow_rank_user_view_gradient_bg)
        SkinUtils.setBackgroundResource(mSupport,R.drawable.liveshow_rank_user_view_support_bg)
        SkinUtils.setBackgroundColor(mUserViewLayout,R.color.liveshow_alc60)

        SkinUtils.setViewTextColor(mSupport,R.color.liveshow_alc72)
        SkinUtils.setViewTextColor(mUserName,R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mScore,R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mLoginGuideText,R.color.liveshow_alc53)

        // The avatar border colour is set only when the avatar has both a hierarchy and rounding
        // params; otherwise this step is skipped.
        val hierarchy = mAvatar.hierarchy
        if (hierarchy != null) {
            val roundingParams = hierarchy.roundingParams
            if (roundingParams != null) {
                roundingParams.setBorderColor(
                    SkinUtils.getColor(resources, com.baidu.searchbox.live.sdk.R.color.liveshow_alc9)
                )
            }
        }
        AvatarViewUtils.applyAvatarStyle(mAvatar, false)
        // Clears any colour filter on the avatar's current drawable; the safe call skips this when
        // there is no drawable.
        mAvatar.drawable?.colorFilter = null

        // No login check happens for the hourly list here, so it stays hidden until setData makes
        // it visible.
        if(!TextUtils.equals(rankType, "1_hour")){
            if (!AccountManager.isLogin()) {
                visibility = VISIBLE
                mRankNumber.visibility = GONE
                mUserViewTextLayout.visibility = GONE
                mAvatarPatent.visibility = GONE
                mLoginGuideText.visibility = VISIBLE
                mSupport.text = context.getString(R.string.liveshow_rank_bottom_user_view_go_login)
                // Passing true tells the listener that the button was pressed from the
                // login-prompt state.
                mSupport.setOnClickListener(object : OnClickListener {
                    override fun onClick(p0: View?) {
                        if(mOnItemClickListener != null){
                            mOnItemClickListener!!.onClickSupportTa(true)
                        }
                    }
                })
            } else {
                // A logged-in user sees nothing until setData supplies the rank data.
                visibility = View.GONE
            }
        }else{
            visibility = View.GONE
        }
    }

    fun setOnItemClickListener(listener: LiveRankAdapter.OnItemClickListener) {
        mOnItemClickListener = listener
    }

    /**
     * Always makes the whole view visible first, then sets the rows for one of three cases: a
     * non-hourly list with a logged-in user, a non-hourly list with a logged-out user, or the
     * hourly list whatever the login state.
     */
    private fun updateUi(){
        visibility = VISIBLE
        if(!TextUtils.equals(rankType, "1_hour")){
            if (AccountManager.isLogin()) {
                mRankNumber.visibility = VISIBLE
                mUserViewTextLayout.visibility = VISIBLE
                mAvatarPatent.visibility = VISIBLE
                mLoginGuideText.visibility = GONE

                // The support button shows only when liveBean is non-null and isPresentServiceOpen
                // is true; a missing bean hides it.
                val liveBean = mStore.state.liveBean;
                if(liveBean != null){
                    if(liveBean.isPresentServiceOpen){
                        mSupport.visibility = VISIBLE
                    }else{
                        mSupport.visibility = GONE
                    }
                }else{
                    mSupport.visibility = GONE
                }
                mSupport.text = context.getString(R.string.liveshow_rank_bottom_user_view_go_rank)

                // The listener is replaced on each call, so only the most recent state's handler
                // remains; false marks the logged-in rank state.
                mSupport.setOnClickListener(object : OnClickListener {
                    override fun onClick(p0: View?) {
                        if(mOnItemClickListener != null){
                            mOnItemClickListener!!.onClickSupportTa(false)
                        }
                    }
                })
            } else {
                // Same login-prompt layout as initView, so a user who logs out between calls is
                // shown the prompt again.
                mRankNumber.visibility = GONE
                mUserViewTextLayout.visibility = GONE
                mAvatarPatent.visibility = GONE
                mLoginGuideText.visibility = VISIBLE
                mSupport.text = context.getString(R.string.liveshow_rank_bottom_user_view_go_login)
                mSupport.setOnClickListener(object : OnClickListener {
                    override fun onClick(p0: View?) {
                        if(mOnItemClickListener != null){
                            mOnItemClickListener!!.onClickSupportTa(true)
                        }
                    }
                })
            }
        }else{
            // The hourly list always shows the rank row, and its support text differs from the
            // non-hourly text.
            mRankNumber.visibility = VISIBLE
            mUserViewTextLayout.visibility = VISIBLE
            mAvatarPatent.visibility = VISIBLE
            mLoginGuideText.visibility = GONE

            val liveBean = mStore.state.liveBean;
            if(liveBean != null){
                if(liveBean.isPresentServiceOpen){
                    mSupport.visibility = VISIBLE
                }else{
                    mSupport.visibility = GONE
                }
            }else{
                mSupport.visibility = GONE
            }
            mSupport.text = context.getString(R.string.liveshow_rank_user_view_support)

            mSupport.setOnClickListener(object : OnClickListener {
                override fun onClick(p0: View?) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener!!.onClickSupportTa(false)
                    }
                }
            })
        }
    }

    /**
     * A null userInfo returns before updateUi, leaving the view in whatever state initView or an
     * earlier call set.
     */
    fun setData(userInfo: LiveRankUserInfo?) {
        if (userInfo == null) {
            return
        }
        updateUi()
        // Ranks 1 through 100 are shown as the number in the larger font; any other rank, for
        // example 0 or 150, shows the "not on" string in the smaller font.
        if (1 <= userInfo.rank && 100 >= userInfo.rank) {
            mRankNumber.text = userInfo.rank.toString()
            mRankNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimensionPixelOffset(R.dimen.sdk_fontsize48).toFloat())
        }else{
            mRankNumber.text=context.getString(R.string.liveshow_rank_user_view_not_on)
            mRankNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimensionPixelOffset(R.dimen.sdk_fontsize26).toFloat())
        }
        mUserName.text = userInfo.user_name
        mAvatar.setImageURI(userInfo.portrait)
        try {
            when {
                TextUtils.equals(rankType, "1_hour") -> {
                    when {
                        // The leader sees its lead over the next entry, score minus next_score;
                        // for example, 500 minus 320 gives 180 to convertNumber.
                        userInfo.rank == 1 -> {
                            mScore.text = context.getString(R.string.liveshow_anchor_rank_user_view_lead,
                                    NumberUtils.convertNumber(userInfo.score.toDouble() - userInfo.next_score.toDouble()))
                        }
                        // Ranks 2 through 100 see the gap to the entry above plus 0.1; for
                        // example, prev_score 500 and score 320 give 180.1.
                        1 < userInfo.rank && 100 >= userInfo.rank -> {
                            mScore.text = context.getString(R.string.liveshow_anchor_rank_user_view_transcend,
                                    NumberUtils.convertNumber(userInfo.prev_score.toDouble() - userInfo.score.toDouble() + 0.1))
                        }
                        else -> {
                            mScore.text = context.getString(R.string.liveshow_anchor_rank_user_view_get_on,
                                    NumberUtils.convertNumber(userInfo.prev_score.toDouble() - userInfo.score.toDouble() + 0.1))
                        }
                    }
                }
                else -> {
                    // Non-hourly lists use the same arithmetic and rank cases as the hourly
                    // branch, but different string resources.
                    when {
                        userInfo.rank == 1 -> {
                            mScore.text = context.getString(R.string.liveshow_rank_user_view_lead,
                                    NumberUtils.convertNumber(userInfo.score.toDouble() - userInfo.next_score.toDouble()))
                        }
                        1 < userInfo.rank && 100 >= userInfo.rank -> {
                            mScore.text = context.getString(R.string.liveshow_rank_user_view_transcend,
                                    NumberUtils.convertNumber(userInfo.prev_score.toDouble() - userInfo.score.toDouble() + 0.1))
                        }
                        else -> {
                            mScore.text = context.getString(R.string.liveshow_rank_user_view_get_on,
                                    NumberUtils.convertNumber(userInfo.prev_score.toDouble() - userInfo.score.toDouble() + 0.1))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An exception while computing or formatting the score text leaves mScore with its
            // earlier text; the stack trace is printed only in debug builds.
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
        mAvatarPatent.background = ColorDrawable(Color.TRANSPARENT)
        // Each setData call replaces this listener, so a tap always passes the most recently
        // supplied userInfo.
        mRootView.setOnClickListener(object : OnClickListener {
            override fun onClick(p0: View?) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener!!.onClickUserItem(userInfo)
                }
            }
        })
    }
}
