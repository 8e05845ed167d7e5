/*
 * A FrameLayout tile that hosts one dating guest's video view and draws an overlay on top of it:
 * an invite button when the slot is empty, or a header (avatar, name, info, follow) and a hang-up
 * button when a guest is connected. setGuestView moves the given video view into this tile and
 * looks up the guest by bimUk in UserConnectManager. The result goes to onConnectEvent, which
 * fills the header, starts a user-info HTTP request and registers an attention-update listener.
 * The HTTP callbacks and the listener both check mUniqueId so that they only react to requests
 * made by this tile. resetView and clearConnection put the tile back into its invite state and
 * unregister the listener, and detaching from the window also unregisters it.
 */
package com.baidu.live.master.date.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.live.indicator.report.ReportData
import com.baidu.live.master.adp.BdUniqueId
import com.baidu.live.master.adp.framework.MessageManager
import com.baidu.live.master.adp.framework.listener.CustomMessageListener
import com.baidu.live.master.adp.framework.message.CustomMessage
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage
import com.baidu.live.master.adp.framework.message.HttpMessage
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage
import com.baidu.live.master.adp.framework.message.ResponsedMessage
import com.baidu.live.master.adp.lib.util.BdLog
import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.apis.ApiGetAuthorInfo
import com.baidu.live.master.command.CommandIds
import com.baidu.live.master.command.LiveCommands
import com.baidu.live.master.data.AlaUserCardInfoData
import com.baidu.live.master.data.AttentionRequestData
import com.baidu.live.master.data.connect.DateGuestBean
import com.baidu.live.master.date.util.UserConnectManager
import com.baidu.live.master.events.StatisticsHelper
import com.baidu.live.master.tbadk.core.TbadkCoreApplication
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData
import com.baidu.live.master.tbadk.core.util.UtilHelper
import com.baidu.live.master.tbadk.coreextra.message.UpdateAttentionMessage
import com.baidu.live.master.utils.HttpApiHelper
import com.baidu.live.master.support.ViewLayoutUtils
import com.baidu.live.master.view.UserCardViewManager
import com.baidu.live.sdk.res.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Handles clicks on the invite button, the follow button and the header itself. The hang-up button
 * gets its own listener later, through setOnHangupClickListener.
 */
