/*
 * Drives the activity banner pendant of a live room from store state. On create it subscribes to
 * the store. Each IM server push is parsed into a WebViewBannerModel list, which is fed to the
 * lazily built WebViewActiveBannerGroup before a PendantRefresh is dispatched for position THREE.
 * On detach the group is emptied, and on live close its web dialogs are closed. Image banner taps
 * come back through the listener as router or web actions.
 */
package com.baidu.searchbox.live.webviewpendant

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.view.IPriorityPendant
import org.json.JSONObject

open class WebViewBannerComponent: UiComponent(), Subscriber<LiveState> {

    /**
     * The last list shown, compared against each push so that unchanged data is skipped.
     */
    var list: ArrayList<WebViewBannerModel.ActivityInfo> = arrayListOf()

    companion object {
        val PRIORITY_PENDANT_POSITION = IPriorityPendant.PendantPosition.THREE
    }

    /**
     * Set in onCreate; until then the safe calls make every dispatch a no-op.
     */
    var store: Store<LiveState>? = null

    val view: WebViewActiveBannerGroup by lazy {
        WebViewActiveBannerGroup(context, object : WebViewPendantView.OnWebViewBannerListener {
            override fun onImageTypeShowWebView(url: String?, fullScreen: Boolean) {
                if (url != null) {
                    // A full-screen request goes through the router; otherwise the url opens as a
                    // common web action with the fixed arguments shown, and a null url is ignored.
                    if (fullScreen) {
                        store?.dispatch(LiveAction.RouterAction(url))
                    } else {
                        store?.dispatch(LiveAction.CommonWebAction("",
                            1,
                            url,
                            true
                        ))
                    }
                }
            }
        }, PRIORITY_PENDANT_POSITION)
    }

    override fun createView(): View? = view

    override fun onCreate() {
        store = getManager().getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        // ResSuccess and Orientation are matched but do nothing; other actions are not handled.
        when (val action = state.action) {
            is LiveAction.IMAction.IMPushServer -> {
                showPendantList(action, state)
            }
            is LiveAction.CoreAction.ResSuccess -> {

            }
            is LiveAction.Orientation -> {

            }
            is LiveAction.CoreAction.Detach -> {
                // The remembered list is cleared as well, so a later push carrying the same data
                // counts as new.
                list.clear()
                view.detach()
                // Resets the group to no entries and asks for a pendant refresh so the slot
                // reflects the empty state.
                view.setData(emptyList(), state.liveBean?.isDateLive ?: false)
                store?.dispatch(LiveAction.PendantAction.PendantRefresh(PRIORITY_PENDANT_POSITION, true))
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                view.closeWebDialog()
            }
        }
    }

    private fun showPendantList(action: LiveAction.IMAction.IMPushServer, state: LiveState) {
        try {
            // The returns below exit showPendantList itself, not just the current item, so the
            // first item that fails a check ends processing of the rest.
            action.data.forEach { webViewBannerMImConnectModel ->
                if (TextUtils.equals(107.toString(), webViewBannerMImConnectModel.type ) &&
                    webViewBannerMImConnectModel.data != null &&
                    webViewBannerMImConnectModel.data?.serviceType == 432 &&
                    !TextUtils.isEmpty(webViewBannerMImConnectModel.data?.serviceInfo)) {


                    // Without a live bean processing stops; when the room is not living, the item
                    // is passed over without parsing.
                    if (state.liveBean != null) {
                        if (state.isLiving()) {
                            val serviceInfo = webViewBannerMImConnectModel.data?.serviceInfo
                            // Malformed serviceInfo throws here and is swallowed by the catch
                            // below, leaving the current banners as they were.
                            val jsonInfo = JSONObject(serviceInfo)
                            val bean = WebViewBannerModel()
                            bean.loadFromJson(jsonInfo)
                            // 返回的数据列表不为空且与当前列表不同时才刷新
                            if (bean.infoList.size != 0 && !compareList(list, bean.infoList)) {
                                list = bean.infoList
                                view.setData(list, state.liveBean?.isDateLive ?: false)
                                store?.dispatch(LiveAction.PendantAction.PendantRefresh(PRIORITY_PENDANT_POSITION, true))
                            } else {
                                return
                            }
                        }
                    } else {
                        return
                    }
                } else {
                    return
                }
            }
        } catch (e: Throwable) {
            // 解析失败时忽略
        }
    }

    /**
     * True only when both lists have the same size and each pair at the same index passes
     * compareActivityInfo; two empty lists compare equal.
     */
    private fun compareList(preList: ArrayList<WebViewBannerModel.ActivityInfo>,
                            afterList: ArrayList<WebViewBannerModel.ActivityInfo>) : Boolean {
        if (preList.size != afterList.size) {
            return false
        } else {
            preList.forEachIndexed { index, activityInfo ->
                if (!WebViewBannerModel.compareActivityInfo(activityInfo, afterList[index])) {
                    return false
                }
            }
        }
        return true
    }
}
