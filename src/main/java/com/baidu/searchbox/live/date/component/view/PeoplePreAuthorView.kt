/*
 * Shows a date-chat host card with avatar, shortened name, an age and location line and a follow
 * button, and keeps the button in step with follow requests sent through a LiveStore. setData
 * fills the fields and sets the starting follow state. A tap on the button dispatches a Follow
 * action and swaps the label for a spinning progress icon. render then reads the store's Result,
 * Error or Intercept action and, when its id equals followId, settles the button as followed
 * (hidden) or not followed (shown). Subclasses may change the layout, but it must still hold every
 * id that initView looks up.
 */
package com.baidu.searchbox.live.date.component.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveDateChatBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.view.FollowType
import com.facebook.drawee.view.SimpleDraweeView

open class PeoplePreAuthorView : LinearLayout, Renderer<LiveState> {

    private lateinit var authorContainer: View
    private lateinit var authorAvatar: SimpleDraweeView
    private lateinit var authorName: TextView
    private lateinit var authorDesc: TextView
    private lateinit var followBtn: View
    private lateinit var followBtnText: TextView
    private lateinit var followProgress: View
    /**
     * These are set only by setData; before that, taps send empty strings or nulls, and render
     * matches only actions whose id is empty.
     */
    private var followId: String? = null
    private var followType: String? = null
    private var hostId: String? = null
    private var uk: String? = null
    private var followName: String? = null

    /**
     * Read only by updateRes, so a value given by setData reaches the avatar only after updateRes
     * is called again.
     */
    var portraitImage: String? = null
    /**
     * Must be assigned from outside; while it is null, no action is dispatched, though a button
     * tap still shows the spinner.
     */
    var liveStore: LiveStore? = null


