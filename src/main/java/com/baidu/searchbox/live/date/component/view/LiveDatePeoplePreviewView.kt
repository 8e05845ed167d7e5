/*
 * A ConstraintLayout overlay for a dating live room with a matchmaker slot and two guest slots.
 * Each guest slot shows either a guest's author view and gift icon or an apply button. As a
 * Renderer<LiveState>, render reacts to actions coming through the LiveStore. It resizes the slots
 * from video info, fills the guests through setData and the updateLeftGuest/updateRightGuest pair,
 * and shows or hides the whole view on player events. Clicks go the other way and dispatch
 * DateAction values to liveStore. The update methods store mLeftUserInfo and mRightUserInfo, the
 * follow-status response edits them in place, and onClick reads them, so onClick always uses the
 * latest stored guest. The caller must assign liveStore and componentArchManager after
 * construction.
 */
package com.baidu.searchbox.live.date.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveDateChatBean
import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.date.LiveDatePlayerLayoutManager
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.service.ILiveDateChatStatusService
import com.baidu.searchbox.live.utils.FastDoubleClickUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseCloudIconBbarItemView
import com.facebook.drawee.view.SimpleDraweeView

import org.json.JSONException
import org.json.JSONObject

class LiveDatePeoplePreviewView : ConstraintLayout, View.OnClickListener, Renderer<LiveState> {

    private lateinit var mMatchMakerGift: SimpleDraweeView
    private lateinit var mMatchMakerLayout: ViewGroup
    private lateinit var mLeftGuestLayout: ViewGroup
    private lateinit var mLeftGuestGift: SimpleDraweeView
    private lateinit var mLeftGuestApply: ViewGroup
    private lateinit var mLeftGuestApplyTv: TextView
    private lateinit var mLeftGuestAuthor: PeoplePreAuthorView
    private lateinit var mRightGuestLayout: ViewGroup
    private lateinit var mRightGuestGift: SimpleDraweeView
    private lateinit var mRightGuestApply: ViewGroup
    private lateinit var mRightGuestApplyTv: TextView
    private lateinit var mRightGuestAuthor: PeoplePreAuthorView
    private lateinit var mGuestLayout: ViewGroup
    /**
     * Read only in onClick to look up ILiveDateChatStatusService; while null, the apply buttons
     * skip the applied-or-chatting check and always dispatch.
     */
    var componentArchManager: ComponentArchManager? = null
    /**
     * Passed to both guest author views and used as the dispatch target. While null, clicks
     * dispatch nothing and reports get a null state.
     */
    var liveStore: LiveStore? = null
    var isFollowStatusCallback: Boolean = false
    /**
     * Read only when a guest slot switches to apply style, where true hides the apply hint text
     * but keeps the apply button.
     */
    var isSelfDateChat: Boolean = false
    /**
     * Replaced on every updateLeftGuest call, even with null. The follow-status response edits its
     * fields in place, so later clicks send the edited userId.
     */
    var mLeftUserInfo: LiveDateChatBean.UserInfo? = null
    var mRightUserInfo: LiveDateChatBean.UserInfo? = null
    var leftImUk: String = ""
    var rightImUk: String = ""

    constructor(context: Context) : super(context) {
        initView(R.layout.live_date_people_preview_view)
    }

