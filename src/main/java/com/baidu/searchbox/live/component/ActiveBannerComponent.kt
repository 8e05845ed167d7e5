/*
 * Shows a group of activity banners in one pendant slot of a live room and turns banner clicks,
 * shows and closes into store actions. The component subscribes to the live store in onCreate and
 * unsubscribes in onDestroy, and the actions it receives decide what the banners show. Banner data
 * comes from two places: the room's loaded liveBean after a resource success, or an IM server push
 * that it parses. Each update replaces the whole list and asks the pendant layout to reload the
 * slot. A detach clears the banners in the same way.
 */
package com.baidu.searchbox.live.component

import android.net.Uri
import android.text.TextUtils
import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.data.pojo.LiveAdPlace
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.action.RouterAction
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.view.ActiveBannerGroup
import com.baidu.searchbox.live.view.ActiveBannerView
import com.baidu.searchbox.live.view.IPriorityPendant

import org.json.JSONObject

class ActiveBannerComponent : UiComponent(), Subscriber<LiveState> {

    companion object {
        /**
         * The same slot is passed to the banner group and used in every reload request, so reloads
         * always target the slot the view sits in.
         */
        val PRIORITY_PENDANT_POSITION = IPriorityPendant.PendantPosition.SECOND
    }

    /**
     * This stays null until onCreate runs. Every dispatch uses a safe call, so listener events
     * that arrive before then are dropped silently.
     */
    var store: Store<LiveState>? = null

