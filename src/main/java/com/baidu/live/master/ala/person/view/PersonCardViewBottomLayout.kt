/*
 * Horizontal bottom bar of a person card with see, chat and follow buttons inflated from a merge
 * layout, each reporting clicks to one OnOperateClickListener with its OperateBtnType code. The
 * LiveSession live type shapes it: type seven shows the see button, uses another background, and
 * uses a different follow TextView and label than other types. Callers set the listener, follow
 * state and visibility of the chat and follow buttons afterwards.
 */
package com.baidu.live.master.ala.person.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.utils.LiveSession
import com.baidu.live.sdk.resources.R

class PersonCardViewBottomLayout : LinearLayout {
    /**
     * 操作按钮点击事件
     */
    fun setOperateClickListener(listener: OnOperateClickListener) {
        mClickListener = listener
    }

    /**
     * 设置关注按钮状态
     */
    fun setFollowStatus(isFollowed: Boolean) {
        getFollowView().setText(getFollowTvText(isFollowed))
        getFollowView().setSelected(isFollowed)
    }

    /**
     * 设置关注按钮是否显示
     */
    fun setFollowVisible(visibility: Int) {
        getFollowView().setVisibility(visibility)
    }

    /**
     * 设置聊天按钮是否显示
     */
    fun setChatVisible(visibility: Int) {
        mTvChat.setVisibility(visibility)
    }


    /**
     * Null until setOperateClickListener is called; clicks before that are ignored.
     */
    private var mClickListener: OnOperateClickListener? = null
    /**
     * Property initializers run before the constructor body, so this value is ready for setPadding
     * there.
     */
    private val dp18: Int = BdUtilHelper.dip2px(context, 18f)
    /**
     * These lookups only resolve after the inflate in the constructor; before it findViewById
     * returns null and the cast throws.
     */
    private val mTvSee: TextView by lazy {
        findViewById(R.id.person_card_bottom_operate_tv_see) as TextView
    }
    private val mTvChat: TextView by lazy {
        findViewById(R.id.person_card_bottom_operate_tv_chat) as TextView
    }
    private val mTvFollow: TextView by lazy {
        findViewById(R.id.person_card_bottom_operate_tv_follow) as TextView
    }

    private val mTvFollowCommon: TextView by lazy {
        findViewById(R.id.person_card_bottom_operate_tv_common_follow) as TextView
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Must come first, since initListener and the visibility calls below read the lazy
        // TextViews.
        LayoutInflater.from(context).inflate(R.layout.merge_b_person_card_bottom_layout, this)
        gravity = Gravity.CENTER_VERTICAL
        orientation = LinearLayout.HORIZONTAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = resources.getDrawable(R.drawable.divider_b_person_card_bottom_layout)
        // Pads 18dp at top and bottom, converted to pixels through dp18.
        setPadding(0, dp18, 0, dp18)

        initListener()
        val liveSession = LiveSession.getInstance()
        if(liveSession.isLiveTypeSeven()) {
            setBackground(resources.getDrawable(R.drawable.live_b_bg_person_card_bottom_layout_divider))
            mTvSee.setVisibility(View.VISIBLE)
        }
        getFollowView().setVisibility(View.VISIBLE)
    }

    private fun initListener() {
        mTvSee.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mClickListener?.onBtnClick(OperateBtnType.SEE,v!!)
            }

        })
        mTvChat.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mClickListener?.onBtnClick(OperateBtnType.CHAT,v!!)
            }

        })
        getFollowView().setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mClickListener?.onBtnClick(OperateBtnType.FOLLOW,v!!)
            }

        })
    }

    /**
     * Re-checks the live type on every call: type seven uses the follow TextView, other types the
     * common one.
     */
    private fun getFollowView(): TextView {
        return if (LiveSession.getInstance().isLiveTypeSeven()) {
            mTvFollow
        } else mTvFollowCommon
    }

    /**
     * Followed always gets the followed label; unfollowed gets a plus-prefixed label for type
     * seven and a plain one otherwise.
     */
    private fun getFollowTvText(isFollowed:Boolean): String {
        if (isFollowed) {
            return "已关注"
        }
        return if (LiveSession.getInstance().isLiveTypeSeven()) {
            "+ 关注"
        } else "关注"
    }

}
