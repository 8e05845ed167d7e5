/*
 * Hosts the video tiles of a dating live room: one matchmaker slot and a guest row split into left
 * and right slots. initView inflates the layout and sizes the containers from the screen width.
 * render then resizes them from the video info of a successful room response, and empties every
 * slot on a detach or a pushed live close. Player views are handed in from outside through the set
 * methods, which pull each view out of any former parent before adding it full size to its slot.
 * The uk strings record which user each slot was last filled for.
 */
package com.baidu.searchbox.live.date.component.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.date.LiveDatePlayerLayoutManager
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.utils.LiveUIUtils

/**
 * Implements Renderer so that the host can pass each LiveState through render. The lateinit
 * containers below are bound in initView, which runs from init, so they are set before any other
 * method can be called.
 */
class LiveDateChatVideoView(context: Context) : ConstraintLayout(context), Renderer<LiveState> {

    private lateinit var mRootView: ViewGroup  // 视频列view容器

    private lateinit var mMatchMakerParentLayout: ViewGroup  // 红娘视频parent容器

    private lateinit var mMatchMakerLayout: ViewGroup  // 红娘视频容器

    private lateinit var mGuestLayout: ViewGroup  // 嘉宾视频parent容器

    private lateinit var mLeftGuestLayout: ViewGroup  // 左侧嘉宾视频容器

    private lateinit var mRightGuestLayout: ViewGroup  // 右侧嘉宾视频容器

    init {
        initView(R.layout.live_date_chat_video_view)
    }

    var liveStore: LiveStore? = null

    /**
     * Once non-empty, this ties the matchmaker slot to that uk inside setMatchMakerView.
     */
    var matchMakerImUk : String = ""

    var leftImUk : String = ""

    var rightImUk : String = ""

    private fun initView(viewId: Int) {

        LayoutInflater.from(context).inflate(viewId, this)

        mRootView = findViewById<ViewGroup>(R.id.live_date_chat_video_root_view)

        mMatchMakerParentLayout = findViewById<ViewGroup>(R.id.live_date_chat_video_matchmaker_layout)

        mMatchMakerLayout = findViewById<ViewGroup>(R.id.live_date_chat_video_matchmaker)

        mGuestLayout = findViewById<ViewGroup>(R.id.live_date_chat_video_guest_layout)

        mLeftGuestLayout = findViewById<ViewGroup>(R.id.live_date_chat_video_guest_left)

        mRightGuestLayout = findViewById<ViewGroup>(R.id.live_date_chat_video_guest_right)

        // The root height is the screen width times playerStubRatio; adding 1 before toInt offsets
        // the truncation that toInt applies.
        var rlParent = mRootView.layoutParams
        rlParent.height =
            (LiveUIUtils.getScreenWidth() * LiveDatePlayerLayoutManager.playerStubRatio + 1).toInt()
        mRootView.layoutParams = rlParent

        rlParent = mMatchMakerParentLayout.layoutParams
        // Default sizes scale a fixed unit count by screen width over playerStubRatioW. For a
        // width of 1000 and a playerStubRatioW of 500, this height is 1000 * 210 / 500 + 1 = 421.
        rlParent.height =
            ((LiveUIUtils.getScreenWidth() * 210) / LiveDatePlayerLayoutManager.playerStubRatioW + 1).toInt()
        mMatchMakerParentLayout.layoutParams = rlParent

        rlParent = mMatchMakerLayout.layoutParams
        rlParent.width =
            ((LiveUIUtils.getScreenWidth() * 168) / LiveDatePlayerLayoutManager.playerStubRatioW + 1).toInt()
        mMatchMakerLayout.layoutParams = rlParent

        rlParent = mGuestLayout.layoutParams
        rlParent.height =
            ((LiveUIUtils.getScreenWidth() * 259) / LiveDatePlayerLayoutManager.playerStubRatioW + 1).toInt()
        mGuestLayout.layoutParams = rlParent

        //初始化为非连麦样式的透明背景
        switchToChatStyleBg(false)

        // The set methods set VISIBLE again each time they add a view.
        visibility = View.VISIBLE
    }