    /**
     * Built on first use, either by createView or by a state update. The listener below is the
     * only path from the banner UI back into the store.
     */
    val view: ActiveBannerGroup by lazy {
        ActiveBannerGroup(context, object :
            ActiveBannerView.OnBannerListener {
            // Picks a navigation action from the banner's fields. With screen 1, skipType 1 and a
            // non-empty title, it opens a web page: the new web flow when useNewVersion is 1, or
            // else a common web action built from the url parameter of adScheme. Any other banner
            // goes to the new web flow or to the plain router. A click stat is dispatched
            // afterwards in every case.
            override fun onBannerClicked(data: LiveAdPlace, iPriorityPendant: IPriorityPendant) {
                //点击跳转外链或者H5
                if (data.screen == 1 && data.skipType == 1 && !TextUtils.isEmpty(
                        data.title
                    )
                ) {

                    // Opens adScheme as a whole, not its url parameter.
                    if (data.useNewVersion == 1) {
                        store?.dispatch(
                            RouterAction.openNewCommonWebAction(
                                data.adScheme,
                                isAdAutoDownload = true
                            )
                        );
                    } else {
                        // 1、若url内容为空，则不进行下一步操作
                        // 2、若url内容不为空，进行下一步操作
                        // (得到url，后续以此为链接跳转操作)
                        if (!TextUtils.isEmpty(data.adScheme)) {
                            try {
                                val uri = Uri.parse(data.adScheme)
                                // getQueryParameter returns the decoded value, or null when the
                                // parameter is absent, and then no web action is sent. It throws
                                // for opaque (non-hierarchical) URIs, which is why this code sits
                                // inside the try.
                                val url = uri.getQueryParameter("url")
                                url?.apply {
                                    store?.dispatch(
                                        LiveAction.CommonWebAction(
                                            data.title,
                                            data.screen,
                                            this,
                                            false
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                // Parse failures are swallowed. The stack trace is printed only in
                                // debug builds, and the click stat below is still sent.
                                if (LiveSdkRuntime.isDebug()) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                } else {
                    if (data.useNewVersion == 1) {
                        //打开新的webview流程
                        if (!TextUtils.isEmpty(data.adScheme)) {
                            store?.dispatch(
                                RouterAction.openNewCommonWebAction(
                                    data.adScheme,
                                    isAdAutoDownload = true
                                )
                            );
                        }
                    } else {
                        // The legacy route passes adScheme to the router unchanged, without an
                        // emptiness check.
                        store?.dispatch(LiveAction.RouterAction(data.adScheme))
                    }

                }

                store?.dispatch(
                    LiveAction.ActiveBannerUbcAction.ActiveBannerShowClick(
                        LiveUbc.UBC_CLICK,
                        data,
                        "1705",
                        "float"
                    )
                )
            }

            // Uses the same two constants as the click stat; only the UBC type differs.
            override fun onShow(data: LiveAdPlace, iPriorityPendant: IPriorityPendant) {
                store?.dispatch(
                    LiveAction.ActiveBannerUbcAction.ActiveBannerShowClick(
                        LiveUbc.UBC_SHOW, data, "1705", "float"
                    )
                )
            }

            override fun onClose(data: LiveAdPlace, iPriorityPendant: IPriorityPendant) {
                close(iPriorityPendant)
            }

        }, PRIORITY_PENDANT_POSITION)
    }

    /**
     * Closing only dispatches actions. It refreshes the closing pendant's own position, without
     * the reload flag, and then logs a close stat.
     */
    private fun close(data: IPriorityPendant) {
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(data.getPosition()))
        store?.dispatch(LiveAction.ActiveBannerUbcAction.ActiveBannerClickClose)
    }

    override fun createView(): View {
        return view
    }

    /**
     * After subscribing, subscribe() receives every later state until onDestroy unsubscribes.
     */
    override fun onCreate() {
        store = manager.obtainStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    /**
     * Only three action types change the banners. Orientation and all other actions are ignored.
     */
    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                showImage()
            }
            is LiveAction.CoreAction.Detach -> {
                // Detach empties the list and then sends the same slot reload that showImage and
                // updateImage send after filling it.
                view.detach()
                view.setData(emptyList())
                store?.dispatch(
                    LiveAction.PendantAction.PendantRefresh(
                        PRIORITY_PENDANT_POSITION,
                        reload = true
                    )
                )
            }
            is LiveAction.Orientation -> {
            }
            is LiveAction.IMAction.IMPushServer -> {
                updateImage(action)
            }
            else -> {
            }
        }
    }

    private fun showImage() {
        // Keeps only banners flagged isShow. If the store, state, liveBean or list is missing, the
        // result is an empty list, and the reload below is still sent.
        val data = store?.state?.liveBean?.liveAdPlaceList?.filter {
            it.isShow
        } ?: emptyList<LiveAdPlace>()
        view.setData(data)
        store?.dispatch(
            LiveAction.PendantAction.PendantRefresh(
                PRIORITY_PENDANT_POSITION,
                reload = true
            )
        )
    }

    /**
     * Takes the last pushed message whose serviceType is 500, parses its serviceInfo as JSON, and
     * builds one LiveAdPlace for each object in ad_place.multi_ad_place. If no message matches,
     * nothing changes. If ad_place or the array is missing, the view gets an empty list. Any
     * exception, such as invalid JSON, is caught by runCatching, and the update is dropped.
     */
    private fun updateImage(action: LiveAction.IMAction.IMPushServer) {
        runCatching {
            val liveAdPlaceList = action.data.lastOrNull {
                it.data.serviceType == 500
            }
            liveAdPlaceList?.let {
                val adPlace = JSONObject(it.data.serviceInfo).optJSONObject("ad_place")
                val data = mutableListOf<LiveAdPlace>()
                adPlace?.optJSONArray("multi_ad_place")?.let {
                    for (i in 0 until it.length()) {
                        // optJSONObject returns null for elements that are not objects, so those
                        // elements are skipped and list positions can differ from array indices.
                        it.optJSONObject(i)?.let {
                            data.add(LiveAdPlace().apply {
                                loadFromJson(it)
                            })
                        }
                    }
                }
                view.setData(data)
                store?.dispatch(
                    LiveAction.PendantAction.PendantRefresh(
                        PRIORITY_PENDANT_POSITION,
                        reload = true
                    )
                )
            }
        }
    }

}
