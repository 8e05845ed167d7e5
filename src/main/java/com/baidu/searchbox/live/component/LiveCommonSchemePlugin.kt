/*
 * Bridges the live room's H5 pages and the room's state store. Once the store reports an attach,
 * the plugin registers handlers for a fixed set of scheme paths with SchemeActionMannager. Each
 * handler reads the current LiveState, replies to the page through its CallJsFunctionCallback, or
 * dispatches actions back into the store. The plugin subscribes to the store in onCreate, and
 * onDestroy unsubscribes it and calls SchemeActionMannager.release. Login and share span two
 * steps: a handler saves the page's callback in a field and dispatches an action, and the result
 * action that later reaches subscribe answers through that saved callback.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.author.AuthorLevelAction
import com.baidu.searchbox.live.component.goback.LiveGoBackBean
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.PopSchemeAction
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.CommonRoomAction
import com.baidu.searchbox.live.frame.action.LiveAudioChatAction
import com.baidu.searchbox.live.frame.action.RouterAction
import com.baidu.searchbox.live.frame.action.ShareAction
import com.baidu.searchbox.live.frame.action.TopRankAction
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.scheme.LiveSchemeIMAction
import com.baidu.searchbox.live.scheme.LiveSchemeWebView
import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback
import com.baidu.searchbox.live.scheme.business.ICommonCallback
import com.baidu.searchbox.live.scheme.business.SchemeActionMannager
import com.baidu.searchbox.live.scheme.scheme.SchemeUtils
import com.baidu.searchbox.live.scheme.scheme.im.SchemeImMannager
import com.baidu.searchbox.live.scheme.utils.SchemeLogUtils
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class LiveCommonSchemePlugin : AbsPlugin(), Subscriber<LiveState> {
    /**
     * Set in onCreate from the plugin manager; every handler reads state and dispatches through
     * it, so all of them silently do nothing while it is null.
     */
    var store: Store<LiveState>? = null
    var hasInit = false
    /**
     * Holds the callback of the most recent /common/share request; the ShareAction.Result branch
     * of subscribe answers through it, so a newer share request replaces the older page's
     * callback.
     */
    var jsShareCallback: CallJsFunctionCallback? = null
    /**
     * Holds the callback of the most recent /common/login request; the LoginAction.Result branch
     * of subscribe replies to it with the login status.
     */
    var jsLoginCallback: CallJsFunctionCallback? = null
    /**
     * Web panel opened for an http or https router scheme; kept so orientation changes and detach
     * can dismiss it.
     */
    private var httpWeb: LiveSchemeWebView? = null
    /**
     * Web panel opened for a non-http router scheme whose params carry a url; dismissed in the
     * same places as httpWeb.
     */
    private var schemeWeb: LiveSchemeWebView? = null
    /**
     * Created on first use by handleImPushMessage to turn message beans into a JSON tree.
     */
    private val gson: Gson by lazy {
        Gson()
    }
    private val routerImpl: RouterService? by lazy<RouterService?> {
        null
    }

    /**
     * Subscribing here makes subscribe receive every state change, including the Attach action
     * that registers all scheme handlers.
     */
    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    /**
     * Unsubscribes first so no further actions arrive while the scheme handlers are being
     * released.
     */
    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        hasInit = false
        SchemeActionMannager.release()
    }

    /**
     * Routes each state change by the type of its action; action types not listed here are
     * ignored.
     */
    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
            }
            is LiveAction.LoginAction.Result -> {
                // Replies to the page that called /common/login with status "1" after a successful
                // login and "0" otherwise; the status is sent as a string.
                val obj = JSONObject()
                if (!state.isLogin) {
                    obj.put("status", "0")
                    jsLoginCallback?.call(0, "", obj)
                } else {
                    obj.put("status", "1")
                    jsLoginCallback?.call(0, "", obj)
                }
            }
            is ShareAction.Result -> {
                // Share replies use numeric status 1 or 0, unlike the string status of login
                // replies.
                val obj = JSONObject()
                if (action.suc) {
                    obj.put("status", 1)
                } else {
                    obj.put("status", 0)
                }
                jsShareCallback?.call(0, "", obj)
            }
            is LiveAction.Orientation -> {
                // Both stored web panels are closed on an orientation change, so an open H5 page
                // does not remain showing across the layout switch.
                if (schemeWeb?.isShowing() == true) {
                    schemeWeb?.dismiss()
                }
                if (httpWeb?.isShowing() == true) {
                    httpWeb?.dismiss()
                }
            }
            is LiveAction.CoreAction.Attach -> {
                // Attach registers all three groups of scheme paths, in this order: room-parameter
                // paths, general paths, then the IM settings path.
                registerCommonParamsScheme()
                registerCommonScheme()
                registerIMScheme()
            }
            is LiveAction.CoreAction.Detach -> {
                // Detach closes the stored web panels, the same way an orientation change does.
                if (schemeWeb?.isShowing() == true) {
                    schemeWeb?.dismiss()
                }
                if (httpWeb?.isShowing() == true) {
                    httpWeb?.dismiss()
                }
            }
            is RouterAction.openNewCommonWebAction -> {
                // Opens a web panel for the router's scheme; see handleRouterAction for how http
                // links and app schemes are told apart.
                handleRouterAction(action)
            }
            is PopSchemeAction.LiveShowWebTopBarAction -> {
            }
            is LiveSchemeIMAction.OriginalIMMessage -> {
                // Pushed IM messages are handed on to the scheme IM manager so that H5 pages can
                // receive them.
                handleImPushMessage(action.data)
            }
        }
    }

    /**
     * A null list is ignored; otherwise the beans are serialized with Gson and handed on as an
     * org.json array.
     */
    private fun handleImPushMessage(messageList: List<LiveMessageBean>?) {
        if (messageList != null) {
            try {
                // The explicit list type makes Gson serialize the list as a JSON array whose
                // elements are message objects.
                val imgJsonType = object : TypeToken<List<LiveMessageBean?>?>() {}.type
                val imgJsonTree = gson.toJsonTree(messageList, imgJsonType)
                val imgJsonArray = imgJsonTree.asJsonArray
                if (imgJsonArray != null) {
                    // Goes through the JSON text because SchemeImMannager.insertImMessage takes an
                    // org.json JSONArray, not a Gson tree.
                    val jsonArray = JSONArray(imgJsonArray.toString())
                    SchemeImMannager.insertImMessage(jsonArray)
                }
            } catch (e: Exception) {
                // Any serialization or insert failure is logged, and the message batch is dropped.
                SchemeLogUtils.log("handleImPushMessage exception: $e")
            }
        }
    }

    /**
     * A null scheme opens nothing. An http or https scheme is loaded directly as the page; any
     * other scheme must carry a JSON "params" query value with a url.
     */
    private fun handleRouterAction(action: RouterAction.openNewCommonWebAction) {
        val scheme = action.scheme
        if (scheme != null) {
            if (scheme.startsWith("http://") || scheme.startsWith("https://")) {
                // The router action's own isFullScreen flag decides the layout here, and the title
                // bar is always hidden.
                httpWeb = LiveSchemeWebView.Builder()
                    .setActivityContext(context as Activity)
                    .isShowTitle(false)
                    .setFullScreen(action.isFullScreen)
                    .setH5Url(scheme)
                    .build()
                httpWeb?.show()
            } else {
                // 处理scheme
                var paramJson: JSONObject? = null
                // Parsing failures leave paramJson null, so a malformed scheme opens nothing; the
                // stack trace is printed only in debug builds.
                try {
                    val mUri = Uri.parse(scheme)
                    // The query value is the JSON text, for example
                    // params={"url":"...","isFullScreen":"1","canDrag":"1"}.
                    val schemeJson = mUri.getQueryParameter("params")
                    if (schemeJson != null) {
                        paramJson = JSONObject(schemeJson)
                    }
                } catch (e: Exception) {
                    if (LiveSdkRuntime.isDebug()) {
                        e.printStackTrace()
                    }
                }
                if (paramJson != null) {
                    val url = paramJson.optString("url")
                    // optString returns an empty string for a missing key, so an absent
                    // isFullScreen falls through to the router action's flag.
                    val isFullStr = paramJson.optString("isFullScreen")
                    val canDrag = paramJson.optString("canDrag") ?: "0"
                    // Example: isFullScreen "1" gives true, "0" gives false, and a missing value
                    // gives action.isFullScreen.
                    val isFull = if (TextUtils.isEmpty(isFullStr)) {
                        action.isFullScreen
                    } else if (isFullStr == "1") {
                        true
                    } else {
                        false
                    }
                    if (url != null) {
                        // The panel is draggable only when canDrag is exactly "1"; a missing
                        // canDrag reads as an empty string, so the panel is not draggable.
                        schemeWeb = LiveSchemeWebView.Builder()
                            .setActivityContext(context as Activity)
                            .isShowTitle(false)
                            .setCanDrag(canDrag == "1")
                            .setFullScreen(isFull)
                            .setH5Url(url)
                            .build()
                        schemeWeb?.show()
                    }
                }
            }
        }
    }

    /**
     * Registers the IM settings path with its own callback class, kept apart from the general
     * handlers.
     */
    private fun registerIMScheme() {
        SchemeActionMannager
            .register(
                "/common/imSettings",
                ImSchemeCallback()
            )
    }

    /**
     * Registers the handlers that give pages room data or open further schemes.
     */
    private fun registerCommonParamsScheme() {
        SchemeActionMannager.register(
            "/common/getRoomInfo",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // Missing room fields fall back to empty strings, so the page always receives
                    // every key; isHost is always 0 here.
                    val obj = JSONObject()
                    val liveBean = store?.state?.liveBean
                    val roomId = liveBean?.roomId ?: ""
                    obj.put("roomId", roomId)
                    val templateId = liveBean?.liveRoomDetailInfo?.templateId ?: ""
                    obj.put("templateId", templateId)
                    val feedId = liveBean?.liveRoomDetailInfo?.feedId ?: ""
                    obj.put("nid", feedId)
                    val uid = liveBean?.anchorUserInfo?.uid ?: ""
                    // The anchor's uid is passed through AccountManager.getUk before it is sent to
                    // the page.
                    obj.put("anchorId", AccountManager.getUk(uid))
                    obj.put("isHost", 0)
                    jsCallback.call(0, "", obj)
                }
            }
        )

        SchemeActionMannager.register(
            "/inner/openScheme",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // Forwards a non-empty "scheme" parameter to the store as a router action;
                    // this path never replies to the page.
                    val jsonMap = SchemeUtils.parseJsonMap(paramsMap)
                    val scheme = jsonMap?.optString("scheme")
                    if (!TextUtils.isEmpty(scheme)) {
                        store?.dispatch(
                            LiveAction.RouterAction(
                                scheme ?: ""
                            )
                        )
                    }
                }
            }
        )

        SchemeActionMannager.register(
            "/inner/openSchemeWithCallBack",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // A missing jsonMap or scheme gives an empty string, and then nothing is done
                    // and the page gets no reply.
                    val jsonMap = SchemeUtils.parseJsonMap(paramsMap)
                    val scheme = jsonMap?.optString("scheme") ?: ""
                    if (!TextUtils.isEmpty(scheme)) {
                        // When the user is in audio chat or in a paid audio chat, the scheme goes
                        // with an action that first leaves that state instead of being opened
                        // here.
                        val inAudioChat = manager.getService(LiveAudioChatService::class.java)
                        if (inAudioChat != null && (inAudioChat.isInAudioChat() || inAudioChat.isPayAudioChat())) {
                            // Example: paid chat and still waiting in the queue leads to a
                            // quit-queue action, and being in chat leads to a stop action. Being
                            // in paid chat while neither waiting nor in chat dispatches nothing.
                            if (inAudioChat.isPayAudioChat() && inAudioChat.isWaitAudioChat()) {
                                // 退出排队
                                store?.dispatch(LiveAudioChatAction.LiveAudioChatQuitQueue(scheme))
                            } else if (inAudioChat.isInAudioChat()) {
                                // 挂断连麦
                                store?.dispatch(LiveAudioChatAction.LiveAudioChatStop(scheme))
                            }
                        } else {
                            // Outside audio chat, web links go to routerImpl.openScheme and other
                            // schemes to invokeScheme, which answers the page through
                            // CommonParamsSchemeCallBack.
                            if (scheme.startsWith("http://") || scheme.startsWith("https://")) {
                                // 使用api直接打开h5
                                routerImpl?.openScheme(scheme)
                            } else {
                                try {
                                    // A parse or invoke failure only prints the stack trace; the
                                    // page is not told.
                                    val mUri = Uri.parse(scheme)
                                    routerImpl?.invokeScheme(
                                        mUri,
                                        "outside",
                                        CommonParamsSchemeCallBack(jsCallback)
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Registers the general H5 handlers: clipboard, theme, dialogs, login, follow, fan club,
     * panels, sharing and routing.
     */
    private fun registerCommonScheme() {
        SchemeActionMannager.register(
            "/webview/close",
            DismissDialogCallback()
        )

        // 写入剪贴板
        SchemeActionMannager.register(
            "/common/setClipboardData",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // When the params cannot be parsed, the content is null and that null is what
                    // goes to the clipboard.
                    val jsonMap = SchemeUtils.parseJsonMap(paramsMap)
                    val content = jsonMap?.optString("content")
                    val clip = ClipData.newPlainText("Label", content)
                    // The clipboard service comes from the hosting activity that LiveUtils
                    // resolves from the plugin context.
                    val activity = LiveUtils.getActivity(context)
                    val clipboard = activity?.getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as ClipboardManager
                    clipboard.setPrimaryClip(clip)
                    val obj = JSONObject()
                    // The reply always reports isClipRight true once setPrimaryClip returns.
                    obj.put("isClipRight", true)
                    jsCallback.call(0, "", obj)
                }
            }
        )

        // 读取剪贴板
        SchemeActionMannager.register(
            "/common/getClipboardData",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // Reads only the first clip item; the reply is an empty object when there is
                    // no clip or the first item has no text.
                    val activity = LiveUtils.getActivity(context)
                    val clipboard = activity?.getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as ClipboardManager
                    val obj = JSONObject()
                    if (clipboard.hasPrimaryClip()) {
                        val clipData = clipboard.primaryClip
                        if (clipData != null &&
                                clipData.itemCount > 0 &&
                                clipData.getItemAt(0) != null &&
                                clipData.getItemAt(0).text != null
                        ) {
                            // Non-text items such as a URI clip are skipped by the null-text check
                            // above, so content holds plain text only.
                            val dataString = clipData.getItemAt(0).text.toString()
                            try {
                                obj.put("content", dataString)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // The page always gets a reply, with or without content.
                    jsCallback.call(0, "", obj)
                }
            }
        )

        SchemeActionMannager.register(
            "/common/getTheme",
            ThemeCallback()
        )

        SchemeActionMannager.register(
            "/common/atTA",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // The displayName and thirdId parameters prefill the comment input as the
                    // person being mentioned.
                    val jsonMap = SchemeUtils.parseJsonMap(paramsMap)
                    val displayName = jsonMap?.optString("displayName")
                    val thirdId = jsonMap?.optString("thirdId")
                    // The mention click is dispatched before the ban checks, so it is recorded
                    // even when the input is then refused.
                    store?.dispatch(
                        LiveAction.AudioWheatPersonCardAction.AudioAtClick("aite_clk")
                    )
                    // Missing ban fields count as 0, meaning not banned.
                    val userBanStatus = store?.state?.liveBean?.audioExtraBean?.userBanStatus ?: 0
                    val roomBanStatus = store?.state?.liveBean?.audioExtraBean?.roomBanStatus ?: 0
                    // A user ban from the audio room data blocks the mention, and a toast says the
                    // user is muted.
                    if (userBanStatus == 1) {
                        ToastUtils.show("你当前已被禁言")
                        return
                    }
                    // A room-wide ban set by the host blocks the mention, and a toast says
                    // comments are turned off.
                    if (roomBanStatus == 1) {
                        ToastUtils.show("主持人关闭了弹幕")
                        return
                    }
                    // The user's own ban flag is checked last and shows the same muted toast as
                    // the audio-room user ban.
                    val bany = store?.state?.userBean?.hasBaned ?: false
                    if (bany) {
                        ToastUtils.show("你当前已被禁言")
                        return
                    }
                    // The mentioned user is passed as a LiveMessageBean with an empty original
                    // message, so only name and uid matter to the input.
                    val itemBean = LiveMessageBean()
                    itemBean.name = displayName
                    itemBean.uid = thirdId
                    itemBean.originMsgStr = ""
                    store?.dispatch(
                        LiveAction.InputAction.RequestShowSoftInput(
                            "H5",
                            1,
                            itemBean
                        )
                    )
                    // The negative-one screen is hidden after the input is requested, so the
                    // comment box is not left under it.
                    store?.dispatch(PopSchemeAction.LiveNegativeOneScreenActionHide)
                }
            }
        )

        SchemeActionMannager.register(
            "/common/openAnchorLevelPanel",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // Opens the level card for the current anchor; a missing uid is sent as an
                    // empty string.
                    val anchorId = store?.state?.liveBean?.anchorUserInfo?.uid ?: ""
                    store?.dispatch(
                        AuthorLevelAction.ShowAuthorLevelCard(anchorId)
                    )
                }
            }
        )

        SchemeActionMannager.register(
            "/common/login",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // When not logged in, the reply comes later from subscribe's
                    // LoginAction.Result branch through jsLoginCallback; when logged in, status
                    // "1" is sent at once.
                    val login = AccountManager.isLogin()
                    if (!login) {
                        val screen = store?.state?.screen
                        // In horizontal full screen the layout is forced to portrait before the
                        // login action is dispatched.
                        if (screen is Screen.HFull) {
                            store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                        }
                        store?.dispatch(CommonSchemeLoginAction())
                    } else {
                        val obj = JSONObject()
                        obj.put("status", "1")
                        jsCallback.call(0, "", obj)
                    }
                    // The callback is saved in both cases, after any immediate reply.
                    jsLoginCallback = jsCallback
                }
            }
        )

        // Follow requests are handled by FollowCallback, which is given this plugin.
        SchemeActionMannager.register(
            "/common/follow",
            FollowCallback(this)
        )

        SchemeActionMannager.register(
            "/common/unfollow",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // Missing thirdId, followType or uid are sent as empty strings. The follow
                    // action is dispatched with false, and the result reaches the page through
                    // FollowStatusCallback.
                    val jsonMap = SchemeUtils.parseJsonMap(paramsMap)
                    val thirdId = jsonMap?.optString("thirdId")
                    val followType = jsonMap?.optString("followType")
                    val uid = jsonMap?.optString("uid")
                    store?.dispatch(
                        LiveAction.FollowAction.Follow(thirdId ?: "",
                            uid ?: "",
                            followType ?: "",
                            false,
                            "LiveCommonSchemePlugin",
                            FollowStatusCallback(
                                jsCallback
                            )
                        )
                    )
                }
            }
        )

        SchemeActionMannager.register(
            "/common/openFansClubJoinPanel",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // Hides the negative-one screen first, then asks for the fan club privilege
                    // popup.
                    store?.dispatch(
                        PopSchemeAction.LiveNegativeOneScreenActionHide
                    )
                    store?.dispatch(
                        FansGroupAction.OpenPrivilegePopupsAction()
                    )
                }
            }
        )

        SchemeActionMannager.register(
            "/common/exitFans",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // Only dispatches the exit dialog action; the page gets no reply.
                    store?.dispatch(
                        FansGroupAction.ShowExitFansDialog
                    )
                }
            }
        )

        SchemeActionMannager.register(
            "/common/openFansClubTaskPanel",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // Same ordering as the join panel: hide the negative-one screen, then show the
                    // task panel.
                    store?.dispatch(
                        PopSchemeAction.LiveNegativeOneScreenActionHide
                    )
                    store?.dispatch(
                        FansGroupAction.ShowTaskPanel
                    )
                }
            }
        )

        SchemeActionMannager.register(
            "/consulting/openConsultPanel",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // Missing room flags count as false.
                    val isCousultLiveOpen = store?.state?.liveBean?.isCousultLiveOpen ?: false
                    val isAskAnswerServiceOpen = store?.state?.liveBean?.isAskAnswerServiceOpen ?: false
                    val isSwitchAudioChat = store?.state?.liveBean?.isSwitchAudioChat ?: false
                    // The exclusive consult list opens only when consulting is on while both the
                    // Q&A service and audio chat are off. Example: consult on with Q&A on opens
                    // the general consult list.
                    if (isCousultLiveOpen && !isAskAnswerServiceOpen && !isSwitchAudioChat) {
                        store?.dispatch(PopSchemeAction.OpenExclusiveConsultListPanel)
                    } else {
                        store?.dispatch(PopSchemeAction.OpenConsultListPanelScheme)
                    }
                }
            }
        )

        // Registered with NoOpCallback so the path is known but does nothing.
        SchemeActionMannager.register(
            "/common/enterRoom",
            NoOpCallback()
        )

        SchemeActionMannager.register(
            "/common/openReportLivePanel",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // A logged-out user gets only a login action; no report is made and the
                    // negative-one screen stays.
                    val login = AccountManager.isLogin()
                    if (!login) {
                        store?.dispatch(
                            FollowLoginAction()
                        )
                        return
                    }
                    store?.dispatch(
                        PopSchemeAction.LiveNegativeOneScreenActionHide
                    )

                    // The reporter's uid and display name come from AccountManager, while the
                    // anchor and room details come from the store, with missing values as empty
                    // strings.
                    val uid = AccountManager.getUid() ?: ""
                    val neickname = AccountManager.getAccount()?.displayname ?: ""
                    val anchorid: String = store?.state?.liveBean?.anchorUserInfo?.uid ?: ""
                    val anchorname = store?.state?.liveBean?.anchorUserInfo?.nickname ?: ""
                    val roomid = store?.state?.liveBean?.roomId ?: ""
                    store?.dispatch(
                        LiveAction.ViolationReportAction.RequestReportRoomViolation(
                            uid,
                            neickname,
                            anchorid,
                            anchorname,
                            roomid
                        )
                    )
                }
            }
        )

        // 获取公参
        SchemeActionMannager.register(
            "/common/getCommonParams",
            DeviceInfoCallback()
        )

        // Opens a web panel from page parameters; this panel is not stored in httpWeb or
        // schemeWeb, so the orientation and detach branches do not dismiss it.
        SchemeActionMannager.register(
            "/common/openWebview",
            object : BaseAbstractCallback() {
                override fun action(paramsMap: HashMap<String, String>, jsCallback: CallJsFunctionCallback) {
                    // Full screen and dragging each need the exact value "1"; anything else,
                    // including a missing key, turns them off.
                    val jsonMap = SchemeUtils.parseJsonMap(paramsMap)
                    val url = jsonMap?.optString("url") ?: ""
                    val isFullStr = jsonMap?.optString("isFullScreen") ?: "0"
                    val canDrag = jsonMap?.optString("canDrag") ?: "0"
                    LiveSchemeWebView.Builder()
                            .setActivityContext(context as Activity)
                            .isShowTitle(false)
                            .setFullScreen(isFullStr == "1")
                            .setCanDrag(canDrag == "1")
                            .setH5Url(url)
                            .build()
                            ?.show()
                }
            }
        )

        SchemeActionMannager.register(
            "/common/confirm",
            object : BaseAbstractCallback() {
                // Shows a two-button dialog; the two listeners decide what the page is told for
                // each button.
                override fun action(paramsMap: HashMap<String, String>, jsCallback: CallJsFunctionCallback) {
                    val jsonMap = SchemeUtils.parseJsonMap(paramsMap)
                    val title = jsonMap?.optString("title") ?: ""
                    val message = jsonMap?.optString("message") ?: ""
                    val cancel = jsonMap?.optString("cancelText")
                    // Empty cancelText or sureText fall back to the default labels meaning Cancel
                    // and OK.
                    val sure = jsonMap?.optString("sureText") ?: "确定"
                    val cancelText = if (cancel.isNullOrEmpty()) "取消" else cancel
                    val sureText = if (sure.isEmpty()) "确定" else sure
                    // The dialog can be cancelled by back or outside touch, and in that case
                    // neither listener runs.
                    val dialog = ConfirmDialog(context as Activity?).also {
                        it.setCancelable(true)
                        it.setTitleShowCenter(true)
                        it.setMessageShowCenter(true)
                        it.setTitle(title)
                        it.setMessage(message)
                        it.setPositiveButton(sureText, ConfirmActionOneClickListener(jsCallback))
                        it.setNegativeButton(cancelText, ConfirmActionZeroClickListener(jsCallback))
                    }
                    dialog.create().show()
                }
            }
        )

        SchemeActionMannager.register(
            "/common/getUserInfo",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // isLogin is 1 or 0, and userId is the logged-in uid from the room data passed
                    // through AccountManager.getUk.
                    val obj = JSONObject()
                    val login = AccountManager.isLogin()
                    if (login) {
                        obj.put("isLogin", 1)
                    } else {
                        obj.put("isLogin", 0)
                    }
                    val loginUid = store?.state?.liveBean?.loginUserInfo?.uid ?: ""
                    obj.put("userId", AccountManager.getUk(loginUid))
                    jsCallback.call(0, "", obj)
                }
            }
        )

        // Both /webview/close and /common/closeWebview are handled, by DismissDialogCallback and
        // DismissDialogAltCallback.
        SchemeActionMannager.register(
            "/common/closeWebview",
            DismissDialogAltCallback()
        )

        // toast提示
        SchemeActionMannager.register(
            "/common/toast",
            ToastCallback()
        )

        SchemeActionMannager.register(
            "/common/share",
            object : BaseAbstractCallback() {
                // Share needs the page's root view, which only specialAction receives through
                // ICommonCallback, so the work is done here and action is left empty.
                override fun specialAction(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback,
                    callback: ICommonCallback?
                ) {
                    // The base specialAction is still called first, so any shared handling in the
                    // base class happens before the share.
                    super.specialAction(paramsMap, jsCallback, callback)
                    val jsonMap = SchemeUtils.parseJsonMap(paramsMap)
                    // Unparseable params get an immediate status 0 reply and no share is started.
                    if (jsonMap == null) {
                        val obj = JSONObject()
                        obj.put("status", 0)
                        jsCallback.call(0, "", obj)
                        return
                    }
                    // Saved so that the later ShareAction.Result in subscribe can report success
                    // or failure to this page.
                    jsShareCallback = jsCallback
                    store?.dispatch(
                        ShareAction.Share(
                            jsonMap.optString("title") ?: "",
                            jsonMap.optString("content") ?: "",
                            jsonMap.optString("url") ?: "",
                            jsonMap.optString("iconURL") ?: "",
                            callback?.getRootView()
                        )
                    )
                }

                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) { // 使用 specialAction
                }
            }
        )

        SchemeActionMannager.register(
            "/common/showUserInfo",
            object : BaseAbstractCallback() {
                // Also uses specialAction, because the Clicked action carries the ICommonCallback.
                override fun specialAction(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback,
                    callback: ICommonCallback?
                ) {
                    val jsonMap = SchemeUtils.parseJsonMap(paramsMap)
                    val userId = jsonMap?.optString("userId")
                    val userName = jsonMap?.optString("userName")
                    // The person card opens only when both userId and userName are non-empty; the
                    // non-null assertions hold because of this check. The page is told success in
                    // every case.
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userName)) {
                        store?.dispatch(
                            LiveAction.FollowAction.Clicked(
                                userId!!, userName!!, false,
                                callback = callback
                            )
                        )
                    }
                    jsCallback.call(0, "success", JSONObject())
                }

                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) { // 使用 specialAction
                }
            }
        )

        SchemeActionMannager.register(
					"/common/getGroupChatInfo",
					object : BaseAbstractCallback() {
						override fun action(
							paramsMap: HashMap<String, String>,
							jsCallback: CallJsFunctionCallback
						) {
							// enable is 1 only when isShowFanBaseChat returns true. Putting a null
							// groupId into the JSONObject removes the key, so the page then gets
							// no groupId.
							val jsonObject = JSONObject()
							val liveBean = store?.state?.liveBean
							jsonObject.put("enable", if (liveBean?.isShowFanBaseChat() == true) 1 else 0)
							jsonObject.put("groupId", liveBean?.groupId)
							jsCallback.call(0, "", jsonObject)
						}
					}
        )

        SchemeActionMannager.register(
					"/consulting/answerCaseClick",
					object : BaseAbstractCallback() {
						override fun action(
							paramsMap: HashMap<String, String>,
							jsCallback: CallJsFunctionCallback
						) {
							// Records the current room as a go-back entry whose scheme is the
							// page's "scheme" parameter, then replies with an empty object.
							val jsonMap = SchemeUtils.parseJsonMap(paramsMap)
							val scheme = jsonMap?.optString("scheme") ?: ""
							val item = LiveGoBackBean()
							// toString on a null value yields the text "null", so a missing room
							// id, avatar or background becomes that text, not an empty string.
							item.userRoomId = store?.state?.liveBean?.roomId.toString()
							item.userAvatar = store?.state?.liveBean?.anchorUserInfo?.portraitInfo?.image33.toString()
							item.userBgUrl = store?.state?.liveBean?.liveFavoriteInfo?.img.toString()
							item.userScheme = scheme
							store?.dispatch(PopSchemeAction.LiveAddGoBackAction(item))
							jsCallback.call(0, "", JSONObject())
						}
					}
        )

        SchemeActionMannager.register(
					"/common/openGiftPanel",
					object : BaseAbstractCallback() {
						override fun action(
							paramsMap: HashMap<String, String>,
							jsCallback: CallJsFunctionCallback
						) {
							// Opens the gift panel, then dispatches the TDouInit action.
							store?.dispatch(CommonRoomAction.OpenGiftPanel)
							store?.dispatch(LiveAction.TScoreAction.TDouInit)
						}
					}
        )

        SchemeActionMannager.register(
					"/common/openCommentPanel",
					object : BaseAbstractCallback() {
						override fun action(
							paramsMap: HashMap<String, String>,
							jsCallback: CallJsFunctionCallback
						) {
							// Only opens the comment input; the page gets no reply.
							store?.dispatch(CommonRoomAction.OpenCommentInputPanel)
						}
					}
        )

        SchemeActionMannager.register(
					"/common/openYYPayPanel",
					object : BaseAbstractCallback() {
						override fun action(
							paramsMap: HashMap<String, String>,
							jsCallback: CallJsFunctionCallback
						) {
							store?.dispatch(CommonRoomAction.OpenYYPayPanel)
						}
					}
        )

        // 打开某个scheme页面
        SchemeActionMannager.register(
					"/common/executeScheme",
					object : BaseAbstractCallback() {
						override fun action(
							paramsMap: HashMap<String, String>,
							jsCallback: CallJsFunctionCallback
						) {
							// Like /inner/openScheme, but this path always replies success, even
							// when the scheme is empty and nothing is dispatched.
							val jsonMap = SchemeUtils.parseJsonMap(paramsMap)
							val scheme = jsonMap?.optString("scheme")
							if (!TextUtils.isEmpty(scheme)) {
								store?.dispatch(LiveAction.RouterAction(scheme ?: ""))
							}
							jsCallback.call(0, "success", JSONObject())
						}
					}
        )

        SchemeActionMannager.register(
					"/all/showTopBar",
					object : BaseAbstractCallback() {
						override fun action(
							paramsMap: HashMap<String, String>,
							jsCallback: CallJsFunctionCallback
						) {
							// The top bar is hidden only for the values "0" or "false". Example: a
							// missing key reads as an empty string and a failed parse as null, and
							// both show the bar.
							val jsonMap = SchemeUtils.parseJsonMap(paramsMap)
							val showTopBar = jsonMap?.optString("showTopBar")
							store?.dispatch(PopSchemeAction.LiveShowWebTopBarAction(showTopBar != "0" && showTopBar != "false"))
							jsCallback.call(0, "", JSONObject())
						}
					}
        )

        SchemeActionMannager.register(
            "/common/router",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // The scheme is passed on as is, even when it is null because the params could
                    // not be parsed.
                    val jsonMap = SchemeUtils.parseJsonMap(paramsMap)
                    val scheme = jsonMap?.optString("scheme")
                    store?.dispatch(
                        RouterAction.webSchemeAction(scheme)
                    )
                }
            }
        )

        // 进入房间（进房前）
        SchemeActionMannager.register(
            "/common/beforeEnterRoom",
            object : BaseAbstractCallback() {
                override fun action(
                    paramsMap: HashMap<String, String>,
                    jsCallback: CallJsFunctionCallback
                ) {
                    // Before switching rooms, the current room is saved as a go-back entry. Its
                    // scheme is the intent's scheme that opened this room, not the scheme about to
                    // be entered.
                    val jsonMap = SchemeUtils.parseJsonMap(paramsMap)
                    val scheme = jsonMap?.optString("scheme") ?: ""
                    val item = LiveGoBackBean()
                    item.userRoomId = store?.state?.liveBean?.roomId.toString()
                    item.userAvatar = store?.state?.liveBean?.anchorUserInfo?.portraitInfo?.image33.toString()
                    item.userBgUrl = store?.state?.liveBean?.liveFavoriteInfo?.img.toString()
                    item.userScheme = store?.state?.intent?.scheme ?: ""
                    store?.dispatch(PopSchemeAction.LiveAddGoBackAction(item))
                    // The top rank panel is closed before routing so it does not stay over the
                    // next room.
                    store?.dispatch(
                        TopRankAction.LiveRankClose
                    )
                    // With an empty scheme only the go-back entry and the rank close happen; the
                    // page still gets the empty reply.
                    if (!TextUtils.isEmpty(scheme)) {
                        store?.dispatch(
                            LiveAction.RouterAction(scheme)
                        )
                    }

                    jsCallback.call(0, "", JSONObject())
                }
            }
        )

        // 弹窗
        SchemeActionMannager.register(
            "/common/showModal",
            object : BaseAbstractCallback() {
                // Like /common/confirm, but uses the "content", "confirmText" and "cancelText"
                // keys, supports button colors and can hide the cancel button.
                override fun action(paramsMap: HashMap<String, String>, jsCallback: CallJsFunctionCallback) {
                    val jsonMap = SchemeUtils.parseJsonMap(paramsMap)
                    val title = jsonMap?.optString("title") ?: ""
                    val message = jsonMap?.optString("content") ?: ""
                    // showCancel defaults to true; when false the cancel label becomes empty.
                    val showCancel = jsonMap?.optBoolean("showCancel", true) ?: true
                    val cancel = jsonMap?.optString("cancelText")
                    val cancelColor = jsonMap?.optString("cancelColor")
                    val sure = jsonMap?.optString("confirmText")
                    val sureColor = jsonMap?.optString("confirmColor")
                    // Example: showCancel false gives cancel text "", showCancel true with no
                    // cancelText gives the default Cancel label.
                    val cancelText = if (showCancel == false) "" else if (cancel.isNullOrEmpty()) "取消" else cancel
                    val sureText = if (sure.isNullOrEmpty()) "确定" else sure
                    val dialog = ConfirmDialog(context as Activity?).also {
                        it.setCancelable(true)
                        it.setTitleShowCenter(true)
                        it.setMessageShowCenter(true)
                        it.setTitle(title)
                        it.setMessage(message)
                        // An invalid color string makes Color.parseColor throw; the error is
                        // swallowed and the button keeps its default color.
                        try {
                            if (!TextUtils.isEmpty(sureColor)) {
                                it.setPositiveButtonTextColor(Color.parseColor(sureColor))
                            }
                        } catch (e: Throwable) {}
                        it.setPositiveButton(sureText, ConfirmTypeConfirmClickListener(jsCallback))
                        try {
                            if (!TextUtils.isEmpty(cancelColor)) {
                                it.setNagetiveButtonTextColor(Color.parseColor(cancelColor))
                            }
                        } catch (e: Throwable) {}
                        it.setNegativeButton(cancelText, ConfirmTypeCancelClickListener(jsCallback))
                    }
                    dialog.create().show()
                }
            }
        )

        // 申请连麦
        SchemeActionMannager.register(
            "/match/applyLine",
            object : BaseAbstractCallback() {
                // Dispatches the apply-to-chat action and replies at once, without waiting for the
                // application to finish.
                override fun action(paramsMap: HashMap<String, String>, jsCallback: CallJsFunctionCallback) {
                    store?.dispatch(DateAction.ApplyChat)
                    jsCallback.call(0, "", JSONObject())
                }
            }
        )
    }
}
