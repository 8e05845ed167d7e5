/*
 * Shows the header bar of a user's dynamic page: it inflates its layout, binds avatar, identity
 * label, name and follow state from a DynamicItemModel, and plays a looping online animation when
 * the room status is "1". All clicks go through onClick: back finishes the hosting
 * FragmentActivity, avatar or name dispatches a scheme command, and follow first makes sure the
 * user is logged in through runAfterLogin and then toggles the follow through FollowManager. The
 * model stored by setData is what later clicks read. After a successful follow request that model
 * is changed in place and an EventBus event announces the new state.
 */
package com.baidu.rap.app.dynamic.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.follow.FollowManager
import com.baidu.rap.app.login.LoginCallback2 as LoginCallback
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.main.magnet.MagnetListener
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.data.main.DynamicItemModel
import com.pridatec.view.DynamicFollowView
import com.facebook.drawee.view.SimpleDraweeView
import common.message.EventData
import org.greenrobot.eventbus.EventBus

/**
 * 个人动态页的个人信息顶部条
 */
class DynamicTopView : LinearLayout, View.OnClickListener {
    private var rootView: View? = null
    /**
     * Created on the first findCachedView call and filled one id at a time.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var userLogoView: SimpleDraweeView? = null
    private var backView: ImageView? = null
    private var identityLabelView: SimpleDraweeView? = null
    private var nameView: TextView? = null
    private var followView: DynamicFollowView? = null
    private var onlineAnimView: LottieAnimationView? = null
    private var dynamicItem: DynamicItemModel? = null
    /**
     * Called on every follow click, right after the login check starts and before any follow
     * request returns.
     */
    var followEvent: FollowEvent? = null

    interface FollowEvent {
        fun onFollow()
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun initView(context: Context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_dynamic_top, this)
        backView = rootView?.findViewById(R.id.back)
        userLogoView = rootView?.findViewById(R.id.userLogo)
        identityLabelView = rootView?.findViewById(R.id.userLabelView)
        nameView = rootView?.findViewById(R.id.name)
        followView = rootView?.findViewById(R.id.followView)
        onlineAnimView = rootView?.findViewById(R.id.roomOnlineAni)
        backView?.setOnClickListener(this)
        userLogoView?.setOnClickListener(this)
        nameView?.setOnClickListener(this)
        followView?.setOnClickListener(this)
        (findCachedView(ViewIds.Id.followFl) as FrameLayout).setOnClickListener(this)
        followView?.setPage(2)
        followView?.setFollowedTextColor(resources.getColor(R.color.white))
        followView?.setFollowTextColor(resources.getColor(R.color.white))
    }

    fun hideViews() {
        userLogoView?.visibility = View.GONE
        identityLabelView?.visibility = View.GONE
        nameView?.visibility = View.GONE
        followView?.visibility = View.GONE
        nameView?.visibility = View.GONE
    }

    /**
     * Keeps the model for later clicks. The animation is only changed when room_info is present,
     * so a model without room info leaves the earlier animation state as it is.
     */
    fun setData(dynamicDetailModel: DynamicItemModel?) {
        dynamicItem = dynamicDetailModel
        userLogoView?.setImageURI(dynamicDetailModel?.user_info?.avatar)
        identityLabelView?.setImageURI(dynamicDetailModel?.user_info?.identity_label)
        nameView?.text = dynamicDetailModel?.user_info?.name
        followView?.setFollowedTextColor(resources.getColor(R.color.white))
        followView?.setFollowTextColor(resources.getColor(R.color.white))
        followView?.setFollowInfo(dynamicDetailModel?.user_info?.follow_info)
        dynamicDetailModel?.room_info?.let { it ->
            if (it.status == "1") {
                onlineAnimView?.visibility = View.VISIBLE
                onlineAnimView?.loop(true)
                onlineAnimView?.setAnimation("ani_room_online.json")
                onlineAnimView?.playAnimation()
            } else {
                // INVISIBLE rather than GONE keeps the animation's space in the layout, so the
                // header does not shift when the room status changes.
                if (onlineAnimView?.isAnimating == true) {
                    onlineAnimView?.cancelAnimation()
                }
                onlineAnimView?.visibility = View.INVISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                (context as FragmentActivity).finish()
            }
            R.id.userLogo,
            R.id.name -> {
                // The room command is used only when the status is non-empty and equals "1". For
                // example, status "0" or a missing room_info falls back to user_info.cmd.
                val status = if (dynamicItem != null) dynamicItem?.room_info?.status else null
                if (!TextUtils.isEmpty(status) && dynamicItem?.room_info?.status == "1") {
                    val cmd = dynamicItem?.room_info?.cmd
                    SchemeBuilder(cmd).dispatch(context)
                } else {
                    val cmd = dynamicItem?.user_info?.cmd
                    SchemeBuilder(cmd).dispatch(context)
                }
            }
            R.id.followView,
            R.id.followFl -> {
                // onClose runs once the user is logged in. onRetry runs when login is cancelled
                // and shows a toast saying the login failed.
                runAfterLogin(object : MagnetListener {
                    override fun onClose() {
                        requestFollow()
                    }

                    override fun onRetry() {
                        ToastUtil2.showLongText("登录失败")
                    }

                })
                followEvent?.onFollow()
            }
        }
    }

    private fun requestFollow() {
        // 1 asks to follow. When is_follow is 1 the user is already followed, so 2 is sent to
        // unfollow. For example, is_follow 0 gives element 1, and success then sets is_follow to
        // 1.
        var element = 1
        dynamicItem?.user_info?.follow_info?.let {
            if (it.is_follow == 1) {
                element = 2
            }
        }
        FollowManager.requestFollow(element, dynamicItem?.user_info?.uk, object :
            FollowManager.FollowCallback {
            // Flips the cached is_follow to match the request, redraws the button from it, and
            // posts event type 100018 carrying the new follow flag and the user's uk, or an empty
            // string when uk is null.
            override fun onSuccess() {
                var follow = false
                if (element == 1) {
                    dynamicItem?.user_info?.follow_info?.is_follow = 1
                    follow = true
                } else {
                    dynamicItem?.user_info?.follow_info?.is_follow = 0
                }
                followView?.setFollowInfo(dynamicItem?.user_info?.follow_info)
                EventBus.getDefault().post(
                    EventData().setType(100018)
                        .setObject(follow).setFirstObject(dynamicItem?.user_info?.uk ?: "")
                )
            }

            // On failure nothing changes, so the button keeps its old state.
            override fun onFailure(errorCode: Int, errorMsg: String?) {

            }

        })
    }

    /**
     * Adapts the login result to a MagnetListener: a successful login maps to onClose and a
     * cancelled one maps to onRetry.
     */
    class LoginCallback2 internal constructor(private val listener: MagnetListener) : LoginCallback {
        override fun onSuccess() {
            listener.onClose()
        }

        override fun onCancel() {
            listener.onRetry()
        }
    }

    /**
     * When the user is already logged in, the listener runs at once on the calling thread.
     * Otherwise it runs only after the login flow reports back.
     */
    private fun runAfterLogin(listener: MagnetListener) {
        if (SapiLoginHelper.isLoggedIn()) {
            listener.onClose()
            return
        }
        LoginFlow.startLogin(context, LoginCallback2(listener))
    }

    /**
     * 用来优化findViewById，缓存过的view直接从Map中获取，对于没有缓存的才调用findViewById；
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        // A cached null does not count as a hit, so an id that is not found is searched again on
        // the next call.
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