class LiveBDateGuestVideoView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * These lookups are lazy, so they only work after init has inflated the layout into this view.
     * Init inflates first and only then touches any of them.
     */
    private val mTvInvite: TextView by lazy { findViewById(R.id.custom_b_date_guest_tv_invite) }
    private val mSdvAvatar: SimpleDraweeView by lazy { findViewById(R.id.custom_b_date_guest_sdv_avatar) }
    private val mTvName: TextView by lazy { findViewById(R.id.custom_b_date_guest_tv_name) }
    private val mTvInfo: TextView by lazy { findViewById(R.id.custom_b_date_guest_tv_info) }
    private val mTvFollow: TextView by lazy { findViewById(R.id.custom_b_date_guest_tv_follow) }
    private val mIvHangup: ImageView by lazy { findViewById(R.id.custom_b_date_guest_iv_hangup) }
    private val mRootHeader: ConstraintLayout by lazy { findViewById(R.id.custom_b_date_guest_root_info) }
    /**
     * One id per tile, attached to both the user-info request and the follow request, so responses
     * meant for other tiles can be ignored.
     */
    private val mUniqueId: BdUniqueId by lazy { BdUniqueId.gen() }

    /**
     * A non-null value means a known guest is shown. A non-empty bimUk with a null connectInfo
     * means a stream is attached but no guest data was found.
     */
    private var connectInfo: DateGuestBean? = null
    private var userCardInfo: AlaUserCardInfoData? = null
    /**
     * Remembers the last view passed to setGuestView, so removeAttachedView can take it out of
     * whatever parent it is in.
     */
    private var attachedView: View? = null
    private var bimUk = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.live_b_date_custom_guest_video_view, this)
        setBackgroundResource(R.drawable.live_b_date_bg_gradient_video_guest)
        mTvInvite.setOnClickListener(this)
        mTvFollow.setOnClickListener(this)
        mRootHeader.setOnClickListener(this)
        // Runs once, after inflation, so the header's text widths are capped before any guest is
        // shown.
        adjustNameWidth()
    }

    /**
     * A null guestView detaches the current one. Otherwise the view is first removed from its old
     * parent, because Android's addView throws if the child still has a parent.
     */
    fun setGuestView(guestView: View?, bimUk: String) {
        if (guestView == null) {
            removeAttachedView()
        } else {
            val parent = guestView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(guestView)
            }
            this.bimUk = bimUk
            var guest: DateGuestBean? = null

            // If the guest is known, the bean is rebuilt with gender mapped to 1 for male and 2
            // otherwise, then handled as a connect event.
            val connectBean = UserConnectManager.getInstance().findByBimUk(bimUk)
            if (connectBean != null) {
                guest = DateGuestBean(connectBean.uid, connectBean.avatar, connectBean.nickName,
                        connectBean.isIntegrity, connectBean.age, connectBean.height, connectBean.location,
                        if (connectBean.isMale()) 1 else 2,
                        connectBean.appId, connectBean.cuid, bimUk,
                        connectBean.appVersion, connectBean.appName, connectBean.clientType)
                onConnectEvent("dating_connect", guest)
            } else if (this.bimUk.isNotEmpty()){
                mTvInvite.visibility = View.GONE
                mIvHangup.visibility = View.VISIBLE
            }else{
                // An empty UK only shows a toast, but the video view is still added below.
                BdUtilHelper.showToast(context, "连线用户 UK 异常")
            }

            // Index 0 places the video under the overlay children that were inflated in init.
            addView(guestView, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        // Set in both branches, so a null guestView also clears the reference.
        this.attachedView = guestView
    }

    /**
     * The final null check means that a connect event with a null guest, or any type this method
     * does not handle, still resets the overlay if no guest is recorded.
     */
    fun onConnectEvent(type: String, guest: DateGuestBean?) {
        when (type) {
            "dating_connect" -> {
                connectInfo = guest
                if (connectInfo != null) {
                    // Updates the bean's routing fields from the manager's newest entry for the
                    // same uid before anything reads them.
                    refreshUserInfo()

                    requestUserInfo(TbadkCoreApplication.getCurrentAccountId().toString(), connectInfo!!.uid)
                    mSdvAvatar.visibility = View.VISIBLE
                    mRootHeader.visibility = View.VISIBLE
                    mTvInvite.visibility = View.GONE
                    mIvHangup.visibility = View.VISIBLE
                    mSdvAvatar.setImageURI(connectInfo!!.avatar)
                    mTvName.text = connectInfo!!.nickName
                    if (connectInfo!!.isIntegrity) {
                        mTvInfo.visibility = View.VISIBLE
                        // For example, age 25 and location "Wuhan" show as "25 | Wuhan".
                        mTvInfo.text = "${connectInfo!!.age} | ${connectInfo!!.location}"
                    } else {
                        mTvInfo.visibility = View.GONE
                    }

                    // Unregistering first stops repeated connect events from registering the same
                    // listener twice.
                    MessageManager.getInstance().unRegisterListener(customListener)
                    MessageManager.getInstance().registerListener(customListener)
                }
            }
            "dating_disconnect" -> {
                // A disconnect is only acted on when guest is null; a disconnect that carries a
                // guest leaves the state alone.
                if (guest == null) {
                    if (connectInfo != null) {
                        UserConnectManager.getInstance().removeConnectByBimUk(connectInfo!!.bimUk)
                    }
                    resetView()
                    removeAttachedView()
                    connectInfo = null
                }
            }
        }
        if (connectInfo == null) {
            resetView()
        }
    }

    fun setOnHangupClickListener(listener: GuestActionListener) {
        mIvHangup.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // Clicks that come too close together are dropped before the stat is reported.
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                StatisticsHelper.onEventReceive(ReportData("3750", "click", "live", "hl_author_off").setFrom("liveshow"))
                // The listener is only called when connectInfo is set, so a tile that has only a
                // UK reports the stat but calls nothing.
                connectInfo?.let { listener.onGuestAction(this@LiveBDateGuestVideoView, it, bimUk) }
            }
        })
    }

    override fun onClick(v: View?) {
        if (v == mTvInvite) {
            StatisticsHelper.onEventReceive(ReportData("3750", "click", "live", "hl_author_link").setFrom("liveshow"))
            // The invite button does not connect anyone itself; it broadcasts a message asking for
            // the connect dialog to open.
            MessageManager.getInstance().dispatchResponsedMessage(CustomResponsedMessage(CommandIds.CMD_DATE_OPEN_CONNECT_DIALOG, true))
        } else if (v == mTvFollow) {
            followUser()
        } else if (v == mRootHeader) {
            // Header clicks do nothing until a guest is connected.
            connectInfo?.apply {
                MessageManager.getInstance().sendMessage(
                        CustomMessage(2002001,
                                UserInfoData(context, this.uid)))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops attention updates from reaching a view that is no longer in the window.
        MessageManager.getInstance().unRegisterListener(customListener)
    }


    /**
     * Clears state and overlay but keeps the attached video view; clearConnection also removes
     * that view.
     */
    fun resetView() {
        this.connectInfo = null
        this.userCardInfo = null
        this.bimUk = ""
        mTvInvite.visibility = View.VISIBLE
        mRootHeader.visibility = View.GONE
        mIvHangup.visibility = View.GONE
        MessageManager.getInstance().unRegisterListener(customListener)
    }

    private fun refreshUserInfo() {
        // Inside apply, bimUk and the other names resolve to the bean's own properties, not the
        // tile's fields, so the bean is changed in place.
        connectInfo?.apply {
            val newConnect = UserConnectManager.getInstance().findByUid(uid)
            if (newConnect != null) {
                cUid = newConnect.cuid
                bimUk = newConnect.bimUk
                appVer = newConnect.appVersion
                appName = newConnect.appName
                clientType = newConnect.clientType
                appId = newConnect.appId
            }
        }
    }

    private fun removeAttachedView() {
        attachedView?.apply {
            if (this.parent is ViewGroup) {
                (this.parent as ViewGroup).removeView(this)
            }
        }
        attachedView = null
    }

    private fun adjustNameWidth() {
        // INVISIBLE still takes part in layout, so the follow button has a measured width when the
        // callback below runs.
        mTvFollow.visibility = View.INVISIBLE
        ViewLayoutUtils.whenLaidOut(mRootHeader) {
            val lp = mRootHeader.layoutParams as LayoutParams
            // For example, width 360, margins 12+12, padding 8+8, avatar 40 and follow 60 give a
            // maximum of 208 for the name and info.
            val maxWidth = width - lp.leftMargin - lp.rightMargin -
                    mRootHeader.paddingLeft - mRootHeader.paddingRight - mSdvAvatar.width - mTvFollow.width
            mTvName.maxWidth = maxWidth
            mTvInfo.maxWidth = maxWidth
            // Hidden after measuring; it only appears once the user-info response says the guest
            // is not yet followed.
            mTvFollow.visibility = View.GONE
        }
    }


    /*      关注用户相关        */

    private fun followUser() {
        connectInfo?.apply {
            // Hidden before any answer arrives; the attention listener shows it again depending on
            // the result.
            mTvFollow.visibility = View.GONE
            // follow_type and third_id are null if the user-info response has not arrived yet.
            UserCardViewManager.getInstance().showUserCard(uid, AttentionRequestData(avatar, uid, "", "1", true, mUniqueId, userCardInfo?.follow_type, userCardInfo?.third_id))
        }
    }

    /**
     * Listens for command 2001115 and only reacts to UpdateAttentionMessage instances.
     */
    private val customListener = object : CustomMessageListener(2001115) {

        override fun onMessage(respMsg: ResponsedMessage<*>) {
            when (respMsg) {
                is UpdateAttentionMessage -> onAttentionUpdate(respMsg)
            }
        }

        private fun onAttentionUpdate(respMsg: CustomResponsedMessage<*>) {
            if (respMsg !is UpdateAttentionMessage) return

            val attentionData = respMsg.data
                    ?: return

            // Updates for any other user are ignored.
            if (attentionData.toUid != null && attentionData.toUid == connectInfo?.uid) {
                //获取当前用户信息
                if (userCardInfo == null && connectInfo != null) {
                    // If card info was never loaded, it is fetched again so a later follow has
                    // follow_type and third_id.
                    requestUserInfo(TbadkCoreApplication.getCurrentAccountId().toString(), connectInfo!!.uid)
                }

                if (attentionData.isSucc) {
                    val request = respMsg.orginalMessage
                    mTvFollow.visibility = if (attentionData.isAttention) View.GONE else View.VISIBLE
                    // Every tile updates its button, but only the tile whose tag started the
                    // request shows a toast.
                    if (mUniqueId == request.tag) {
                        if (attentionData.isAttention) {
                            BdUtilHelper.showToast(context, resources.getString(R.string.sdk_attention_success_toast))
                        } else {
                            BdUtilHelper.showToast(context, resources.getString(R.string.sdk_unfollow_success_toast))
                        }
                    }
                } else {
                    // On failure the button state is the opposite of what a success would have
                    // set.
                    mTvFollow.visibility = if (!attentionData.isAttention) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /*      获取用户信息相关        */

    private fun requestUserInfo(selfUid: String, targetUid: String) {
        // A new task is built and registered on every call, and each handler unregisters it after
        // use.
        val httpMessageTask = object : HttpApiHelper<ApiGetAuthorInfo.Request, ApiGetAuthorInfo.Response>(LiveCommands.CMD_AUTHOR_LEVEL_INFO, "live/get_user_info",
                ApiGetAuthorInfo.Request::class.java, ApiGetAuthorInfo.Response::class.java) {

            override fun onSuccess(reqMsg: ApiGetAuthorInfo.Request, respMsg: ApiGetAuthorInfo.Response) {
                onUserInfoSuccess(reqMsg, respMsg)
            }

            override fun onFailure(reqMsg: ApiGetAuthorInfo.Request, statusCode: Int, errorMsg: String) {
                onUserInfoFailure(reqMsg, statusCode, errorMsg)
            }

            protected fun onUserInfoSuccess(request: ApiGetAuthorInfo.Request, response: ApiGetAuthorInfo.Response) {
                // Responses tagged for another tile are skipped, and this task stays registered.
                if (request.tag == mUniqueId) {
                    userCardInfo = response.data
                    // Status 1 hides the follow button; any other status, or missing data, shows
                    // it.
                    mTvFollow.visibility = if (userCardInfo != null && userCardInfo!!.status == 1) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    BdLog.d("name = " + userCardInfo?.displayname + ", id = " + userCardInfo?.third_id)
                    unregister()
                }
            }

            protected fun onUserInfoFailure(request: ApiGetAuthorInfo.Request?, statusCode: Int, errorMsg: String) {
                unregister()
            }
        }.register()
        val request = ApiGetAuthorInfo.Request(selfUid, targetUid)
        // This tag is what onUserInfoSuccess compares against.
        request.tag = mUniqueId
        httpMessageTask.request(request)
    }

    fun setClearMode(isClean: Boolean) {
        // A tile counts as connected if it has guest data or only a UK. In clean mode it shows
        // hang-up, plus the header when guest data exists; otherwise it hides all overlays.
        if (connectInfo != null || !TextUtils.isEmpty(bimUk)) {
            mTvInvite.visibility = View.GONE
            mRootHeader.visibility = if (isClean && connectInfo != null) View.VISIBLE else View.GONE
            mIvHangup.visibility = if (isClean) View.VISIBLE else View.GONE
        } else {
            // An empty tile shows invite only in clean mode.
            mTvInvite.visibility = if (isClean) View.VISIBLE else View.GONE
            mRootHeader.visibility = View.GONE
            mIvHangup.visibility = View.GONE
        }
    }

    fun clearConnection() {
        // Resets first, then detaches the video view, fully returning the tile to its empty state.
        resetView()
        removeAttachedView()
    }
}