    /**
     * Runs from the constructor body, after the property initializers, so liveStore is still null
     * for the whole method.
     */
    private fun initView(layoutRes: Int) {
        LayoutInflater.from(context).inflate(layoutRes, this)
        mMatchMakerLayout = findViewById(R.id.live_date_people_preview_matchmaker)
        mMatchMakerGift = findViewById(R.id.live_date_people_preview_matchmaker_gift)
        mMatchMakerGift.setOnClickListener(this)
        mMatchMakerLayout.setOnClickListener(this)
        mGuestLayout = findViewById(R.id.live_date_people_preview_guest_layout)
        mLeftGuestLayout = findViewById(R.id.live_date_people_preview_guest_left)
        mLeftGuestGift = findViewById(R.id.live_date_people_preview_guest_left_gift)
        mLeftGuestGift.setOnClickListener(this)
        mLeftGuestLayout.setOnClickListener(this)
        mLeftGuestApply = findViewById(R.id.live_date_people_preview_guest_left_apply)
        mLeftGuestApply.setOnClickListener(this)
        mLeftGuestApplyTv = findViewById(R.id.live_date_people_preview_guest_left_apply_tv)
        mLeftGuestAuthor = findViewById(R.id.live_date_people_preview_guest_left_author)
        mRightGuestLayout = findViewById(R.id.live_date_people_preview_guest_right)
        mRightGuestGift = findViewById(R.id.live_date_people_preview_guest_right_gift)
        mRightGuestGift.setOnClickListener(this)
        mRightGuestLayout.setOnClickListener(this)
        mRightGuestApply = findViewById(R.id.live_date_people_preview_guest_right_apply)
        mRightGuestApply.setOnClickListener(this)
        mRightGuestApplyTv = findViewById(R.id.live_date_people_preview_guest_right_apply_tv)
        mRightGuestAuthor = findViewById(R.id.live_date_people_preview_guest_right_author)
        val guestLayoutParams: ViewGroup.LayoutParams = mGuestLayout.layoutParams
        // Fallback sizes scaled from screen width. ResSuccess later replaces them using the same
        // formula with h and w from the video info. Example: with screen width 1080 and
        // playerStubRatioW 375, 1080*259/375 is 745.92, plus 1 gives 746.92, truncated to 746. If
        // the division is integer, the result is 745 plus 1, which is still 746.
        guestLayoutParams.height = (LiveUIUtils.getScreenWidth() * 259 / LiveDatePlayerLayoutManager.playerStubRatioW + 1f).toInt()
        mGuestLayout.layoutParams = guestLayoutParams
        val matchMakerLayoutParams: ViewGroup.LayoutParams = mMatchMakerLayout.layoutParams
        matchMakerLayoutParams.height = (LiveUIUtils.getScreenWidth() * 210 / LiveDatePlayerLayoutManager.playerStubRatioW + 1f).toInt()
        matchMakerLayoutParams.width = (LiveUIUtils.getScreenWidth() * 168 / LiveDatePlayerLayoutManager.playerStubRatioW + 1f).toInt()
        mMatchMakerLayout.layoutParams = matchMakerLayoutParams
        // liveStore is null at this point, so this display event is always reported with a null
        // state.
        LiveUbc.getInstance().reportCommonEvent("3748", "display","hl_gift_show",null,liveStore?.state)
    }

