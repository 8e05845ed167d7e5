/*
 * A LinearLayout showing a welcome line, the anchor's avatar and a description built from the room
 * tag. initView inflates one fixed layout, rebinds the views, and applies a skinned background and
 * text color. It then styles the avatar for the current mode. updateRes re-inflates only when the
 * full-screen flag changes, which discards any data set earlier, so setData must run again
 * afterward.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * @Desc : 咨询新手引导View
 */
class ConsultNoviceGuideView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Unlike the follow guide, the layout does not depend on this flag; only the avatar styling
     * does.
     */
    private var isFullScreen = false

    private lateinit var mRootView: View
    private lateinit var mAvatar: SimpleDraweeView
    private lateinit var mWelcome: TextView
    private lateinit var mDes: TextView
    private lateinit var mDownArrow: ImageView

    init {
        initView()
    }

    private fun initView() {
        // Removing the children first keeps a mode switch from adding a second copy of the layout.
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.liveshow_consult_novice_guide_view, this, true)

        mRootView = findViewById(R.id.liveshow_consult_novice_guide_root)
        mAvatar = findViewById(R.id.liveshow_consult_novice_guide_avatar)
        mWelcome = findViewById(R.id.liveshow_consult_novice_guide_welcome)
        mDes = findViewById(R.id.liveshow_consult_novice_guide_des)
        mDownArrow = findViewById(R.id.liveshow_consult_novice_guide_arrow_down)

        SkinUtils.setBackgroundResource(
            mRootView, R.drawable.liveshow_consult_novice_guide_bg
        )
        SkinUtils.setViewTextColor(
            mWelcome, R.color.liveshow_alc54
        )

        if (isFullScreen) {
            setFullRes()
        } else {
            setHalfRes()
        }

    }

    fun setData(bean: LiveBean?) {
        mAvatar.setImageURI(bean?.anchorUserInfo?.portraitInfo?.image33)
        // The room tag fills the string's format placeholder, and the avatar above uses the
        // image33 portrait URI.
        mDes.text = context.getString(R.string.liveshow_consult_novice_guide_des_text,
            bean?.liveRoomDetailInfo?.tag)
    }

    fun updateRes(isFullScreen: Boolean) {
        if (this.isFullScreen != isFullScreen) {
            this.isFullScreen = isFullScreen
            initView()
        }
    }

    private fun setHalfRes() {
        AvatarViewUtils.applyAvatarStyle(mAvatar, true)
        // The gray filter reaches only a drawable that is already loaded; a null drawable is
        // skipped.
        mAvatar.drawable?.colorFilter = AvatarViewUtils.getGrayColorFilter()
    }

    private fun setFullRes() {
        AvatarViewUtils.applyAvatarStyle(mAvatar, false)
        // Clearing the filter undoes the half-screen gray tint.
        mAvatar.drawable?.colorFilter = null
    }

}
