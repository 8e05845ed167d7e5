/*
 * Shows an anchor's avatar, name, description and a follow control, inflating a horizontal layout
 * in full-screen mode and a vertical one otherwise. Taps on the avatar, name and description, and
 * every event from the nested follow view, go to the one public listener. setData and updateDes
 * fill the current views. updateRes re-inflates only when the mode changes, so setData and
 * updateDes must be called again afterwards to show content.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.live.arch.frame.Action
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

class LiveFollowGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var followRootView: View
    private lateinit var followView: LiveFollowView
    private lateinit var avatar: SimpleDraweeView
    private lateinit var name: TextView
    var listener: LiveFollowView.OnClickListener? = null
    private lateinit var des: TextView
    /**
     * Starts false, so the constructor inflates the vertical layout; it also picks the background
     * and avatar styling.
     */
    private  var isFullScreen = false

    init {
        initView()
    }

    private fun initView() {
        // Clears the earlier layout so a re-run on a mode switch does not stack a second copy; the
        // lateinit fields below are then rebound to the new views.
        removeAllViews()
        if (isFullScreen) {
            LayoutInflater.from(getContext()).inflate(R.layout.liveshow_follow_hor_guide_view, this, true)
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.liveshow_follow_ver_guide_view, this, true)
        }

        followRootView = findViewById(R.id.liveshow_follow_guide_root)
        followView = findViewById(R.id.liveshow_follow_guide_follow)
        avatar = findViewById(R.id.liveshow_follow_guide_avatar)
        name = findViewById(R.id.liveshow_follow_guide_name)
        des = findViewById(R.id.liveshow_follow_guide_des)

        avatar.setOnClickListener {
            listener?.onClickAvatar()
        }
        name.setOnClickListener {
            listener?.onClickAvatar()
        }
        des.setOnClickListener {
            listener?.onClickAvatar()
        }
        // A new followView comes with each inflation, so its listener is reattached every time; it
        // reads the outer listener when an event fires, so a listener set later still receives it.
        followView.listener = object : LiveFollowView.OnClickListener {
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
            followRootView.background = SkinUtils.getDrawable(context.resources, R.drawable.liveshow_follow_guide_bg)
        } else {
            followRootView.background = SkinUtils.getDrawable(context.resources, R.drawable.liveshow_follow_guide_top_bg)
        }
        SkinUtils.setViewTextColor(name, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(des, R.color.liveshow_alc52)
        if (isFullScreen) setFullRes() else setHalfRes()
    }

    fun isFollowed(): Boolean {
        return followView.isFollowed()
    }

    fun setState(action: Action) {
        followView.setState(action)
    }

    fun setData(bean: LiveBean?) {
        val url = bean?.anchorUserInfo?.portraitInfo?.image33
        avatar.setImageURI(url)
        val userName = bean?.anchorUserInfo?.userName
        name.text = userName
        followView.setData(bean)
    }

    fun updateDes(content: String) {
        des.text = content
    }

    fun updateRes(isFullScreen: Boolean) {
        // Only an actual mode change rebuilds the views; followView.updateRes runs on every call,
        // including on a freshly built view.
        if (this.isFullScreen != isFullScreen){
            this.isFullScreen = isFullScreen
            initView()
        }
        followView.updateRes(isFullScreen)
    }

    private fun setHalfRes() {
        AvatarViewUtils.applyAvatarStyle(avatar, true)
        // Filters only the drawable present right now; the safe call skips it when no image has
        // loaded yet.
        avatar.drawable?.setColorFilter(AvatarViewUtils.getAvatarColorFilter())
    }

    private fun setFullRes() {
        avatar.drawable?.setColorFilter(null)
    }
}