    /**
     * Only the three actions below are handled; any other action leaves the layout unchanged.
     */
    override fun render(state: LiveState) {
        val action = state.action

        when {
            action is LiveAction.CoreAction.ResSuccess -> {
                // Resizing needs both the entry for order "1", used for the guest row, and the
                // entry for order "0", used for the matchmaker. If either is missing, the sizes
                // from initView or from the last response stay in place.
                if (LiveDatePlayerLayoutManager.checkVideoInfo(action.data)) {
                    val orderVideoInfoList = action.data.datingVideoInfoList
                    val guestVideoInfo = LiveDatePlayerLayoutManager.getOrderVideoInfo(orderVideoInfoList, "1")
                    val matchmakerVideoInfo = LiveDatePlayerLayoutManager.getOrderVideoInfo(orderVideoInfoList, "0")
                    if (guestVideoInfo != null && matchmakerVideoInfo != null) {
                        var rlParent = mRootView.layoutParams
                        rlParent.height =
                            (LiveUIUtils.getScreenWidth() * LiveDatePlayerLayoutManager.playerStubRatio + 1).toInt()
                        mRootView.layoutParams = rlParent

                        rlParent = mMatchMakerParentLayout.layoutParams
                        // Uses the same formula as initView, with the response's h and w in place
                        // of the fixed units, so the tiles follow the sizes the response carries.
                        rlParent.height = ((LiveUIUtils.getScreenWidth() * matchmakerVideoInfo.h) / LiveDatePlayerLayoutManager.playerStubRatioW + 1).toInt()
                        mMatchMakerParentLayout.layoutParams = rlParent

                        rlParent = mMatchMakerLayout.layoutParams
                        rlParent.width = ((LiveUIUtils.getScreenWidth() * matchmakerVideoInfo.w) / LiveDatePlayerLayoutManager.playerStubRatioW + 1).toInt()
                        mMatchMakerLayout.layoutParams = rlParent

                        rlParent = mGuestLayout.layoutParams
                        rlParent.height = ((LiveUIUtils.getScreenWidth() * guestVideoInfo.h) / LiveDatePlayerLayoutManager.playerStubRatioW + 1).toInt()
                        mGuestLayout.layoutParams = rlParent

                    }
                }
            }
            // Both a detach and a pushed close drop every player view and restore the transparent
            // backgrounds.
            action is LiveAction.CoreAction.Detach -> {
                removeAllVideoVideo()
            }

            action is LiveAction.IMAction.IMPushLiveClose ->{
                removeAllVideoVideo()
            }
        }
    }

    fun setMatchMakerView(view: View?, uk : String) {
        // While matchMakerImUk is non-empty, a call with a different uk returns at once and leaves
        // the current view and uk untouched. A call passes when the stored uk is empty or equal to
        // the one given.
        if (!TextUtils.isEmpty(matchMakerImUk) && !TextUtils.equals(uk, matchMakerImUk)) {
            return
        }
        matchMakerImUk = uk
        mMatchMakerLayout.removeAllViews()
        // An Android view can have only one parent, so the player is removed from wherever it sits
        // before addView. The cast assumes that parent is a ViewGroup.
        val playerParent = view?.parent
        if (playerParent != null) {
            (playerParent as ViewGroup).removeView(view)
        }
        // A null view only empties the slot after the uk has been recorded.
        if (view != null) {
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            mMatchMakerLayout.addView(view, layoutParams)
            visibility = View.VISIBLE
        }
    }

    fun setLeftGuestView(view: View?, uk : String) {
        // Unlike the matchmaker slot, the guest slots accept any uk and overwrite the one stored.
        leftImUk = uk
        mLeftGuestLayout.removeAllViews()
        val playerParent = view?.parent
        if (playerParent != null) {
            (playerParent as ViewGroup).removeView(view)
        }
        if (view != null) {
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            mLeftGuestLayout.addView(view, layoutParams)
            visibility = View.VISIBLE
        }
    }

    fun setRightGuestView(view: View?, uk : String) {
        rightImUk = uk
        mRightGuestLayout.removeAllViews()
        val playerParent = view?.parent
        if (playerParent != null) {
            (playerParent as ViewGroup).removeView(view)
        }
        if (view != null) {
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            mRightGuestLayout.addView(view, layoutParams)
            visibility = View.VISIBLE
        }
    }


    /**
     * true gives all three slots the guest background and false makes them transparent. The guest
     * row container itself keeps its background either way.
     */
    fun switchToChatStyleBg(chatStyle: Boolean) {
        if (chatStyle) {
            mMatchMakerLayout.setBackgroundResource(R.drawable.live_date_chat_video_guest_bg)
            mLeftGuestLayout.setBackgroundResource(R.drawable.live_date_chat_video_guest_bg)
            mRightGuestLayout.setBackgroundResource(R.drawable.live_date_chat_video_guest_bg)
        } else {
            mMatchMakerLayout.setBackgroundResource(R.drawable.liveshow_transparent_drawable)
            mLeftGuestLayout.setBackgroundResource(R.drawable.liveshow_transparent_drawable)
            mRightGuestLayout.setBackgroundResource(R.drawable.liveshow_transparent_drawable)
        }
    }

    /**
     * The slot is emptied whatever view is passed, including null, and the uk stored for it is
     * kept.
     */
    fun removeMatchMakerView(view: View?) {
        mMatchMakerLayout.removeAllViews()
        if (view != null) {
            val layoutParent = view.parent
            if (layoutParent == mMatchMakerLayout) {
                mMatchMakerLayout.removeView(view)
            }
        }
    }

    fun removeLeftGuestView(view: View?) {
        mLeftGuestLayout.removeAllViews()
        if (view != null) {
            val layoutParent = view.parent
            if (layoutParent == mLeftGuestLayout) {
                mLeftGuestLayout.removeView(view)
            }
        }
    }

    fun removeRightGuestView(view: View?) {
        mRightGuestLayout.removeAllViews()
        if (view != null) {
            val layoutParent = view.parent
            if (layoutParent == mRightGuestLayout) {
                mRightGuestLayout.removeView(view)
            }
        }
    }

    /**
     * Called from render on a detach or a pushed close. The uk fields keep their values, so the
     * matchmaker uk check in setMatchMakerView still applies after a clear.
     */
    private fun removeAllVideoVideo() {
        //退出连麦时候，首先变更view背景，再重置
        switchToChatStyleBg(false)
        mMatchMakerLayout.removeAllViews()
        mLeftGuestLayout.removeAllViews()
        mRightGuestLayout.removeAllViews()
    }



}
