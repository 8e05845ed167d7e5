/*
 * A follow button for a live-stream anchor that shows one of three states: not followed, followed,
 * or a spinning progress icon while a follow request is pending. setData stores the anchor's
 * followId and sets the starting state from a LiveBean. A tap notifies the listener and switches
 * to the spinner. setState later settles the state from follow actions whose id matches followId.
 * Every state change goes through setFollowState, and the isFullScreen flag stored by updateRes
 * picks the text color used by later changes.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.SkinUtils

class LiveFollowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var followBtn: View
    private lateinit var followBtnText: TextView
    private lateinit var followProgress: View
    private var isFullScreen = false
    private var followId: String? = null

    var listener: OnClickListener? = null

    /**
     * The spinner turns once every 500 ms around its own center and repeats until it is cancelled.
     * It is built lazily, the first time setFollowState touches it.
     */
    private val followAnim: RotateAnimation by lazy {
        RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 500
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
    }

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_follow_view, this, true)
        followBtn = findViewById(R.id.liveshow_follow_btn)
        followBtnText = findViewById(R.id.liveshow_follow_tv)
        followProgress = findViewById(R.id.liveshow_following)
        // The click reports to the listener first, then shows the spinner right away. If no
        // listener is set, the spinner keeps running until setState or setData settles the state.
        followBtn.setOnClickListener {
            listener?.onClickFollow()
            setFollowState(STATE_FOLLOWING)
        }
        if (LiveSdkRuntime.isHaokan()) {
            followBtn.background = SkinUtils.getDrawable(context.resources, R.drawable.liveshow_follow_guide_follow_bg_hk)
        } else {
            followBtn.background = SkinUtils.getDrawable(context.resources, R.drawable.liveshow_follow_guide_follow_bg)
        }
        SkinUtils.setViewTextColor(followBtnText, R.color.liveshow_alc72)
    }

    fun setState(action: Action) {
        when (action) {
            is LiveAction.FollowAction.Result -> {
                // A null followId is compared as "", so before setData only an action with an
                // empty id matches. A Result takes the requested isFollow as the final state.
                if ((action as LiveAction.FollowAction.Result).action.id ==  followId ?: "") {
                    setFollowState(if ((action as LiveAction.FollowAction.Result).action.isFollow) STATE_FOLLOWED else STATE_UN_FOLLOW)
                }
            }
            is LiveAction.FollowAction.Error -> {
                // An Error rolls back the request: a failed follow (isFollow true) returns to not
                // followed, and a failed unfollow returns to followed.
                if ((action as LiveAction.FollowAction.Error).action.id ==  followId ?: "") {
                    setFollowState(if ((action as LiveAction.FollowAction.Error).action.isFollow) STATE_UN_FOLLOW else STATE_FOLLOWED)
                }
            }
            is  LiveAction.Intercept -> {
                // Only a Follow action that is also an Intercept is handled here, and it is rolled
                // back like an error. For example, an intercepted follow with isFollow true shows
                // the follow text again.
                when (action) {
                    is LiveAction.FollowAction.Follow -> {
                        if ((action as LiveAction.FollowAction.Follow).id ==  followId ?: "") {
                            setFollowState(if ((action as LiveAction.FollowAction.Follow).isFollow) STATE_UN_FOLLOW else STATE_FOLLOWED)
                        }
                    }
                }
            }
        }
    }

    fun isFollowed(): Boolean {
        // The text's selected flag is only changed by setFollow, so while the spinner runs this
        // still reports the last settled state.
        return followBtnText.isSelected()
    }

    fun setData(data: LiveBean?) {
        followId = data?.anchorUserInfo?.followId
        // Only followStatus == 1 means followed. Null data, null relation info or any other value
        // gives not followed.
        val followStatus = if (null != data && null != data.liveRelationInfo && 1 == data.liveRelationInfo!!.followStatus) STATE_FOLLOWED else STATE_UN_FOLLOW
        setFollowState(followStatus)
    }

    fun updateRes(isFullScreen: Boolean) {
        // The stored flag only affects colors applied by later setFollowState calls. This method
        // also resets the spinner image when followProgress is an ImageView.
        this.isFullScreen = isFullScreen
        if (isFullScreen) {
            setFullRes()
        } else {
            setHalfRes()
        }
        LiveUIUtils.setImageResource(followProgress as? ImageView, R.drawable.liveshow_follow_loading)
    }

    private fun setFullRes() {
    }

    private fun setHalfRes() {
        if (followBtnText.isSelected) {
            LiveUIUtils.setTextColor(followBtnText, R.color.liveshow_host_follow)
        } else {
            LiveUIUtils.setTextColor(followBtnText, R.color.liveshow_host_follow)
        }
    }

    @IntDef(STATE_UN_FOLLOW, STATE_FOLLOWED, STATE_FOLLOWING)
    @Retention(AnnotationRetention.SOURCE)
    private annotation class FollowType

    private fun setFollowState(@FollowType followState: Int) {
        // Any running spinner is stopped before each change, so it cannot keep spinning behind the
        // text. The pending state starts it again.
        followProgress.clearAnimation()
        followAnim.cancel()
        when (followState) {
            STATE_UN_FOLLOW -> {
                setUnFollowRes()
                setFollow(R.string.liveshow_follow, false)
            }
            STATE_FOLLOWED -> {
                setFollowRes()
                setFollow(R.string.liveshow_has_followed, true)
            }
            STATE_FOLLOWING -> setFollowing()
            else -> {
            }
        }
    }

    private fun setFollowRes() {
        if (isFullScreen) {
            LiveUIUtils.setTextColor(followBtnText, R.color.liveshow_land_host_follow)
        } else {
            LiveUIUtils.setTextColor(followBtnText, R.color.liveshow_host_follow)
        }
    }

    private fun setUnFollowRes() {
        if (isFullScreen) {
            LiveUIUtils.setTextColor(followBtnText, R.color.liveshow_land_host_follow)
        } else {
            LiveUIUtils.setTextColor(followBtnText, R.color.liveshow_host_follow)
        }
    }

    private fun setFollow(@StringRes text: Int, follow: Boolean) {
        followBtnText.setText(text)
        followBtnText.isSelected = follow
        followBtn.isSelected = follow
        followBtnText.visibility = View.VISIBLE
        followProgress.visibility = View.GONE
    }

    private fun setFollowing() {
        followBtnText.visibility = View.GONE
        followProgress.visibility = View.VISIBLE
        followProgress.startAnimation(followAnim)
        // Only the button is deselected while pending. The text keeps its selected flag for
        // isFollowed.
        followBtn.isSelected = false
    }

    interface OnClickListener {
        fun onClickFollow()
        fun onFollowSuccess()
        fun onClickAvatar()
    }

    companion object {
        /**
         * These are the only values that FollowType allows. setFollowState does nothing for any
         * other value.
         */
        const val STATE_UN_FOLLOW = 0
        const val STATE_FOLLOWED = 1
        const val STATE_FOLLOWING = 2
    }
}
