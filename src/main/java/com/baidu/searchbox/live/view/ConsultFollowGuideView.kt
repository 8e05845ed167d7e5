/*
 * A LinearLayout that shows the anchor's avatar, a description built from the room tag, and an
 * embedded LiveFollowView. It uses a horizontal layout in full screen and a vertical one
 * otherwise. initView inflates the chosen layout into this view and rebinds every lateinit view.
 * updateRes re-inflates only when the full-screen flag changes, then passes the flag on to the
 * follow view. Avatar clicks and the follow view's callbacks are relayed to the public listener. A
 * re-inflation leaves the new views empty until setData runs again.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.live.arch.frame.Action
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * @Desc : 咨询新手引导关注提示引导View
 */
class ConsultFollowGuideView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Selects which layout initView inflates; it starts false, so the constructor always builds
     * the vertical layout.
     */
    private var isFullScreen = false

    private lateinit var mFollowRootView: View
    private lateinit var mFollowView: LiveFollowView
    private lateinit var mAvatar: SimpleDraweeView
    private lateinit var mDes: TextView

    /**
     * These are bound only when the vertical layout is inflated, so every read of them is guarded
     * by !isFullScreen.
     */
    private lateinit var mWelcomeAvatar: SimpleDraweeView
    private lateinit var mWelcome: TextView
    private lateinit var mWelcomeDownArrow: ImageView
    private lateinit var mDownArrow: ImageView

    /**
     * Receives avatar clicks and the follow view's follow and success callbacks; while null, those
     * events are dropped.
     */
    var listener: LiveFollowView.OnClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        // Clearing the old children first makes a mode switch replace the layout instead of
        // stacking a second copy.
        removeAllViews()
        if (isFullScreen) {
            LayoutInflater.from(context).inflate(R.layout.liveshow_consult_follow_hor_guide_view, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.liveshow_consult_follow_ver_guide_view, this, true)
        }
        mFollowRootView = findViewById(R.id.liveshow_follow_guide_root)
        mFollowView = findViewById(R.id.liveshow_follow_guide_follow)
        mAvatar = findViewById(R.id.liveshow_follow_guide_avatar)
        mDes = findViewById(R.id.liveshow_follow_guide_des)

        mAvatar.setOnClickListener {
            listener?.onClickAvatar()
        }

        // Each callback reads listener at call time, so a listener assigned after construction or
        // re-inflation still receives events.
        mFollowView.listener = object : LiveFollowView.OnClickListener{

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

        if (isFullScreen) {
            mFollowRootView.background = SkinUtils.getDrawable(context.resources, R.drawable.liveshow_consult_follow_guide_bg)
            // With isFullScreen true, setFullRes skips the welcome avatar, which matters because
            // that view is not bound in this branch.
            setFullRes()
        } else {
            mWelcomeAvatar = findViewById(R.id.liveshow_follow_guide_welcome_avatar)
            mWelcome = findViewById(R.id.liveshow_follow_guide_welcome_text)
            mWelcomeDownArrow = findViewById(R.id.liveshow_follow_guide_welcome_arrow_down)
            mDownArrow = findViewById(R.id.liveshow_follow_guide_message_arrow_down)

            mFollowRootView.background = SkinUtils.getDrawable(context.resources, R.drawable.liveshow_consult_follow_guide_top_bg)
            setHalfRes()
        }

    }

    fun isFollowed(): Boolean {
        return mFollowView.isFollowed()
    }

    fun setState(action: Action) {
        mFollowView.setState(action)
    }

    /**
     * Both avatars load the same image33 portrait URI, and the room tag fills the description
     * string's format argument.
     */
    fun setData(bean: LiveBean?) {
        if (!isFullScreen) {
            mWelcomeAvatar.setImageURI(bean?.anchorUserInfo?.portraitInfo?.image33)
        }
        mAvatar.setImageURI(bean?.anchorUserInfo?.portraitInfo?.image33)
        mDes.text = context.getString(R.string.liveshow_consult_follow_guide_des_text,
            bean?.liveRoomDetailInfo?.tag)
        mFollowView.setData(bean)
    }

    /**
     * For example, updateRes(true) on a vertical view sets the flag, re-inflates the horizontal
     * layout, then informs the follow view; a second updateRes(true) only informs the follow view.
     */
    fun updateRes(isFullScreen: Boolean) {
        if (this.isFullScreen != isFullScreen) {
            this.isFullScreen = isFullScreen
            initView()
        }
        mFollowView.updateRes(isFullScreen)
    }

    /**
     * Half-screen styling applies the gray filter only to a drawable that is already loaded; a
     * null drawable is skipped.
     */
    private fun setHalfRes() {
        if (!isFullScreen) {
            AvatarViewUtils.applyAvatarStyle(mWelcomeAvatar, true)
            mWelcomeAvatar.drawable?.colorFilter = AvatarViewUtils.getGrayColorFilter()
        }


        AvatarViewUtils.applyAvatarStyle(mAvatar, false)
        mAvatar.drawable?.colorFilter = AvatarViewUtils.getGrayColorFilter()
    }

    /**
     * Full-screen styling clears any gray filter left from half-screen mode.
     */
    private fun setFullRes() {
        if (!isFullScreen) {
            AvatarViewUtils.applyAvatarStyle(mWelcomeAvatar, false)
            mWelcomeAvatar.drawable?.colorFilter = null
        }

        AvatarViewUtils.applyAvatarStyle(mAvatar, false)
        mAvatar.drawable?.colorFilter = null
    }


}
