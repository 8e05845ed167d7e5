/*
 * Listens to the live-room store for share actions and opens the share panel, unless a date chat
 * is applied for or in progress, in which case it dispatches a cancel-chat route instead. Share
 * content comes from the action's own fields or from the room's share info; an ext JSON and a card
 * JSON are built from the room bean beside it. The panel is queued through the popup exclusion
 * manager and opened in onShow once the slot is granted. The listener passed to the share service
 * reports results to the store, frees the slot, and on item clicks dispatches follow-up requests.
 * onCreate must run first, because it is what subscribes the plugin to the store.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.utils.LinkageEntity
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.data.ActionReportRedEnvelopeParams
import com.baidu.searchbox.live.data.LiveOperatorMsgParams
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.domain.LiveShareContentBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.action.ShareAction
import com.baidu.searchbox.live.interfaces.service.ShareService
import com.baidu.searchbox.live.service.ILiveDateChatStatusService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveShareModel
import com.baidu.searchbox.live.widget.LiveContainer
import org.json.JSONException
import org.json.JSONObject

class LiveSharePlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Set in onCreate and used for both reading state and dispatching; every use is null-safe, so
     * actions before onCreate are simply dropped.
     */
    var store: Store<LiveState>? = null

    var dateChatService: ILiveDateChatStatusService? = null
    /**
     * Written as share_source into the ext JSON built by share.
     */
    val source_c = "liveshow"
    val source_b = "tbliveshow"
    val source_yy = "yyshow"

    /**
     * Looked up on every call rather than cached, so onShow and onDestroy each get whatever
     * service is registered at that moment, possibly null.
     */
    private fun shareService(): ShareService? =
            ServiceManager.getService(ShareService.SERVICE_REFERENCE)

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        shareService()?.clean()
    }

    /**
     * The two share action types differ only in where content comes from:
     * LiveAction.ShareAction.Share uses the room's share info, while ShareAction.Share carries
     * title, content, link, icon and an anchor view. The date-chat service is fetched again on
     * each action.
     */
    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is LiveAction.ShareAction.Share) {
            dateChatService =
                    manager.getService(ILiveDateChatStatusService::class.java)
            onActionShare(state)
        } else if (action is ShareAction.Share) {
            dateChatService =
                    manager.getService(ILiveDateChatStatusService::class.java)
            val liveShareModel = LiveShareModel()
            liveShareModel.shareContentBean.mTitle = action.title
            liveShareModel.shareContentBean.mContent = action.content
            liveShareModel.shareContentBean.mLinkUrl = action.linkUrl
            liveShareModel.shareContentBean.mIconUrl = action.iconUrl
            onActionShare(state, liveShareModel, action.view)
        }
    }

    private fun hideSoftAfterShare(root: View?) {
        // post defers hiding the keyboard until after the current UI work, such as the panel
        // closing.
        root?.post { LinkageEntity.hideSoftInput(context, root) }
    }


    private fun onActionShare(
            state: LiveState,
            liveShareModel: LiveShareModel? = null, rootView: View? = null
    ) {
        val status = dateChatService
        // While a date chat is applied for or running, no panel opens; only the cancel route is
        // dispatched.
        if (status != null && status.isAppliedOrChatting) {
            store?.dispatch(DateAction.CancelChatAction.RouterExt)
        }else {
            store?.dispatch(LiveUbcExtAction.ClickShare)
            // Falls back to the activity's decor view; if there is no view and the context is not
            // an Activity, root stays null and the share at 146 is skipped.
            val root: View? = rootView ?: (context as? Activity)?.window?.decorView
            val listener = object : ShareService.IOnSocialListener {
                override fun onComplete(data: String) {
                    hideSoftAfterShare(root)
                    store?.dispatch(ShareAction.Result(true))
                    // Removing the LIVE_HOME_PANEL entry releases the slot that share added, so
                    // other queued popups can show; onCancel and onError do the same.
                    PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
                }

                override fun onCancel(data: String) {
                    hideSoftAfterShare(root)
                    store?.dispatch(ShareAction.Result(false))
                    PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
                }

                override fun onError(data: String) {
                    hideSoftAfterShare(root)
                    store?.dispatch(ShareAction.Result(false))
                    PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
                }

                // Follow-up requests run only for a logged-in user with a non-empty room id and
                // uid; otherwise the click does nothing here.
                override fun onItemClicked(data: String) {
                    val roomId: String = state.liveBean?.roomId.orEmpty()
                    val uid: String? = AccountManager.getUid()
                    if (AccountManager.isLogin() && !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(
                                    uid
                            )
                    ) {
                        val params = LiveOperatorMsgParams(roomId, uid.orEmpty(), "mix_share")
                        store?.dispatch(
                            LiveAction.RequestAction(
                                    params
                            )
                        )
                        store?.dispatch(LiveAction.WelfareTaskAction.ShareSuccess)

                        /**
                         * refresh chat action
                         */
                        val shared =
                                store?.state?.liveBean?.liveShareInfo?.isShare == true
                        // The isShare flag on the store's bean makes the chat refresh fire once
                        // per bean: the first qualifying click sets it and dispatches the refresh,
                        // later clicks skip it.
                        if (!shared) {
                            store?.state?.liveBean?.liveShareInfo?.isShare = true
                            store?.dispatch(LiveAction.ShareAction.ShareSucceedRefreshChat(true))
                        }

                        /**
                         * report redenvelope
                         */
                        store?.apply {
                            // A missing anchor uid becomes an empty string, so the red-envelope
                            // request is still sent.
                            val anchorId: String =
                                    state.liveBean?.anchorUserInfo?.uid ?: ""
                            val actionParams = ActionReportRedEnvelopeParams(roomId, anchorId, "2", "")
                            dispatch(LiveAction.RequestAction(actionParams))

                        }
                    }
                }
            }
            if (root != null) {
                share(state, state.liveBean, liveShareModel, root, context, listener)
            }
        }
    }

    /**
     * Returns without showing anything when liveBean is null, or when no model is given and the
     * bean has no share info.
     */
    private fun share(
            state: LiveState, liveBean: LiveBean?,
            liveShareModel: LiveShareModel?,
            root: View,
            context: Context,
            listener: ShareService.IOnSocialListener? = null
    ) {
        if (liveBean == null) return
        var liveShareInfo: LiveShareContentBean
        // Content from the action's model wins; otherwise a fresh bean is filled from the room's
        // share info.
        if (liveShareModel != null && liveShareModel.shareContentBean != null) {
            liveShareInfo = liveShareModel.shareContentBean
        } else {
            liveShareInfo = LiveShareModel().shareContentBean
            val shareInfo = liveBean.liveShareInfo ?: return
            liveShareInfo.mTitle = shareInfo.mainTitle
            liveShareInfo.mLinkUrl = shareInfo.shareUrl
            val shareUrl = shareInfo.shareUrl
            // adapterUrl may append replay parameters to the share URL.
            liveShareInfo.mLinkUrl = adapterUrl(state, shareUrl)
            liveShareInfo.mIconUrl = shareInfo.cover
            // An empty subtitle leaves mContent at the fresh bean's default.
            if (!TextUtils.isEmpty(shareInfo.subTitle)) {
                liveShareInfo.mContent = shareInfo.subTitle
            }
        }

        // A JSONException is caught, so ext may be sent with only the keys put before the failure.
        val ext = JSONObject()
        try {
            ext.put("share_source", source_c)
            ext.put("roomid", liveBean.roomId)
            val roomInfo = liveBean.liveRoomDetailInfo
            if (roomInfo != null) {
                ext.put("nid", roomInfo.feedId)
            }
            // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, so a landscape video gives "2"
            // here and any other video "1".
            ext.put("screen", getScreen(liveBean, 1))
        } catch (e: JSONException) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }

        val card = JSONObject()
        try {
            var roomInfo = liveBean.liveRoomDetailInfo
            card.put("live_status", roomInfo?.status?.toString())
            card.put("live_begin", roomInfo?.liveStartTime?.toString())
            var userInfo = liveBean.anchorUserInfo
            var nickName = userInfo?.nickname
            // Each card field falls back to a second source when the first is empty: nickname to
            // userName, image33 to image42, cover_100 to coverPortrait; with org.json a null value
            // leaves its key out.
            if (TextUtils.isEmpty(nickName)) {
                nickName = liveBean.anchorUserInfo?.userName
            }
            card.put("name", nickName)
            var avatarUrl = liveBean.anchorUserInfo?.portraitInfo?.image33
            if (TextUtils.isEmpty(avatarUrl)) {
                avatarUrl = liveBean.anchorUserInfo?.portraitInfo?.image42
            }
            card.put("avatar", avatarUrl)
            card.put("schema", roomInfo?.scheme?.toString())
            card.put("title", liveShareInfo.mTitle)
            var cover = roomInfo?.cover?.cover_100
            if (TextUtils.isEmpty(cover)) {
                cover = roomInfo?.cover?.coverPortrait
            }
            card.put("cover", cover)
            card.put("template", "51")
        } catch (e: JSONException) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }

        // The panel is not opened directly; onShow runs when the exclusion manager grants this
        // LIVE_HOME_PANEL entry, and the listener's callbacks remove it again.
        PopupExclusionManagerMap.getInstance().addPopup(
            "live_home",
            object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL,
                3,
                true,
                true,
                true,
                System.currentTimeMillis()
            ){
                override fun onShow(haveWaited: Boolean) {
                    val shareService = this@LiveSharePlugin.shareService()
                    // A panel that is already showing is not opened a second time.
                    if (shareService != null && shareService.isShowing) {
                        return
                    }
                    // ext and card are turned into strings only when the panel is actually shown.
                    shareService?.startShare(
                        context,
                        root.rootView,
                        liveShareInfo.mTitle,
                        liveShareInfo.mContent,
                        liveShareInfo.mLinkUrl,
                        liveShareInfo.mIconUrl,
                        ext.toString(),
                        card.toString(),
                        listener
                    )
                }
            }
        )
    }

    /**
     * Appends the highlight-replay nid for replay rooms; for example "u?a=1" with nid "123"
     * becomes "u?a=1&nid=123&replay_slice=1". An empty URL or a non-replay room returns it
     * unchanged.
     */
    private fun adapterUrl(state: LiveState, url: String): String {
        var url = url
        if (url.isNotEmpty() && isHLReplay(state)) {
            val liveItemModel: LiveContainer.LiveItemModel = state.states.get("LiveItemModel") as LiveContainer.LiveItemModel
            val hlReplay = liveItemModel.hlReplay
            // A missing hlReplay gives an empty nid, producing "&nid=&replay_slice=1".
            val nid = hlReplay?.optString("nid", "") ?: ""
            url = "$url&nid=$nid&replay_slice=1"
        }
        return url
    }

    private fun isHLReplay(state: LiveState): Boolean {
        // Copies the LiveItemModel from the state map into the bean when the bean lacks one, so
        // later calls read the bean's copy.
        if (state.liveBean?.liveItemModel == null) {
            state.liveBean?.liveItemModel = state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }
        val liveItemModel = state.liveBean?.liveItemModel
        // A room with no item model in either place counts as not a replay.
        return if (liveItemModel != null) liveItemModel.isHLReplay else false
    }

    /**
     * A null bean gives "", a non-landscape video "1", and a landscape video "3" or "2" depending
     * on whether the orientation argument is landscape.
     */
    private fun getScreen(liveBean: LiveBean?, orientation: Int): String {
        if (liveBean == null) {
            return ""
        }
        return if (liveBean.isVideoLand) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) "3" else "2"
        } else "1"
    }
}
