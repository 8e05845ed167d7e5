/*
 * Shows the activity banners of an audio live room and keeps them current from store actions. The
 * component subscribes to the LiveState store on create and unsubscribes on destroy. On a resource
 * success it fills the banner group from the room data. On an IM push it fills it from the newest
 * ad-place message, and on detach it empties it. After each change it asks the pendant layout to
 * refresh the first pendant slot. Clicks are turned into web or router actions plus a click-log
 * action.
 */
package com.baidu.searchbox.live.audio.component

import android.net.Uri
import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.data.pojo.LiveAdPlace
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.view.ActiveBannerGroup
import com.baidu.searchbox.live.view.ActiveBannerView
import com.baidu.searchbox.live.view.IPriorityPendant

import org.json.JSONObject

/**
 * The store is null until onCreate runs, so every dispatch before that or after a failed lookup is
 * silently skipped through the safe calls.
 */
open class AudioActiveBannerComponent : UiComponent(), Subscriber<LiveState> {
    var store: Store<LiveState>? = null
    /**
     * The banner group is built on first access, whether that comes from createView or from a
     * store event, and reports show, click and close back to this component.
     */
    val view : ActiveBannerGroup by lazy {
        ActiveBannerGroup(context, object : ActiveBannerView.OnBannerListener {
            override fun onShow(data: LiveAdPlace, iPriorityPendant: IPriorityPendant) {

            }

            override fun onBannerClicked(data: LiveAdPlace, iPriorityPendant: IPriorityPendant) {
                // Only screen 1 or 5 with skipType 1 opens an in-room web page. Every other banner
                // is handed to the router as its raw adScheme.
                if ((data.screen == 1 || data.screen == 5) && data.skipType == 1) {
                    val uri = Uri.parse(data.adScheme)
                    // If adScheme has no url query parameter, no page is opened, but the click is
                    // still logged below.
                    val url = uri.getQueryParameter("url")
                    if (url != null) {
                        val title = data.title
                        store?.dispatch(LiveAction.CommonWebAction(title, data.screen, url, false))
                    }
                } else {
                    store?.dispatch(LiveAction.RouterAction(data.adScheme))
                }
                // The click-log action is sent after either branch, so each click is logged once.
                store?.dispatch(LiveAction.ActiveBannerUbcAction.ActiveBannerShowClick(LiveUbc.UBC_CLICK, data, "3880", "pendant_clk"))
            }

            override fun onClose(data: LiveAdPlace, iPriorityPendant: IPriorityPendant) {
                close(iPriorityPendant)
            }
        }, PRIORITY_PENDANT_POSITION)
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        // Orientation changes are deliberately ignored, and any other action type falls through
        // without effect.
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                showImage()
            }
            is LiveAction.CoreAction.Detach -> {
                // The banners are detached and cleared, and the slot is refreshed, so the pendant
                // layout no longer reserves space for them.
                view.detach()
                view.setData(emptyList())
                store?.dispatch(LiveAction.AudioPendantAction.PendantRefresh(PRIORITY_PENDANT_POSITION, true))
            }
            is LiveAction.Orientation -> {
            }
            is LiveAction.IMAction.IMPushServer -> {
                updateImage(action)
            }
        }
    }

    private fun showImage() {
        // A null anywhere in this chain, or no banner passing isShow, yields an empty list, which
        // clears the view.
        val data = store?.state?.liveBean?.audioExtraBean?.liveAdPlaceList?.filter { it.isShow() } ?: emptyList()
        view.setData(data)
        store?.dispatch(LiveAction.AudioPendantAction.PendantRefresh(PRIORITY_PENDANT_POSITION, true))
    }

    private fun updateImage(action: LiveAction.IMAction.IMPushServer) {
        try {
            val messageList = action.data
            // The most recent ad place message wins
            val adPlaceBean = messageList.findLast { it.data.serviceType == 500 }
            // With no message of service type 500 in the batch, the current banners are left
            // untouched.
            if (adPlaceBean != null) {
                val imJson = JSONObject(adPlaceBean.data.serviceInfo)
                val jsonObject = imJson.optJSONObject("ad_place")
                val list: MutableList<LiveAdPlace> = ArrayList()
                // A missing ad_place or multi_ad_place key leaves the list empty, so the push
                // clears all banners.
                if (jsonObject != null) {
                    val jsonArray = jsonObject.optJSONArray("multi_ad_place")
                    if (jsonArray != null) {
                        for (i in 0 until jsonArray.length()) {
                            // Array entries that are not JSON objects are skipped instead of
                            // failing the whole update.
                            val j = jsonArray.optJSONObject(i) ?: continue
                            val adPlace = LiveAdPlace()
                            adPlace.loadFromJson(j)
                            list.add(adPlace)
                        }
                    }
                }
                view.setData(list)
                store?.dispatch(LiveAction.AudioPendantAction.PendantRefresh(PRIORITY_PENDANT_POSITION, true))
            }
        } catch (throwable: Throwable) {
            // Malformed push payloads are ignored
        }
    }

    private fun close(pendant: IPriorityPendant) {
        // Closing refreshes only the closed pendant's own position and omits the true flag that
        // the other refreshes pass.
        store?.dispatch(LiveAction.AudioPendantAction.PendantRefresh(pendant.getPosition()))
    }

    companion object {
        /**
         * All banners of this component share the first pendant slot, and every refresh above
         * targets it.
         */
        val PRIORITY_PENDANT_POSITION = IPriorityPendant.PendantPosition.FIRST
    }
}
