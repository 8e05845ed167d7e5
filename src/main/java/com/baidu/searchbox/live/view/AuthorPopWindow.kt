/*
 * Shows an author's profile card as a popup during a live stream, using a portrait layout that
 * slides up from the bottom and a landscape layout that slides in from the end edge. It acts as a
 * renderer of the live store state: render reacts to follow, rank, fans-group and live-close
 * actions by filling the layout that matches the current screen. A follow click binds the data
 * first and then queues the actual showing through the popup exclusion manager. Rank, du value,
 * rank type and the chat message are kept across renders and reapplied on each bind, and dismiss
 * clears them. Dismiss animates the content off screen and then calls dismissNoAnimate, which
 * releases the exclusion slot and closes the window.
 */
package com.baidu.searchbox.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.utils.ScreenUtils2
import com.baidu.live.start.util.doAfterLaidOut
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.data.bean.UserInfoBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.scheme.business.ICommonCallback
import com.baidu.searchbox.live.service.ILiveDateChatStatusService
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.commonbar.topbar.FansGroupEntryView
import com.baidu.searchbox.live.widget.LivePopupWindow

/**
 * Both layouts receive onClick through clickListener, and reportListener is handed to each of them
 * when that layout is first built.
 */
class AuthorPopWindow(
    internal val context: Context,
    onClick: View.OnClickListener,
    reportListener: AuthorPopView.OnReportOperatorListener
) : LivePopupWindow(context), Renderer<LiveState> {

    /**
     * Fans-group clicks dispatch through this store at click time, so it may be assigned after the
     * views exist; while it is null those clicks are dropped.
     */
    var store: Store<LiveState>? = null

    /**
     * Copied into a layout only in showVFull or showLFull, so a change here reaches a view only on
     * its next show.
     */
    var dateChatService: ILiveDateChatStatusService? = null

    /**
     * Built on first access, since the lazy delegate runs later than the constructor. By then
     * clickListener is initialized even though it is declared further down.
     */
    private val verticalView by lazy {
        AuthorPopView(context).apply {
            setClickListener(clickListener)
            setOnReportOperatorListener(reportListener)
            mFansGroupEntryView?.callBack = object : FansGroupEntryView.Callback {
                override fun onGroupImgClick(liveBean: LiveBean?) {
                    store?.dispatch(FansGroupAction.OpenPrivilegePopupsAction())
                }

                override fun onGroupLevelClick(liveBean: LiveBean?) {
                    store?.dispatch(FansGroupAction.ShowTaskPanel)
                }
            }
        }
    }

    /**
     * Same wiring as the portrait view, but inflateLayout is overridden so the landscape layout
     * resource is attached to this view.
     */
    private val horizonalView by lazy {
        object : AuthorPopView(context) {
            override fun inflateLayout(): View {
                return LayoutInflater.from(context).inflate(R.layout.liveshow_cmp_author_pop_land, this, true)
            }
        }.apply {

            setClickListener(clickListener)
            setOnReportOperatorListener(reportListener)
            mFansGroupEntryView?.callBack = object : FansGroupEntryView.Callback {
                override fun onGroupImgClick(liveBean: LiveBean?) {
                    store?.dispatch(FansGroupAction.OpenPrivilegePopupsAction())
                }

                override fun onGroupLevelClick(liveBean: LiveBean?) {
                    store?.dispatch(FansGroupAction.ShowTaskPanel)
                }
            }
        }
    }

    /**
     * 来自 LivechatView 的消息
     */
    private var msg: LiveMessageBean? = null

    /**
     * These start at 0 and empty, but dismiss resets rank to -1. They are reapplied to a layout on
     * every bind or update through setDuValue.
     */
    private var rank = 0
    private var duValue = ""
    private var rankType = ""

    /**
     * When set, this is the anchor for showAtLocation instead of the activity decor view. It is
     * taken from the follow-click callback and cleared in dismissNoAnimate.
     */
    var webRootView: View? = null

    var webCommonCallback: ICommonCallback? = null

    private var screenWidth = LiveUIUtils.getScreenMinLen()

    private var clickListener: View.OnClickListener = View.OnClickListener { v ->
        onClick.onClick(v)
    }

    /**
     * Only whether msg is null matters here; it becomes fromLiveChatView on the next bind or
     * update.
     */
    fun setFromLiveChatMsg(msg: LiveMessageBean?) {
        this.msg = msg
    }

    override fun render(state: LiveState) {
        // Each branch handles one action type, and any other action leaves the window untouched.
        when (val action = state.action) {
            is LiveAction.FollowAction.Clicked -> {
                // A click on the anchor's own id while the negative-one screen is open does
                // nothing, unless the store's current live is a date live or has no live bean.
                if (TextUtils.equals(action.id, state.liveBean?.anchorUserInfo?.uid) && state.liveBean?.isNegativeOneScreenOpen() == true) {
                    val liveBean = store?.state?.liveBean
                    if (liveBean != null && !liveBean.isDateLive()) {
                        return
                    }
                }

                // The callback is saved before binding, so the deferred show can anchor to its
                // root view.
                webCommonCallback = action.callback
                webRootView = action.callback?.getRootView()

                state.userBean?.let { bean ->
                    bindData(state, bean, state.screen)
                    // Only when date chat is open and the live is a date live is the home-page
                    // button relabelled with the private-message text on both layouts.
                    if (state.liveBean?.isDateChatOpen() == true) {
                        if (state.liveBean?.isDateLive() == true) {
                            horizonalView.setHomePageBtn("私信")
                            verticalView.setHomePageBtn("私信")
                        }
                    }
                }
            }
            is LiveAction.FollowAction.ShowAuthor -> {
                state.userBean?.let { bean ->
                    updateData(state, bean, state.screen)
                }
            }
            is LiveAction.FollowAction.Result -> {
                // The follower count moves by one in the requested direction, for example fansNum
                // 10 becomes 11 on follow and 9 on unfollow. This happens only when the id matches
                // uid or followId.
                state.userBean?.let { bean ->
                    val id = action.action.id
                    val isFollow = action.action.isFollow
                    if (bean.uid == id || bean.followId == id) {
                        bean.fansNum = bean.fansNum + (if (!isFollow) -1 else 1)
                        bean.hasFollowed = isFollow
                        updateData(state, bean, state.screen)
                    }
                }
            }
            is LiveAction.FollowAction.Error -> {
                // A failed request flips hasFollowed back to the opposite of the request. The view
                // refresh runs even when the id does not match.
                state.userBean?.let { bean ->
                    val id = action.action.id
                    val isFollow = action.action.isFollow
                    if (bean.uid == id || bean.followId == id) {
                        bean.hasFollowed = !isFollow
                    }
                    updateData(state, bean, state.screen)
                }
            }
            is LiveAction.Intercept -> {
                // An intercepted follow is treated like a failure: for the matching user the
                // follow flag is reverted and the card refreshed.
                val intercepted = action.action
                if (intercepted is LiveAction.FollowAction.Follow) {
                    state.userBean?.let { bean ->
                        val id = intercepted.id
                        val isFollow = intercepted.isFollow
                        if (bean.uid == id || bean.followId == id) {
                            bean.hasFollowed = !isFollow
                            updateData(state, bean, state.screen)
                        }
                    }
                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                // Goes through the animated dismiss, which also resets the rank fields.
                if (isShowing) {
                    dismiss()
                }
            }
            is LiveAction.LiveRankAction.TransmitAuthorWindowData-> {
                // Null values are stored as empty strings so later binds can reapply them. The
                // view is pushed immediately only on VFull or HFull.
                rank = action.rank
                duValue = action.duValue ?: ""
                rankType = action.rankType ?: ""
                when (state.screen) {
                    is Screen.VFull -> verticalView.setDuValue(rank, duValue, rankType)
                    is Screen.HFull -> horizonalView.setDuValue(rank, duValue, rankType)
                    else -> {}
                }
            }
            is FansGroupAction.JoinFansGroupSuccessAction ->{
                // Joining sets the status string to "2" and the level to "1". The cast yields null
                // before any content is set, and it refreshes whichever layout is currently the
                // content.
                state.liveBean?.liveFansGroup?.userStatus = "2"
                state.liveBean?.liveFansGroup?.level = "1"
                (contentView as AuthorPopView?)?.setFansGroup(state.liveBean)
            }
            is FansGroupAction.ExitFansGroupSuccess -> {
                // Exiting sets the status to "3" and keeps the level at "1".
                state.liveBean?.liveFansGroup?.userStatus = "3"
                state.liveBean?.liveFansGroup?.level = "1"
                (contentView as AuthorPopView?)?.setFansGroup(state.liveBean)
            }
        }
    }

    /**
     * Only VFull and HFull lead to a show; other screens bind nothing here.
     */
    private fun bindData(state: LiveState, bean: UserInfoBean, screen: Screen) {
        when (screen) {
            is Screen.VFull -> {
                showVFull(state, bean)
            }
            is Screen.HFull -> {
                showLFull(state, bean)
            }
            else -> {}
        }
    }

    /**
     * Refreshes without showing. Any screen other than HFull, including non-full ones, goes to the
     * portrait view, unlike bindData.
     */
    private fun updateData(state: LiveState, bean: UserInfoBean, screen: Screen) {
        if (screen is Screen.HFull) {
            horizonalView.rankType = rankType
            horizonalView.setScreen(screen)
            horizonalView.fromLiveChatView = msg != null
            horizonalView.setData(state, bean)
            horizonalView.setDuValue(rank,duValue, rankType)
        } else {
            verticalView.rankType = rankType
            verticalView.setScreen(screen)
            verticalView.fromLiveChatView = msg != null
            verticalView.setData(state, bean)
            verticalView.setDuValue(rank, duValue, rankType)
        }
    }

    /**
     * Data is applied and the content assigned right away, but the showing itself is deferred to
     * the exclusion callback.
     */
    private fun showVFull(state: LiveState, bean: UserInfoBean) {
        verticalView.dateChatService = dateChatService
        verticalView.setScreen(Screen.VFull)
        verticalView.fromLiveChatView = msg != null
        verticalView.setData(state, bean)
        verticalView.setDuValue(rank, duValue, rankType)
        contentView = verticalView

        // A context that is not an Activity gives no decor view, so nothing is queued even though
        // the content is already set.
        getDecorView()?.let { decorView ->
            isTouchable = true
            isFocusable = true
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isClippingEnabled = false
            // Registered under the "live_home" key with type LIVE_HOME_PANEL; dismissNoAnimate
            // removes the same pair.
            PopupExclusionManagerMap.getInstance().addPopup("live_home", object :
                PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL, 3, true,
                    true,
                    true,
                    System.currentTimeMillis()) {
                override fun onShow(haveWaited: Boolean) {
                    // Guards against showing twice if the manager calls onShow again while the
                    // window is open.
                    if (isShowing) {
                        return
                    }
                    webRootView?.let { rootView ->
                        showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
                    } ?: showAtLocation(decorView, Gravity.BOTTOM, 0, 0)
                    // The height is only known after layout. The content starts one full height
                    // below, for example translationY 800 for an 800 px view, and animates to 0.
                    contentView?.doAfterLaidOut {
                        translationY = height.toFloat()
                        animate().translationY(0f).setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Both axes are reset because the same view object may still carry
                                // an offset from an earlier dismiss animation in either direction.
                                contentView!!.translationX = 0f
                                contentView!!.translationY = 0f
                                verticalView.setLayerRootViewBg(webRootView != null)
                            }
                        }).start()
                    }
                }
            })
        }
    }

    /**
     * Mirrors showVFull but fixes the width at 360 dp and anchors to the END edge.
     */
    private fun showLFull(state: LiveState, bean: UserInfoBean) {
        horizonalView.dateChatService = dateChatService
        horizonalView.setScreen(Screen.HFull)
        horizonalView.fromLiveChatView = msg != null
        horizonalView.setData(state, bean)
        horizonalView.setDuValue(rank, duValue, rankType)
        contentView = horizonalView
        getDecorView()?.let { decorView ->
            isTouchable = true
            isFocusable = true
            width = LiveUIUtils.dp2px(360f)
            height = ViewGroup.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isClippingEnabled = false
            PopupExclusionManagerMap.getInstance().addPopup("live_home", object :
                PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL, 3, true,
                    true,
                    true,
                    System.currentTimeMillis()) {
                override fun onShow(haveWaited: Boolean) {
                    if (isShowing) {
                        return
                    }
                    webRootView?.let { rootView ->
                        showAtLocation(rootView, Gravity.END, 0, 0)
                    } ?: showAtLocation(decorView, Gravity.END, 0, 0)
                    contentView?.doAfterLaidOut {
                        // The content starts its own width past the end edge and slides in to 0.
                        translationX = width.toFloat()
                        animate().translationX(0f).setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                contentView!!.translationX = 0f
                                contentView!!.translationY = 0f
                                horizonalView.setLayerRootViewBg(webRootView != null)
                            }
                        }).start()
                    }
                }
            })
        }
    }

    private fun getDecorView(): View? {
        return (context as? Activity)?.window?.decorView
    }

    /**
     * The slide axis follows the app's configuration orientation, not the screen state of the last
     * render.
     */
    override fun dismiss() {
        if (isShowing) {
            if (isWindowPortrait()) {
                verticalView.setLayerRootViewBg(true)
                contentView?.let { v ->
                    v.animate()
                        .translationY(v.height.toFloat())
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                dismissNoAnimate()
                            }
                        })
                        .start()
                }
            } else {
                horizonalView.setLayerRootViewBg(true)
                contentView?.let { v ->
                    v.animate()
                        .translationX(v.width.toFloat())
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                dismissNoAnimate()
                            }
                        })
                        .start()
                }
            }
        }
        // These are reset immediately, even when the window is not showing or the animation has
        // not finished yet.
        rank = -1
        duValue = ""
        rankType = ""
        msg = null
    }

    /**
     * 是否为竖屏
     */
    protected fun isWindowPortrait(): Boolean {
        // Reads orientation from the application context rather than the popup's own context.
        return Configuration.ORIENTATION_PORTRAIT == ScreenUtils2.getOrientation(LiveSdkRuntime.getAppContext())
    }

    /**
     * Does nothing while the activity is finishing. Exceptions from removing the popup or closing
     * the window are caught and printed.
     */
    fun dismissNoAnimate() {
        val activity = context as? Activity
        if (activity != null && activity.isFinishing){
            return
        }
        try {
            // Cleared so the next show anchors to the decor view unless a new follow click
            // supplies a root view.
            webRootView = null
            PopupExclusionManagerMap.getInstance()
                .removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The status goes to the landscape view only for HFull; every other screen updates the
     * portrait view.
     */
    fun updateRoomManagerStatus(status: Int, screen: Screen) {
        if (screen is Screen.HFull) {
            horizonalView.updateRoomManagerStatus(status)
        } else {
            verticalView.updateRoomManagerStatus(status)
        }
    }
}
