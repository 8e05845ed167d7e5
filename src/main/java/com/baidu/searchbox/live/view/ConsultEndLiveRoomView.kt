/*
 * Shows the end-of-live-room reminder panel: a close button, a follow prompt for the anchor, and a
 * one-to-one consult card with a header row and a goods detail row. The view inflates its layout
 * into itself, caches the child views, and routes clicks to two listeners: follow and avatar
 * events go to a LiveFollowView.OnClickListener, while close, more and book clicks go to an
 * IConsultEndLiveRoomListener. Callers fill it through bindEndLiveRemindData and can later call
 * updateSimpleFollowStatus when the follow state changes. updateRes switches between full-screen
 * and half-screen styling by rebuilding the whole view tree.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListResp
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.live.master.bubble.ArrowView
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

class ConsultEndLiveRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set in initView, which the init block runs, so it is assigned before any public method can
     * read it.
     */
    private lateinit var mEndLiveRoomPopRoot: View
    private var mPopClose: ImageView? = null
    private var mAvatar: SimpleDraweeView? = null
    private var mDownArrow: ArrowView? = null
    private var mWelcomeDownArrow: ArrowView? = null
    private var mDes: TextView? = null

    private var mFollowRemindRoot: View? = null
    private var mFollowView: LiveFollowView? = null
    private var mFollowAvatar: SimpleDraweeView? = null

    private var mOneToneRemindRoot: View? = null
    private var mOneToneRemindDesc: TextView? = null
    private var mOneToneHeadRoot: ConstraintLayout? = null
    private var mOneToneHeadTitle: TextView? = null
    private var mOneToneHeadMoreAction: TextView? = null
    private var mOneToneDetailRoot: ConstraintLayout? = null
    private var mOneToneDetailTopic: TextView? = null
    private var mOneToneDetailSellCount: TextView? = null
    private var mOneToneDetailGoodComment: TextView? = null
    private var mOneToneBookAction: TextView? = null

    /**
     * Declared before the init block, so it is already false when the first initView runs, and the
     * half-screen styling is applied at construction.
     */
    private var isFullScreen: Boolean = false

    /**
     * Receives avatar clicks from both avatars and the follow, avatar and follow-success events
     * that mFollowView reports. The click handlers read this field when they fire, so it can be
     * set after construction.
     */
    private var listener: LiveFollowView.OnClickListener? = null

    /**
     * Receives the close, "more" and book clicks. Like listener, it is read only when a click
     * happens.
     */
    private var endLiveRoomViewListener: IConsultEndLiveRoomListener? = null

    init {
        initView()
    }

    fun setListener(listener: LiveFollowView.OnClickListener?) {
        this.listener = listener
    }

    fun getListener(): LiveFollowView.OnClickListener? {
        return listener
    }

    fun setEndLiveRoomViewListener(listener: IConsultEndLiveRoomListener?) {
        this.endLiveRoomViewListener = listener
    }

    fun getEndLiveRoomViewListener(): IConsultEndLiveRoomListener? {
        return endLiveRoomViewListener
    }

    /**
     * Removes all children, inflates a fresh layout, and looks up every child again. Each call
     * therefore replaces all cached references and click handlers. Text, images and visibility set
     * by earlier bind calls are not reapplied here, so the panel must be bound again after a
     * rebuild.
     */
    private fun initView() {
        this.removeAllViews()
        LayoutInflater.from(getContext()).inflate(
            R.layout.liveshow_consult_livemaster_close_room_remind, this,
            true
        )
        // 退出区域
        mEndLiveRoomPopRoot = findViewById<View>(R.id.liveshow_consult_onetoone_pop_root)
        mPopClose = findViewById<View>(R.id.liveshow_endlive_pop_close) as ImageView?

        // 关注区域
        mFollowRemindRoot = findViewById(R.id.liveshow_follow_guide_message)
        mFollowView = findViewById(R.id.liveshow_follow_guide_follow)
        mFollowAvatar = findViewById(R.id.liveshow_follow_guide_avatar)
        mDes = findViewById<View>(R.id.liveshow_follow_guide_des) as TextView?
        mWelcomeDownArrow =
            findViewById<View>(R.id.liveshow_follow_guide_message_arrow_down) as ArrowView?
        mWelcomeDownArrow?.setArrowViewColor(
            SkinUtils.getColor(
                resources,
                R.color.liveshow_alc50
            )
        )
        mWelcomeDownArrow?.setDirection(1)

        // 单聊区域
        mOneToneRemindRoot = findViewById<View>(R.id.liveshow_endlive_onetoone_remind_layout)
        mAvatar = findViewById<View>(R.id.liveshow_endlive_onetoone_remind_avatar) as SimpleDraweeView?
        mOneToneRemindDesc = findViewById<View>(R.id.liveshow_endlive_onetoone_remind_content) as TextView?
        mDownArrow =
            findViewById<View>(R.id.liveshow_endlive_onetoone_remind_arrow_down) as ArrowView?
        mDownArrow?.setArrowViewColor(
            SkinUtils.getColor(
                resources,
                R.color.liveshow_alc50
            )
        )
        mDownArrow?.setDirection(1)

        mOneToneHeadRoot =
            findViewById<View>(R.id.liveshow_endlive_onetoone_single_layout) as ConstraintLayout?
        mOneToneHeadTitle = findViewById<View>(R.id.liveshow_endlive_onetoone_title) as TextView?
        mOneToneHeadMoreAction =
            findViewById<View>(R.id.liveshow_endlive_onetoone_more_detail) as TextView?

        mOneToneDetailRoot =
            findViewById<View>(R.id.liveshow_endlive_onetoone_detail_layout) as ConstraintLayout?
        mOneToneDetailTopic =
            findViewById<View>(R.id.liveshow_endlive_onetoone_detail_topic) as TextView?
        mOneToneDetailSellCount =
            findViewById<View>(R.id.liveshow_endlive_onetoone_detail_sell_count) as TextView?
        mOneToneDetailGoodComment =
            findViewById<View>(R.id.liveshow_endlive_onetoone_detail_good_comment) as TextView?
        mOneToneBookAction =
            findViewById<View>(R.id.liveshow_endlive_onetoone_detail_bookservice) as TextView?

        mPopClose?.setOnClickListener {
            endLiveRoomViewListener?.onClosed()
        }

        mAvatar?.setOnClickListener {
            listener?.onClickAvatar()
        }

        mFollowAvatar?.setOnClickListener {
            listener?.onClickAvatar()
        }

        mOneToneHeadMoreAction?.setOnClickListener {
            endLiveRoomViewListener?.onMoreActionDone()
        }
        mOneToneBookAction?.setOnClickListener {
            endLiveRoomViewListener?.onBookActionDone()
        }
        // The follow view gets a forwarding object instead of the outer listener. This way a
        // listener set or replaced later is still reached.
        mFollowView?.listener = object : LiveFollowView.OnClickListener {
            override fun onClickFollow() {
                listener?.onClickFollow()
            }

            override fun onClickAvatar() {
                listener?.onClickAvatar()
            }

            override fun onFollowSuccess() {
                listener?.onFollowSuccess()
            }
        }

        // Picks the root background and avatar styling from the current isFullScreen value. This
        // is the only place the mode-specific resources are applied.
        if (isFullScreen) {
            mEndLiveRoomPopRoot.background = SkinUtils.getDrawable(
                context.resources,
                R.drawable.liveshow_bg_drawable_transparent
            )
            setFullRes()
        } else {
            mEndLiveRoomPopRoot.background = SkinUtils.getDrawable(
                context.resources,
                R.drawable.liveshow_consult_follow_guide_top_bg
            )
            setHalfRes()
        }
    }

    /**
     * Updates only visibility and backgrounds, plus follow-view data when not followed. Avatar,
     * description and consult text keep their earlier values. The consult detail row is shown only
     * when followed, and only if the consult card itself is visible.
     */
    fun updateSimpleFollowStatus(followed: Boolean, bean: LiveBean?) {
        if (followed) {
            mFollowRemindRoot?.visibility = View.GONE
            if(mOneToneRemindRoot?.visibility == View.VISIBLE) {
                mOneToneDetailRoot?.visibility = View.VISIBLE
            }
        } else {
            mFollowRemindRoot?.visibility = View.VISIBLE
            mFollowView?.setData(bean)
            if(mOneToneRemindRoot?.visibility == View.VISIBLE) {
                mOneToneDetailRoot?.visibility = View.GONE
            }
        }

        // 如果联合页需要主次关注并展示，这里也需要同步更新背景
        if(mOneToneRemindRoot?.visibility == View.VISIBLE) {
            if(followed) {
                mOneToneHeadRoot?.background = resources.getDrawable(com.baidu.searchbox.live.business.R.drawable.liveshow_consult_endlive_onetoone_single_topcorner_bg)
            } else {
                mOneToneHeadRoot?.background = resources.getDrawable(com.baidu.searchbox.live.business.R.drawable.liveshow_consult_endlive_onetoone_single_bg)
            }
        }
    }

    // 设置关注区域
    private fun updateFollowZone(followed: Boolean, bean: LiveBean?) {
        if (followed) {
            mFollowRemindRoot?.visibility = View.GONE
        } else {
            mFollowRemindRoot?.visibility = View.VISIBLE
            mFollowAvatar?.setImageURI(bean?.anchorUserInfo?.portraitInfo?.image33)
            mDes?.text =
                context.getString(
                    R.string.liveshow_consult_endlive_follow_text,
                    bean?.liveRoomDetailInfo?.tag
                )
            mFollowView?.setData(bean)
        }
    }

    // 设置联合页标题区域
    private fun updateOneToneHeader(follow: Boolean, oneToneInfo: LiveConsultListResp?, bean: LiveBean?) {

        if (checkOneToOneMatch(oneToneInfo)) {
            mOneToneRemindRoot?.visibility = View.VISIBLE
            mAvatar?.setImageURI(bean?.anchorUserInfo?.portraitInfo?.image33)
            // 如果关注区没有展示，则联合页的背景要有圆角
            if(follow && !isFullScreen) {
                mOneToneHeadRoot?.background = resources.getDrawable(com.baidu.searchbox.live.business.R.drawable.liveshow_consult_endlive_onetoone_single_topcorner_bg)
            } else {
                mOneToneHeadRoot?.background = resources.getDrawable(com.baidu.searchbox.live.business.R.drawable.liveshow_consult_endlive_onetoone_single_bg)
            }

            if (oneToneInfo != null) {
                mOneToneHeadTitle?.text = oneToneInfo.consultWidget.name
                // A literal ">" is appended to the text, so a moreSchemaText of "More" is
                // displayed as "More>".
                mOneToneHeadMoreAction?.text = "${oneToneInfo.moreSchemaText}>"
            }
        } else {
            mOneToneRemindRoot?.visibility = View.GONE
        }
    }

    // 设置联合页内容区域
    private fun updateOneToneBody(follow: Boolean, oneToneInfo: LiveConsultListResp?) {
        if (checkOneToOneMatch(oneToneInfo)) {
            mOneToneRemindRoot?.visibility = View.VISIBLE
            if (follow) {
                mOneToneDetailRoot?.visibility = View.VISIBLE
            } else {
                mOneToneDetailRoot?.visibility = View.GONE
            }
            if (oneToneInfo != null) {
                mOneToneDetailTopic?.text = oneToneInfo.goodsInfo?.name
                // saleCount is parsed as text, and anything unparseable falls back to 0.0. For
                // example, "12.7" becomes 12.7 and is later truncated to 12 by toLong, while "abc"
                // becomes 0.0.
                val saleCount = oneToneInfo.goodsInfo.saleCount.toDoubleOrNull() ?: 0.0
                // With zero or negative sales, the sales label still shows the formatted count
                // (for example 0), but the good-rate label is hidden. With positive sales, both
                // labels are shown.
                if (saleCount <= 0) {
                    mOneToneDetailSellCount?.visibility = View.VISIBLE
                    mOneToneDetailSellCount?.text = resources?.getString(
                        R.string.liveshow_consultlist_bottom_bar_goods_info_sales,
                        NumberUtils.convertNumberMaxHunThousand(saleCount.toLong())
                    )
                    mOneToneDetailGoodComment?.visibility = View.GONE
                } else {
                    mOneToneDetailSellCount?.visibility = View.VISIBLE
                    mOneToneDetailGoodComment?.visibility = View.VISIBLE
                    mOneToneDetailSellCount?.text = resources?.getString(
                        R.string.liveshow_consultlist_bottom_bar_goods_info_sales,
                        NumberUtils.convertNumberMaxHunThousand(saleCount.toLong())
                    )
                    mOneToneDetailGoodComment?.text = oneToneInfo.goodsInfo.goodRateInfo
                }
            }
        } else {
            mOneToneRemindRoot?.visibility = View.GONE
        }
    }

    /**
     * Runs the follow zone first, then the consult header, then the consult body. Both consult
     * steps use the same non-null check, so they agree on card visibility. The follow flag decides
     * the follow prompt, the header background and the detail row visibility.
     */
    fun bindEndLiveRemindData(follow: Boolean, oneToneInfo: LiveConsultListResp?, bean: LiveBean?) {
        updateFollowZone(follow, bean)
        updateOneToneHeader(follow, oneToneInfo, bean)
        updateOneToneBody(follow, oneToneInfo)
    }

    /**
     * Reports the follow view's own state, or false if the layout has no follow view.
     */
    fun isFollowed(): Boolean {
        return mFollowView?.isFollowed() ?: false
    }

    /**
     * Rebuilds the view tree only when the mode actually changes, so repeated calls with the same
     * value keep the bound content. After a rebuild, mFollowView is the newly inflated instance,
     * and it receives the mode on every call.
     */
    fun updateRes(isFullScreen: Boolean) {
        if (this.isFullScreen != isFullScreen) {
            this.isFullScreen = isFullScreen
            initView()
        }
        mFollowView?.updateRes(isFullScreen)
    }

    /**
     * Half-screen styling applies the avatar style with true and a gray color filter. The follow
     * avatar is styled only while isFullScreen is false; the consult avatar is styled
     * unconditionally.
     */
    private fun setHalfRes() {
        if (!isFullScreen) {
            AvatarViewUtils.applyAvatarStyle(mFollowAvatar, true)
            mFollowAvatar?.drawable?.colorFilter = AvatarViewUtils.getGrayColorFilter()
        }
        AvatarViewUtils.applyAvatarStyle(mAvatar, true)
        mAvatar?.drawable?.colorFilter = AvatarViewUtils.getGrayColorFilter()
    }

    /**
     * Full-screen styling applies the avatar style with false and clears the color filter on both
     * avatars, following the same per-avatar rule as setHalfRes.
     */
    private fun setFullRes() {
        if (isFullScreen) {
            AvatarViewUtils.applyAvatarStyle(mFollowAvatar, false)
            mFollowAvatar?.drawable?.colorFilter = null
        }
        AvatarViewUtils.applyAvatarStyle(mAvatar, false)
        mAvatar?.drawable?.colorFilter = null
    }

    /**
     * Click callbacks for the close button, the "more" link and the book button.
     */
    interface IConsultEndLiveRoomListener {
        fun onClosed()

        fun onMoreActionDone()

        fun onBookActionDone()
    }

    /**
     * Decides whether the consult card is shown. Any non-null response counts as a match, whatever
     * its contents.
     */
    private fun checkOneToOneMatch(oneToneInfo: LiveConsultListResp?): Boolean {
        return oneToneInfo != null
    }
}
