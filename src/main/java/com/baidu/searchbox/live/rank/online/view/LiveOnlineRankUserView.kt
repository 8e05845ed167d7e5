/*
 * Shows the viewer's own entry at the bottom of an online rank list: rank number, avatar, name, a
 * score-gap message and an action button. Construction inflates the layout, binds the child views
 * and applies skinned colors. It then either shows the login prompt (no account logged in) or
 * hides the whole view. setData fills the view from one LiveOnlineRankUserInfo after calling
 * updateUi, which re-reads login state and the live room in mStore to choose between the ranked
 * layout and the login prompt. Clicks go to the listener from setOnItemClickListener; a click
 * before it is set does nothing.
 */
package com.baidu.searchbox.live.rank.online.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import com.baidu.searchbox.live.rank.adapter.LiveOnlineRankAdapter
import com.baidu.searchbox.live.rank.data.LiveOnlineRankUserInfo
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 排行榜用户位置view
 */
class LiveOnlineRankUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val mStore: LiveStore,
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var mRootView: View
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
     * Null until setOnItemClickListener is called. Every click handler reads it with a safe call
     * at click time, so a listener set after the handlers were attached is still used.
     */
    private var mOnItemClickListener: LiveOnlineRankAdapter.OnItemClickListener? = null
    private lateinit var mGradient: View

    /**
     * Runs after the constructor's property assignments, so mStore is already set here, and every
     * lateinit view is assigned before any public method can run.
     */
    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.liveshow_rank_user_view, this)

        // Children are found by id inside the inflated liveshow_rank_user_view layout; renaming an
        // id or changing a child's type there makes these lookups or casts fail at construction.
        mRootView = findViewById<View>(R.id.live_rank_user_root_layout)
        mGradient = mRootView.findViewById<View>(R.id.live_rank_user_gradient)
        mUserViewLayout = mRootView.findViewById<View>(R.id.live_rank_user_view_layout)
        mRankNumber = mRootView.findViewById<View>(R.id.live_rank_user_number) as TextView
        mAvatarPatent = mRootView.findViewById<View>(R.id.live_rank_user_avatar_parent)
        mAvatar = mRootView.findViewById<View>(R.id.live_rank_user_avatar) as SimpleDraweeView
        mUserViewTextLayout = mRootView.findViewById<View>(R.id.live_rank_user_view_text_layout)
        mUserName = mRootView.findViewById<View>(R.id.live_rank_user_name) as TextView
        mScore = mRootView.findViewById<View>(R.id.live_rank_user_score) as TextView
        mLoginGuideText = mRootView.findViewById<View>(R.id.live_rank_user_no_login_view) as TextView
        mSupport = mRootView.findViewById<View>(R.id.live_rank_user_support) as TextView
        SkinUtils.setBackgroundResource(
            mGradient, R.drawable.liveshow_rank_user_view_gradient_bg
        )
        SkinUtils.setBackgroundResource(
            mSupport, R.drawable.liveshow_rank_user_view_support_bg
        )
        SkinUtils.setBackgroundColor(
            mUserViewLayout, R.color.liveshow_alc60
        )
        SkinUtils.setViewTextColor(
            mSupport, R.color.liveshow_alc72
        )
        SkinUtils.setViewTextColor(
            mRankNumber, R.color.liveshow_alc95
        )
        SkinUtils.setViewTextColor(
            mUserName, R.color.liveshow_alc51
        )
        SkinUtils.setViewTextColor(
            mScore, R.color.liveshow_alc54
        )
        SkinUtils.setViewTextColor(
            mLoginGuideText, R.color.liveshow_alc53
        )
        // The safe calls skip the border color when the avatar hierarchy has no rounding params.
        mAvatar.hierarchy?.roundingParams?.setBorderColor(
            SkinUtils.getColor(resources, com.baidu.searchbox.live.sdk.R.color.liveshow_alc9)
        )

        AvatarViewUtils.applyAvatarStyle(mAvatar, false)
        // Clears any color filter left on the avatar's current drawable; nothing happens when it
        // has no drawable yet.
        mAvatar.drawable?.colorFilter = null
        // Logged out: the view is visible with only the login text and the support button, which
        // acts as a login entry and passes true to onClickSupportTa. Logged in: the whole view
        // stays GONE until updateUi or setData shows it.
        if (!AccountManager.isLogin()) {
            visibility = VISIBLE
            mRankNumber.visibility = GONE
            mUserViewTextLayout.visibility = GONE
            mAvatarPatent.visibility = GONE
            mLoginGuideText.visibility = VISIBLE
            mSupport.text = context.getString(R.string.liveshow_rank_bottom_user_view_go_login)
            mSupport.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View) {
                    mOnItemClickListener?.onClickSupportTa(true)
                }
            })
        } else {
            visibility = GONE
        }
    }

    /**
     * Replaces any earlier listener; the same listener serves both the support button and the root
     * row click.
     */
    fun setOnItemClickListener(listener: LiveOnlineRankAdapter.OnItemClickListener) {
        mOnItemClickListener = listener
    }

    /**
     * Always makes the view visible, then rebuilds the layout from the current login status, so
     * calling it again after a login or logout switches states. Each call attaches a new click
     * listener to mSupport, replacing the previous one.
     */
    fun updateUi() {
        visibility = VISIBLE
        if (AccountManager.isLogin()) {
            mRankNumber.visibility = VISIBLE
            mUserViewTextLayout.visibility = VISIBLE
            mAvatarPatent.visibility = VISIBLE
            mLoginGuideText.visibility = GONE
            // When logged in, the support button is shown only if liveBean exists and its present
            // service is open. The logged-out branch always shows it.
            if (mStore.state.liveBean != null && mStore.state.liveBean!!.isPresentServiceOpen) {
                mSupport.visibility = VISIBLE
            } else {
                mSupport.visibility = GONE
            }
            // Text and listener are set even when the button was just hidden. The false argument
            // tells the listener the user is logged in.
            mSupport.text = context.getString(R.string.liveshow_rank_bottom_user_view_go_rank)
            mSupport.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View) {
                    mOnItemClickListener?.onClickSupportTa(false)
                }
            })
        } else {
            // Unlike the constructor, this branch sets mSupport visible explicitly, because an
            // earlier logged-in call may have hidden it.
            mSupport.visibility = VISIBLE
            mRankNumber.visibility = GONE
            mUserViewTextLayout.visibility = GONE
            mAvatarPatent.visibility = GONE
            mLoginGuideText.visibility = VISIBLE
            mSupport.text = context.getString(R.string.liveshow_rank_bottom_user_view_go_login)
            mSupport.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View) {
                    mOnItemClickListener?.onClickSupportTa(true)
                }
            })
        }
    }

    /**
     * A null userInfo leaves the view untouched; it is not even made visible. Ranks 1..100 show
     * the number in the larger font, and anything else shows the not-on-list text in the smaller
     * font. For example, rank 100 shows "100" at sdk_fontsize48, while rank 101, 0 or -1 shows the
     * not-on string at sdk_fontsize26.
     */
    fun setData(userInfo: LiveOnlineRankUserInfo?) {
        if (userInfo == null) return
        updateUi()
        if (1 <= userInfo.rank && 100 >= userInfo.rank) {
            mRankNumber.text = userInfo.rank.toString()
            mRankNumber.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(R.dimen.sdk_fontsize48).toFloat()
            )
        } else {
            mRankNumber.text = context.getString(R.string.liveshow_rank_user_view_not_on)
            mRankNumber.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(R.dimen.sdk_fontsize26).toFloat()
            )
        }
        // Name and avatar are filled even when logged out, although their containers are hidden in
        // that state.
        mUserName.text = userInfo.userName
        mAvatar.setImageURI(userInfo.portrait)
        // The message depends on rank and live type. Consult live is checked before date live, and
        // if neither flag is true, or liveBean is null, the generic string is used.
        try {
            when (userInfo.rank) {
                // Rank 1 shows its lead over the next entry as score - nextScore. For example,
                // score 500 and nextScore 320 pass 180.0 to convertNumber.
                1 -> {
                    if (mStore.state?.liveBean?.isConsultLive == true) {
                        mScore.text = context.getString(
                            R.string.liveshow_rank_user_view_lead_consult,
                            NumberUtils.convertNumber(
                                userInfo.score.toDouble() - userInfo.nextScore.toDouble()
                            )
                        )
                    } else if (mStore.state?.liveBean?.isDateLive == true) {
                        mScore.text = context.getString(
                            R.string.live_date_rank_user_view_lead_date,
                            NumberUtils.convertNumber(
                                userInfo.score.toDouble() - userInfo.nextScore.toDouble()
                            )
                        )
                    } else {
                        mScore.text =
                            context.getString(R.string.liveshow_rank_user_view_lead, NumberUtils.convertNumber(userInfo.score.toDouble() - userInfo.nextScore.toDouble()))
                    }
                }
                in 2..100 -> {
                    if (mStore.state?.liveBean?.isConsultLive == true) {

                        mScore.text = context.getString(
                            R.string.liveshow_rank_user_view_transcend_consult,
                            NumberUtils.convertNumber(
                                userInfo.prevScore.toDouble() - userInfo.score.toDouble() + 0.1
                            )
                        )
                    } else if (mStore.state?.liveBean?.isDateLive == true) {
                        mScore.text = context.getString(
                            R.string.live_date_rank_user_view_transcend_date,
                            NumberUtils.convertNumber(
                                userInfo.prevScore.toDouble() - userInfo.score.toDouble() + 0.1
                            )
                        )
                    } else {
                        mScore.text = context.getString(
                            R.string.liveshow_rank_user_view_transcend,
                            NumberUtils.convertNumber(
                                userInfo.prevScore.toDouble() - userInfo.score.toDouble() + 0.1
                            )
                        )
                    }
                }
                else -> {
                    if (mStore.state?.liveBean?.isConsultLive == true) {

                        mScore.text = context.getString(
                            R.string.liveshow_rank_user_view_get_on_consult,
                            NumberUtils.convertNumber(
                                userInfo.prevScore.toDouble() - userInfo.score.toDouble() + 0.1
                            )
                        )
                    } else if (mStore.state?.liveBean?.isDateLive == true) {
                        mScore.text = context.getString(
                            R.string.live_date_rank_user_view_get_on_date,
                            NumberUtils.convertNumber(
                                userInfo.prevScore.toDouble() - userInfo.score.toDouble() + 0.1
                            )
                        )
                    } else {
                        mScore.text = context.getString(
                            R.string.liveshow_rank_user_view_get_on,
                            NumberUtils.convertNumber(
                                userInfo.prevScore.toDouble() - userInfo.score.toDouble() + 0.1
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while computing or formatting the gap is swallowed, and mScore
            // keeps its previous text. The stack trace is printed only in debug builds.
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
        // Resets the avatar parent's background to transparent on every setData call.
        mAvatarPatent.background = ColorDrawable(Color.TRANSPARENT)
        // The listener captures this userInfo and is replaced on each call, so a row click always
        // reports the most recently set user. Before the first setData, the root has no click
        // listener.
        mRootView.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                mOnItemClickListener?.onClickUserItem(userInfo)
            }
        })
    }
}
