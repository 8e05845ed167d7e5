/*
 * Shows the current user's own row in a shop ranking list as a LinearLayout. The constructor
 * inflates the row, looks up its child views, applies skin colours and then hides the row. setData
 * later fills in rank, name, avatar and score text and makes the row visible. It reads the
 * LiveStore's live bean to decide whether the goods button shows and which score text applies.
 * Click handlers forward to the item-click listener, which is read only at click time, so the
 * listener may be set before or after setData.
 */
package com.baidu.searchbox.live.rank.shop.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.rank.adapter.LiveShopRankAdapter
import com.baidu.searchbox.live.rank.data.LiveShopRankListModel
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

class LiveShopRankUserView : LinearLayout {

    /**
     * Null until setOnItemClickListener is called; while null, taps on the row and on the goods
     * button do nothing.
     */
    private var mOnItemClickListener: LiveShopRankAdapter.OnItemClickListener? = null
    constructor(context: Context, store: LiveStore) : this(context, null, store)
    constructor(context: Context, attributeSet: AttributeSet?, store: LiveStore) : this(context, attributeSet, 0, store)

    /**
     * Every other constructor delegates here, so the store is always assigned before initView
     * runs.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, mStore: LiveStore) :
            super(context, attributeSet, defStyleAttr) {
        this.mStore = mStore
        initView()
    }

    fun setOnItemClickListener(listener: LiveShopRankAdapter.OnItemClickListener) {
        mOnItemClickListener = listener
    }

    private lateinit var mRootView: View
    private lateinit var mUserViewLayout: View
    private lateinit var mGradient: View
    private lateinit var mRankNumber: TextView
    private lateinit var mAvatarPatent: View
    private lateinit var mAvatar: SimpleDraweeView
    private lateinit var mUserViewTextLayout: View
    private lateinit var mUserName: TextView
    private lateinit var mScore: TextView
    private lateinit var mLoginGuideText: TextView
    private lateinit var mSupport: TextView

    /**
     * inflate() attaches the layout to this view, so findViewById searches the newly added
     * children.
     */
    private fun initView() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.liveshow_rank_user_view, this)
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
        SkinUtils.setBackgroundResource(mGradient, R.drawable.liveshow_rank_user_view_gradient_bg)
        SkinUtils.setBackgroundResource(mSupport,R.drawable.liveshow_rank_user_view_support_bg)
        SkinUtils.setBackgroundColor(mUserViewLayout, R.color.liveshow_alc60)
        SkinUtils.setViewTextColor(mSupport,R.color.liveshow_alc72)
        SkinUtils.setViewTextColor(mUserName, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mScore, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mLoginGuideText, R.color.liveshow_alc53)
        // The border colour is only applied when the hierarchy and its rounding params are both
        // non-null; otherwise the whole chain is skipped.
        mAvatar.hierarchy?.roundingParams?.setBorderColor(SkinUtils.getColor(resources, com.baidu.searchbox.live.sdk.R.color.liveshow_alc9))
        AvatarViewUtils.applyAvatarStyle(mAvatar, false)
        mAvatar.drawable?.colorFilter = null
        // The row stays hidden until setData receives a non-null model.
        visibility = View.GONE
    }

    val mStore: LiveStore

    /**
     * Resets each part's visibility on every call, so a row reused after a different state is made
     * consistent again.
     */
    private fun updateUi() {
        visibility = View.VISIBLE
        mRankNumber.visibility = View.VISIBLE
        mUserViewTextLayout.visibility = View.VISIBLE
        mAvatarPatent.visibility = View.VISIBLE
        mLoginGuideText.visibility = View.GONE
        val bean = mStore.getState().liveBean
        // In consult lives the goods button is hidden, and setData shows authorTips instead of a
        // score gap.
        if (bean != null && bean.isConsultLive()) {
            mSupport.visibility = View.GONE
        } else {
            mSupport.visibility = View.VISIBLE
        }
        mSupport.setText(context.getString(R.string.liveshow_ranklist_shop_goods))
        // Installs a new click listener on every call, replacing the previous one.
        mSupport.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                mOnItemClickListener?.let {
                    mOnItemClickListener?.onClickSeeGoods()
                }
            }
        })
    }

    fun setData(userInfo: LiveShopRankListModel?) {
        // A null model returns without touching any view, so an unset row stays hidden.
        userInfo?.apply {
            updateUi()
            // Ranks outside 1..100, including 0 or negative values, show the "not on" text; for
            // example, rank 101 falls into this branch.
            if (1 > this.rank || 100 < this.rank) {
                mRankNumber.text = context.getString(R.string.liveshow_rank_user_view_not_on)
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel value is used
                // directly.
                mRankNumber.setTextSize(0,resources.getDimensionPixelOffset(R.dimen.sdk_fontsize26).toFloat())
            } else {
                mRankNumber.text = this.rank.toString()
                mRankNumber.setTextSize(0,resources.getDimensionPixelOffset(R.dimen.sdk_fontsize48).toFloat())
            }
            mUserName.text = this.user_name
            mAvatar.setImageURI(this.portrait)
            // If building the score text throws, the exception is swallowed and mScore keeps its
            // previous text.
            try {
                val bean = mStore.getState().liveBean
                if (bean != null && bean.isConsultLive()) {
                    mScore.text = this.authorTips
                } else {
                    if (this.rank == 1) {// 第一名, 领先
                        // Lead over the next entry; for example, score 500 and next_score 320 pass
                        // 180 to convertNumber.
                        mScore.text = context.getString(R.string.liveshow_anchor_rank_user_view_lead, NumberUtils.convertNumber(this.score.toDouble() - this.next_score.toDouble()))
                    } else if (2 <= this.rank && 100 >= this.rank) {// 第2-100名, 超越前一名
                        // Gap to the entry above plus 0.1; for example, prev_score 300 and score
                        // 250 give 50.1.
                        mScore.text = context.getString(R.string.liveshow_anchor_rank_user_view_transcend, NumberUtils.convertNumber(this.prev_score.toDouble() - this.score.toDouble() + 0.1))
                    } else {// 未上榜, 上榜
                        mScore.text = context.getString(R.string.liveshow_anchor_rank_user_view_get_on, NumberUtils.convertNumber(this.prev_score.toDouble() - this.score.toDouble() + 0.1))
                    }
                }
            } catch (e: Exception) {
                if (LiveSdkRuntime.isDebug()) {
                    e.printStackTrace()
                }
            }
            mAvatarPatent.background = ColorDrawable(Color.TRANSPARENT)
            // Inside apply, this refers to the model, so the listener receives the same data that
            // was displayed.
            mRootView.setOnClickListener {
                mOnItemClickListener?.let {
                    mOnItemClickListener?.onClickUserItem(this)
                }
            }
        }
    }
}