    /**
     * Both author views render every state before the action switch, so they see actions this view
     * ignores.
     */
    override fun render(state: LiveState) {
        mLeftGuestAuthor.render(state)
        mRightGuestAuthor.render(state)
        when (state.action) {
            is LiveAction.PlayerAction.Created -> {
                // isInLive() == true already requires a non-null liveBean; the second check lets
                // the !! on the next line go through.
                if (state.liveBean?.isInLive() == true && state.liveBean != null) {
                    setData(state.liveBean!!)
                } else {
                    setVisibility(View.GONE)
                }
            }
            is LiveAction.CoreAction.ResSuccess -> {
                val action = state.action as LiveAction.CoreAction.ResSuccess
                // Sizes change only when checkVideoInfo passes and both the order "1" entry (guest
                // row) and the order "0" entry (matchmaker) are found. Otherwise the previous
                // sizes stay.
                if (LiveDatePlayerLayoutManager.checkVideoInfo(action.data)) {
                    val videoInfoList = action.data.datingVideoInfoList
                    val guestVideoInfo = LiveDatePlayerLayoutManager.getOrderVideoInfo(videoInfoList, "1")
                    val matchMakerVideoInfo = LiveDatePlayerLayoutManager.getOrderVideoInfo(videoInfoList, "0")
                    if (guestVideoInfo != null && matchMakerVideoInfo != null) {
                        val guestLayoutParams: ViewGroup.LayoutParams = mGuestLayout.layoutParams
                        guestLayoutParams.height = (LiveUIUtils.getScreenWidth() * guestVideoInfo.h / LiveDatePlayerLayoutManager.playerStubRatioW + 1f).toInt()
                        mGuestLayout.layoutParams = guestLayoutParams
                        val matchMakerLayoutParams: ViewGroup.LayoutParams = mMatchMakerLayout.layoutParams
                        matchMakerLayoutParams.height = (LiveUIUtils.getScreenWidth() * matchMakerVideoInfo.h / LiveDatePlayerLayoutManager.playerStubRatioW + 1f).toInt()
                        matchMakerLayoutParams.width = (LiveUIUtils.getScreenWidth() * matchMakerVideoInfo.w / LiveDatePlayerLayoutManager.playerStubRatioW + 1f).toInt()
                        mMatchMakerLayout.layoutParams = matchMakerLayoutParams
                    }
                }
                // Same as Created: a live room fills the slots, anything else hides the whole
                // view.
                if (state.liveBean?.isInLive() == true && state.liveBean != null) {
                    setData(state.liveBean!!)
                } else {
                    setVisibility(View.GONE)
                }
            }
            is DateAction.Response.GetGuestFollowStatusSuccess -> {
                // Merges the follow-status JSON into the stored guest infos. A missing user object
                // leaves that side untouched. When no info is stored, the ?. calls skip the
                // writes, and the later update call shows the apply button.
                val data: JSONObject? = (state.action as DateAction.Response.GetGuestFollowStatusSuccess).json
                data?.let {
                    try {
                        data.optJSONObject("left_user")?.let {
                            // optString yields an empty string for a missing key, so absent fields
                            // overwrite earlier values with "".
                            mLeftUserInfo?.userId = it.optString("user_id")
                            mLeftUserInfo?.followType = it.optString("type")
                            mLeftUserInfo?.followId = it.optString("third_id")
                            // The current user never needs to follow themselves, so their status
                            // is forced to 1. For others, a missing follow_status also defaults to
                            // 1.
                            if (LiveUtils.isSelfByUid(mLeftUserInfo?.userId)){
                                mLeftUserInfo?.followStatus = 1
                            } else {
                                mLeftUserInfo?.followStatus = it.optInt("follow_status", 1)
                            }
                        }

                        data.optJSONObject("right_user")?.let {
                            mRightUserInfo?.userId = it.optString("user_id")
                            mRightUserInfo?.followType = it.optString("type")
                            mRightUserInfo?.followId = it.optString("third_id")
                            if (LiveUtils.isSelfByUid(mRightUserInfo?.userId)){
                                mRightUserInfo?.followStatus = 1
                            } else {
                                mRightUserInfo?.followStatus = it.optInt("follow_status", 1)
                            }
                        }
                    } catch (e: JSONException) {
                    }
                    // fromFollow is true, so refreshing the guests here does not repeat the
                    // display report made in setData.
                    updateLeftGuest(mLeftUserInfo, true)
                    updateRightGuest(mRightUserInfo, true)
                }
            }
            is DateAction.Response.GetGuestFollowStatusFail -> {
                // On failure the existing infos are re-applied unchanged, again without reporting.
                updateLeftGuest(mLeftUserInfo, true)
                updateRightGuest(mRightUserInfo, true)
            }
            is LiveAction.PlayerAction.OnError -> {
                // Hides only while in live; FirstDisplay or Start shows the view again.
                if (state.liveBean?.isInLive() == true && state.liveBean != null) {
                    setVisibility(View.GONE)
                }
            }
            is LiveAction.PlayerAction.FirstDisplay -> {
                if (state.liveBean?.isInLive() == true && state.liveBean != null) {
                    setVisibility(View.VISIBLE)
                }
            }
            is LiveAction.PlayerAction.Start -> {
                if (state.liveBean?.isInLive() == true && state.liveBean != null) {
                    setVisibility(View.VISIBLE)
                }
            }
            is LiveAction.CoreAction.Detach -> {
                // Clears only the author views. The stored guest infos, the slot sizes and this
                // view's visibility are kept.
                clearData()
            }
        }
    }

