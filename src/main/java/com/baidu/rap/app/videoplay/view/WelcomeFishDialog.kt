/*
 * Shows an inviting user in a panel: their avatar, level badge, nickname, magnet count and
 * description. It also lets the viewer follow or unfollow that user. Construction inflates the
 * layout, looks up the child views and attaches click handlers. setContent must then supply the
 * model and uk, which those handlers read only when clicked. A follow click chooses follow or
 * unfollow from the model's is_follow flag and calls FollowManager. On success it updates the
 * model, rebinds the FollowView and posts an EventBus event.
 */
package com.baidu.rap.app.videoplay.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.follow.FollowManager
import com.baidu.rap.app.mine.data.InvitePersonModel
import com.baidu.rap.app.scheme.SchemeBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.pridatec.follow.FollowInfo
import com.pridatec.view.FollowView
import common.message.EventData
import common.ui.widget.MyImageView
import common.ui.widget.glide.GlideRoundTransform
import org.greenrobot.eventbus.EventBus

class WelcomeFishDialog : RelativeLayout {
    private var mContext: Context? = null

    private var mRootView: View? = null

    private var inviteLogProvider: LogProvider? = null

    private var inviteAvatar: MyImageView? = null
    private var inviteLevel: MyImageView? = null
    private var inviteName: TextView? = null
    private var invitePerson: TextView? = null
    private var inviteDesc: TextView? = null
    private var inviteGiveGift: TextView? = null
    private var inviteMagnetNum: TextView? = null
    private var inviteMagnetIcon: MyImageView? = null
    private var inviteGetMagnet: LinearLayout? = null
    private var emptyLayout: RelativeLayout? = null
    private var followView: FollowView? = null

    /**
     * Both stay null until setContent runs. Click handlers read them at click time, so they act on
     * the values from the most recent setContent call.
     */
    private var inVitePersonModel: InvitePersonModel? = null
    private var inviteUk: String? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }


    /**
     * Every constructor calls this. The child views are looked up inside the inflated root, which
     * is then added as this layout's only child.
     */
    fun initView(context: Context) {
        mContext = context
        inviteLogProvider = LogProvider.create("invite")
        val inflater = LayoutInflater.from(context)
        mRootView = inflater.inflate(R.layout.dialog_bottom_welcome_fish, null)
        inviteAvatar = mRootView?.findViewById(R.id.invite_avatar)
        inviteLevel = mRootView?.findViewById(R.id.invite_level)
        inviteName = mRootView?.findViewById(R.id.invite_name)
        invitePerson = mRootView?.findViewById(R.id.invite_person)
        inviteGiveGift = mRootView?.findViewById(R.id.invite_give_gift)
        inviteMagnetNum = mRootView?.findViewById(R.id.invite_magnet_num)
        inviteMagnetIcon = mRootView?.findViewById(R.id.invite_magnet_icon)
        followView = mRootView?.findViewById(R.id.news_user_follow)
        inviteGetMagnet = mRootView?.findViewById(R.id.invite_get_magnet)
        emptyLayout = mRootView?.findViewById(R.id.empty_layout)
        inviteDesc = mRootView?.findViewById(R.id.invite_desc1)
        addView(mRootView)
        // Handlers must be attached after the lookups above. Any view missing from the layout
        // stays null, and the safe call skips its handler.
        listener()

    }


    fun listener() {
        inviteGetMagnet?.setOnClickListener {
            // An empty or null scheme returns before the log call, so the click is logged only
            // when a scheme is dispatched.
            if (TextUtils.isEmpty(inVitePersonModel?.scheme)) {
                return@setOnClickListener
            } else {
                SchemeBuilder(inVitePersonModel?.scheme).dispatch(context)
            }
            AppLog.with(LogProvider.create("invite"))
                    .asClick()
                    .value("mag_check_clk")
                    .send("3100")

        }

        emptyLayout?.setOnClickListener {
            // Sets the visibility of this whole view, not just the empty area, which dismisses the
            // panel.
            visibility = View.GONE
        }

        followView?.setOnClickListener {

            // This is logged before the request, whatever its outcome.
            AppLog.with(LogProvider.create("invite"))
                    .asClick()
                    .value("follow_clk")
                    .send("3100")

            // 1 = follow, 2 = unfollow
            var type: Int = 1

            // Only is_follow == 1 switches to unfollow (type 2). A null model, null follow_info or
            // any other value keeps type 1.
            inVitePersonModel?.run {
                if (follow_info?.is_follow == 1) {
                    type = 2
                }
            }

            // The callback reads the same captured type, so the state it writes matches the
            // request that was sent.
            FollowManager.requestFollow(type, inviteUk, object : FollowManager.FollowCallback {
                override fun onSuccess() {
                    var isFollowNow: Boolean = false
                    // Writing is_follow back into the model makes the next click send the opposite
                    // request. If follow_info is null, nothing is stored.
                    if (type == 1) {
                        isFollowNow = true
                        inVitePersonModel?.follow_info?.is_follow = 1
                    } else {
                        isFollowNow = false
                        inVitePersonModel?.follow_info?.is_follow = 0
                    }

                    // Each integer flag becomes true only when it equals 1. For example, is_fans 0
                    // or null gives false.
                    val followInfo = FollowInfo(inVitePersonModel?.follow_info?.type,
                            inVitePersonModel?.follow_info?.id,
                            inVitePersonModel?.follow_info?.is_follow == 1,
                            inVitePersonModel?.follow_info?.is_fans == 1,
                            inVitePersonModel?.follow_info?.is_show == 1)
                    followView?.bind(followInfo)

                    // Posts an event of type 100018 carrying the new follow state, the uk (or ""
                    // when null) and true as the second object.
                    EventBus.getDefault().post(EventData().setType(100018).setObject(isFollowNow).setFirstObject(inviteUk
                            ?: "").setSecondObject(true))
                }

                // On failure neither the model nor the FollowView is changed.
                override fun onFailure(code: Int, error: String?) {
                }
            })

        }


    }

    /**
     * Stores the model and uk first, so the click handlers see them, then fills every view from
     * the model.
     */
    fun setContent(inVitePersonModel: InvitePersonModel?, inviteUk: String?) {
        this.inVitePersonModel = inVitePersonModel
        this.inviteUk = inviteUk
        followView?.setVisibility(View.VISIBLE)
        followView?.setFansList(true)
        var followInfo = FollowInfo(inVitePersonModel?.follow_info?.type,
                inVitePersonModel?.follow_info?.id,
                inVitePersonModel?.follow_info?.is_follow == 1,
                inVitePersonModel?.follow_info?.is_fans == 1,
                inVitePersonModel?.follow_info?.is_show == 1)
        followView?.bind(followInfo)
        // The avatar is center-cropped, then rounded with radius 27, and the placeholder shows
        // while it loads. The !! needs invite_avatar to exist in the layout.
        Glide.with(context)
                .load(inVitePersonModel?.avatar)
                .centerCrop()
                .placeholder(R.drawable.invite_default_icon)
                .transform(CenterCrop(), GlideRoundTransform(context, 27))
                .into(inviteAvatar!!)
        Glide.with(context)
                .load(inVitePersonModel?.identity_label)
                .into(inviteLevel!!)
        inviteName?.text = inVitePersonModel?.nickname
        inviteMagnetNum?.text = inVitePersonModel?.megnet_num.toString()

        // A null or empty text leaves the description already shown.
        if (!TextUtils.isEmpty(inVitePersonModel?.text)) {
            inviteDesc?.text = inVitePersonModel?.text
        }


    }

}