    constructor(context: Context) : super(context) {
        // initView must run first, because updateRes reads the lateinit avatar and progress views
        // that it assigns.
        initView()
        updateRes()

    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initView()
        updateRes()
    }

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        initView()
        updateRes()
    }

    private fun initView() {
        // Inflating with attachToRoot true returns the root, so authorContainer is this view
        // itself and its click handler covers the whole card apart from the follow button.
        authorContainer = inflateLayout()
        authorAvatar = authorContainer.findViewById(R.id.live_date_host_avatar_iv)
        authorName = authorContainer.findViewById(R.id.live_date_host_name_iv)
        authorDesc = authorContainer.findViewById(R.id.live_date_host_desc_iv)
        followBtn = authorContainer.findViewById(R.id.live_date_host_follow_btn)
        followBtnText = authorContainer.findViewById(R.id.live_date_host_follow_tv)
        followProgress = authorContainer.findViewById(R.id.live_date_following)
        if (LiveSdkRuntime.isHaokan()) {
            setFollowBtnBackground(R.drawable.liveshow_topbar_item_bg_14dp_hk)
        } else {
            setFollowBtnBackground(R.drawable.liveshow_topbar_item_bg_14dp)
        }
        followBtn.setOnClickListener {
            if (FastClickHelper.isFastClick()) return@setOnClickListener
            // The label is selected only when setFollow gets true; state 0 passes false, so the
            // flag dispatched below is true, a request to follow.
            val isStartFollow = followBtnText.isSelected
            liveStore?.dispatch(LiveAction.FollowAction.Follow (
                followId.takeUnless { it.isNullOrEmpty() } ?: "",
                uk.takeUnless { it.isNullOrEmpty() } ?: "",
                followType.takeUnless { it.isNullOrEmpty() } ?: "", !isStartFollow)
            )
            // 2: following in progress
            setFollowState(2)
            LiveUbc.getInstance().reportCommonEvent("3750", "click", "hl_link_follow_clk",
                    null, liveStore?.state)

        }
        authorContainer.setOnClickListener {
            if (FastClickHelper.isFastClick()) return@setOnClickListener

            // hostId and followName fall back to empty strings, while followId, followType and uk
            // are passed as they are, possibly null.
            liveStore?.dispatch(LiveAction.FollowAction.Clicked(hostId.takeUnless { it.isNullOrEmpty() } ?: "",
                followName.takeUnless { it.isNullOrEmpty() } ?: "",
                false, null, followId, followType, uk))

        }

    }

    override fun render(state: LiveState) {

        when(state.action) {
            is LiveAction.FollowAction.Result -> {
                // For example, with followId "123", a Result for id "123" with isFollow true gives
                // state 1 and hides the button.
                if (followId ?: "" == state.action.action.id){
                    setFollowState(if (state.action.action.isFollow){
                        1
                    }else{
                        0
                    })
                }
            }
            is LiveAction.FollowAction.Error -> {
                // the request failed, so fall back to the state before it
                if (followId ?: "" == state.action.action.id){
                    // This inverts the flag, so a failed follow request (isFollow true) returns to
                    // state 0 and shows the button again.
                    setFollowState(if (!state.action.action.isFollow){
                        1
                    }else{
                        0
                    })
                }
            }
            is LiveAction.Intercept -> {
                // an intercepted follow request keeps the state before it
                if (state.action.action is LiveAction.FollowAction.Follow && followId ?: "" == (state.action.action as LiveAction.FollowAction.Follow).id){
                    // This is the same inversion as the Error branch: an intercepted request with
                    // isFollow true leaves state 0.
                    setFollowState(if (!(state.action.action as LiveAction.FollowAction.Follow).isFollow){
                        1
                    }else{
                        0
                    })
                }
            }
            else -> {

            }
        }

    }

    /**
     * An override must still return a view that holds every id initView looks up.
     */
    protected open fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(getLayoutId(), this as ViewGroup, true)
    }

    open fun getLayoutId(): Int {
        return R.layout.live_date_people_pre_authorview_layout
    }

    /**
     * At construction portraitImage is still null, and the loading icon is set only when
     * followProgress is an ImageView.
     */
    fun updateRes() {
        AvatarViewUtils.applyAvatarStyle(authorAvatar, false)
        authorAvatar.drawable?.colorFilter = null
        authorAvatar.setImageURI(portraitImage)

        LiveUIUtils.setImageResource(followProgress as? ImageView, R.drawable.liveshow_follow_loading)
    }

    fun setData(bean: LiveDateChatBean.UserInfo, isOrientation: Boolean = false) {
        portraitImage = bean.avatar
        followId = bean.followId
        followType = bean.followType
        // uk is derived from userId, not read from the bean.
        uk = AccountManager.getUk(bean.userId)
        followName = bean.nickName
        hostId = bean.userId
        // Names longer than 5 characters are shortened, so "ABCDEFG" shows as "ABCD...". A null or
        // empty name hides the view.
        if (!TextUtils.isEmpty(getShowNameString(bean.nickName, 5))) {
            authorName.visibility =  View.VISIBLE
            authorName.text = getShowNameString(bean.nickName, 5)
        } else {
            authorName.visibility =  View.GONE
        }
        // With age "25" and location "Beijing" the text is "25 | Beijing", 12 characters, so it
        // shows as "25 | Be...".
        if (!TextUtils.isEmpty(getShowNameString(getDescText(bean), 8))) {
            authorDesc.visibility =  View.VISIBLE
            authorDesc.text = getShowNameString(getDescText(bean), 8)
        } else {
            authorDesc.visibility =  View.GONE
        }
        // Any status other than 1 counts as not followed.
        setFollowState(if (1 == bean.followStatus) {
                    1
                } else 0)
    }

    private fun getDescText(userCardInfo: LiveDateChatBean.UserInfo?): String {
        // The " | " separator is added only when both age and location are present. If neither is
        // present, the result is empty.
        var descText = ""
        if (userCardInfo != null) {
            if (!TextUtils.isEmpty(userCardInfo.age)) {
                descText += userCardInfo.age
                if (!TextUtils.isEmpty(userCardInfo.location)) {
                    descText += " | "
                }
            }
            if (!TextUtils.isEmpty(userCardInfo.location)) {
                descText += userCardInfo.location
            }
        }
        return descText
    }

    /**
     * Only the name, label visibility and avatar are reset. The description, the stored ids and
     * the button's visibility stay as they were.
     */
    fun clearData() {
        authorName.text = ""
        followBtnText.visibility =  View.VISIBLE
        authorAvatar.setImageResource(R.drawable.liveshow_menu_login_portrait)

    }

    /**
     * A cut string keeps length minus 1 characters plus "...", so it ends up 2 characters longer
     * than length. A string of exactly length characters is returned unchanged.
     */
    private fun getShowNameString(nameString: String?, length: Int): String? {
        return if (nameString != null && nameString.length > length) {
            nameString.substring(0, length - 1) + "..."
        } else nameString
    }

    /**
     * The spin is stopped first so that it never keeps running once a settled state is shown.
     * Values other than 0, 1 and 2 do nothing beyond stopping it.
     */
    private fun setFollowState(@FollowType state: Int) {
        followProgress.clearAnimation()
        followAnim.cancel()

        when (state) {
            // not followed
            0 -> {
                setFollow(
                    R.string.liveshow_follow,
                    false
                )
                followBtn.visibility =  View.VISIBLE
            }
            // following in progress
            2 -> setFollowing()
            // followed
            1 -> {
                followBtn.visibility =  View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * Hiding the progress icon here undoes setFollowing.
     */
    private fun setFollow(@StringRes text: Int, selected: Boolean) {
        followBtnText.setText(text)
        followBtnText.isSelected = selected
        followBtn.isSelected = selected
        followBtnText.visibility =  View.VISIBLE
        followProgress.visibility =  View.GONE
    }

    /**
     * The label is hidden while the rotating icon takes its place. The button is deselected, but
     * it stays visible.
     */
    private fun setFollowing() {
        followBtnText.visibility =  View.GONE

        followProgress.visibility =  View.VISIBLE
        followProgress.startAnimation(followAnim)

        followBtn.isSelected = false

    }

    private fun setFollowBtnBackground(@DrawableRes drawableRes: Int) {
        followBtn.background = ContextCompat.getDrawable(context, drawableRes)
    }




    /**
     * Created on first use; one full turn about the view centre every 500 ms until
     * setFollowState cancels it.
     */
    private val followAnim: RotateAnimation by lazy {
        RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 500
            repeatMode = RotateAnimation.RESTART
            repeatCount = RotateAnimation.INFINITE
        }
    }
}