    /**
     * Shows the view, gives all three slots the pressable gift icon, then fills both guests.
     * fromFollow is false here, so each present guest reports a display event.
     */
    private fun setData(data: LiveBean) {
        setVisibility(View.VISIBLE)
        setImageSrc(getItemSrcId(), mMatchMakerGift)
        setImageSrc(getItemSrcId(), mLeftGuestGift)
        setImageSrc(getItemSrcId(), mRightGuestGift)
        updateLeftGuest(data.leftGuestInfo, false)
        updateRightGuest(data.rightGuestInfo, false)
        // The resource string is the fallback hint. A non-null upConnectText from dateChatInfo
        // replaces it, and both apply buttons get the same text.
        var hintText: CharSequence = context.getString(R.string.live_date_apply_chat_text)
        data.dateChatInfo?.upConnectText?.let {
            hintText = it
        }
        mLeftGuestApplyTv.setText(hintText)
        mRightGuestApplyTv.setText(hintText)
    }

    /**
     * Stores the info first, so a null argument also clears what left-side clicks dispatch.
     * liveStore is handed to the author view before setData in case the view needs it there. A
     * non-null guest shows the author and gift and hides apply; null switches to the apply button.
     */
    fun updateLeftGuest(leftGuestInfo: LiveDateChatBean.UserInfo?, fromFollow: Boolean) {
        this.mLeftUserInfo = leftGuestInfo
        if (leftGuestInfo != null) {
            mLeftGuestAuthor.liveStore = this.liveStore
            mLeftGuestAuthor.setData(leftGuestInfo)
            mLeftGuestAuthor.updateRes()
            mLeftGuestAuthor.setVisibility(View.VISIBLE)
            mLeftGuestGift.setVisibility(View.VISIBLE)
            switchLeftGuestToChatStyle(true)
            if (!fromFollow){
                LiveUbc.getInstance().reportCommonEvent("3748", "display","hl_gift_show",null, liveStore?.state)
            }
        } else {
            switchLeftGuestToChatStyle(false)
        }
    }

    /**
     * Mirror of updateLeftGuest for the right slot, with the same ordering and report rule.
     */
    fun updateRightGuest(rightGuestInfo: LiveDateChatBean.UserInfo?, fromFollow: Boolean) {
        this.mRightUserInfo = rightGuestInfo
        if (rightGuestInfo != null) {
            mRightGuestAuthor.liveStore = this.liveStore
            mRightGuestAuthor.setData(rightGuestInfo)
            mRightGuestAuthor.updateRes()
            mRightGuestAuthor.setVisibility(View.VISIBLE)
            mRightGuestGift.visibility = View.VISIBLE
            switchRightGuestToChatStyle(true)
            if (!fromFollow) {
                LiveUbc.getInstance().reportCommonEvent("3748", "display","hl_gift_show",null, liveStore?.state)
            }
        } else {
            switchRightGuestToChatStyle(false)
        }
    }

    /**
     * Chat style only hides the apply button; showing the gift and author is left to
     * updateLeftGuest. Apply style hides both and shows the button, with its text hidden when
     * isSelfDateChat is set.
     */
    fun switchLeftGuestToChatStyle(isChatStyle: Boolean) {
        if (isChatStyle) {
            mLeftGuestApply.setVisibility(View.GONE)
        } else {
            mLeftGuestGift.visibility = View.GONE
            mLeftGuestAuthor.setVisibility(View.GONE)
            mLeftGuestApply.setVisibility(View.VISIBLE)
            if (isSelfDateChat) {
                mLeftGuestApplyTv.setVisibility(View.GONE)
            } else {
                mLeftGuestApplyTv.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Mirror of switchLeftGuestToChatStyle for the right slot.
     */
    fun switchRightGuestToChatStyle(isChatStyle: Boolean) {
        if (isChatStyle) {
            mRightGuestApply.setVisibility(View.GONE)
        } else {
            mRightGuestGift.visibility = View.GONE
            mRightGuestAuthor.setVisibility(View.GONE)
            mRightGuestApply.setVisibility(View.VISIBLE)
            if (isSelfDateChat) {
                mRightGuestApplyTv.setVisibility(View.GONE)
            } else {
                mRightGuestApplyTv.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun setImageSrc(resourceId: Int, itemImage: SimpleDraweeView) {
        val drawable: Drawable? = createDrawableList(resourceId)
        itemImage.setImageDrawable(drawable)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun createDrawableList(resid: Int): StateListDrawable {
        val drawable = StateListDrawable()
        //active
        val bottomBarActiveDrawable = context.resources.getDrawable(resid)
        // Forces the normal copy fully opaque in case the loaded drawable carries another alpha.
        if (bottomBarActiveDrawable?.alpha != 255) {
            bottomBarActiveDrawable?.setAlpha(255)
        }
        drawable.addState(BaseCloudIconBbarItemView.STATE_NORMAL, bottomBarActiveDrawable)
        //pressed
        val buttonBarPressedDrawable = context.resources.getDrawable(resid).mutate()
        buttonBarPressedDrawable?.setAlpha(38)
        drawable.addState(
            BaseCloudIconBbarItemView.STATE_PRESSED,
            buttonBarPressedDrawable
        )
        return drawable
    }

    /**
     * All three slots use this single gift icon.
     */
    private fun getItemSrcId(): Int {
        return R.drawable.live_date_gift_icon
    }

    fun clearData() {
        mLeftGuestAuthor.clearData()
        mRightGuestAuthor.clearData()
    }

    /**
     * The fast double-click guard drops rapid repeats before any branch runs.
     */
    override fun onClick(v: View?) {
        if (FastDoubleClickUtils.isFastDoubleClick()){
            return
        }
        when (v) {
            // The matchmaker target is read from the store's current anchor info at click time.
            // Nothing is dispatched while liveStore or the anchor info is null.
            mMatchMakerGift, mMatchMakerLayout -> {
                liveStore?.state?.liveBean?.anchorUserInfo?.let {
                    liveStore?.dispatch(DateAction.PeoplePreviewGiftClick(it.uid))
                }
            }
            // Dispatches the stored left guest's userId, which the follow-status response may have
            // overwritten from user_id. Nothing is sent when no guest is stored.
            mLeftGuestGift, mLeftGuestLayout -> {
                mLeftUserInfo?.let {
                    liveStore?.dispatch(DateAction.PeoplePreviewGiftClick(it.userId))
                }
            }

            mRightGuestGift, mRightGuestLayout -> {
                mRightUserInfo?.let {
                    liveStore?.dispatch(DateAction.PeoplePreviewGiftClick(it.userId))
                }
            }
            // Both apply buttons do the same thing. The click is ignored, without a report, while
            // the chat-status service says the user has applied or is chatting. Otherwise the
            // click event is reported before ApplyChat is dispatched.
            mLeftGuestApply -> {
                val service = componentArchManager?.getService(ILiveDateChatStatusService::class.java)
                if (service?.isAppliedOrChatting() == true) {
                    return
                }
                LiveUbc.getInstance().reportCommonEvent("3750", "click","hl_apply_link",null,liveStore?.state)
                liveStore?.dispatch(DateAction.ApplyChat)
            }
            mRightGuestApply -> {
                val service = componentArchManager?.getService(ILiveDateChatStatusService::class.java)
                if (service?.isAppliedOrChatting() == true) {
                    return
                }
                LiveUbc.getInstance().reportCommonEvent("3750", "click","hl_apply_link",null,liveStore?.state)
                liveStore?.dispatch(DateAction.ApplyChat)
            }
        }
    }
}
